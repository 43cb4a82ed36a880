package com.lannelor.androidpws.activity.core;

import android.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.fragment.core.MIDrawerFragment;

/**
 * Action bar activity with a drawer on each side: the left item opens the start drawer, the right
 * item the end drawer. Its layout holds a DrawerLayout with the id drawer_layout, whose drawers
 * have the ids navigation_view_start and navigation_view_end. The content fragment and the
 * fragments in a drawer that implement MIDrawerFragment hear when that drawer opens and closes.
 */
public abstract class MIDrawerActivity extends MIActionBarActivity {

    protected DrawerLayout mDrawer;

    protected View mNavigationViewStart;

    protected View mNavigationViewEnd;

    @Override
    protected void initViews() {
        super.initViews();
        mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        mNavigationViewStart = findViewById(R.id.navigation_view_start);
        mNavigationViewEnd = findViewById(R.id.navigation_view_end);

        mDrawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                notifyDrawerFragments(drawerView, true);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                notifyDrawerFragments(drawerView, false);
            }
        });
    }

    private void notifyDrawerFragments(View drawerView, boolean isOpened) {
        notifyDrawerFragment(getContentViewFragment(), isOpened);
        notifyFragmentsIn(drawerView, isOpened);
    }

    /**
     * Tells each fragment whose container is the view or a view inside it.
     */
    private void notifyFragmentsIn(View view, boolean isOpened) {
        if (view.getId() != View.NO_ID) {
            notifyDrawerFragment(getFragmentManager().findFragmentById(view.getId()), isOpened);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                notifyFragmentsIn(group.getChildAt(i), isOpened);
            }
        }
    }

    private void notifyDrawerFragment(Fragment fragment, boolean isOpened) {
        if (!(fragment instanceof MIDrawerFragment)) {
            return;
        }
        if (isOpened) {
            ((MIDrawerFragment) fragment).onDrawerOpen();
        } else {
            ((MIDrawerFragment) fragment).onDrawerClose();
        }
    }

    /**
     * A locked drawer stays closed and cannot be swiped open.
     */
    protected void lockNavigationView(View navigationView, boolean isLocked) {
        if (navigationView == null) {
            return;
        }
        mDrawer.setDrawerLockMode(isLocked ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED,
                navigationView);
    }

    @Override
    protected void onLeftMenuItemClick() {
        openNavigationView(mNavigationViewStart);
    }

    @Override
    protected void onRightMenuItemClick() {
        openNavigationView(mNavigationViewEnd);
    }

    private void openNavigationView(View navigationView) {
        if (navigationView != null && mDrawer.getDrawerLockMode(navigationView) != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
            mDrawer.openDrawer(navigationView);
        }
    }
}
