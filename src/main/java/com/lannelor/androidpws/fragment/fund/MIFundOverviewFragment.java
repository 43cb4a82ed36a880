/*
 * Builds the fund overview home screen: a fund-code search bar, a watch-list preview module, a
 * fixed funds-in-focus list and a hot-offer header, each wired to navigation calls on the main
 * activity. onViewCreated looks up the views and attaches the listener fields. onActivityCreated
 * then installs a MISelectFundDataParser and calls onRefresh, which leads to doRefresh. doRefresh
 * either empties the watch-list module at once when no funds are saved, or requests the saved
 * funds through callAPI. The parsed result comes back through onDataReady, and a failed request
 * clears the module in onFailure.
 */
package com.lannelor.androidpws.fragment.fund;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.MIMainActivity;
import com.lannelor.androidpws.adapter.fund.MIFundInFocusAdapter;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.banner.MIBannerManager;
import com.lannelor.androidpws.common.util.section.helper.MIFundHelper;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.MITealium;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.fund.MIFundRecord;
import com.lannelor.androidpws.data.model.fund.MIFundWatchList;
import com.lannelor.androidpws.data.model.fund.MIQuickRank;
import com.lannelor.androidpws.data.parser.MISelectFundDataParser;
import com.lannelor.androidpws.view.MIModuleHeader;
import com.lannelor.androidpws.view.fund.MIFundWatchListModule;
import com.lannelor.androidpws.view.searchbar.MIInputBar;
import com.prisavex.network.HttpError;
import com.prisavex.utils.StringUtil;
import com.prisavex.view.scrollview.NonScrollListView;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.List;

public class MIFundOverviewFragment extends MIFundFragment {
    private static final String SEARCH_BY_FUND_CODE_API_PATH = null;
    private static final String TAG = null;

    static {
        NativeHelper.verifyClass(MIFundOverviewFragment.class);
    }

    private MIInputBar mSearchFundInputBar;
    private NonScrollListView mFundsInFocusListView;
    private MIFundWatchListModule mFundWatchListModule;
    private MIModuleHeader mHotOfferHeader;

