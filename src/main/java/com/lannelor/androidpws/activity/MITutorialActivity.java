/*
 * Shows a pager of tutorial images for one of four sections, chosen by tab index. onCreate reads
 * the tab position from the intent and, after a 200 ms delay, sets it on the tab controller whose
 * listener is this activity. onTabChange loads that section's image pairs into one shared adapter.
 * Each time the pager settles on a new page, the new page's image animation starts and the
 * previously animated page is reset; mLastPagePosition remembers which page that was. Leaving
 * through the close button or back marks the tutorial of the intent's tab as shown.
 */
package com.lannelor.androidpws.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.adapter.tutorial.MITutorialPagerAdapter;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.model.app.MITutorialSetting;
import com.lannelor.androidpws.listener.OnTabChangeListener;
import com.lannelor.androidpws.view.tutorial.MITutorialImageView;
import com.lannelor.androidpws.view.tutorial.MITutorialTabController;
import com.lannelor.androidpws.view.tutorial.MIViewPagerWithDots;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.List;

public class MITutorialActivity extends MIBaseActivity implements ViewPager.OnPageChangeListener, OnTabChangeListener {
    private static final String TAG = null;

    private static final int IMAGE_DURATION = 0;
    public static final String TUTORIAL_SECTION_KEY = null;
    public static final int TUTORIAL_HOME = 0;
    public static final int TUTORIAL_SECURITIES = 0;
    public static final int TUTORIAL_FOREX_SERVICES = 0;
    public static final int TUTORIAL_INVESTMENT_FUNDS = 0;
    /**
     * Comes from the intent and is -1 when absent. It is never updated on tab changes, so the
     * tutorial marked as shown on exit is always the one for the starting tab.
     */
    private int tabPosition;

    private MIViewPagerWithDots mViewPagerWithDots;
    private MITutorialTabController mTabController;

    static {
        NativeHelper.initClass(MITutorialActivity.class);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_tutorial;
    }

    /**
     * -1 means no page has been animated yet. It is reset on every tab change so the first page of
     * the new set animates.
     */
    private int mLastPagePosition = -1;

