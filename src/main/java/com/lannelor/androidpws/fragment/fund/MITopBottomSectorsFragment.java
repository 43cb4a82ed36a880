/*
 * Shows fund sector categories in portrait, each expandable to its fund records, split over two
 * tabs for top and bottom sectors. A tab change clears the current headers, stores the new tab
 * index and refreshes. That index picks the API path, and the parsed MITopBottomSectorData
 * supplies the headers that loadData binds into the sticky header list. Rotating to landscape
 * hands the headers, expansion state, tab and scroll position to
 * MITopBottomSectorsLandscapeFragment, which extends this class and reuses its fetching and
 * binding.
 */
package com.lannelor.androidpws.fragment.fund;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.adapter.core.MIExpandHeaderAdapter;
import com.lannelor.androidpws.adapter.fund.MITopBottomSectorsAdapter;
import com.lannelor.androidpws.adapter.fund.MITopBottomSectorsLandscapeAdapter;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.MITealium;
import com.lannelor.androidpws.data.MITealiumManager;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.fund.MIFundRecord;
import com.lannelor.androidpws.data.model.fund.MITopBottomSectorData;
import com.lannelor.androidpws.data.parser.MITopBottomSectorDataParser;
import com.lannelor.androidpws.fragment.core.MIRotationIconFragment;
import com.lannelor.androidpws.listener.OnTabChangeListener;
import com.lannelor.androidpws.view.MIStickyHeaderListView;
import com.lannelor.androidpws.view.MITabContainerView;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import java.util.Arrays;
import java.util.List;

public class MITopBottomSectorsFragment extends MIExpandHeaderFragment<MIFundRecord> implements OnTabChangeListener {

    private static final String TOP_SECTOR_API_PATH = null;
    public static final String BOTTOM_SECTOR_API_PATH = null;

    private static final String TAG = null;

    /**
     * Index of the selected tab: 0 for top sectors, 1 for bottom sectors. It indexes both
     * tabTitles and the API path list, so a value outside 0..1 would throw in getApiPath or in the
     * landscape title lookup.
     */
    private int tabPosition = 0;
    protected MIStickyHeaderListView mStickyHeaderListView;

    protected MITabContainerView mMITabContainerView;
    protected List<String> tabTitles;

    static {
        NativeHelper.initClass(MITopBottomSectorsFragment.class);
    }

    /**
     * Entry point for a fresh portrait screen: sets the title and turns sorting off, and leaves
     * tabPosition at 0, the top sectors tab.
     */
    public static MITopBottomSectorsFragment newInstance() {
        MITopBottomSectorsFragment MITopBottomSectorsFragment = new MITopBottomSectorsFragment();
        MITopBottomSectorsFragment.setTitleId(R.string.fund_top_bottom_sectors);
        MITopBottomSectorsFragment.setSortable(false);

        return MITopBottomSectorsFragment;
    }

    /**
     * Rebuilds the portrait screen from the landscape one, keeping its sortable flag and its first
     * visible row so the scroll position survives rotation; onPortrait in the landscape class then
     * adds the tab, headers and rotation icon state.
     */
    public static MITopBottomSectorsFragment newInstance(MITopBottomSectorsLandscapeFragment MITopBottomSectorsLandscapeFragment) {
        MITopBottomSectorsFragment MITopBottomSectorsFragment = new MITopBottomSectorsFragment();
        MITopBottomSectorsFragment.setSortable(MITopBottomSectorsLandscapeFragment .getSortable());
        MITopBottomSectorsFragment.setScrollPosition(MITopBottomSectorsLandscapeFragment.lvFundList.getFirstVisiblePosition());

        return MITopBottomSectorsFragment;
    }

    /**
     * Ignores both arguments and always returns the list inside the sticky header view, so
     * mStickyHeaderListView has to be assigned before any code asks for the list.
     */
    @Override
    protected ListView getLvFundList(View view, int position){
        return mStickyHeaderListView.getListView();
    }