    /**
     * By the time a click can arrive, onViewCreated has assigned mSearchFundInputBar, even though
     * this listener is attached just before the bar is looked up.
     */
    private View.OnClickListener mBackgroundClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mSearchFundInputBar.clearFocus();
        }
    };

    /**
     * The function key swaps the main fragment for menu item 503. Enter opens the detail for the
     * typed code and ignores empty input. Focus changes are not acted on.
     */
    private MIInputBar.OnInputActionListener mInputActionListener = new MIInputBar.OnInputActionListener() {
        @Override
        public void onFunctionKeyClick(EditText view) {
            getMIActivity().replaceMainFragmentWithHighlightMenuItem(503);
        }

        @Override
        public void onEnterAction(EditText view) {
            String code = view.getText().toString();
            if (!StringUtil.isNullOrEmpty(code)) {
                openSearchFundDetail(code);
            }
        }

        @Override
        public void onInputFocus(View view, boolean hasFocus) {

        }
    };

    /**
     * Maps list rows by position to bookmark ids 512 to 516, and any position past 4 does nothing.
     * Row positions must stay aligned with the order of the titles produced by
     * getFundsInFocusTitles.
     */
    private AdapterView.OnItemClickListener mFundsInFocusOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                case 0:
                    openBookmarkDetail(512);
                    break;

                case 1:
                    openBookmarkDetail(513);
                    break;

                case 2:
                    openBookmarkDetail(514);
                    break;

                case 3:
                    openBookmarkDetail(515);
                    break;

                case 4:
                    openBookmarkDetail(516);
                    break;
            }
        }
    };

    private View.OnClickListener mFundWatchListHeaderOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((MIMainActivity) getActivity()).replaceMainFragmentWithHighlightMenuItem(502);
        }
    };

    /**
     * Only rows whose adapter item is a MIFundRecord open a detail page, keyed by getHsFundCode().
     * Any other item type in the module's adapter, such as a header entry, is ignored.
     */
    private AdapterView.OnItemClickListener mFundWatchListOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (parent.getAdapter().getItem(position) instanceof MIFundRecord) {
                openFundDetail(((MIFundRecord) parent.getAdapter().getItem(position)).getHsFundCode());
            }
        }
    };

    private View.OnClickListener mHotOfferHeaderOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((MIMainActivity) getActivity()).replaceMainFragmentWithHighlightMenuItem(504);
        }
    };

    public static MIFundOverviewFragment newInstance() {
        return new MIFundOverviewFragment();
    }

    /**
     * Narrows the base activity to MIMainActivity so the navigation calls can be made without
     * casts. The cast throws if the fragment is hosted by another activity.
     */
    @Override
    protected MIMainActivity getMIActivity() {
        return (MIMainActivity) super.getMIActivity();
    }

    @Override
    protected MITealium.TrackingPageType getTrackingPageType() {
        return MITealium.TrackingPageType.FundOverviewHomePage;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fund_overview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Keeps the soft keyboard hidden when the screen opens, even though the search bar is on
        // it.
        getMIActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Loads a single web-view banner into imgAdContainer and passes this fragment along to the
        // banner manager.
        MIBannerManager.setOneBannerWebView(getMIActivity(), R.id.imgAdContainer, NativeHelper.lookupString(3828), this);

        LinearLayout llContent = (LinearLayout) view.findViewById(R.id.root_layout);
        llContent.setOnClickListener(mBackgroundClickListener);

        mSearchFundInputBar = (MIInputBar) view.findViewById(R.id.et_input_bar_search_fund);
        mSearchFundInputBar.setOnInputActionListener(mInputActionListener);

        mFundWatchListModule = (MIFundWatchListModule) view.findViewById(R.id.module_fund_watch_list);
        mFundWatchListModule.setHome(true);
        mFundWatchListModule.setHeaderArrowOnClickListener(mFundWatchListHeaderOnClickListener);
        mFundWatchListModule.setWatchListItemClickListener(mFundWatchListOnItemClickListener);

        // The funds-in-focus rows come from string resources, not from the network, and the data
        // is set before the adapter is attached to the list.
        MIFundInFocusAdapter mFundsInFocusAdapter = new MIFundInFocusAdapter(getActivity());
        mFundsInFocusAdapter.setDataList(getFundsInFocusTitles());
        mFundsInFocusListView = (NonScrollListView) view.findViewById(R.id.list_funds_in_focus);
        mFundsInFocusListView.setOnItemClickListener(mFundsInFocusOnItemClickListener);
        mFundsInFocusListView.setAdapter(mFundsInFocusAdapter);

        mHotOfferHeader = (MIModuleHeader) view.findViewById(R.id.header_hot_offer);
        mHotOfferHeader.getButton().setOnClickListener(mHotOfferHeaderOnClickListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The parser is installed before onRefresh starts the first load, so the response can be
        // turned into the MIQuickRank that onDataReady checks for.
        setParser(new MISelectFundDataParser());

        onRefresh();
    }

    @Override
    protected String getInvestmentFundNotePath() {
        return NativeHelper.lookupString(3827);
    }

    @Override
    protected int getDisplayTitleId() {
        return R.string.fragment_title_fund_overview;
    }

    @Override
    protected void doRefresh() {
        // With no saved funds, no request is made and the module gets an empty list directly.
        // Otherwise the saved funds are encoded by getEncodedTop4WatchListAPI and sent with the
        // current fund API language code.
        MIFundWatchList mFundWatchList = MIDataManager.getInstance().getFundWatchList(getMIActivity());
        if (mFundWatchList.getSavedFunds().isEmpty()) {
            mFundWatchListModule.setDataList(new ArrayList<MIFundRecord>());
        } else {
            String encodedFundStr = MIFundHelper.getEncodedTop4WatchListAPI(mFundWatchList, NativeHelper.lookupString(3826));
            callAPI(NativeHelper.lookupString(3825), encodedFundStr, MILanguageManager.getInstance().getDPFundAPILangCode());
        }

    }

    @Override
    public void onFailure(HttpError error) {
        super.onFailure(error);
        // Empties the watch-list module so it does not keep showing earlier records after a failed
        // request.
        mFundWatchListModule.setDataList(new ArrayList<>());
    }

    @Override
    protected void onDataReady(MIBaseData data) {
        // Any other data type is ignored, but the progress bar and refresh state are finished in
        // either case.
        if (data instanceof MIQuickRank) {
            mFundWatchListModule.setDataList(((MIQuickRank) data).getFundRecords());
        }
        hideProgressBar();
        onRefreshFinish();
    }

    /**
     * Resolves each key in array_fund_overview_funds_in_focus through StringUtil.getStringById and
     * keeps only non-empty results, in array order. For example, a three-key array whose middle
     * key resolves to empty yields two titles.
     */
    private List<String> getFundsInFocusTitles() {
        List<String> titles = new ArrayList<>();
        for (String key : getStringArray(R.array.array_fund_overview_funds_in_focus)) {
            String str = StringUtil.getStringById(getActivity(), key);
            if (!StringUtil.isNullOrEmpty(str)) {
                titles.add(str);
            }
        }
        return titles;
    }
}