    private MITutorialPagerAdapter mAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabPosition = getIntent().getIntExtra(NativeHelper.getString(9109), -1);
        // Posted on a handler so it runs later on this thread. mTabController comes from initViews
        // and must be set by the time this runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mTabController.setTabPosition(tabPosition);
            }
        }, 200);
    }


    @Override
    protected void initViews() {
        ((Button) findViewById(R.id.btn_tutorial_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mViewPagerWithDots = (MIViewPagerWithDots) findViewById(R.id.tutorial_viewpager);
        mViewPagerWithDots.setOnPageChangeListener(this);
        mTabController = (MITutorialTabController) findViewById(R.id.tab_controller);
        mTabController.setOnTabChangeListener(this);


    }

    @Override
    public void onTabChange(int newTabIndex) {
        // Every switch branch, including default, replaces this initial list.
        List<int[]> data = new ArrayList();

        // 1 selects securities (2 images), 2 forex (2 images) and 3 funds (4 images). Any other
        // value, including -1, selects home (6 images).
        switch (newTabIndex) {
            case 1:
                data = getSecuritiesTutorialImages();
                break;
            case 2:
                data = getForexServicesImages();
                break;
            case 3:
                data = getFundsImages();
                break;
            default:
                data = getHomeTutorialImages();
                break;
        }

        // One adapter is reused for all tabs. setAdapter is still called each time so the pager
        // picks up the new list.
        if (mAdapter == null) {
            mAdapter = new MITutorialPagerAdapter(this);
        }
        mAdapter.setDataList(data);
        mViewPagerWithDots.setAdapter(mAdapter);
        mLastPagePosition = -1;
        // Called directly so the first page animates at once, without waiting for a scroll.
        // Because mLastPagePosition is -1, the current item, for example 0, counts as new.
        onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
    }

    @Override
    public void onBackPressed() {
        // The setting is saved before super.onBackPressed.
        saveTutorialSetting(tabPosition);

        super.onBackPressed();
    }

    public void saveTutorialSetting(int pos) {

        MITutorialSetting tutorialSetting = MIDataManager.getInstance().getTutorialSetting(this);
        // Uses the same index mapping as onTabChange; default covers home and -1.
        switch (pos) {

            case 1:
                tutorialSetting.setSecuritiesTutorialShown(true);
                break;
            case 2:
                tutorialSetting.setFXTutorialShown(true);
                break;
            case 3:
                tutorialSetting.setFundsTutorialShown(true);
                break;
            default:
                tutorialSetting.setHomeTutorialShown(true);
        }
        // The loaded setting object is changed and then saved back whole.
        MIDataManager.getInstance().saveTutorialSetting(this, tutorialSetting);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                final int item = mViewPagerWithDots.getCurrentItem();
                // Settling again on the same page, for example after a drag released without
                // moving, neither restarts nor resets anything.
                if (mLastPagePosition == item) {
                    return;
                }
                View currentView = mViewPagerWithDots.getPageAtPosition(item);
                View lastView = mViewPagerWithDots.getPageAtPosition(mLastPagePosition);

                // The instanceof checks also skip a null page, so only real tutorial image views
                // are animated or reset.
                if (currentView instanceof MITutorialImageView) {
                    ((MITutorialImageView) currentView).startAnimation(500);

                }

                if (lastView instanceof MITutorialImageView) {
                    ((MITutorialImageView) lastView).reset();
                }
                // Recorded so the next settle can reset this page and skip it if it settles here
                // again.
                mLastPagePosition = item;
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                // Leave blank
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                // Leave blank
                break;
        }
    }

    private List<int[]> getHomeTutorialImages() {
        List<int[]> data = new ArrayList<>();
        // In each pair, element 0 is the _hant drawable and element 1 the _hans one, in the same
        // order for every section.
        data.add(new int[]{R.drawable.day_tutorial_home_1_hant, R.drawable.day_tutorial_home_1_hans});
        data.add(new int[]{R.drawable.day_tutorial_home_2_hant, R.drawable.day_tutorial_home_2_hans});
        data.add(new int[]{R.drawable.day_tutorial_home_3_hant, R.drawable.day_tutorial_home_3_hans});
        data.add(new int[]{R.drawable.day_tutorial_home_4_hant, R.drawable.day_tutorial_home_4_hans});
        data.add(new int[]{R.drawable.day_tutorial_home_5_hant, R.drawable.day_tutorial_home_5_hans});
        data.add(new int[]{R.drawable.day_tutorial_home_6_hant, R.drawable.day_tutorial_home_6_hans});
        return data;
    }

    private List<int[]> getSecuritiesTutorialImages() {
        List<int[]> data = new ArrayList<>();
        data.add(new int[]{R.drawable.day_tutorial_securities_1_hant, R.drawable.day_tutorial_securities_1_hans});
        data.add(new int[]{R.drawable.day_tutorial_securities_2_hant, R.drawable.day_tutorial_securities_2_hans});
        return data;
    }

    private List<int[]> getForexServicesImages() {
        List<int[]> data = new ArrayList<>();
        data.add(new int[]{R.drawable.day_tutorial_fx_1_hant, R.drawable.day_tutorial_fx_1_hans});
        data.add(new int[]{R.drawable.day_tutorial_fx_2_hant, R.drawable.day_tutorial_fx_2_hans});
        return data;
    }

    private List<int[]> getFundsImages() {
        List<int[]> data = new ArrayList<>();
        data.add(new int[]{R.drawable.day_tutorial_funds_1_hant, R.drawable.day_tutorial_funds_1_hans});
        data.add(new int[]{R.drawable.day_tutorial_funds_2_hant, R.drawable.day_tutorial_funds_2_hans});
        data.add(new int[]{R.drawable.day_tutorial_funds_3_hant, R.drawable.day_tutorial_funds_3_hans});
        data.add(new int[]{R.drawable.day_tutorial_funds_4_hant, R.drawable.day_tutorial_funds_4_hans});
        return data;
    }

}