    public int getTabPosition() {
        return tabPosition;
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    @Override
    protected MIRotationIconFragment.RotationIcon getDefaultRotationIconShowType() {
        return MIRotationIconFragment.RotationIcon.ENABLED;
    }

    @Override
    protected MITealium.TrackingPageType getTrackingPageType() {
        return MITealium.TrackingPageType.TopBottomPerformedSectorsHomePage;
    }

    @Override
    public MIBaseActivity.MIOrientation getDisplayOrientation() {
        return MIBaseActivity.MIOrientation.Portrait;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflaterIn, ViewGroup container, Bundle savedInstanceState) {
        return inflaterIn.inflate(R.layout.fragment_top_bottom_sectors, container, false);
    }

    @Override
    public void onViewCreated(View views, Bundle savedInstanceState) {
        // Both views are looked up before super.onViewCreated, so they already exist when the base
        // class's setup runs.
        mMITabContainerView = (MITabContainerView) views.findViewById(R.id.mbp_fund_tab_current_tab_view);
        mStickyHeaderListView = (MIStickyHeaderListView) views.findViewById(R.id.mbp_expandable_sticky_header_list_view);

        super.onViewCreated(views, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        // Title order matches the tab indices (top first, bottom second); the landscape subclass
        // also reads this list to title itself.
        tabTitles = Arrays.asList(getString(R.string.fund_top_sectors), getString(R.string.fund_bottom_sectors));
        // findViewById returns null when the layout has no tab view; the tab index is then kept
        // only in tabPosition.
        if(mMITabContainerView != null) {
            mMITabContainerView.setTabTitles(tabTitles);
            mMITabContainerView.setOnTabChangeListener(this);
            mMITabContainerView.setTabPosition(tabPosition);
        }

        // The parser is installed before the base class's activity setup runs, so it is in place
        // for any response handled from then on.
        setParser(new MITopBottomSectorDataParser());

        super.onActivityCreated(savedInstanceState);

        // Data that is already present, such as headers passed in through setHeaders on rotation,
        // is bound right away instead of waiting for a response.
        if (dataListNotEmpty()) {
            loadData();
        }
    }

    @Override
    protected MIExpandHeaderAdapter<MIFundRecord> getExpandHeaderAdapterInstance() {
        // The adapter is built once and reused. Because the choice calls getDisplayOrientation,
        // the landscape subclass gets the landscape adapter, which also takes the saved up/down
        // colour value.
        if(mExpandAdapter == null) {
            if(getDisplayOrientation() == MIBaseActivity.MIOrientation.Portrait)
                mExpandAdapter = new MITopBottomSectorsAdapter(getMIActivity());
            else
                mExpandAdapter = new MITopBottomSectorsLandscapeAdapter(getMIActivity(), MIDataManager.getInstance().getSavedUpDownColorValue(getMIActivity()));
        }
        return mExpandAdapter;
    }


    @Override
    public String getApiPath() {
        // The two paths are in tab order, so tab 1 (bottom sectors) selects the second entry.
        List<String> apiPaths = Arrays.asList(NativeHelper.getString(19443), NativeHelper.getString(19444));
        return apiPaths.get(getTabPosition());
    }

    @Override
    protected void callAPI(String relativeUrl, String langCode) {
        // Forwards the caller's language code together with the fund API language code from
        // MILanguageManager.
        super.callAPI(relativeUrl, langCode, MILanguageManager.getInstance().getDPFundAPILangCode());
    }

    /**
     * The refresh indicator, progress bar and rotation icon are reset for every response. Only
     * MITopBottomSectorData replaces the headers and rebinds the list, and collapseAll runs in
     * every case.
     */
    @Override
    protected void onDataReady(final MIBaseData data) {
        onRefreshFinish();
        hideProgressBar();
        showRotationIcon();

        if (data instanceof MITopBottomSectorData) {
            mHeaders = ((MITopBottomSectorData) data).getTopBottomSectorCategories();
            loadData();
        }

        collapseAll();

    }

    @Override
    public void loadData() {
        super.loadData();
        // After the base load, the adapter is bound to the sticky view and its header is rebuilt.
        // Then the expansion state is reapplied and the list scrolls to the position carried over
        // by newInstance.
        mStickyHeaderListView.setAdapter(mExpandAdapter);
        mStickyHeaderListView.initListViewHeader();

        handleExpansion();
        scrollToPosition(getScrollPosition());
    }

    @Override
    public void onLandscape() {
        Log.debug(TAG, NativeHelper.getString(19446));
        // The landscape factory copies the tab, title, sortable flag and first visible row.
        // Headers and expansion are passed on only if data has loaded.
        MITopBottomSectorsLandscapeFragment landscapeFragment = MITopBottomSectorsLandscapeFragment.newInstance(MITopBottomSectorsFragment.this);
        if(mHeaders != null) {
            landscapeFragment.setHeaders(mHeaders);
            landscapeFragment.setIsExpanded(isExpanded);
        }
        getMIActivity().replaceFragment(landscapeFragment);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

        // Assumes every section of a header is an MIFundRecord; tapping a row opens that fund's
        // detail page.
        final MIFundRecord fundRecord = (MIFundRecord) mHeaders.get(groupPosition).getSections().get(childPosition);
        openFundDetail(fundRecord.getFundCode());
        return false;
    }

    @Override
    public void onTabChange(int position) {
        // Clears the previous tab's categories so they are not shown while the other tab's data
        // loads.
        mHeaders = null;
        switch(position) {
            case 0:
                MITealiumManager.trackView(MITealium.TrackingPageType.TopBottomPerformedSectorsClickTopPerformedBtn);
                break;
            case 1:
                MITealiumManager.trackView(MITealium.TrackingPageType.TopBottomPerformedSectorsClickBottomPerformedBtn);
                break;
        }
        Log.debug(TAG, NativeHelper.getString(19447) + position);
        // The stored index comes from the tab container, not from the position argument.
        setTabPosition(mMITabContainerView.getCurrentTab());

        // Refreshing fetches again through getApiPath, which now resolves to the new tab's path.
        onRefresh();
    }

    @Override
    public String getApiDomain() {
        return NativeHelper.getString(19442);
    }

    @Override
    protected int getDisplayTitleId() {
        return R.string.fund_top_bottom_sectors_title;
    }

    @Override
    protected String getInvestmentFundNotePath() {
        return NativeHelper.getString(19445);
    }
}
