/*
 * Shows a three-tab deposit-term screen. A refresh sends three HTTP requests through
 * callMultipleAPIs, and httpCallback gets the three response strings in the same order. The first
 * string fills the welcome table. The second becomes one row list per tab, stored in mDataList.
 * The third is the text of a footer under the list. Tab changes hand the matching row list to the
 * shared adapter, and tabPosition keeps the chosen tab across refreshes. On failure the welcome
 * values are hidden and the list is emptied.
 */
package com.lannelor.androidpws.fragment.fx;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.fx.MIFXMXIAdapter;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.app.MIAppManager;
import com.lannelor.androidpws.common.util.MIFormatHelper;
import com.lannelor.androidpws.common.util.MIMethodInvokeHelper;
import com.lannelor.androidpws.common.util.MIViewUtils;
import com.lannelor.androidpws.data.MITealium;
import com.lannelor.androidpws.data.MITealiumManager;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.fx.mxi.MIFXMXIBotTableData;
import com.lannelor.androidpws.data.model.fx.mxi.MIFXMXIRate;
import com.lannelor.androidpws.data.model.fx.mxi.MIFXMXITopTableData;
import com.lannelor.androidpws.data.parser.MIBaseParser;
import com.lannelor.androidpws.data.parser.MIFXMXIBotTableParser;
import com.lannelor.androidpws.data.parser.MIFXMXITopTableParser;
import com.lannelor.androidpws.listener.OnTabChangeListener;
import com.lannelor.androidpws.view.MITabContainerView;
import com.lannelor.androidpws.view.fx.MIFXFooter;
import com.prisavex.network.HttpCallback;
import com.prisavex.network.HttpError;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MIFXMXIFragment extends MIFXFragment implements OnTabChangeListener {

    private static final String TAG = null;

    // Registers this class with the string helper before any of its strings are read
    static {
        NativeHelper.init(MIFXMXIFragment.class);
    }

    /**
     * Path suffixes for the three requests in doRefresh, in the same order as the responses
     * handled in httpCallback; the third is a format string that doRefresh fills with the language
     * key.
     */
    private static final String[] DAILY_HIGHEST_API_PATHS = {
            NativeHelper.getString(15887),
            NativeHelper.getString(15888),
            NativeHelper.getString(15889)};

    private TextView tvDeposit;
    private TextView tvInterest;
    private TextView tvTenor;
    private TextView tvLinked;
    private TextView tvWelcomeTableNoInfo;
    private LinearLayout llRiskNote;
    private ListView lvDepositCurrency;
    private MITabContainerView mTabContainerView;
    private MIFXFooter fxFooter;
    private ScrollView scrollView;

    private MIFXMXIAdapter mAdapter;
    /**
     * Index of the selected tab, starting at the first title; both the success and failure paths
     * apply it again, so the selection survives a refresh.
     */
    private int tabPosition = 0;
    /**
     * Holds one row list per rate entry of the second response, indexed by tab position; it stays
     * null until the first successful parse.
     */
    private List<List<?>> mDataList;
    /**
     * Set in onActivityCreated just before the first refresh, and formatted into the third request
     * path, so it must be assigned before doRefresh runs.
     */
    private String lang;
    /**
     * Index 0 parses the first response and index 1 the second; the third response is used as
     * plain text without a parser.
     */
    private MIBaseParser[] parsers;
    /**
     * Footer that shows the note text; it is created on the first response that reaches the note
     * case, so later refreshes only replace its text instead of stacking more footers.
     */
    private View marginView;


    @Override
    protected MITealium.TrackingPageType getTrackingPageType() {
        return MITealium.TrackingPageType.MXIDailyHighestIRHomePage;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fx_mxi, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTabContainerView = (MITabContainerView) view.findViewById(R.id.tab_mxi_container);
        // Titles are 12m, 6m, 3m in that order, so tab index 0 selects mDataList.get(0), the first
        // rate row of the response.
        mTabContainerView.setTabTitles(Arrays.asList(getString(R.string.deposit_term_12m), getString(R.string.deposit_term_6m), getString(R.string.deposit_term_3m)));
        lvDepositCurrency = (ListView) view.findViewById(R.id.fx_mxi_lv_deposit_currency);
        tvDeposit = (TextView) view.findViewById(R.id.fx_mxi_tv_deposit);
        tvInterest = (TextView) view.findViewById(R.id.fx_mxi_tv_interest);
        tvTenor = (TextView) view.findViewById(R.id.fx_mxi_tv_tenor);
        tvLinked = (TextView) view.findViewById(R.id.fx_mxi_tv_linked);
        tvWelcomeTableNoInfo = (TextView) view.findViewById(R.id.tv_table_welcome_mxi_no_info);
        llRiskNote = (LinearLayout) view.findViewById(R.id.ll_mxi_risk_note);
        llRiskNote.setOnClickListener(mRiskNoteOnClickListener);
        fxFooter = (MIFXFooter) view.findViewById(R.id.footer_mxi);
        scrollView = (ScrollView) view.findViewById(R.id.sv_mxi);
        parsers = new MIBaseParser[]{
                new MIFXMXITopTableParser(),
                new MIFXMXIBotTableParser()
        };
        mTabContainerView.setOnTabChangeListener(this);


        // Looked up through the activity rather than the fragment's own view, so the button
        // belongs to the activity layout.
        Button btTradeNow = (Button) getActivity().findViewById(R.id.bt_mxi_trade_now);
        btTradeNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracking event is recorded before the deep link leaves the screen.
                MITealiumManager.trackEvent(MITealium.TrackingPageType.MXIDailyHighestIRClickTradeNowBtn);
                MIAppManager.openDeepLinkForHaserbapp(getMIActivity(), NativeHelper.getString(5477));
            }
        });
    }

    @Override
    protected void doRefresh() {
        // Each URL is a prefix plus a path suffix; httpCallback receives the bodies as a list
        // whose indexes match this array.
        callMultipleAPIs(new String[]{
                        NativeHelper.getString(15890) + DAILY_HIGHEST_API_PATHS[0],
                        NativeHelper.getString(15891) + DAILY_HIGHEST_API_PATHS[1],
                        NativeHelper.getString(15892) + String.format(DAILY_HIGHEST_API_PATHS[2], lang)},
                httpCallback, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lang = MILanguageManager.getInstance().getLanguageKey();
        // Runs after lang is read, because doRefresh needs it for the third URL.
        onRefresh();

    }

    @Override
    protected void onDataReady(MIBaseData data) {

    }

    @Override
    protected int getDisplayTitleId() {
        return R.string.product_name_mxi;
    }

    public static MIFXMXIFragment newInstance() {
        MIFXMXIFragment fragment = new MIFXMXIFragment();
        return fragment;
    }

    /**
     * Refresh welcome table if data ready.
     *
     * @param dataReady if true, shows the welcome table values, otherwise hides them and shows the no-info text.
     */
    private void refreshWelcomeTableIfDataReady(boolean dataReady) {
        // INVISIBLE rather than GONE keeps the table's layout space, so switching between values
        // and the no-info text does not shift the layout.
        if (dataReady) {
            tvWelcomeTableNoInfo.setVisibility(View.INVISIBLE);
            tvDeposit.setVisibility(View.VISIBLE);
            tvInterest.setVisibility(View.VISIBLE);
            tvTenor.setVisibility(View.VISIBLE);
            tvLinked.setVisibility(View.VISIBLE);
        } else {
            tvWelcomeTableNoInfo.setVisibility(View.VISIBLE);
            tvDeposit.setVisibility(View.INVISIBLE);
            tvInterest.setVisibility(View.INVISIBLE);
            tvTenor.setVisibility(View.INVISIBLE);
            tvLinked.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Receives all three bodies at once; a failure is passed to the fragment's own onFailure,
     * which empties the list and hides the welcome values.
     */
    private HttpCallback<List<String>> httpCallback = new HttpCallback<List<String>>() {
        @Override
        public void onFailure(HttpError error) {
            MIFXMXIFragment.this.onFailure(error);
        }

        @Override
        public void onResponse(List<String> strings) {
            hideProgressBar();
            onRefreshFinish();
            // Marks the welcome values visible before parsing; if the first parse returns null
            // they stay visible with whatever text they held before.
            refreshWelcomeTableIfDataReady(true);
            // The switch reacts only to indexes 0 to 2, so extra strings are ignored and a shorter
            // list skips the later sections.
            for (int i = 0; i < strings.size(); i++) {
                switch (i) {
                    //Welcome Table.
                    case 0:
                        MIFXMXITopTableData product = (MIFXMXITopTableData) parsers[0].parse(strings.get(0));

                        if (product != null) {
                            tvDeposit.setText((String) MIMethodInvokeHelper.getterWithLang(product.getDeposit(), NativeHelper.getString(5270)));
                            tvLinked.setText((String) MIMethodInvokeHelper.getterWithLang(product.getLinked(), NativeHelper.getString(5271)));
                            tvTenor.setText(((String) MIMethodInvokeHelper.getterWithLang(product.getTenor(), NativeHelper.getString(5272))).replace(NativeHelper.getString(5273), NativeHelper.getString(5274)));
                            // The rate text gets a suffix, and the last three characters of the
                            // combined string are shrunk to 70% and coloured black; for example,
                            // "3.85" plus a three-character suffix has length 7, so the span
                            // covers 4 to 7 and styles just the suffix.
                            String interestRate = product.getInterestRate().getInterestRate() + NativeHelper.getString(5275);
                            SpannableString ss1 = new SpannableString(interestRate);
                            ss1.setSpan(new RelativeSizeSpan(0.7f), interestRate.length() - 3, interestRate.length(), 0);
                            ss1.setSpan(new ForegroundColorSpan(Color.BLACK), interestRate.length() - 3, interestRate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvInterest.setText(ss1);
                        }
                        break;
                    //MIFXMXI Table.
                    case 1:
                        MIFXMXIBotTableData monthlyHighTableData = (MIFXMXIBotTableData) parsers[1].parse(strings.get(1));
                        if (monthlyHighTableData != null) {
                            // Reusing and clearing the list drops the rows of an earlier refresh
                            // instead of appending to them.
                            if (mDataList == null) {
                                mDataList = new ArrayList<List<?>>();
                            } else {
                                mDataList.clear();
                            }
                            // A last-update value that cannot be parsed is only logged; the rate
                            // rows below still load.
                            try {
                                fxFooter.setLastUpdateTime(MIFormatHelper.convertDateTimeFormat
                                        (monthlyHighTableData.getLastUpdate().getLastUpdate(), NativeHelper.getString(5268), NativeHelper.getString(5269), Locale.ENGLISH));
                            } catch (ParseException e) {
                                Log.error(TAG, e);
                            }

                            // Each rate's row becomes one tab's list, in response order; a null
                            // rate group leaves mDataList empty, so every tab finds no rows.
                            List<MIFXMXIRate> rates = monthlyHighTableData.getRateGroup().getRate();
                            if (rates != null) {
                                for (int j = 0; j < rates.size(); j++) {
                                    MIFXMXIRate rate = rates.get(j);
                                    mDataList.add(rate.getRow());
                                }
                            }
                        }
                        break;
                    //Note
                    case 2:
                        // On first use, a 10-unit margin view is added first (only while an
                        // activity is attached), then the note footer, which keeps the margin
                        // above the note.
                        if (marginView == null) {
                            if (getMIActivity() != null) {
                                lvDepositCurrency.addFooterView(MIViewUtils.createMarginView(getMIActivity(), 10));
                            }
                            marginView = View.inflate(lvDepositCurrency.getContext(), R.layout.footer_fx_deposit_currency, null);
                            lvDepositCurrency.addFooterView(marginView);
                        }
                        ((TextView)marginView.findViewById(R.id.tv_footer_text)).setText(strings.get(2));
                        break;
                }
            }

            // The adapter is created once and then set again after the loop, which has already
            // added any new footers.
            if (mAdapter == null) {
                mAdapter = new MIFXMXIAdapter(getMIActivity());
            }
            lvDepositCurrency.setAdapter(mAdapter);
            // Passes the current tab's rows to the adapter and moves the tab strip back to the
            // remembered tab.
            onTabChange(tabPosition);
            mTabContainerView.setTabPosition(tabPosition);
            // Scrolls back to the top after new data is shown.
            scrollView.smoothScrollTo(0, 0);
        }
    };

    @Override
    public void onFailure(HttpError error) {
        super.onFailure(error);

        // Makes sure an adapter exists so that an empty list can be shown even if no response has
        // ever succeeded.
        if (mAdapter == null) {
            mAdapter = new MIFXMXIAdapter(getMIActivity());
            lvDepositCurrency.setAdapter(mAdapter);
        }
        // An empty mDataList makes later tab changes fail the size check in onTabChange, so the
        // list stays empty until the next successful refresh.
        mDataList = new ArrayList<List<?>>();
        mAdapter.setDataList(new ArrayList<>());
        mTabContainerView.setTabPosition(tabPosition);
        refreshWelcomeTableIfDataReady(false);
    }

    @Override
    public void onTabChange(int position) {
        // Bounds check: with, say, two rate rows and tab 2 selected, the adapter keeps its
        // previous list, but tabPosition still moves to 2.
        if (mDataList != null && position < mDataList.size()) {
            mAdapter.setDataList(mDataList.get(position));
        }
        tabPosition = position;
    }

    /**
     * Protected and overridable; the risk-note listener passes the result through
     * replacePathWithLanguageCode and appends it to a fixed prefix.
     */
    protected String getRiskNotePath() {
        return NativeHelper.getString(15893);
    }

    private View.OnClickListener mRiskNoteOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The language code is applied on every click, so the note follows the current
            // language.
            String path = NativeHelper.getString(5306) + replacePathWithLanguageCode(getRiskNotePath());
            showNoticeWithHTML(R.string.notice_title_risk, path);
        }
    };

}
