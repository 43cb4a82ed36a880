/*
 * Shows one stock's basic quote and its news list in a single ListView, with the isQuoteDetail
 * flag deciding which tab is shown, which request a refresh sends and how a failure is drawn.
 * onActivityCreated reads the stock code from the intent or saved state, checks the watch list and
 * calls toggleDisplayContent, which resets the views and calls onRefresh so that doRefresh sets a
 * parser and calls the API. Parsed results come back in onDataReady, which fills the header and
 * sets the matching adapter, while failures go to onFailure, which blanks the header. A banner
 * WebView, fetched asynchronously in onViewCreated, is kept as a list footer only on the quote tab
 * and is released by clear.
 */
package com.lannelor.androidpws.fragment.stock;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.stock.MIQuoteDetailActivity;
import com.lannelor.androidpws.adapter.stock.MIStockNewsListAdapter;
import com.lannelor.androidpws.adapter.stock.MIStockQuoteDetailAdapter;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.app.MIAppManager;
import com.lannelor.androidpws.common.banner.MIBannerManager;
import com.lannelor.androidpws.common.banner.MIBannerWebViewClient;
import com.lannelor.androidpws.common.enums.MIStockUpDownColorType;
import com.lannelor.androidpws.common.util.MIFormatHelper;
import com.lannelor.androidpws.common.util.MIViewUtils;
import com.lannelor.androidpws.common.util.section.helper.MIStockHelper;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.MITealium.TrackingPageType;
import com.lannelor.androidpws.data.MITealiumManager;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.app.MIAppControlData;
import com.lannelor.androidpws.data.model.stock.MISavedStock;
import com.lannelor.androidpws.data.model.stock.MIStock;
import com.lannelor.androidpws.data.model.stock.MIStockListData;
import com.lannelor.androidpws.data.model.stock.MIStockNews;
import com.lannelor.androidpws.data.model.stock.MIStockNewsData;
import com.lannelor.androidpws.data.model.stock.MIStockWatchList;
import com.lannelor.androidpws.data.parser.MIHKStockWatchListDataParser;
import com.lannelor.androidpws.data.parser.MIStockNewsDataParser;
import com.lannelor.androidpws.dialog.MIDialogBuilder;
import com.lannelor.androidpws.fragment.core.swiperefresh.MISwipeRefreshFragment;
import com.lannelor.androidpws.listener.OnBannerResponseListener;
import com.prisavex.network.HttpError;
import com.prisavex.utils.Log;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds on MISwipeRefreshFragment's request cycle: doRefresh starts a call through setParser and
 * callAPI, and the base class answers through the onDataReady or onFailure overrides below.
 */
public class MIBasicQuoteDetailFragment extends MISwipeRefreshFragment
{
    private static final String TAG = null;
    public static final String STOCK_CODE_KEY = null;
    private final String WATCH_API = NativeHelper.lookup(19156);
    private final String NEWS_API = NativeHelper.lookup(19157);

    private TextView tvCode;
    private TextView tvCompanyName;
    private ImageView ivAddStock;
    private Button btnQuoteDetailTab;
    private Button btnNewsTab;
    private LinearLayout llQuoteDetailsHeader;
    private TextView tvSuspended;
    private TextView tvQuoteCurrency;
    private TextView tvQuoteNominal;
    private ImageView ivQuoteChangeArrow;
    private TextView tvQuoteChange;
    private TextView tvQuoteChangePercentage;
    private TextView tvQuoteLastUpdate;
    private MIStockQuoteDetailAdapter mStockAdapter;
    private MIStockNewsListAdapter mNewsAdapter;
    private WebView mBanner;

    private ListView mLvQuote;
    private ScrollView mScrollView;
    private TextView mFooter;
    private RelativeLayout newsDetailContainer;

    /**
     * Code of the stock shown; it is substituted into both request URLs, written to the saved
     * state, and compared with the saved watch-list codes.
     */
    private String mStockCode;
    /**
     * True selects the quote tab and false the news tab; only the two tab listeners change it, and
     * doRefresh, onFailure, the banner callback and toggleDisplayContent all branch on it.
     */
    private boolean isQuoteDetail = true;
    /**
     * Kept as a field so clear can release the client's own state before the banner WebView is
     * destroyed.
     */
    private MIBannerWebViewClient bannerWebViewClient;

