/*
 * Shows the details of one fund, whose code comes from the launching intent or the saved state,
 * across four tabs: overview, performance, offering documents, and price and dividend.
 * onViewCreated binds the views through the init methods, and onActivityCreated records an unsaved
 * fund at the front of the last-viewed list, sets the tab titles and starts a refresh. doRefresh
 * fetches four responses in one batch, and the load methods render the parsed results. Price and
 * dividend history are paged: doRefresh resets both page indexes, and the load-more listeners
 * request later pages that onDataReady appends. onTabChange shows one container at a time, or only
 * the no-info container after a failed batch, and rotating to landscape hands the loaded data to
 * MIFundDetailLandscapeFragment.
 */
package com.lannelor.androidpws.fragment.fund;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelor.androidpws.Helper.HSAuthHelper;
import com.lannelor.androidpws.MIAppConfig;
import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.activity.fund.MIFundDetailActivity;
import com.lannelor.androidpws.adapter.fund.detail.MIFundDetailListViewAdapter;
import com.lannelor.androidpws.adapter.fund.detail.MIFundHistoricalDividendPaidAdapter;
import com.lannelor.androidpws.adapter.fund.detail.MIFundHistoricalPriceAdapter;
import com.lannelor.androidpws.adapter.fund.detail.MIFundManagerAdapter;
import com.lannelor.androidpws.adapter.fund.detail.MIFundOfferingDocAdapter;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.app.MIAppManager;
import com.lannelor.androidpws.common.util.section.helper.MIFundDetailHelper;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.MITealium;
import com.lannelor.androidpws.data.MITealiumManager;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.app.MIAppControlData;
import com.lannelor.androidpws.data.model.fund.MIFundWatchList;
import com.lannelor.androidpws.data.model.fund.detail.MIFundDetailInfoData;
import com.lannelor.androidpws.data.model.fund.detail.MIFundDetailsCategory;
import com.lannelor.androidpws.data.model.fund.detail.MIFundHistoricalDividendData;
import com.lannelor.androidpws.data.model.fund.detail.MIFundHistoricalPriceData;
import com.lannelor.androidpws.data.model.fund.detail.MIHistoricalDividend;
import com.lannelor.androidpws.data.model.fund.detail.MIHistoricalPrice;
import com.lannelor.androidpws.data.parser.MIBaseParser;
import com.lannelor.androidpws.data.parser.MIFundDetailsCategoryParser;
import com.lannelor.androidpws.data.parser.MIFundDetailsDataParser;
import com.lannelor.androidpws.data.parser.MIFundHistoricalDividendParser;
import com.lannelor.androidpws.data.parser.MIFundHistoricalPriceParser;
import com.lannelor.androidpws.dialog.MIDialogBuilder;
import com.lannelor.androidpws.listener.OnOrientationChangeListener;
import com.lannelor.androidpws.listener.OnTabChangeListener;
import com.lannelor.androidpws.view.MILoadMoreListView;
import com.lannelor.androidpws.view.MITabContainerView;
import com.lannelor.androidpws.view.expandable.MIExpandableHeader;
import com.prisavex.network.HttpCallback;
import com.prisavex.network.HttpError;
import com.prisavex.network.ImageLoader;
import com.prisavex.utils.Log;
import com.prisavex.utils.StringUtil;
import com.prisavex.view.scrollview.NestedScrollView;
import com.prisavex.view.scrollview.NonScrollListView;

import app.guard.NativeHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment also listens for tab changes, orientation changes and taps on the offering-document
 * list. Its fields hold views found through the activity and the parsed data of the last refresh,
 * which the load methods, listeners and onItemClick all read.
 */
