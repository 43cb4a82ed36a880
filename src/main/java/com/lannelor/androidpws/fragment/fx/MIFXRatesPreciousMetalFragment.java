/*
 * Shows precious-metal rates in three tabs: USD, HKD and cross currencies. The user can open an
 * edit screen or a trade-now deep link from here. onActivityCreated installs the parser and calls
 * doRefresh, which requests the rates. onDataReady or onFailure then passes a rate list to
 * loadFXRatesPreciousMetalList, which sets decimal places from an asset JSON, splits the rates
 * into three groups, keeps the entries flagged to show in MIDataManager's saved list, and rebuilds
 * the adapter. On the first refresh only, a banner request runs and its result feeds
 * loadRiskNotes, which appends the notes and the banner as list footers.
 */
package com.lannelor.androidpws.fragment.fx;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.fx.MIFXRatesPreciousMetalAdapter;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.app.MIAppManager;
import com.lannelor.androidpws.common.banner.MIBannerManager;
import com.lannelor.androidpws.common.util.MIViewUtils;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.MITealium;
import com.lannelor.androidpws.data.MITealiumManager;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.fx.MIFXRMTRatesData;
import com.lannelor.androidpws.data.model.fx.MIFXRateList;
import com.lannelor.androidpws.data.model.fx.MIFXTRate;
import com.lannelor.androidpws.data.parser.MIFXRatesPreciousMetalParser;
import com.lannelor.androidpws.listener.OnBannerWebviewResponseListener;
import com.lannelor.androidpws.listener.OnTabChangeListener;
import com.lannelor.androidpws.view.MITabContainerView;
import com.lannelor.androidpws.view.fx.MIFXFooter;
import com.prisavex.network.Connectivity;
import com.prisavex.network.HttpCallback;
import com.prisavex.network.HttpError;
import com.prisavex.utils.Log;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.List;

import org.jsonhase.JSONArray;
import org.jsonhase.JSONException;
import org.jsonhase.JSONObject;

public class MIFXRatesPreciousMetalFragment extends MIFXFragment implements OnTabChangeListener{

    private static final String TAG = null;
    private ListView mFXRatesList;
    private MIFXFooter mFooter;
    private MITabContainerView mMITabContainerView;
    private MIFXRateList fxRateList;
    /**
     * Every rate from the last load, before grouping; it is assigned before fxRateList, so a
     * non-null fxRateList implies this list is set.
     */
    private List<MIFXTRate> mFXRateFullList;
    /**
     * Selected tab index: 0 is USD, 1 is HKD and 2 is cross currencies. It can be set before the
     * view exists through newInstance(int), and loadFXRatesPreciousMetalList re-applies it.
     */
    private int currentTab = 0;
    /**
     * Static, so one flag is shared by every instance. onActivityCreated sets it to true so the
     * banner and notes footers are requested once per creation, not on every pull-to-refresh.
     */
    private static boolean isFirstDoRefresh;
    private MIFXRatesPreciousMetalAdapter ratesPreciousMetalAdapter;
    private final static String API_PATH = null;
    private String fx2NotificationStr;
    private TextView fx2NoteTV;
    private View fx2NoteView;

    static {
        NativeHelper.initClass(MIFXRatesPreciousMetalFragment.class);
    }

    public static MIFXRatesPreciousMetalFragment newInstance() {
        return new MIFXRatesPreciousMetalFragment();
    }

