/*
 * Hosts a section detail page inside the drawer activity. It picks the content fragment from a
 * section id in the launching intent and can attach a bookmark list in the end-side drawer.
 * hasBookmark reads an intent flag and subclasses may override it; onCreate uses it to attach the
 * list, and initViews uses it to show the bookmark icon and lock the drawer. Choosing another
 * section, either from the bookmark list or through openMISection, does not navigate here. It
 * returns result code 100 with the section id and finishes, leaving the caller to open the
 * section. Orientation callbacks switch full screen and the footer layout.
 */
package com.lannelor.androidpws.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.core.MIDrawerActivity;
import com.lannelor.androidpws.common.util.MIFragmentUtil;
import com.lannelor.androidpws.fragment.MIBookmarkFragment;
import com.lannelor.androidpws.fragment.core.MIBaseFragment;
import com.lannelor.androidpws.listener.OnBookmarkItemClickedListener;
import com.prisavex.network.MHKHttpClient;

import app.guard.NativeHelper;

/**
 * This class is the activity for general detail pages, with an optional bookmark drawer
 * 
 */
public class MIDetailActivity extends MIDrawerActivity {

    public static final String IS_BOOKMARK_DETAIL_PAGE = null;
    public static final String FRAGMENT_TAG_SECTION_ID = null;
    private static final String FRAGMENT_TAG_BOOKMARK_LIST_VIEW = null;
    public static final int RESULT_CODE_BOOKMARK = 0;
    
    /**
     * Shared by onCreate, attachBookmarkToDrawer and the click listener. Its section id lets the
     * listener tell whether a tapped bookmark is the page already shown.
     */
    private MIBookmarkFragment mBookmarkFragment;
    /**
     * Assigned in initViews and read by the orientation callbacks.
     */
    private LinearLayout mFooterNote;
    private static final String TAG = null;

    static {
        NativeHelper.initClass(MIDetailActivity.class);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_default_top_bar;
    }

    protected boolean hasBookmark() {
       return  getIntent().getBooleanExtra(NativeHelper.getString(5709), false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isNotShownRetryFirst = true;

        // The bookmark fragment is attached before the section logic below, so mBookmarkFragment
        // is set when setSectionId is called.
        if (hasBookmark()) {
            attachBookmarkToDrawer();
        }


        // The section fragment is created only on a fresh start. On recreation, only the bookmark
        // list is given the section id again.
        if (null == savedInstanceState) {
            int sectionId = getIntent().getIntExtra(NativeHelper.getString(5710), 0);
            // A missing extra defaults to 0, so a zero or negative id loads no fragment.
            if (sectionId > 0) {
                MIBaseFragment sectionFragment = MIFragmentUtil.getFragmentBySectionId(sectionId, getCurrentOrientation());
                replaceFragment(sectionFragment);
                if (mBookmarkFragment != null) {
                    mBookmarkFragment.setSectionId(sectionId);
                }
            }
        } else if (mBookmarkFragment != null && getIntent().getIntExtra(NativeHelper.getString(5710), 0) > 0) {
            mBookmarkFragment.setSectionId(getIntent().getIntExtra(NativeHelper.getString(5710), 0));
        }

    }

    /**
     * Hands the section id back to the caller with result code 100 instead of opening it here,
     * then closes this page.
     */
    public void openMISection(int sectionId){
    	Intent mIntent= new Intent();
    	mIntent.putExtra(NativeHelper.getString(5711), sectionId);
		setResult(100, mIntent);
		finish();
    }
    
    /**
     * Reuses a fragment found by tag, such as one restored after recreation. If that fragment is
     * already added, only its listener is rewired. Otherwise a new fragment is created and added
     * to the navigation container under the same tag, so a later lookup finds it.
     */
    private void attachBookmarkToDrawer() {
        if (mBookmarkFragment == null) {
            mBookmarkFragment = (MIBookmarkFragment) getFragmentManager().findFragmentByTag(NativeHelper.getString(5708));
        }
        if (mBookmarkFragment != null && mBookmarkFragment.isAdded()) {
            // The listener belongs to this activity instance, so a reused fragment must be pointed
            // at it again.
            mBookmarkFragment.setOnBookmarkItemClickedListener(mBookmarkItemClickListener);
            return;
        }
        if (mBookmarkFragment == null) {
            mBookmarkFragment = MIBookmarkFragment.newInstance();
            mBookmarkFragment.setOnBookmarkItemClickedListener(mBookmarkItemClickListener);
        }
        getFragmentManager().beginTransaction().add(R.id.model_navigation_container, mBookmarkFragment, NativeHelper.getString(5708)).commit();
    }

    @Override
    protected void initViews() {
        super.initViews();

        mContentView = (FrameLayout) findViewById(R.id.base_default_content);
        mCoordinatorView = (CoordinatorLayout) findViewById(R.id.default_coordinatorLayout);
        mFooterNote = (LinearLayout) findViewById(R.id.footer_note_container);
        if (hasBookmark()) {
            setRightNavigationIcon(R.drawable.ic_menu_bookmark);
        }
        // The end drawer is locked exactly when there is no bookmark list to show in it.
        lockNavigationView(mNavigationViewEnd, !hasBookmark());

    }

    @Override
    protected void onLeftMenuItemClick() {
        onBackPressed();
    }

    @Override
    protected void onRightMenuItemClick() {
        super.onRightMenuItemClick();
    }

    @Override
    public void replaceFragment(MIBaseFragment fragment) {
    	// Before swapping fragments, cancels every pending request on the HTTP client, but only
    	// once the client has been set up.
    	if(MHKHttpClient.initialized()){
    		MHKHttpClient.getInstance().cancelAll();	
    	}
        
        super.replaceFragment(fragment);
    }

    private OnBookmarkItemClickedListener mBookmarkItemClickListener = new OnBookmarkItemClickedListener() {

        @Override
        public void onItemClick(int sectionId) {
            // Tapping the bookmark for the page already shown just closes the drawer. Any other
            // bookmark returns its id with result 100 and finishes, as openMISection does.
            if (mBookmarkFragment != null && mBookmarkFragment.getSectionId() == sectionId) {
                mDrawer.closeDrawers();
            } else {
                Intent intent = new Intent();
                intent.putExtra(NativeHelper.getString(8305), sectionId);
                setResult(100, intent);
                finish();
            }
        }
    };

    @Override
    protected void onDevicePortrait() {
        super.onDevicePortrait();
        setFullScreen(false);
        // The footer stacks vertically in portrait and lays out side by side in full-screen
        // landscape.
        mFooterNote.setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onDeviceLandscape() {
        super.onDeviceLandscape();
        setFullScreen(true);
        mFooterNote.setOrientation(LinearLayout.HORIZONTAL);
    }

}