public class MIFundDetailFragment extends MIFundFragment implements
        OnTabChangeListener, OnOrientationChangeListener,
        AdapterView.OnItemClickListener {

    private static final String TAG = null;

    public static final String FUND_CODE_KEY = null;

    private LinearLayout noInfoContainer;
    private LinearLayout overviewContainer;
    private LinearLayout performanceHistoryContainer;
    private LinearLayout offeringDocumentsContainer;
    private LinearLayout priceDividendContainer;
    private NonScrollListView lvTopOverview;
    private NonScrollListView lvGeneralInfo;
    private NonScrollListView lvFundManager;
    private NonScrollListView lvFundPortfolio;
    private NonScrollListView lvFeeInfo;
    private NonScrollListView lvOfferingDoc;
    private NonScrollListView lvDividendPaid;
    private NonScrollListView lvHistoricalPrice;
    private LinearLayout feeInfoListviewContainer;
    private LinearLayout generalInfoListviewContainer;
    private LinearLayout fundPortfolioListviewContainer;
    private LinearLayout priceContainer;
    private LinearLayout dividendPaidContainer;
    private MIExpandableHeader generalInfoTitle;
    private MIExpandableHeader fundPortfolioTitle;
    private MIExpandableHeader feeInfoTitle;
    private MIExpandableHeader historicalPriceTitle;
    private MIExpandableHeader historicalDividendPaidTitle;

    /**
     * These are the list positions of the offering-document rows, set by
     * getFundOfferingDocStringArray and compared in onItemClick. The value -1 means the row was
     * never added, and because list positions start at 0 it never matches a tap.
     */
    private int factsheetPos = -1;
    private int prospectusPos = -1;
    private int productPos = -1;
    private int annualPos = -1;
    private int interimPos = -1;
    private int noticePos = -1;

    /**
     * The fund code goes into every request URL and every watch-list change. It is set in
     * onActivityCreated from the intent or the saved state and written back in
     * onSaveInstanceState.
     */
    private String mFundCode;

    /**
     * These hold the parsed results of the last successful batch in doRefresh and stay null until
     * then. Each load method called from onResponse checks fundDetailInfoData first and does
     * nothing while it is null.
     */
    private MIFundDetailInfoData fundDetailInfoData;
    private MIFundDetailsCategory fundDetailsCategoryData;
    private MIFundHistoricalPriceData fundHistoricalPriceData;
    private MIFundHistoricalDividendData fundHistoricalDividendData;

    /**
     * These are the rows shown by the paged lists. They are taken from the first page in
     * onResponse and grown in place by onDataReady with each later non-empty page, then given
     * whole to a new adapter each time.
     */
    private List<MIHistoricalDividend> dividendList;
    private List<MIHistoricalPrice> priceList;

    private TextView tvObjectiveStrategy;
    private TextView tvObjectStrategy;
    private TextView readMoreBtn;
    private ImageView ivAddFund;
    private TextView tvFundCode;
    private TextView tvFundName;
    private TextView tvLastUpdate;
    private TextView tvLastUpdateOverview;
    private TextView tvPriceValue;
    private TextView tvPriceValueOverview;
    private TextView tvCurrency;
    private TextView tvCurrencyOverview;
    private TextView tvAverReturnYtd;
    private TextView tvAverReturn1W;
    private TextView tvAverReturn1M;
    private TextView tvAverReturn3M;
    private TextView tvAverReturn6M;
    private TextView tvAverReturn1Y;
    private TextView tvAverReturn3Y;
    private TextView tvAverReturn5Y;
    private TextView tvAverReturn10Y;
    private TextView tvAverReturn15Y;
    private TextView tvAverReturnYear1;
    private TextView tvAverReturnYear2;
    private TextView tvAverReturnYear3;
    private TextView tvAverReturnYear4;
    private TextView tvAverReturnYear5;
    private TextView tvPerReturnYtd;
    private TextView tvPerReturn1W;
    private TextView tvPerReturn1M;
    private TextView tvPerReturn3M;
    private TextView tvPerReturn6M;
    private TextView tvPerReturn1Y;
    private TextView tvPerReturn3Y;
    private TextView tvPerReturn5Y;
    private TextView tvPerReturn10Y;
    private TextView tvPerReturn15Y;
    private TextView tvPerReturnYear1;
    private TextView tvPerReturnYear2;
    private TextView tvPerReturnYear3;
    private TextView tvPerReturnYear4;
    private TextView tvPerReturnYear5;
    private ImageView ivPerformanceHistoryChart;
    private ImageView ivHistoricalPriceChart;
    private TextView tvPriceChartFootnote;
    private MILoadMoreListView mPriceLoadMoreListView;
    private MILoadMoreListView mDividendLoadMoreListView;
    private MITabContainerView mMITabContainerView;
    private NestedScrollView childScrollView;

    private ImageView ivEquityGeographicalChart;
    private TextView tvEquityGeographical;
    private ImageView ivEquityHoldingsSectorChart;
    private TextView tvEquityHoldings;
    private ImageView ivBondHoldingsSectorChart;
    private TextView tvBondHoldings;
    private ImageView ivChangeArrow;
    private TextView tvChangeValue;
    private TextView tvMonthDate;
    private TextView tvReturnDate;

    /**
     * This stays false until loadOverview first runs with data. That run switches the tab
     * container to currentTab and sets the flag to true, so later refreshes keep whatever tab the
     * user is on.
     */
    private boolean isFirstLoad;

    /**
     * This is the date range sent with every price and dividend request. It is computed once in
     * initPriceDividend and shared by doRefresh and both load-more listeners.
     */
    private String startDate;
    private String endDate;
    /**
     * This is the next page to request for each paged list. doRefresh resets it to 0, onResponse
     * moves it to 1 after the first page, and onDataReady adds 1 per later non-empty page, so the
     * first load-more asks for page 1.
     */
    private int pricePageIndex;
    private int dividendPageIndex;

    /**
     * This value fills the type argument of every historical price URL, both in doRefresh and in
     * the price load-more listener; dividend URLs do not use it.
     */
    private String type = NativeHelper.getString(17955);

    /**
     * This is the number of rows per page in both paged requests. It is also the cap on the
     * last-viewed list in onActivityCreated, and PAGESIZE - 1 is the threshold above which a first
     * page shows load-more.
     */
    private final int PAGESIZE = 10;

    /**
     * This is the tab to select when data first loads. setCurrentTab stores it and loadOverview
     * applies it once, guarded by isFirstLoad.
     */
    private int currentTab = 0;

    /**
     * This records the result of the last doRefresh batch. While it is false, onTabChange maps any
     * tab index to -1 and shows only the no-info container.
     */
    private boolean isSuccess = false;

    static {
        NativeHelper.verifyClass(MIFundDetailFragment.class);
    }

    /**
     * The listener asks for confirmation first. On OK it adds the fund to the saved list unless
     * the list already holds 20 codes, in which case it shows the limit dialog and changes
     * nothing.
     */
    private View.OnClickListener mAddFundToWatchListListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MIDialogBuilder.createAlertDialog(getMIActivity(),
                    0,
                    R.string.fund_add_to_watch_list_confirm,
                    R.string.common_dialog_ok,
                    R.string.fund_dialog_cancel,
                    new MIDialogBuilder.DialogEventListener() {
                        @Override
                        public void onPositiveClick(DialogInterface dialog) {
                            MIDataManager dataManager = MIDataManager.getInstance();
                            MIFundWatchList fundWatchList = dataManager.getFundWatchList(getMIActivity());
                            // A missing saved list is replaced by a new empty one, so the first
                            // saved fund can still be stored.
                            List<String> savedFunds = fundWatchList.getSavedFunds();
                            if (savedFunds == null) {
                                savedFunds = new ArrayList<>();
                            }
                            // The limit of 20 is used both for the check and as the number passed
                            // to the limit dialog. With 20 codes saved, the dialog appears and
                            // nothing is added; with 19, the fund becomes the 20th.
                            if (savedFunds.size() >= 20) {
                                MIDialogBuilder.createFundWatchReachLimitDialog(
                                        getMIActivity(), 20).show();
                            } else {
                                savedFunds.add(mFundCode);
                                fundWatchList.setSavedFunds(savedFunds);
                                // The newly saved code is taken out of the last-viewed list, so
                                // the fund is kept in the saved list only. This matches
                                // onActivityCreated, which adds only unsaved funds to the
                                // last-viewed list.
                                List<String> lastViewedFunds = fundWatchList.getLastViewedFunds();
                                lastViewedFunds.remove(mFundCode);
                                fundWatchList.setLastViewedFunds(lastViewedFunds);
                                dataManager.saveFundWatchList(getMIActivity(), fundWatchList);
                                // After saving, checkFundInWatchList dims the add icon and removes
                                // this listener, so the icon no longer reacts on this screen.
                                checkFundInWatchList();
                            }
                        }

                        @Override
                        public void onNegativeClick(DialogInterface dialog) {

                        }

                        @Override
                        public void onDialogDismiss(DialogInterface dialog) {

                        }
                    }, false).show();
        }
    };

    /**
     * This requests the next price page with the same code, type and date range as doRefresh, at
     * the current pricePageIndex. setParser comes before callAPI so the reply is parsed as
     * historical price data, which onDataReady's price branch handles.
     */
    private MILoadMoreListView.OnLoadMoreClickListener mPriceLoadMoreClickListener = new MILoadMoreListView.OnLoadMoreClickListener() {
        @Override
        public void onLoadMore() {
            String url = String.format(NativeHelper.getString(21064), mFundCode, type, startDate, endDate, pricePageIndex, PAGESIZE);
            setParser(new MIFundHistoricalPriceParser());
            callAPI(NativeHelper.getString(21065), url);
        }
    };

    /**
     * This works like the price listener but for dividend pages. It leaves out the type argument
     * and passes the DP fund language code from MILanguageManager to callAPI, as doRefresh does
     * for its batch.
     */
    private MILoadMoreListView.OnLoadMoreClickListener mDividendLoadMoreClickListener = new MILoadMoreListView.OnLoadMoreClickListener() {
        @Override
        public void onLoadMore() {
            String url = String.format(NativeHelper.getString(21053),
                    mFundCode,
                    startDate,
                    endDate,
                    dividendPageIndex,
                    PAGESIZE);
            setParser(new MIFundHistoricalDividendParser());
            callAPI(NativeHelper.getString(21054), url, MILanguageManager.getInstance().getDPFundAPILangCode());
        }
    };

    /**
     * Without data, fund info or a header, this returns the plain NativeHelper path. Otherwise it
     * joins NativeHelper strings with the fund size date and the month-end date, and each date
     * falls back to its own NativeHelper default when it is null.
     */
    @Override
    protected String getInvestmentFundNotePath() {
        String path = NativeHelper.getString(18021);

        if (fundDetailInfoData != null && fundDetailInfoData.getFundInfo() != null &&
                fundDetailInfoData.getFundInfoHeader() != null) {

            String dateDesc1 = fundDetailInfoData.getFundInfoHeader().getFundSizeDate() != null ? fundDetailInfoData.getFundInfoHeader().getFundSizeDate() : NativeHelper.getString(18018);
            String dateDesc2 = fundDetailInfoData.getFundInfo().getMonthEndDate() != null ? fundDetailInfoData.getFundInfo().getMonthEndDate() : NativeHelper.getString(18020);
            path = NativeHelper.getString(18017) + dateDesc1 + NativeHelper.getString(18019) + dateDesc2;
        }

        return path;
    }

    public static MIFundDetailFragment newInstance() {
        return new MIFundDetailFragment();
    }

    @Override
    protected MIFundDetailActivity getMIActivity() {
        return (MIFundDetailActivity) super.getMIActivity();
    }

    @Override
    protected int getDisplayTitleId() {
        return R.string.fund_detail_title;
    }

    @Override
    protected MITealium.TrackingPageType getTrackingPageType() {
        return MITealium.TrackingPageType.FundDetailOverviewPage;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fund_detail, container, false);
    }

    /**
     * This binds all views and click listeners before onActivityCreated starts the first refresh.
     * initPriceDividend also sets startDate and endDate, which doRefresh and the load-more
     * listeners put into their URLs, so it must run before any request.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initScrollView();
        initFundInfoHeader();
        initOverview();
        initPerformanceHistory();
        initOfferingDocuments();
        initPriceDividend();
    }

    /**
     * This only stores the index; loadOverview applies it the first time data loads.
     */
    public void setCurrentTab(int tabIndex) {
        currentTab = tabIndex;
    }

    /**
     * This finds the tab container, the scroll view reset after each refresh, and the container
     * shown when no data could be loaded.
     */
    private void initScrollView() {
        mMITabContainerView = (MITabContainerView) getActivity().findViewById(R.id.mMITabContainerView);
        childScrollView = (NestedScrollView) getActivity().findViewById(R.id.ChildScrollView);
        noInfoContainer = (LinearLayout) getActivity().findViewById(R.id.NoInfoContainer);
    }

    private void initFundInfoHeader() {
        tvFundCode = (TextView) getActivity().findViewById(R.id.FundCodeTxt);
        // NativeHelper placeholder texts fill the code and name until loadFundInfoHeader replaces
        // them with the fund's values.
        tvFundCode.setText(NativeHelper.getString(17967));

        tvFundName = (TextView) getActivity().findViewById(R.id.FundNameTxt);
        tvFundName.setText(NativeHelper.getString(17968));

        ivAddFund = (ImageView) getActivity().findViewById(R.id.AddFundIv);
        // The add listener stays attached only until checkFundInWatchList finds the fund saved,
        // which happens in onActivityCreated and after a successful add.
        ivAddFund.setOnClickListener(mAddFundToWatchListListener);
    }

    private void initOverview() {
        overviewContainer = (LinearLayout) getActivity().findViewById(R.id.OverviewContainer);

        tvCurrencyOverview = (TextView) getActivity().findViewById(R.id.CurrencyTxt);
        tvCurrencyOverview.setText(NativeHelper.getString(17969));
        tvPriceValueOverview = (TextView) getActivity().findViewById(R.id.PriceValueTxt);
        tvPriceValueOverview.setText(NativeHelper.getString(17970));
        tvLastUpdateOverview = (TextView) getActivity().findViewById(R.id.LastUpdateTxt);

        lvTopOverview = (NonScrollListView) getActivity().findViewById(R.id.TopFundInfoLv);
        lvGeneralInfo = (NonScrollListView) getActivity().findViewById(R.id.GeneralInfoLv);
        lvFundManager = (NonScrollListView) getActivity().findViewById(R.id.FundManagerLv);

        generalInfoListviewContainer = (LinearLayout) getActivity().findViewById(R.id.GeneralInfoListviewContainer);
        generalInfoTitle = (MIExpandableHeader) getActivity().findViewById(R.id.GeneralInfoTitle);
        // Each expandable header toggles only its own list container, here the general info list.
        generalInfoTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generalInfoTitle.doExpandOrCollapse(generalInfoListviewContainer);
            }
        });

        tvObjectiveStrategy = (TextView) getActivity().findViewById(R.id.ObjectiveAndStrategyTxt);
        tvObjectStrategy = (TextView) getActivity().findViewById(R.id.ObjectAndStrategyTxt);

        readMoreBtn = (TextView) getActivity().findViewById(R.id.readmorebtn);
        // Read more shows the full strategy text, hides the shortened one and then hides itself;
        // nothing in this class reverses that. loadOverview puts the same string into both text
        // views.
        readMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvObjectiveStrategy.setVisibility(View.VISIBLE);
                tvObjectStrategy.setVisibility(View.GONE);
                readMoreBtn.setVisibility(View.GONE);
            }
        });

        lvFundPortfolio = (NonScrollListView) getActivity().findViewById(R.id.FundPortfolioListview);

        fundPortfolioListviewContainer = (LinearLayout) getActivity().findViewById(R.id.FundPortfolioListviewContainer);

        fundPortfolioTitle = (MIExpandableHeader) getActivity().findViewById(R.id.FundPortfolioTitle);
        fundPortfolioTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fundPortfolioTitle.doExpandOrCollapse(fundPortfolioListviewContainer);
            }
        });

        // Each chart image is paired with a title text. Which pairs loadOverview fills depends on
        // the fund group.
        tvEquityGeographical = (TextView) getActivity().findViewById(R.id.EquityGeographicalTxt);
        ivEquityGeographicalChart = (ImageView) getActivity().findViewById(R.id.EquityGeographicalIv);
        tvEquityHoldings = (TextView) getActivity().findViewById(R.id.EquityHoldingsSectorTxt);
        ivEquityHoldingsSectorChart = (ImageView) getActivity().findViewById(R.id.EquityHoldingsSectorIv);
        tvBondHoldings = (TextView) getActivity().findViewById(R.id.BondHoldingsSectorTxt);
        ivBondHoldingsSectorChart = (ImageView) getActivity().findViewById(R.id.BondHoldingsSectorIv);

        lvFeeInfo = (NonScrollListView) getActivity().findViewById(R.id.FeeInfoListview);

        feeInfoListviewContainer = (LinearLayout) getActivity().findViewById(R.id.FeeInfoListviewContainer);

        feeInfoTitle = (MIExpandableHeader) getActivity().findViewById(R.id.FeeInfoTitle);
        feeInfoTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feeInfoTitle.doExpandOrCollapse(feeInfoListviewContainer);
            }
        });

    }

    /**
     * This binds the performance tab views. Only the five year labels get fixed text here; the
     * return figures are filled later by loadPerformanceHistory.
     */
    private void initPerformanceHistory() {

        performanceHistoryContainer = (LinearLayout) getActivity().findViewById(R.id.PerformanceHistoryContainer);

        tvCurrency = (TextView) getActivity().findViewById(R.id.CurrencyTxt2);
        tvCurrency.setText(NativeHelper.getString(17971));
        tvPriceValue = (TextView) getActivity().findViewById(R.id.PriceValueTxt2);
        tvPriceValue.setText(NativeHelper.getString(17972));

        ivChangeArrow = (ImageView) getActivity().findViewById(R.id.ChangeArraowIv);
        tvChangeValue = (TextView) getActivity().findViewById(R.id.ChangeNumTxt);
        tvChangeValue.setText(NativeHelper.getString(17973));

        tvLastUpdate = (TextView) getActivity().findViewById(R.id.LastUpdateTxt2);

        tvMonthDate = (TextView) getActivity().findViewById(R.id.AsOfMonthDateTxt);

        ivPerformanceHistoryChart = (ImageView) getActivity().findViewById(R.id.PerformanceHistoryIv);

        tvReturnDate = (TextView) getActivity().findViewById(R.id.AsOfReturnDateTxt);

        tvPerReturnYtd = (TextView) getActivity().findViewById(R.id.ReturnYTDPercentTxt);
        tvPerReturn1W = (TextView) getActivity().findViewById(R.id.ReturnW1PercentTxt);
        tvPerReturn1M = (TextView) getActivity().findViewById(R.id.ReturnM1PercentTxt);
        tvPerReturn3M = (TextView) getActivity().findViewById(R.id.ReturnM3PercentTxt);
        tvPerReturn6M = (TextView) getActivity().findViewById(R.id.ReturnM6PercentTxt);
        tvPerReturn1Y = (TextView) getActivity().findViewById(R.id.ReturnY1PercentTxt);

        tvAverReturnYtd = (TextView) getActivity().findViewById(R.id.AverReturnYTDNumTxt);
        tvAverReturn1W = (TextView) getActivity().findViewById(R.id.AverReturnW1NumTxt);
        tvAverReturn1M = (TextView) getActivity().findViewById(R.id.AverReturnM1NumTxt);
        tvAverReturn3M = (TextView) getActivity().findViewById(R.id.AverReturnM3NumTxt);
        tvAverReturn6M = (TextView) getActivity().findViewById(R.id.AverReturnM6NumTxt);
        tvAverReturn1Y = (TextView) getActivity().findViewById(R.id.AverReturnY1NumTxt);

        tvPerReturn3Y = (TextView) getActivity().findViewById(R.id.ReturnY3PercentTxt);
        tvPerReturn5Y = (TextView) getActivity().findViewById(R.id.ReturnY5PercentTxt);
        tvPerReturn10Y = (TextView) getActivity().findViewById(R.id.ReturnY10PercentTxt);
        tvPerReturn15Y = (TextView) getActivity().findViewById(R.id.ReturnY15PercentTxt);

        tvAverReturn3Y = (TextView) getActivity().findViewById(R.id.AverReturnY3NumTxt);
        tvAverReturn5Y = (TextView) getActivity().findViewById(R.id.AverReturnY5NumTxt);
        tvAverReturn10Y = (TextView) getActivity().findViewById(R.id.AverReturnY10NumTxt);
        tvAverReturn15Y = (TextView) getActivity().findViewById(R.id.AverReturnY15NumTxt);

        tvPerReturnYear1 = (TextView) getActivity().findViewById(R.id.ReturnYearPercentTxt1);
        tvPerReturnYear2 = (TextView) getActivity().findViewById(R.id.ReturnYearPercentTxt2);
        tvPerReturnYear3 = (TextView) getActivity().findViewById(R.id.ReturnYearPercentTxt3);
        tvPerReturnYear4 = (TextView) getActivity().findViewById(R.id.ReturnYearPercentTxt4);
        tvPerReturnYear5 = (TextView) getActivity().findViewById(R.id.ReturnYearPercentTxt5);

        tvAverReturnYear1 = (TextView) getActivity().findViewById(R.id.AverReturnYearNumTxt1);
        tvAverReturnYear2 = (TextView) getActivity().findViewById(R.id.AverReturnYearNumTxt2);
        tvAverReturnYear3 = (TextView) getActivity().findViewById(R.id.AverReturnYearNumTxt3);
        tvAverReturnYear4 = (TextView) getActivity().findViewById(R.id.AverReturnYearNumTxt4);
        tvAverReturnYear5 = (TextView) getActivity().findViewById(R.id.AverReturnYearNumTxt5);

        TextView tvReturnYear1 = (TextView) getActivity().findViewById(R.id.ReturnYearTxt1);
        TextView tvReturnYear2 = (TextView) getActivity().findViewById(R.id.ReturnYearTxt2);
        TextView tvReturnYear3 = (TextView) getActivity().findViewById(R.id.ReturnYearTxt3);
        TextView tvReturnYear4 = (TextView) getActivity().findViewById(R.id.ReturnYearTxt4);
        TextView tvReturnYear5 = (TextView) getActivity().findViewById(R.id.ReturnYearTxt5);
        // The year labels come from MIFundDetailHelper.getCalculatedDate with offsets -1 to -5,
        // each with its own NativeHelper string. They head the five yearly return rows filled from
        // getReturn1Y to getReturn5Y.
        tvReturnYear1.setText(MIFundDetailHelper.getCalculatedDate(NativeHelper.getString(17974), -1));
        tvReturnYear2.setText(MIFundDetailHelper.getCalculatedDate(NativeHelper.getString(17975), -2));
        tvReturnYear3.setText(MIFundDetailHelper.getCalculatedDate(NativeHelper.getString(17976), -3));
        tvReturnYear4.setText(MIFundDetailHelper.getCalculatedDate(NativeHelper.getString(17977), -4));
        tvReturnYear5.setText(MIFundDetailHelper.getCalculatedDate(NativeHelper.getString(17978), -5));

    }

    private void initOfferingDocuments() {

        // Only the views are bound here; loadOfferingDocuments sets the adapter and the tap
        // handling once data exists.
        offeringDocumentsContainer = (LinearLayout) getActivity().findViewById(R.id.OfferingDocumentsContainer);

        lvOfferingDoc = (NonScrollListView) getActivity().findViewById(R.id.OfferingDocListview);

    }

    private void initPriceDividend() {

        // startDate uses offset -1 and endDate uses offset 0 in getCalculatedDate. Both are fixed
        // for the fragment's life and are reused by every price and dividend request, including
        // later pages.
        startDate = MIFundDetailHelper.getCalculatedDate(NativeHelper.getString(17979), -1);
        endDate = MIFundDetailHelper.getCalculatedDate(NativeHelper.getString(17980), 0);

        ivHistoricalPriceChart = (ImageView) getActivity().findViewById(R.id.HistoricalPriceChartIv);

        tvPriceChartFootnote = (TextView) getActivity().findViewById(R.id.PriceDividendChartFootnoteTxt);
        priceDividendContainer = (LinearLayout) getActivity().findViewById(R.id.PriceDividendContainer);

        lvHistoricalPrice = (NonScrollListView) getActivity().findViewById(R.id.HistoricalPriceListview);

        priceContainer = (LinearLayout) getActivity().findViewById(R.id.PriceContainer);

        historicalPriceTitle = (MIExpandableHeader) getActivity().findViewById(R.id.HistoricalPriceTitle);
        historicalPriceTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historicalPriceTitle.doExpandOrCollapse(priceContainer);
            }
        });

        mPriceLoadMoreListView = (MILoadMoreListView) getActivity().findViewById(R.id.PriceLoadMoreListView);
        // A tap on a load-more row runs the matching listener field, which requests the next page
        // for that list.
        mPriceLoadMoreListView.setLoadMoreClickListener(mPriceLoadMoreClickListener);

        dividendPaidContainer = (LinearLayout) getActivity().findViewById(R.id.DividendPaidContainer);

        historicalDividendPaidTitle = (MIExpandableHeader) getActivity().findViewById(R.id.HistoricalDividendPaidTitle);
        historicalDividendPaidTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historicalDividendPaidTitle.doExpandOrCollapse(dividendPaidContainer);
            }
        });

        lvDividendPaid = (NonScrollListView) getActivity().findViewById(R.id.DividendPaidListview);
        mDividendLoadMoreListView = (MILoadMoreListView) getActivity().findViewById(R.id.DividendPaidLoadMoreListView);
        mDividendLoadMoreListView.setLoadMoreClickListener(mDividendLoadMoreClickListener);
    }

    /***********************************************************************
     * Async Task
     ***********************************************************************/
    @Override
    protected void doRefresh() {

        // The screen stays locked to portrait while the batch runs. resetChildScrollViewHeight,
        // called from both callbacks below, restores the supported orientation afterwards.
        lockOrientation(MIBaseActivity.MIOrientation.Portrait);

        // Construct url for fund info header
        String fundInfoHeaderURL = NativeHelper.getString(18009)
                + String.format(NativeHelper.getString(18010), mFundCode);

        // Construct url for fund details category
        String historicalPortUrl = NativeHelper.getString(18011)
                + String.format(NativeHelper.getString(18012), mFundCode);

        // Price paging restarts at page 0 on every refresh, so a refresh never continues an older
        // paging sequence.
        pricePageIndex = 0;

        // Construct url for fund historical price
        String fundHistoricalUrl = NativeHelper.getString(18013)
                + String.format(NativeHelper.getString(18014),
                mFundCode,
                type,
                startDate,
                endDate,
                pricePageIndex,
                PAGESIZE);

        // Dividend paging also restarts at 0; onResponse moves it to 1 once the first dividend
        // page is parsed.
        dividendPageIndex = 0;

        // Construct url for fund historical dividend
        String fundHistoricalDividendUrl = NativeHelper.getString(18015)
                + String.format(NativeHelper.getString(18016),
                mFundCode,
                startDate,
                endDate,
                dividendPageIndex,
                PAGESIZE);

        // The URL order must match the parser order below, because onResponse pairs the response
        // at index i with the parser at index i.
        String[] urls = {
                fundInfoHeaderURL,

                historicalPortUrl,

                fundHistoricalUrl,
                fundHistoricalDividendUrl
        };

        // Parsers in the same order as the urls
        final List<MIBaseParser> parsers = new ArrayList<>();
        parsers.add(new MIFundDetailsDataParser());

        parsers.add(new MIFundDetailsCategoryParser());

        parsers.add(new MIFundHistoricalPriceParser());

        parsers.add(new MIFundHistoricalDividendParser());

        // A single callback covers all four requests. On failure, earlier parsed data stays in the
        // fields but isSuccess becomes false, so the tabs show no data.
        callMultipleAPIs(urls, new HttpCallback<List<String>>() {
            @Override
            public void onFailure(HttpError httpError) {
                isSuccess = false;

                // Re-applying the current tab while isSuccess is false makes onTabChange show the
                // no-info container.
                mMITabContainerView.onTabChange(mMITabContainerView.getCurrentTab());
                // Hide progress bar
                hideProgressBar();
                onRefreshFinish();
                resetChildScrollViewHeight();
            }

            @Override
            public void onResponse(List<String> strings) {

                isSuccess = true;

                // Each parsed result is stored according to its type rather than its index, so any
                // other MIBaseData type is ignored. The price and dividend branches also keep the
                // first page's list and advance the page index from 0 to 1.
                for (int i = 0; i < strings.size(); i++) {
                    MIBaseParser parser = parsers.get(i);
                    MIBaseData data = parser.parse(strings.get(i));
                    if (data instanceof MIFundDetailInfoData) {
                        fundDetailInfoData = (MIFundDetailInfoData) data;
                    } else if (data instanceof MIFundDetailsCategory) {
                        fundDetailsCategoryData = (MIFundDetailsCategory) data;
                    } else if (data instanceof MIFundHistoricalPriceData) {
                        fundHistoricalPriceData = (MIFundHistoricalPriceData) data;
                        priceList = fundHistoricalPriceData.getPriceList();
                        pricePageIndex++;
                    } else if (data instanceof MIFundHistoricalDividendData) {
                        fundHistoricalDividendData = (MIFundHistoricalDividendData) data;
                        dividendList = fundHistoricalDividendData.getDividendList();
                        dividendPageIndex++;
                    }
                }

                // The load methods find views through the activity, so they are skipped once the
                // fragment is detached and getActivity returns null.
                if (getActivity() != null) {
                    loadFundInfoHeader();
                    loadOverview();
                    loadPerformanceHistory();
                    loadOfferingDocuments();
                    loadPriceDividend();
                }

                // With isSuccess now true and the data bound, this shows the container of the tab
                // currently selected.
                mMITabContainerView.onTabChange(mMITabContainerView.getCurrentTab());

                // Hide progress bar
                hideProgressBar();
                onRefreshFinish();
                resetChildScrollViewHeight();
            }
        }, true, MILanguageManager.getInstance().getDPFundAPILangCode(), true);
    }

    /**
     * This handles single-call results, here the later pages requested by the load-more listeners.
     * A non-empty page is appended and redrawn, and it advances the index; an empty or null list
     * hides the load-more row. For example, if page 2 returns 10 rows, the list grows by 10,
     * pricePageIndex becomes 3 and the row stays; a later empty page hides it.
     */
    @Override
    protected void onDataReady(MIBaseData data) {

        if (data instanceof MIFundHistoricalPriceData) {
            fundHistoricalPriceData = (MIFundHistoricalPriceData) data;
            boolean hasMore = false;

            if (fundHistoricalPriceData.getPriceList() != null && fundHistoricalPriceData.getPriceList().size() > 0) {
                // priceList is the list object taken from the first page in onResponse, so this
                // grows that same list in place.
                priceList.addAll(fundHistoricalPriceData.getPriceList());
                loadPrice();
                hasMore = true;
                pricePageIndex++;
            }

            mPriceLoadMoreListView.setLoadMoreVisible(hasMore);
        } else if (data instanceof MIFundHistoricalDividendData) {
            fundHistoricalDividendData = (MIFundHistoricalDividendData) data;

            boolean hasMore = false;

            if (fundHistoricalDividendData.getDividendList() != null && fundHistoricalDividendData.getDividendList().size() > 0) {
                // dividendList is grown in the same way, then loadDividendPaid rebuilds the
                // adapter over the whole list.
                dividendList.addAll(fundHistoricalDividendData.getDividendList());
                loadDividendPaid();
                hasMore = true;
                dividendPageIndex++;
            }

            mDividendLoadMoreListView.setLoadMoreVisible(hasMore);
        }

        // Hide progress bar
        hideProgressBar();
        onRefreshFinish();

    }


    /**
     * The subscribe button is shown only when the app control data exists and enables the fund
     * trade function; otherwise it is hidden. When it is shown, its label and tap action depend on
     * the header's subscription flag.
     */
    private void loadFundInfoHeader() {

        if (fundDetailInfoData != null) {

            tvFundCode.setText(fundDetailInfoData.getFundInfoHeader().getHsFundCode());
            tvFundName.setText(fundDetailInfoData.getFundInfoHeader().getFundName());

            Button btSubscribeBtn = (Button) getActivity().findViewById(R.id.bt_subscribe);
            MIAppControlData appControlData = MIAppManager.getInstance().getAppControlData();
            if (appControlData != null
                    && appControlData.getAppInfo() != null
                    && appControlData.getAppInfo().isFundTradeFuncEnabled()) {

                // StringUtil.convertToBoolean turns the header's string flag into this decision.
                if (StringUtil.convertToBoolean(fundDetailInfoData.getFundInfoHeader()
                        .getAvailableForSubscribe())) {
                    btSubscribeBtn.setText(getString(R.string.fund_detail_subscribe));
                    btSubscribeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MITealiumManager.trackEvent(MITealium.TrackingPageType.FundDetailClickSubscribeBtn);
                            // The tap is tracked first, then a deep link is opened, built from a
                            // NativeHelper prefix followed by the fund's code.
                            MIAppManager.openDeepLinkForHaserbapp(getMIActivity(), NativeHelper.getString(12486)
                                    + fundDetailInfoData.getFundInfoHeader().getHsFundCode());
                        }
                    });
                } else {
                    // Unavailable funds get a different label and the disabled text colour, and no
                    // click listener is set on this path.
                    btSubscribeBtn.setText(getString(R.string.fund_detail_not_available_for_subscription));

                    btSubscribeBtn.setTextColor(getResources().getColor(R.color.fund_subscribe_disabled_text));
                }
            } else {
                btSubscribeBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This fills the overview tab: the price and last-update texts, the top list, the general
     * info, portfolio and fee lists (built with the adapter arguments 1, 2 and 3), the fund
     * managers, the strategy text, and the pie charts chosen by fund group.
     */
    private void loadOverview() {

        if (fundDetailInfoData != null) {

            tvCurrencyOverview.setText(fundDetailInfoData.getFundInfoHeader().getCurrency());
            tvPriceValueOverview.setText(fundDetailInfoData.getPrice().getRedemptionPrice());

            // The last-update text joins the localised label, a NativeHelper separator, the
            // redemption price date, and the indicator MIFundDetailHelper derives from the session
            // id.
            tvLastUpdateOverview.setText(getString(R.string.fund_last_update) + NativeHelper.getString(17981)
                            + fundDetailInfoData.getPrice().getRedemptionPriceDate()
                            + MIFundDetailHelper.getPriceDateMeridiemIndicator(fundDetailInfoData.getPrice().getSessionId(), getMIActivity())
            );

            MIFundDetailListViewAdapter topOverviewAdapter = new MIFundDetailListViewAdapter(getMIActivity());
            topOverviewAdapter.setFundDetail(fundDetailInfoData);
            lvTopOverview.setAdapter(topOverviewAdapter);

            MIFundDetailListViewAdapter generalInfoAdapter = new MIFundDetailListViewAdapter(getMIActivity(), 1);
            generalInfoAdapter.setFundDetail(fundDetailInfoData);
            // Only the general info adapter also receives the category data from the second
            // response of the batch.
            generalInfoAdapter.setFundDetailsCategory(fundDetailsCategoryData);
            lvGeneralInfo.setAdapter(generalInfoAdapter);

            MIFundManagerAdapter fundManagerAdapter = new MIFundManagerAdapter(getMIActivity(), false);
            fundManagerAdapter.setDataList(fundDetailInfoData.getFundManagerList());
            lvFundManager.setAdapter(fundManagerAdapter);

            // The same strategy text, with one NativeHelper string replaced by another, goes into
            // both the full and the shortened views.
            String investmentStrategy = fundDetailInfoData.getFundInfo().getInvestmentStrategy().replace(NativeHelper.getString(17982), NativeHelper.getString(17983));
            tvObjectiveStrategy.setText(investmentStrategy);
            tvObjectStrategy.setText(investmentStrategy);

            // Without portfolio data, the portfolio header keeps the as-of date it already had.
            if (fundDetailInfoData.getPortfolio() != null) {
                fundPortfolioTitle.setAsOfDate(getString(R.string.fund_as_of) +
                        NativeHelper.getString(17984) +
                        fundDetailInfoData.getPortfolio().getPortfolioDate());
            }

            MIFundDetailListViewAdapter portfolioAdapter = new MIFundDetailListViewAdapter(getMIActivity(), 2);
            portfolioAdapter.setFundDetail(fundDetailInfoData);
            lvFundPortfolio.setAdapter(portfolioAdapter);

            // Seven NativeHelper group ids select the charts. Two show the region and stock-sector
            // charts, two show only the bond-sector chart, and three show all three with their own
            // titles. Any other group calls no chart helper.
            String fundGroup = fundDetailInfoData.getFundInfo().getFundGroupId();
            // Charts shown depend on the fund group
            if (fundGroup.equals(NativeHelper.getString(17987))
                    || fundGroup.equals(NativeHelper.getString(17985))) {
                MIFundDetailHelper.showChartWithTitle(getActivity(),
                        NativeHelper.getString(17996),
                        fundDetailInfoData.getChartInfo().getRegionBreakdownPieChart(),
                        ivEquityGeographicalChart,
                        tvEquityGeographical);

                MIFundDetailHelper.showChartWithTitle(getActivity(),
                        NativeHelper.getString(17997),
                        fundDetailInfoData.getChartInfo().getStockSectorBreakdownPieChart(),
                        ivEquityHoldingsSectorChart,
                        tvEquityHoldings);

            } else if (fundGroup.equals(NativeHelper.getString(17989))
                    || fundGroup.equals(NativeHelper.getString(17990))) {
                MIFundDetailHelper.showChartWithTitle(getActivity(),
                        NativeHelper.getString(17995),
                        fundDetailInfoData.getChartInfo().getBondSectorBreakdownPieChart(),
                        ivBondHoldingsSectorChart,
                        tvBondHoldings);
            } else if (fundGroup.equals(NativeHelper.getString(17991))
                    || fundGroup.equals(NativeHelper.getString(17988))
                    || fundGroup.equals(NativeHelper.getString(17986))) {
                MIFundDetailHelper.showChartWithTitle(getActivity(),
                        NativeHelper.getString(17992),
                        fundDetailInfoData.getChartInfo().getRegionBreakdownPieChart(),
                        ivEquityGeographicalChart,
                        tvEquityGeographical);

                MIFundDetailHelper.showChartWithTitle(getActivity(),
                        NativeHelper.getString(17993),
                        fundDetailInfoData.getChartInfo().getStockSectorBreakdownPieChart(),
                        ivEquityHoldingsSectorChart,
                        tvEquityHoldings);

                MIFundDetailHelper.showChartWithTitle(getActivity(),
                        NativeHelper.getString(17994),
                        fundDetailInfoData.getChartInfo().getBondSectorBreakdownPieChart(),
                        ivBondHoldingsSectorChart,
                        tvBondHoldings);
            }

            // The fee list reuses the same adapter class as the general info and portfolio lists,
            // built with argument 3.
            MIFundDetailListViewAdapter feeInfoAdapter = new MIFundDetailListViewAdapter(getMIActivity(), 3);
            feeInfoAdapter.setFundDetail(fundDetailInfoData);
            lvFeeInfo.setAdapter(feeInfoAdapter);

            // This runs once per fragment. The first data load jumps to currentTab, for example
            // tab 3 if setCurrentTab(3) ran before loading.
            if (!isFirstLoad) {
                mMITabContainerView.onTabChange(currentTab);
                isFirstLoad = true;
            }
        }
    }

    /**
     * This fills the performance tab: the price header, the change arrow and colour, the as-of
     * dates, the growth chart image and the coloured return figures. Each fund return view has a
     * matching category view for the same period.
     */
    private void loadPerformanceHistory() {

        if (fundDetailInfoData != null) {

            tvCurrency.setText(fundDetailInfoData.getFundInfoHeader().getCurrency());

            tvPriceValue.setText(fundDetailInfoData.getPrice().getRedemptionPrice());

            // The change value and arrow come from the header through MIFundDetailHelper, with
            // true as the last argument.
            MIFundDetailHelper.setFundChangeColorWithArrow(
                    getMIActivity(),
                    ivChangeArrow,
                    tvChangeValue,
                    fundDetailInfoData.getFundInfoHeader(),
                    true);

            tvLastUpdate.setText(getString(R.string.fund_last_update) + NativeHelper.getString(17998) +
                            fundDetailInfoData.getPrice().getRedemptionPriceDate() +
                            MIFundDetailHelper.getPriceDateMeridiemIndicator(fundDetailInfoData.getPrice().getSessionId(), getMIActivity())
            );

            tvMonthDate.setText(getString(R.string.fund_as_of) +
                    NativeHelper.getString(17999) +
                    fundDetailInfoData.getFundInfo().getMonthEndDate());

            // The chart value is URL-encoded using a NativeHelper encoding name and inserted into
            // a NativeHelper URL template. If the encoding is rejected, the error is logged and
            // the chart image stays unloaded while the rest of the tab still fills.
            try {
                String chartUrl = NativeHelper.getString(18000) +
                        String.format(NativeHelper.getString(18001),
                                URLEncoder.encode(fundDetailInfoData.getChartInfo().getFundGrowthChart(), NativeHelper.getString(18002)));

                ImageLoader.load(getActivity(), chartUrl, ivPerformanceHistoryChart, 0);
            } catch (UnsupportedEncodingException e) {
                Log.error(TAG, e);
            }

            tvReturnDate.setText(getString(R.string.fund_as_of) +
                            NativeHelper.getString(18003) +
                            fundDetailInfoData.getFundInfoHeader().getLastDate()
            );

            // The first six fund returns cover year-to-date up to one year. Each value goes to
            // setFundChangeColor with its text view.
            MIFundDetailHelper.setFundChangeColor(
                    getActivity(),
                    tvPerReturnYtd,
                    fundDetailInfoData.getFundInfo().getReturnYTD());

            MIFundDetailHelper.setFundChangeColor(
                    getActivity(),
                    tvPerReturn1W,
                    fundDetailInfoData.getFundInfo().getReturn1Week());

            MIFundDetailHelper.setFundChangeColor(
                    getActivity(),
                    tvPerReturn1M,
                    fundDetailInfoData.getFundInfo().getReturn1Month());

            MIFundDetailHelper.setFundChangeColor(
                    getActivity(),
                    tvPerReturn3M,
                    fundDetailInfoData.getFundInfo().getReturn3Month());

            MIFundDetailHelper.setFundChangeColor(
                    getActivity(),
                    tvPerReturn6M,
                    fundDetailInfoData.getFundInfo().getReturn6Month());

            MIFundDetailHelper.setFundChangeColor(
                    getActivity(),
                    tvPerReturn1Y,
                    fundDetailInfoData.getFundInfo().getReturn1Year());

            // The category returns for the same six periods fill the matching average views.
            MIFundDetailHelper.setFundChangeColor(
                    getActivity(),
                    tvAverReturnYtd,
                    fundDetailInfoData.getFundInfo().getCategoryReturnYTD());

            MIFundDetailHelper.setFundChangeColor(
                    getActivity(),
                    tvAverReturn1W,
                    fundDetailInfoData.getFundInfo().getCategoryReturn1Week());

            MIFundDetailHelper.setFundChangeColor(
                    getActivity(),
                    tvAverReturn1M,
                    fundDetailInfoData.getFundInfo().getCategoryReturn1Month());

            MIFundDetailHelper.setFundChangeColor(
                    getActivity(),
                    tvAverReturn3M,
                    fundDetailInfoData.getFundInfo().getCategoryReturn3Month());

            MIFundDetailHelper.setFundChangeColor(
                    getActivity(),
                    tvAverReturn6M,
                    fundDetailInfoData.getFundInfo().getCategoryReturn6Month());

            MIFundDetailHelper.setFundChangeColor(
                    getActivity(),
                    tvAverReturn1Y,
                    fundDetailInfoData.getFundInfo().getCategoryReturn1Year());

            // The longer periods, three to fifteen years, follow the same pairing of fund and
            // category values.
            MIFundDetailHelper.setFundChangeColor(
                    getActivity(),
                    tvPerReturn3Y,
                    fundDetailInfoData.getFundInfo().getReturn3Year());

            MIFundDetailHelper.setFundChangeColor(
                    getActivity(),
                    tvPerReturn5Y,
                    fundDetailInfoData.getFundInfo().getReturn5Year());

            MIFundDetailHelper.setFundChangeColor(
                    getActivity(),
                    tvPerReturn10Y,
                    fundDetailInfoData.getFundInfo().getReturn10Year());

            MIFundDetailHelper.setFundChangeColor(
                    getActivity(),
                    tvPerReturn15Y,
                    fundDetailInfoData.getFundInfo().getReturn15Year());

            MIFundDetailHelper.setFundChangeColor(
                    getActivity(),
                    tvAverReturn3Y,
                    fundDetailInfoData.getFundInfo().getCategoryReturn3Year());

            MIFundDetailHelper.setFundChangeColor(
                    getActivity(),
                    tvAverReturn5Y,
                    fundDetailInfoData.getFundInfo().getCategoryReturn5Year());

            MIFundDetailHelper.setFundChangeColor(
                    getActivity(),
                    tvAverReturn10Y,
                    fundDetailInfoData.getFundInfo().getCategoryReturn10Year());

            MIFundDetailHelper.setFundChangeColor(
                    getActivity(),
                    tvAverReturn15Y,
                    fundDetailInfoData.getFundInfo().getCategoryReturn15Year());

            // Yearly rows 1 to 5 line up with the year labels set in initPerformanceHistory with
            // offsets -1 to -5.
            MIFundDetailHelper.setFundChangeColor(
                    getActivity(),
                    tvPerReturnYear1,
                    fundDetailInfoData.getFundInfo().getReturn1Y());

            MIFundDetailHelper.setFundChangeColor(
                    getActivity(),
                    tvPerReturnYear2,
                    fundDetailInfoData.getFundInfo().getReturn2Y());

            MIFundDetailHelper.setFundChangeColor(
                    getActivity(),
                    tvPerReturnYear3,
                    fundDetailInfoData.getFundInfo().getReturn3Y());

            MIFundDetailHelper.setFundChangeColor(
                    getActivity(),
                    tvPerReturnYear4,
                    fundDetailInfoData.getFundInfo().getReturn4Y());

            MIFundDetailHelper.setFundChangeColor(
                    getActivity(),
                    tvPerReturnYear5,
                    fundDetailInfoData.getFundInfo().getReturn5Y());

            MIFundDetailHelper.setFundChangeColor(
                    getActivity(),
                    tvAverReturnYear1,
                    fundDetailInfoData.getFundInfo().getCategoryReturn1Y());

            MIFundDetailHelper.setFundChangeColor(
                    getActivity(),
                    tvAverReturnYear2,
                    fundDetailInfoData.getFundInfo().getCategoryReturn2Y());

            MIFundDetailHelper.setFundChangeColor(
                    getActivity(),
                    tvAverReturnYear3,
                    fundDetailInfoData.getFundInfo().getCategoryReturn3Y());

            MIFundDetailHelper.setFundChangeColor(
                    getActivity(),
                    tvAverReturnYear4,
                    fundDetailInfoData.getFundInfo().getCategoryReturn4Y());

            MIFundDetailHelper.setFundChangeColor(
                    getActivity(),
                    tvAverReturnYear5,
                    fundDetailInfoData.getFundInfo().getCategoryReturn5Y());
        }
    }

    /**
     * The document list is rebuilt from the current header on each load, and this fragment handles
     * its taps through onItemClick.
     */
    private void loadOfferingDocuments() {

        if (fundDetailInfoData == null) {
            return;
        }

        // getFundOfferingDocStringArray runs here, before any tap, because it records the row
        // positions that onItemClick compares.
        lvOfferingDoc.setAdapter(new MIFundOfferingDocAdapter(getMIActivity(), getFundOfferingDocStringArray()));
        lvOfferingDoc.setItemsCanFocus(true);
        lvOfferingDoc.setOnItemClickListener(this);

    }

    /**
     * This fills the price and dividend tab: the chart image, the currency footnote, the as-of
     * date, the price detail list, the paged price list with its load-more row, and then the
     * dividend section.
     */
    private void loadPriceDividend() {

        if (fundDetailInfoData != null) {

            try {
                // The chart is loaded in the same way as the growth chart, with URL encoding
                // inside a NativeHelper template; an encoding failure is only logged.
                Log.info(TAG, NativeHelper.getString(18004) + fundDetailInfoData.getChartInfo().getHistoricalPriceChart());
                String chartUrl = NativeHelper.getString(18005) +
                        String.format(NativeHelper.getString(18006),
                                URLEncoder.encode(fundDetailInfoData.getChartInfo().getHistoricalPriceChart(), NativeHelper.getString(18007)));

                ImageLoader.load(getActivity(), chartUrl, ivHistoricalPriceChart, 0);
            } catch (UnsupportedEncodingException e) {
                Log.error(TAG, e);
            }

            tvPriceChartFootnote.setText(String.format(getString(R.string.fund_price_chart_footnote),
                    fundDetailInfoData.getFundInfoHeader().getCurrency()));

            // The as-of date uses the effective date plus the session indicator, unlike the
            // overview, which uses the redemption price date.
            historicalPriceTitle.setAsOfDate(getString(R.string.fund_as_of) +
                            NativeHelper.getString(18008) +
                            fundDetailInfoData.getPrice().getEffectiveDate() +
                            MIFundDetailHelper.getPriceDateMeridiemIndicator(fundDetailInfoData.getPrice().getSessionId(), getMIActivity())
            );

            MIFundDetailListViewAdapter historicalPriceAdapter = new MIFundDetailListViewAdapter(getMIActivity(), 4);
            historicalPriceAdapter.setFundDetail(fundDetailInfoData);
            lvHistoricalPrice.setAdapter(historicalPriceAdapter);

            // The adapter is built from priceList, which onResponse has just taken from the first
            // page.
            loadPrice();

            boolean priceListLargerThanZero = false;

            // Load-more appears only when the first page came back full. With PAGESIZE 10, a page
            // of 10 rows shows it and a page of 9 hides it; with no price data it is hidden.
            if (fundHistoricalPriceData != null && priceList != null) {
                priceListLargerThanZero = fundHistoricalPriceData.getPriceList().size() > PAGESIZE - 1;
                mPriceLoadMoreListView.setLoadMoreVisible(priceListLargerThanZero);
            } else {
                mPriceLoadMoreListView.setLoadMoreVisible(false);
            }


            // The dividend section runs only inside the null check above, so
            // loadHistoricalDividend can read fundDetailInfoData directly.
            loadHistoricalDividend();

        }
    }

    /**
     * A new adapter over the whole priceList replaces the old one on every call, so appended rows
     * appear after each later page.
     */
    private void loadPrice() {
        MIFundHistoricalPriceAdapter mAdapter = new MIFundHistoricalPriceAdapter(getMIActivity(), this);
        mAdapter.setDataList(priceList);

        mPriceLoadMoreListView.setAdapter(mAdapter);

    }

    /**
     * Both dividend views start hidden. They are shown if the fund detail has dividend data or if
     * the first dividend page has rows.
     */
    private void loadHistoricalDividend() {

        historicalDividendPaidTitle.setVisibility(View.GONE);
        dividendPaidContainer.setVisibility(View.GONE);

        if (fundDetailInfoData.getDividend() != null) {
            MIFundDetailListViewAdapter dividendDetailAdapter = new MIFundDetailListViewAdapter(getMIActivity(), 5);
            dividendDetailAdapter.setFundDetail(fundDetailInfoData);
            lvDividendPaid.setAdapter(dividendDetailAdapter);

            historicalDividendPaidTitle.setVisibility(View.VISIBLE);
            dividendPaidContainer.setVisibility(View.VISIBLE);
        }

        boolean dividendListLargerThanZero = false;

        if (fundHistoricalDividendData != null && dividendList != null) {
            // This uses the same full-page rule as prices: a first page of 10 dividends shows
            // load-more, and 9 or fewer hide it.
            dividendListLargerThanZero = fundHistoricalDividendData.getDividendList().size() > PAGESIZE - 1;
            mDividendLoadMoreListView.setLoadMoreVisible(dividendListLargerThanZero);

            if (dividendList.size() > 0) {
                loadDividendPaid();
                historicalDividendPaidTitle.setVisibility(View.VISIBLE);
                dividendPaidContainer.setVisibility(View.VISIBLE);
            }
        } else {
            mDividendLoadMoreListView.setLoadMoreVisible(false);
        }

    }

    /**
     * Like loadPrice, this rebuilds the adapter over the whole dividendList each time.
     */
    private void loadDividendPaid() {
        MIFundHistoricalDividendPaidAdapter mAdapter = new MIFundHistoricalDividendPaidAdapter(getMIActivity());
        mAdapter.setDataList(dividendList);
        mDividendLoadMoreListView.setAdapter(mAdapter);
    }

    /**
     * This reads the fund code, puts an unsaved fund at the front of the last-viewed list, and
     * sets the four tab titles in the order onTabChange numbers them, 0 to 3. It refreshes only
     * when a code is present.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getMIActivity().hideRightMenuItem();
        if (savedInstanceState == null) {
            // A fresh start reads the code from the intent extra; a recreated fragment reads it
            // from the state written in onSaveInstanceState.
            mFundCode = getMIActivity().getIntent().getStringExtra(NativeHelper.getString(18022));
        } else {
            mFundCode = savedInstanceState.getString(NativeHelper.getString(18023));
        }

        // This check runs before the last-viewed update, so the add icon is already dimmed for a
        // fund that is saved.
        checkFundInWatchList();

        if (!inSavedFunds()) {
            MIDataManager dataManager = MIDataManager.getInstance();
            MIFundWatchList fundWatchList = dataManager.getFundWatchList(getMIActivity());
            List<String> lastViewedFunds = fundWatchList.getLastViewedFunds();
            if (lastViewedFunds == null) {
                lastViewedFunds = new ArrayList<>();
            }
            // Removing the code first keeps each code only once and moves a revisited fund to
            // position 0.
            lastViewedFunds.remove(mFundCode);
            lastViewedFunds.add(0, mFundCode);
            // Trimming to PAGESIZE keeps the 10 newest codes, so with 11 entries the oldest is
            // dropped. subList throws when fewer than 10 entries exist: with 4 entries, the
            // exception is logged and all 4 are kept.
            try {
                lastViewedFunds = lastViewedFunds.subList(0, PAGESIZE);
            } catch (IndexOutOfBoundsException e) {
                Log.error(TAG, e);
            }
            fundWatchList.setLastViewedFunds(lastViewedFunds);
            dataManager.saveFundWatchList(getMIActivity(), fundWatchList);
        }

        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.fund_detail_tab_overview));
        titles.add(getString(R.string.fund_detail_tab_performance));
        titles.add(getString(R.string.fund_detail_tab_documents));
        titles.add(getString(R.string.fund_detail_tab_price_dividend));
        mMITabContainerView.setTabTitles(titles);
        mMITabContainerView.setOnTabChangeListener(this);

        // With no fund code, no refresh runs and isSuccess stays false.
        if (!StringUtil.isNullOrEmpty(mFundCode)) {
            onRefresh();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The code is stored under a NativeHelper key so a recreated fragment can restore it.
        outState.putString(NativeHelper.getString(18034), mFundCode);
    }

    /**
     * Reset the scroll position of child scroll view
     */
    private void resetChildScrollViewHeight() {
        // This scrolls to the top immediately and again in a posted runnable. The runnable runs
        // after work already queued on the UI thread, such as the layout caused by new adapters.
        // The method then releases the portrait lock set in doRefresh.
        if (childScrollView != null) {
            childScrollView.post(new Runnable() {
                @Override
                public void run() {
                    childScrollView.smoothScrollTo(0, 0);
                }
            });

            childScrollView.smoothScrollTo(0, 0);
            childScrollView.setFocusable(false);
            childScrollView.fullScroll(View.FOCUS_UP);
        }

        lockOrientation(getSupportedOrientation());
    }

    /**
     * Sensor is the orientation restored once a refresh finishes; it lets a rotation reach
     * onLandscape.
     */
    @Override
    public MIBaseActivity.MIOrientation getSupportedOrientation() {
        return MIBaseActivity.MIOrientation.Sensor;
    }

    @Override
    public MIBaseActivity.MIOrientation getDisplayOrientation() {
        return MIBaseActivity.MIOrientation.Portrait;
    }

    /**
     * This hands the loaded detail, the visible tab and the fund code to a landscape fragment,
     * then replaces this fragment with it. The detail is passed only when some batch has parsed
     * it.
     */
    @Override
    public void onLandscape() {
        MIFundDetailLandscapeFragment fragment = MIFundDetailLandscapeFragment.newInstance();
        if (fundDetailInfoData != null) {
            fragment.setDataList(fundDetailInfoData);
        }
        fragment.setCurrentTab(mMITabContainerView.getCurrentTab());
        fragment.setFundCode(mFundCode);
        getMIActivity().replaceFragment(fragment);
    }

    @Override
    public void onPortrait() {

    }

    /**
     * A failed single call, such as a load-more request, still ends the refresh state; the
     * load-more rows keep their current visibility.
     */
    @Override
    public void onFailure(HttpError httpError) {
        super.onFailure(httpError);
        onRefreshFinish();
    }

    /**
     * Every container, including the no-info one, is hidden first so that at most one is shown,
     * and a failed refresh maps any tab to -1. Each tab that is shown is reported to
     * MITealiumManager, and the scroll view is then reset and the orientation released.
     */
    @Override
    public void onTabChange(int tabIndex) {
        setContainersVisibility(View.GONE);

        if (!isSuccess) {
            tabIndex = -1;
        }

        switch (tabIndex) {
            case -1:
                noInfoContainer.setVisibility(View.VISIBLE);
                break;
            case 0:
                overviewContainer.setVisibility(View.VISIBLE);
                MITealiumManager.trackView(MITealium.TrackingPageType.FundDetailOverviewPage);
                break;
            case 1:
                performanceHistoryContainer.setVisibility(View.VISIBLE);
                MITealiumManager.trackView(MITealium.TrackingPageType.FundDetailPerformanceHistoryPage);
                break;
            case 2:
                offeringDocumentsContainer.setVisibility(View.VISIBLE);
                MITealiumManager.trackView(MITealium.TrackingPageType.FundDetailFactsheetAndOfferingDocumentPage);
                break;
            case 3:
                priceDividendContainer.setVisibility(View.VISIBLE);
                MITealiumManager.trackView(MITealium.TrackingPageType.FundDetailHistoricalPriceAndDividendPage);
                break;
            default:
                break;
        }

        resetChildScrollViewHeight();
    }

    /**
     * All four tab containers and the no-info container get the same visibility; onTabChange uses
     * this to clear them before showing one.
     */
    private void setContainersVisibility(int visibility) {
        overviewContainer.setVisibility(visibility);
        performanceHistoryContainer.setVisibility(visibility);
        offeringDocumentsContainer.setVisibility(visibility);
        priceDividendContainer.setVisibility(visibility);
        noInfoContainer.setVisibility(visibility);
    }

    /**
     * This returns true only when the code is in the saved list; the last-viewed list is not
     * checked.
     */
    private boolean inSavedFunds() {
        MIFundWatchList fundWatchList = MIDataManager.getInstance().getFundWatchList(getMIActivity());
        List<String> savedFunds = fundWatchList.getSavedFunds();
        return (savedFunds != null && savedFunds.contains(mFundCode));
    }

    /**
     * For a saved fund, this dims the add icon to half opacity and removes its click listener. The
     * return value is true when the code appears in either list.
     */
    private boolean checkFundInWatchList() {
        MIFundWatchList fundWatchList = MIDataManager.getInstance().getFundWatchList(getMIActivity());
        List<String> lastViewedFunds = fundWatchList.getLastViewedFunds();
        List<String> savedFunds = fundWatchList.getSavedFunds();

        if (savedFunds != null && savedFunds.contains(mFundCode)) {
            ivAddFund.setAlpha(0.5f);
            ivAddFund.setOnClickListener(null);
        }

        return (lastViewedFunds != null && lastViewedFunds.contains(mFundCode)) ||
                (savedFunds != null && savedFunds.contains(mFundCode));
    }

    /**
     * This builds the PDF path from a NativeHelper base, adds login details on UAT and DEV builds,
     * and then appends the document path for the tapped row. The notice row replaces the whole
     * path with a fixed NativeHelper value chosen by fund code or by language.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String filePath = NativeHelper.getString(18024);
        switch (MIAppConfig.ENVIRONMENT) {
            case UAT:
            case DEV:{
                // Non-production hosts need credentials in the url
                String auth = HSAuthHelper.getUsername(filePath)
                        + NativeHelper.getString(18025)
                        + HSAuthHelper.getPassword(filePath)
                        + NativeHelper.getString(18026);
                // The HSAuthHelper username and password for this path are joined with
                // NativeHelper separators and put into filePath in place of a NativeHelper
                // substring.
                filePath = filePath.replace(NativeHelper.getString(18027), NativeHelper.getString(18028) + auth + NativeHelper.getString(18029));
                break;
            }
            default:
                break;
        }

        // Positions are compared in a fixed order, and a row that was not added keeps -1, which no
        // tap matches.
        if (position == factsheetPos) {
            filePath += fundDetailInfoData.getFundInfoHeader().getDocFS_FilePath();
        } else if (position == prospectusPos) {
            filePath += fundDetailInfoData.getFundInfoHeader().getDocEM_FilePath();
        } else if (position == productPos) {
            filePath += fundDetailInfoData.getFundInfoHeader().getDocMM_FilePath();
        } else if (position == annualPos) {
            filePath += fundDetailInfoData.getFundInfoHeader().getDocAR_FilePath();
        } else if (position == interimPos) {
            filePath += fundDetailInfoData.getFundInfoHeader().getDocIR_FilePath();
        } else if (position == noticePos) {
            // One NativeHelper fund code has its own notice path. Other funds get one path for the
            // SC and TC languages and another for every other language.
            if (fundDetailInfoData.getFundInfo().getHsFundCode().equals(NativeHelper.getString(18030))) {
                filePath = NativeHelper.getString(18031);
            } else {
                switch (MILanguageManager.getInstance().getLanguage()) {
                    case SC:
                    case TC:
                        filePath = NativeHelper.getString(18033);
                        break;
                    default:
                        filePath = NativeHelper.getString(18032);
                        break;
                }
            }
        } else {
            // This branch is reached only for a position that matches no recorded row, and it
            // falls back to the factsheet path.
            if (fundDetailInfoData != null) {
                filePath += fundDetailInfoData.getFundInfoHeader().getDocFS_FilePath();
            }
        }

        getMIActivity().startPDFActivity(filePath);
    }

    /**
     * A row is added for each of the five documents whose path, in lower case, ends with its
     * NativeHelper suffix, and each row's index is recorded in order; the notice row is always
     * added last. For example, if only the factsheet and annual report qualify, factsheetPos is 0,
     * annualPos is 1 and noticePos is 2, while the other positions keep their earlier values.
     */
    private String[] getFundOfferingDocStringArray() {
        ArrayList<String> array = new ArrayList<>();

        int j = 0;

        if (fundDetailInfoData.getFundInfoHeader().getDocFS_FilePath().toLowerCase().endsWith(NativeHelper.getString(17956))) {
            array.add(NativeHelper.getString(17957));
            factsheetPos = j;
            j++;
        }

        if (fundDetailInfoData.getFundInfoHeader().getDocEM_FilePath().toLowerCase().endsWith(NativeHelper.getString(17958))) {
            array.add(NativeHelper.getString(17959));
            prospectusPos = j;
            j++;
        }

        if (fundDetailInfoData.getFundInfoHeader().getDocMM_FilePath().toLowerCase().endsWith(NativeHelper.getString(17960))) {
            array.add(NativeHelper.getString(17961));
            productPos = j;
            j++;
        }

        if (fundDetailInfoData.getFundInfoHeader().getDocAR_FilePath().toLowerCase().endsWith(NativeHelper.getString(17962))) {
            array.add(NativeHelper.getString(17963));
            annualPos = j;
            j++;
        }

        if (fundDetailInfoData.getFundInfoHeader().getDocIR_FilePath().toLowerCase().endsWith(NativeHelper.getString(17964))) {
            array.add(NativeHelper.getString(17965));
            interimPos = j;
            j++;
        }

        // The notice row is added without any path check, so the list always has at least this one
        // row.
        array.add(NativeHelper.getString(17966));
        noticePos = j;

        return array.toArray(new String[array.size()]);
    }
}