    public static MIFXRatesPreciousMetalFragment newInstance(int currentTab) {
        MIFXRatesPreciousMetalFragment fragment = new MIFXRatesPreciousMetalFragment();
        fragment.setCurrentTab(currentTab);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.at_fx_preciousmetal_list, container, false);
    }

    @Override
    protected MITealium.TrackingPageType getTrackingPageType() {
        return MITealium.TrackingPageType.FX2RatesForTradingHomePage;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fx2NoteView = view.findViewById(R.id.fx2note_view);
        fx2NoteTV = (TextView) view.findViewById(R.id.fx2_notification_txt);
        initTabContainerView();

        mFXRatesList = (ListView) view.findViewById(R.id.fx_rates_list);
        Button editBtn = (Button) view.findViewById(R.id.fx_rates_edit_btn);
        editBtn.setOnClickListener(mEditClickListener);
        // Looked up in the host activity's views, not in this fragment's layout.
        Button tradeNowButton = (Button) getActivity().findViewById(R.id.fx_rate_trade_now_Btn);
        tradeNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MITealiumManager.trackEvent(MITealium.TrackingPageType.FX2RatesForTradingClickTradeNowBtn);
                MIAppManager.openDeepLinkForHaserbapp(getMIActivity(), NativeHelper.getString(19758));
            }
        });
        mFooter = (MIFXFooter) view.findViewById(R.id.fx_rates_footer);
        // Passes null until onDataReady supplies the rates' date time.
        mFooter.setLastUpdateTime(null);
    }

    /**
     * Fetches the notes text for the current language key. On success it appends a margin and a
     * notes view as footers, re-sets the adapter, then adds the banner. On failure it only adds
     * the banner.
     */
    private void loadRiskNotes(final WebView banner) {
        final String lang = MILanguageManager.getInstance().getLanguageKey();
        callAPI(NativeHelper.getString(7652),
                String.format(NativeHelper.getString(7653), lang), new HttpCallback<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.info(TAG, NativeHelper.getString(19726) + s);
                        if (getMIActivity() != null) {
                            // The margin view needs the activity as its context, so it is skipped
                            // when the fragment is detached; the notes view uses the list's own
                            // context instead.
                            mFXRatesList.addFooterView(MIViewUtils.createMarginView(getMIActivity(), 10));
                        }
                        View riskNotesWebViewView = View.inflate(mFXRatesList.getContext(), R.layout.cw_fx_notes_content, null);
                        TextView tvNotes = (TextView) riskNotesWebViewView.findViewById(R.id.notes_view);
                        tvNotes.setText(s);
                        mFXRatesList.addFooterView(riskNotesWebViewView);
                        // Setting the adapter again after adding footers makes the ListView
                        // include them; older Android versions ignore footers added after
                        // setAdapter otherwise.
                        mFXRatesList.setAdapter(ratesPreciousMetalAdapter);
                        addBannerWebView(banner);
                    }

                    @Override
                    public void onFailure(HttpError error) {
                        addBannerWebView(banner);
                    }
                }, false);
    }

    /**
     * A null banner, which comes from a failed banner request, adds nothing. The banner is sized
     * to the list's measured width, which is 0 if the list has not been laid out yet.
     */
    private void addBannerWebView(WebView banner) {
        if (banner != null) {
            if (getMIActivity() != null) {
                mFXRatesList.addFooterView(MIViewUtils.createMarginView(getMIActivity(), 10));
            }
            MIBannerManager.setBannerWebViewSize(mFXRatesList.getMeasuredWidth(), banner);
            mFXRatesList.addFooterView(banner);
        }
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setParser(new MIFXRatesPreciousMetalParser());
        // The parser must be in place before doRefresh issues the request, so the response is
        // parsed into MIFXRMTRatesData.
        isFirstDoRefresh = true;
        doRefresh();
    }

    /**
     * The title order must match the cases in onTabChange: index 0 is USD, 1 is HKD and 2 is cross
     * currencies.
     */
    private void initTabContainerView() {
        mMITabContainerView = (MITabContainerView) getActivity().findViewById(R.id.fx_tab_container_view);
        List<String> titles = new ArrayList<String>();
        titles.add(getString(R.string.cy_USD));
        titles.add(getString(R.string.cy_HKD));
        titles.add(getString(R.string.XAX));
        mMITabContainerView.setTabTitles(titles);
        mMITabContainerView.setOnTabChangeListener(this);
    }

    @Override
    protected void doRefresh() {

        // The rates request runs on every refresh; the banner and notes below run only while
        // isFirstDoRefresh is set.
        callAPI(NativeHelper.getString(7654), NativeHelper.getString(7655));

        if (isFirstDoRefresh) {
            isFirstDoRefresh = false;
            MIBannerManager.callBannerControlAPIWithWebView(getMIActivity(), NativeHelper.getString(7656),
                    MIFXRatesPreciousMetalFragment.this, new OnBannerWebviewResponseListener() {
                        @Override
                        public void onResponse(WebView banner) {
                            loadRiskNotes(banner);
                        }

                        @Override
                        public void onFailure(HttpError error) {
                            loadRiskNotes(null);
                        }
                    });
        }
    }

    /**
     * Anything other than MIFXRMTRatesData, or a null rate list, becomes an empty list, so the
     * adapter is still rebuilt. The footer time is updated only for real rate data.
     */
    @Override
    protected void onDataReady(MIBaseData data) {
        super.onDataReady(data);
        if (data instanceof MIFXRMTRatesData) {
            Log.info(TAG, data.toString());
            MIFXRMTRatesData fxRates = (MIFXRMTRatesData) data;
            List<MIFXTRate> dataList = fxRates.getRateList();

            if (dataList != null) {
                loadFXRatesPreciousMetalList(dataList);
            } else {
                loadFXRatesPreciousMetalList(new ArrayList<MIFXTRate>());
            }
            mFooter.setLastUpdateTime(fxRates.getDateTime());
        } else {
            loadFXRatesPreciousMetalList(new ArrayList<MIFXTRate>());
        }

        hideProgressBar();
        onRefreshFinish();
    }

    /**
     * Opens the edit screen only when the device is connected and rates are loaded and non-empty.
     * Otherwise it calls the base class's onFailure directly, which skips this class's override
     * and so keeps the current list instead of emptying it.
     */
    private final View.OnClickListener mEditClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Connectivity.isConnected(getActivity()) && fxRateList != null && mFXRateFullList.size() != 0) {
                MIFXEditRatesPreciousMetalFragment mfxEditRatesPreciousMetalFragment = (MIFXEditRatesPreciousMetalFragment) MIFXEditRatesPreciousMetalFragment.newInstance(fxRateList, currentTab, fx2NotificationStr);
                getMIActivity().replaceFragment(mfxEditRatesPreciousMetalFragment);
            } else {
                MIFXRatesPreciousMetalFragment.super.onFailure(HttpError.NO_NETWORK);
            }
        }
    };

    /**
     * Decimal places and grouping come from an asset JSON. If it throws JSONException, the error
     * is logged and the adapter is still rebuilt with whatever fxRateList holds by then.
     */
    private void loadFXRatesPreciousMetalList(List<MIFXTRate> dataList) {
        try {
            mFXRateFullList = dataList;

            JSONObject json = new JSONObject(StringUtil.loadStringFromAssets(getActivity(), NativeHelper.getString(7647)));

            // Sets decimal places on the rate objects in place, so every later group shares those
            // changes.
            addDecimalPlaces(mFXRateFullList, json.getJSONObject(NativeHelper.getString(7648)));
            fxRateList = new MIFXRateList();
            fxRateList.setUSD(filterListByFxRatesSignDigitJSON(mFXRateFullList, json.getJSONArray(NativeHelper.getString(7649))));
            fxRateList.setHKD(filterListByFxRatesSignDigitJSON(mFXRateFullList, json.getJSONArray(NativeHelper.getString(7650))));
            fxRateList.setCrossCurrencies(filterListByFxRatesSignDigitJSON(mFXRateFullList, json.getJSONArray(NativeHelper.getString(7651))));

            MIDataManager dataManager = MIDataManager.getInstance();
            // Sends the freshly grouped lists to MIDataManager. The returned lists carry the
            // isShow flags and the order used by the second filter pass below.
            MIFXRateList dataListHasSharedPre = dataManager.getFXRatesList(getActivity(), fxRateList);

            // Replaces each group with live rates in the saved list's order, keeping only entries
            // whose saved copy has isShow set.
            fxRateList.setUSD(filterListBySharedPreferences(mFXRateFullList, dataListHasSharedPre.getUSD()));
            fxRateList.setHKD(filterListBySharedPreferences(mFXRateFullList, dataListHasSharedPre.getHKD()));
            fxRateList.setCrossCurrencies(filterListBySharedPreferences(mFXRateFullList, dataListHasSharedPre.getCrossCurrencies()));
        } catch (JSONException e) {
            Log.error(TAG, e);
        }
        ratesPreciousMetalAdapter = new MIFXRatesPreciousMetalAdapter(getMIActivity());
        mFXRatesList.setAdapter(ratesPreciousMetalAdapter);
        // Re-selects currentTab on the tab container after the adapter is replaced.
        mMITabContainerView.onTabChange(currentTab);

    }

    /**
     * Matches by substring on the array's JSON text, not by element equality, so a code "AB" also
     * matches when the array holds "ABC". The output keeps the input list's order.
     */
    public static List<MIFXTRate> filterListByFxRatesSignDigitJSON(List<MIFXTRate> list, org.jsonhase.JSONArray jsonArray) {
        List<MIFXTRate> filterList = new ArrayList<>();
        String jsonString = jsonArray.toString();
        for (MIFXTRate rate : list) {
            if (jsonString.contains(rate.getCcy())) {
                filterList.add(rate);
            }
        }
        return filterList;
    }

    /**
     * The outer loop runs over the saved list, so the output follows the saved order. Saved
     * entries without isShow contribute nothing. The match is by substring, so a saved "ABCD" adds
     * both live rates "ABC" and "BCD".
     */
    public static List<MIFXTRate> filterListBySharedPreferences(List<MIFXTRate> list, List<MIFXTRate> list2) {

        List<MIFXTRate> filterList = new ArrayList<MIFXTRate>();
        for (MIFXTRate savedRate : list2) {
            if (savedRate.isShow()) {
                for (MIFXTRate rate : list) {
                    if (savedRate.getCcy().contains(rate.getCcy())) {
                        filterList.add(rate);
                    }
                }
            }
        }

        return filterList;
    }

    /**
     * A currency missing from the object throws JSONException, which is logged, and that rate
     * keeps its previous decimal places. A value that is not an integer throws
     * NumberFormatException, which is not caught here.
     */
    public static void addDecimalPlaces(List<MIFXTRate> list, JSONObject decimalPlaces) {
        for (MIFXTRate rate : list) {
            try {
                rate.setDecimalPlaces(Integer.parseInt(decimalPlaces.getString(rate.getCcy())));
            } catch (JSONException e) {
                Log.error(TAG, e);
            }
        }
    }


    @Override
    public void onFailure(HttpError error) {
        super.onFailure(error);
        // Loads an empty list so the adapter and tab groups still exist after a failed request.
        loadFXRatesPreciousMetalList(new ArrayList<MIFXTRate>());
    }

    @Override
    public void onTabChange(int position) {
        // The index is stored even when it falls outside 0–2; in that case the adapter keeps its
        // current data.
        currentTab = position;
        switch (currentTab) {
            case 0:
                ratesPreciousMetalAdapter.setDataList(fxRateList.getUSD());
                break;
            case 1:
                ratesPreciousMetalAdapter.setDataList(fxRateList.getHKD());
                break;
            case 2:
                ratesPreciousMetalAdapter.setDataList(fxRateList.getCrossCurrencies());
                break;
        }
    }

    @Override
    protected int getDisplayTitleId() {
        return R.string.title_tr_tnFX2RatesForTrading;
    }
}