    static
    {
        // registers this class with NativeHelper
        NativeHelper.initClass(MIBasicQuoteDetailFragment.class);
    }

    public MIBasicQuoteDetailFragment()
    {
        super();
    }

    /**
     * Takes no arguments, because the stock code is read later from the hosting activity's intent,
     * so that intent must carry the expected extra.
     */
    public static MIBasicQuoteDetailFragment newInstance()
    {
        MIBasicQuoteDetailFragment fragment = new MIBasicQuoteDetailFragment();
        return fragment;
    }

    @Override
    protected MIQuoteDetailActivity getMIActivity()
    {
        // An unchecked cast, so this fragment must be hosted by MIQuoteDetailActivity or a
        // ClassCastException follows.
        return (MIQuoteDetailActivity) super.getMIActivity();
    }

    @Override
    protected TrackingPageType getTrackingPageType()
    {
        return TrackingPageType.FreeRealTimeBasicQuoteQuoteDetailPage;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup,
                             final Bundle bundle)
    {
        // Inflating with a null root means the XML root's layout_ attributes are not turned into
        // layout parameters here.
        return layoutInflater.inflate(R.layout.fragment_basic_quote, null);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        tvCode = (TextView) view.findViewById(R.id.tv_code);
        tvCompanyName = (TextView) view.findViewById(R.id.tv_company_name);
        ivAddStock=(ImageView) view.findViewById(R.id.iv_add_stock);
        // The add button starts with the add listener; setAddStockButtonDim later removes or
        // restores it depending on whether the stock is already saved.
        ivAddStock.setOnClickListener(mAddStockToWatchListListener);

        btnQuoteDetailTab = (Button) view.findViewById(R.id.btn_quote_detail);
        btnQuoteDetailTab.setOnClickListener(mQuoteDetailTabClickListener);
        btnNewsTab = (Button) view.findViewById(R.id.btn_news);
        btnNewsTab.setOnClickListener(mNewsTabClickListener);

        mLvQuote = (ListView) view.findViewById(R.id.lv_quote_detail_list_view);
        mScrollView = (ScrollView) view.findViewById(R.id.scroll_view);

        //sub header
        llQuoteDetailsHeader = (LinearLayout) view.findViewById(R.id.llQuoteDetailsHeader);
        tvSuspended = (TextView) view.findViewById(R.id.tv_suspended);
        tvQuoteCurrency = (TextView) view.findViewById(R.id.tv_quote_currency);
        tvQuoteNominal =(TextView) view.findViewById(R.id.tv_quote_nominal);
        ivQuoteChangeArrow =(ImageView) view.findViewById(R.id.iv_quote_change_arrow);
        tvQuoteChange =(TextView) view.findViewById(R.id.tv_quote_change);
        tvQuoteChangePercentage =(TextView) view.findViewById(R.id.tv_quote_change_percentage);
        tvQuoteLastUpdate =(TextView) view.findViewById(R.id.tv_quote_last_update);
        newsDetailContainer =(RelativeLayout) view.findViewById(R.id.news_detail_content);
        mFooter =(TextView) view.findViewById(R.id.tv_footer);

        // The adapter is created once and reused when the view is recreated, for as long as this
        // fragment instance lives.
        if (mStockAdapter == null)
        {
            mStockAdapter = new MIStockQuoteDetailAdapter(getMIActivity());
        }

        // Footers are added before setAdapter because older ListView versions accept addFooterView
        // only before an adapter is set. When no banner URL comes back, mBanner is null and no
        // footer or adapter is set here; on the news tab neither is set either, and the banner
        // footer is added when the quote tab is shown again.
        MIBannerManager.callBannerControlAPI(new OnBannerResponseListener() {
            @Override
            public void onResponse(String bannerControlResponse) {
                // getBannerWebView either builds mBanner or sets it to null; the callback may come
                // after the user has moved to the news tab, so isQuoteDetail is checked before any
                // footer is added.
                getBannerWebView(bannerControlResponse);
                if (mBanner != null && isQuoteDetail) {
                    if (getMIActivity() != null) {
                        // The margin view is added before the banner, so it sits between the list
                        // rows and the banner.
                        mLvQuote.addFooterView(MIViewUtils.createMarginView(getMIActivity(),
                                10));
                    }
                    // Sizes the banner from the list's current measured width, which is only
                    // meaningful once the list has been laid out.
                    MIBannerManager
                            .setBannerWebViewSize(mLvQuote.getMeasuredWidth(), mBanner);
                    mLvQuote.addFooterView(mBanner);
                    mLvQuote.setAdapter(mStockAdapter);
                }
                // Runs whether or not a banner was added, so the page returns to the top once the
                // callback has finished.
                resetChildScrollViewHeight();


            }
            @Override
            public void onFailure() {
            }
        });
        //init call order button
        final Button btnCallOrder =
                (Button) getActivity().findViewById(R.id.btn_call_order);

        MIAppControlData appControlData = MIAppManager.getInstance().getAppControlData();
        // The trade button is shown only when the control data, its app info and the trading flag
        // are all present and true; any null hides it.
        if(appControlData!=null && appControlData.getAppInfo()!=null && appControlData.getAppInfo().isSecuritiesTradeFuncEnabled()) {
            btnCallOrder.setVisibility(View.VISIBLE);
            btnCallOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MITealiumManager.trackEvent(TrackingPageType.FreeRealTimeBasicQuoteClickTradeNowBtn);
                    // The deep link is the looked-up prefix followed by mStockCode, read when the
                    // button is tapped rather than when the listener is created.
                    MIAppManager.openDeepLinkForHaserbapp(getMIActivity(),
                            NativeHelper.lookup(12798) + mStockCode);

                }
            });
        }
        else{
            btnCallOrder.setVisibility(View.GONE);
        }

    }

    @Override
    protected void doRefresh()
    {
        // Ends the swipe indicator before the request is sent; onDataReady calls onRefreshFinish
        // again once data arrives.
        onRefreshFinish();
        if (isQuoteDetail)
        {//quote detail refresh
            // The parser must be set before callAPI so the response becomes MIStockListData, which
            // onDataReady recognises by instanceof.
            setParser(new MIHKStockWatchListDataParser());
            // replaceAll replaces every match of the looked-up placeholder pattern with the stock
            // code.
            String url = NativeHelper.lookup(19164).replaceAll(NativeHelper.lookup(19165), mStockCode);
            callAPI(NativeHelper.lookup(19166), url);
        }
        else
        {//news refresh
            String langCode = MILanguageManager.getInstance().getLanguageCode();
            // Without a language code no news request is sent, so the list stays empty after
            // toggleDisplayContent has cleared its adapter.
            if(StringUtil.isNullOrEmpty(langCode))
            {
                return;
            }
            setParser(new MIStockNewsDataParser());
            // Two placeholders are filled in turn: first the language code, then the stock code.
            String url = NativeHelper.lookup(19167).replaceAll(NativeHelper.lookup(19168), langCode)
                    .replaceAll(NativeHelper.lookup(19169), mStockCode);
            callAPI(NativeHelper.lookup(19170), url);
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        getMIActivity().hideRightMenuItem();
        // On first creation the code comes from the intent extra; after recreation it comes from
        // the bundle written in onSaveInstanceState.
        if (savedInstanceState == null)
        {
            mStockCode = getMIActivity().getIntent().getStringExtra(NativeHelper.lookup(19171));
        }else
        {
            mStockCode = savedInstanceState.getString(NativeHelper.lookup(19172));
        }
        // Runs even when no code was found; a null code equals no saved code, so the add button is
        // left active.
        checkStockInWatchList();
        // Without a code no tab is set up and no request is sent.
        if (!StringUtil.isNullOrEmpty(mStockCode)) toggleDisplayContent();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saves the code so onActivityCreated can restore it after the fragment is recreated.
        outState.putString(NativeHelper.lookup(19182), mStockCode);
    }

    @Override
    public void onFailure(HttpError httpError) {
        super.onFailure(httpError);

        //the activity may already be gone when the call returns
        if(getActivity()==null){
            Log.error(TAG,NativeHelper.lookup(19176));
            return;
        }

        // On the quote tab the adapter is given no stock, and the add button is dimmed so a stock
        // that failed to load cannot be added to the watch list.
        if (isQuoteDetail)
        {//for quote detail call is failure
            if (mStockAdapter == null)
            {
                mStockAdapter = new MIStockQuoteDetailAdapter(getMIActivity());
            }
            mStockAdapter.setStock(null);
            mLvQuote.setAdapter(mStockAdapter);
            setAddStockButtonDim(true);
        }
        else
        {//for news call is failure
            if (mNewsAdapter == null)
            {
                mNewsAdapter = new MIStockNewsListAdapter(getMIActivity());
            }
            // On the news tab the adapter is attached first and then emptied through a null list.
            mLvQuote.setAdapter(mNewsAdapter);
            mNewsAdapter.setDataList(null);
        }

        // On both tabs the code and name are hidden, the quote fields show looked-up placeholder
        // text, and the change arrow is cleared.
        tvCode.setVisibility(View.GONE);
        tvCompanyName.setVisibility(View.GONE);

        tvQuoteCurrency.setText(NativeHelper.lookup(19177));
        tvQuoteNominal.setText(NativeHelper.lookup(19178));
        ivQuoteChangeArrow.setImageDrawable(null);
        tvQuoteChange.setText(NativeHelper.lookup(19179));
        tvQuoteChangePercentage.setText(NativeHelper.lookup(19180));
        tvQuoteLastUpdate.setText(NativeHelper.lookup(19181));

        resetChildScrollViewHeight();
    }

    @Override
    protected void onDataReady(final MIBaseData data)
    {
        // The two kinds of result are told apart only by type: a stock list fills the quote tab
        // and news data fills the news tab.
        if (data instanceof MIStockListData)
        {//Quote Detail
            MIStockListData stockData = (MIStockListData) data;
            // An empty or missing list is handled as a server error, so onFailure blanks the
            // header; otherwise only the first stock is used.
            if (stockData.getStockList() == null || stockData.getStockList().isEmpty())
            {
                onFailure(HttpError.SERVER_ERROR);
                return;
            }

            tvCode.setVisibility(View.VISIBLE);
            tvCompanyName.setVisibility(View.VISIBLE);
            MIStock stock = (MIStock) stockData.getStockList().get(0);

            tvCode.setText(stock.getCode());
            // A language other than EN, SC or TC leaves the company name text as it was.
            switch (MILanguageManager.getInstance().getLanguage())
            {
                case EN:
                    tvCompanyName.setText(stock.getCompanyNameEN());
                    break;
                case SC:
                    tvCompanyName.setText(stock.getCompanyNameSC());
                    break;
                case TC:
                    tvCompanyName.setText(stock.getCompanyNameTC());
                    break;
                default:
                    break;
            }

            // The suspended label is shown when the status matches a looked-up value, ignoring
            // case.
            if (stock.getStatus().equalsIgnoreCase(NativeHelper.lookup(19173)))
            {
                tvSuspended.setVisibility(View.VISIBLE);
            }
            else
            {
                tvSuspended.setVisibility(View.GONE);
            }

            tvQuoteCurrency.setText(stock.getCurrency());
            // A null price is shown as 0.0; any other value must parse as a double, or parseDouble
            // throws NumberFormatException.
            double nominal = stock.getNominalPrice() != null ? Double.parseDouble(stock
                    .getNominalPrice()) : 0.0;
            tvQuoteNominal.setText(MIFormatHelper.formatDecimal(nominal));

            // The saved up/down colour preference is passed with the stock, so the helper colours
            // the arrow, change and percentage to match the user's setting.
            MIStockUpDownColorType setting =
                    MIDataManager.getInstance().getSavedUpDownColorValue(getMIActivity());
            MIStockHelper.setStockChangeColorWithArrow(getMIActivity(),
                    ivQuoteChangeArrow, tvQuoteChange, tvQuoteChangePercentage,
                    stock, true, setting, 3);

            // The text is built as date, separator and time, with the localized "last updated"
            // label and another separator in front.
            String lastUpdate = stock.getLastUpdateDate() + NativeHelper.lookup(19174)
                    + stock.getLastUpdateTime();
            tvQuoteLastUpdate
                    .setText(getString(R.string.msg_last_updated)
                            + NativeHelper.lookup(19175) + lastUpdate);


            if (mStockAdapter == null)
            {
                mStockAdapter = new MIStockQuoteDetailAdapter(getMIActivity());
            }
            mStockAdapter.setStock(stock);
            mLvQuote.setAdapter(mStockAdapter);
            // Rechecking the saved list here restores the add button's state, undoing the dimming
            // that an earlier failure may have applied.
            checkStockInWatchList();
        }else if (data instanceof MIStockNewsData)
        {//News
            tvCode.setVisibility(View.VISIBLE);
            tvCompanyName.setVisibility(View.VISIBLE);
            List<MIStockNews> newsList = ((MIStockNewsData)data).getNewsList();
            // A null news list is replaced by an empty one, so a successful call always hands the
            // adapter a non-null list.
            if (newsList == null)
            {
                newsList = new ArrayList<>();
            }
            if (mNewsAdapter == null)
            {
                mNewsAdapter = new MIStockNewsListAdapter(getMIActivity());
            }
            mLvQuote.setAdapter(mNewsAdapter);
            mNewsAdapter.setDataList(newsList);
        }
        // Runs after either branch: the refresh indicator and progress bar are ended and the code
        // is recorded in the watch history, including after a news result.
        onRefreshFinish();
        hideProgressBar();
        //refresh stock watch history
        MIStockHelper.updateStockWatchListHistories(getActivity(),mStockCode);

        resetChildScrollViewHeight();
    }

    /**
     * Scrolls the outer ScrollView to the top twice, once now and once through post after queued
     * layout has run, so content set just before still ends at the top; the orientation lock is
     * applied even when there is no scroll view.
     */
    private void resetChildScrollViewHeight()
    {
        if(mScrollView!=null){
            // Just update the scrollView scroll position to top
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    mScrollView.smoothScrollTo(0, 0);
                }
            });
            mScrollView.smoothScrollTo(0, 0);
            mScrollView.setFocusable(false);
            mScrollView.fullScroll(ScrollView.FOCUS_UP);

        }
        lockOrientation(getSupportedOrientation());
    }

    /**
     * Dims the add button and returns as soon as the current code is found; otherwise, including
     * with an empty saved list, sets it back to active.
     */
    private void checkStockInWatchList()
    {
        // The match is exact, so with saved codes "00005" and "00700" and mStockCode "00700" the
        // loop dims the button at the second entry, while "0700" would match nothing and leave it
        // active.
        List<MISavedStock> savedList = MIDataManager.getInstance()
                .getSavedStockWatchList(getMIActivity()).getSavedStocks();
        for (MISavedStock stock : savedList)
        {
            if (stock.getCode().equals(mStockCode))
            {//target stock was found
                setAddStockButtonDim(true);
                return;
            }
        }
        setAddStockButtonDim(false);
    }

    /**
     * set Add stock button to dim or not by it is already in watchlist or not
     *
     * @param dim true to dim the button and remove its click listener
     */
    private void setAddStockButtonDim(boolean dim)
    {
        // Dimming sets the alpha to 0.5 and drops the listener, so tapping a stock that is already
        // saved does nothing.
        ivAddStock.setAlpha(dim?0.5f:1.0f);
        ivAddStock.setOnClickListener(dim?null:mAddStockToWatchListListener);

    }

    /**
     * Created during construction, before onViewCreated, so the listener already exists when the
     * add button is wired up.
     */
    private View.OnClickListener mAddStockToWatchListListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //check max 20 limitation
            if(MIDataManager.getInstance().getSavedStockWatchList(getActivity()).getSavedStocks().size()>=20) {
                // Create error dialog
                MIDialogBuilder.createAlertDialog(getMIActivity(),
                        0, R.string.watch_list_full_message, R.string.common_dialog_ok,
                        0, null,
                        false).show();
            }else{
                // Create confirm dialog
                MIDialogBuilder.createAlertDialog(getMIActivity(),
                        0, R.string.messagebox_confirm_add,
                        R.string.common_dialog_ok, R.string.cancel,
                        new MIDialogBuilder.DialogEventListener()
                        {
                            @Override
                            public void onPositiveClick(DialogInterface dialog)
                            {
                                MIDataManager manager = MIDataManager.getInstance();
                                MIStockWatchList watchList = manager
                                        .getSavedStockWatchList(getMIActivity());
                                List<MISavedStock> savedStocks = watchList.getSavedStocks();
                                MISavedStock savedStock = new MISavedStock();
                                savedStock.setCode(mStockCode);
                                // No duplicate check is made here; a stock that is already saved
                                // has its button listener removed by setAddStockButtonDim.
                                savedStocks.add(savedStock);
                                watchList.setSavedStocks(savedStocks);
                                List<String> lastQuotedStocks =
                                        watchList.getLastQuotedStocks();
                                // The code moves out of the last-quoted list as it joins the saved
                                // list; remove does nothing if the code is absent.
                                lastQuotedStocks.remove(mStockCode);
                                watchList.setLastQuotedStocks(lastQuotedStocks);
                                // The updated list is saved before the recheck, so the recheck
                                // finds the new code and dims the button.
                                manager.saveStockWatchList(getMIActivity(), watchList);
                                checkStockInWatchList();
                            }

                            @Override
                            public void onNegativeClick(DialogInterface dialog)
                            {
                            }

                            @Override
                            public void onDialogDismiss(DialogInterface dialog)
                            {
                            }
                        }, false).show();
            }
        }
    };

    private View.OnClickListener mQuoteDetailTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Acts only when switching away from the news tab, so tapping the active tab neither
            // reloads nor tracks.
            if (!isQuoteDetail) {
                isQuoteDetail = true;
                toggleDisplayContent();
                MITealiumManager.trackView(TrackingPageType.FreeRealTimeBasicQuoteClickQuoteDetailsBtn);
            }
        }
    };

    private View.OnClickListener mNewsTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Acts only when leaving the quote tab; two tracking events are sent, one for the tap
            // and one for the news list page.
            if (isQuoteDetail) {
                isQuoteDetail = false;
                toggleDisplayContent();
                MITealiumManager.trackView(TrackingPageType.FreeRealTimeBasicQuoteClickNewsBtn);
                MITealiumManager.trackView(TrackingPageType.FreeRealTimeBasicQuoteNewsListPage);
            }
        }
    };

    private AdapterView.OnItemClickListener mNewsListItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // A null item is ignored; otherwise the list is hidden and the container shows a news
            // fragment for that id.
            MIStockNews news = (MIStockNews) mNewsAdapter.getItem(position);
            if (news == null) return;
            mLvQuote.setVisibility(View.GONE);
            newsDetailContainer.setVisibility(View.VISIBLE);
            MIBasicQuoteNewsFragment newsFragment = MIBasicQuoteNewsFragment.newInstance(news.getId());
            // The transaction is added to the back stack under the fragment's simple class name,
            // so Back returns from the article; hideNewsDetail only restores visibility and does
            // not pop it.
            getFragmentManager().beginTransaction()
                    .replace(newsDetailContainer.getId(), newsFragment,
                            newsFragment.getClass().getSimpleName())
                    .addToBackStack(newsFragment.getClass().getSimpleName())
                    .commit();
        }
    };

    private void toggleDisplayContent()
    {
        // Both tabs' state is cleared first and only the selected one is then applied, so repeated
        // calls always leave one consistent state.
        btnQuoteDetailTab.setSelected(false);
        btnNewsTab.setSelected(false);
        ivAddStock.setVisibility(View.GONE);
        llQuoteDetailsHeader.setVisibility(View.GONE);
        mFooter.setVisibility(View.GONE);
        hideNewsDetail();
        // The old tab's adapter is removed so its rows do not stay visible while the new request
        // loads.
        mLvQuote.setAdapter(null);
        mLvQuote.setOnItemClickListener(null);
        // Only the banner is removed here; the margin view added in onViewCreated stays in the
        // list, and the banner is added back on the quote tab.
        if (mLvQuote.getFooterViewsCount()>0 && mBanner!=null) {
            mLvQuote.removeFooterView(mBanner);
        }
        if (isQuoteDetail)
        {
            btnQuoteDetailTab.setSelected(true);
            ivAddStock.setVisibility(View.VISIBLE);
            llQuoteDetailsHeader.setVisibility(View.VISIBLE);
            mFooter.setVisibility(View.VISIBLE);
            if (mBanner!=null) {
                mLvQuote.addFooterView(mBanner);
            }
        }
        else
        {
            btnNewsTab.setSelected(true);
            mLvQuote.setOnItemClickListener(mNewsListItemClickListener);
        }

        // onRefresh leads to doRefresh, which sends the request for whichever tab was just chosen.
        onRefresh();
    }

    public boolean isNewsDetailVisible()
    {
        // True only when the container is VISIBLE; INVISIBLE counts as hidden.
        if (newsDetailContainer.getVisibility() == View.VISIBLE)
        {
            return true;
        }else
        {
            return false;
        }
    }

    public void hideNewsDetail()
    {
        // Only toggles visibility between the news container and the list; the fragment inside the
        // container stays in place.
        getMIActivity().hideRightMenuItem();
        newsDetailContainer.setVisibility(View.GONE);
        mLvQuote.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getDisplayTitleId() {
        return R.string.menu_stock_quote;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void getBannerWebView(String bannerControlResponse) {
        // The banner is built only for a non-null response with a non-empty URL while the fragment
        // is attached; in every other case mBanner is set to null.
        String bannerURL = MIBannerManager.getBannerUrl(bannerControlResponse,
                NativeHelper.lookup(19158));
        if (bannerControlResponse != null && !bannerURL.isEmpty() && getActivity() != null) {
            // Built on the application context, so the WebView does not hold on to the activity.
            mBanner = new WebView(getActivity().getApplicationContext());
            MIViewUtils.setWebViewSettings(mBanner, true);
            bannerWebViewClient = new MIBannerWebViewClient(getMIActivity(), this, NativeHelper.lookup(19159));
            mBanner.setWebViewClient(bannerWebViewClient);
            // log the URL without the basic auth credentials
            Log.info(TAG, NativeHelper.lookup(19160) + bannerURL);
            // The URL sent to the WebView has basic auth added by MIBannerManager, while the
            // logged value is the URL without it.
            mBanner.loadUrl(MIBannerManager.addBasicAuth(bannerURL));

        }
        else
        {
            mBanner = null;
        }
    }

    /**
     * Does nothing when there is no banner; otherwise it stops and empties the WebView, detaches
     * it from the list and frees it.
     */
    public void clear() {
        Log.debug(TAG, NativeHelper.lookup(19161));
        if (mBanner != null)
        {
            Log.debug(TAG, NativeHelper.lookup(19162));
            mBanner.loadUrl(NativeHelper.lookup(19163));
            mBanner.clearCache(true);
            mBanner.clearFormData();
            mLvQuote.removeFooterView(mBanner);
            mLvQuote.destroyDrawingCache();
            // The client is detached from the WebView before its own clear runs and the reference
            // is dropped.
            mBanner.setWebViewClient(null);
            if(bannerWebViewClient!=null) {
                bannerWebViewClient.clear();
                bannerWebViewClient = null;
            }
            mBanner.removeAllViews();
            // Destroyed only after it has been removed from the list and its child views are gone.
            mBanner.destroy();
            mBanner = null;
            // The list reference is dropped as well, so no method that uses mLvQuote may run after
            // clear.
            mLvQuote = null;
        }
    }
}
