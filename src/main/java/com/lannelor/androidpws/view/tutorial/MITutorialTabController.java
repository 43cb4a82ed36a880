/*
 * Wraps a MITutorialTabContainerView with one arrow ImageView per tab and keeps only the selected
 * tab's arrow visible. The constructor inflates the layout, gives the container its titles from
 * the tutorial_tab_titles array and registers this view as its tab listener. Tab changes from the
 * container and calls to setTabPosition both run onTabChange. onTabChange updates the arrows and
 * then forwards the position to the listener set through setOnTabChangeListener.
 */
package com.lannelor.androidpws.view.tutorial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.listener.OnTabChangeListener;

import app.guard.NativeHelper;

import java.util.Arrays;

public class MITutorialTabController extends LinearLayout implements OnTabChangeListener {

    @SuppressWarnings("unused")
    private static final String TAG = null;
    private MITutorialTabContainerView mTabContainer;
    private ImageView[] mArrows;
    private OnTabChangeListener mOnTabChangeListener;

    static {
        NativeHelper.verifyClass(MITutorialTabController.class);
    }

    public MITutorialTabController(Context context) {
        this(context, null);
    }

    public MITutorialTabController(final Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] tabTitles = getResources().getStringArray(R.array.tutorial_tab_titles);
        View tabContainer = inflate(context, R.layout.tutorial_tab_controller, this);
        mTabContainer = (MITutorialTabContainerView) tabContainer.findViewById(R.id.tabContainer);
        mTabContainer.setTabTitles(Arrays.asList(tabTitles));
        mTabContainer.setOnTabChangeListener(this);
        // One arrow per title; each arrow is found by an id name built from a fixed prefix plus
        // the 1-based tab number, so tab i uses the name ending in i + 1.
        mArrows = new ImageView[tabTitles.length];
        for (int i = 0; i < tabTitles.length; i++) {
            mArrows[i] = (ImageView) tabContainer.findViewById(getResources().getIdentifier(NativeHelper.getString(13894) + (i + 1), NativeHelper.getString(13895), context.getPackageName()));
        }
    }

    public void setTabPosition(int position) {
        mTabContainer.setTabPosition(position);
        // Calls onTabChange itself so the arrows and the outer listener update right away from
        // this entry point.
        onTabChange(position);
    }

    @Override
    public void onTabChange(int position) {
        // A position outside 0..length-1 hides every arrow but is still forwarded to the listener.
        for (int i = 0; i < mArrows.length; i++) {
            ImageView currentArrow = mArrows[i];
            if (position == i)
                currentArrow.setVisibility(VISIBLE);
            else
                currentArrow.setVisibility(GONE);
        }
        if (mOnTabChangeListener != null)
            mOnTabChangeListener.onTabChange(position);
    }

    public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
        mOnTabChangeListener = onTabChangeListener;
    }
}
