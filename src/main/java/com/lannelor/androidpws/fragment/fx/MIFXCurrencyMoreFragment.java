/*
 * Lists the currencies of the reference chart in the today focus FX data, under a disclaimer that
 * opens an HTML notice when tapped. Views are bound in onViewCreated, then onActivityCreated
 * installs MIFXTodayFocusParser and starts the API call. onDataReady or onFailure then switches
 * between the info container and the no-info message.
 */
package com.lannelor.androidpws.fragment.fx;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.fx.MIFXTodayFocusMoreCurrencyAdapter;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.enums.MILanguage;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.fx.todayfocus.MIFXReferenceChart;
import com.lannelor.androidpws.data.model.fx.todayfocus.MIFXTodayFocusData;
import com.lannelor.androidpws.data.parser.MIFXTodayFocusParser;
import com.lannelor.androidpws.fragment.core.MIApiFragment;
import com.prisavex.network.HttpError;

import app.guard.NativeHelper;

public class MIFXCurrencyMoreFragment extends MIApiFragment {

    private static final String TAG = null;
    private final String desiredTag = NativeHelper.getString(24506);
    private TextView tvDisclaimer;
    private TextView tvNoInfo;
    private ListView lvMoreCurrency;
    private LinearLayout llInfoContainer;

    static {
        NativeHelper.initClass(MIFXCurrencyMoreFragment.class);
    }

    public static MIFXCurrencyMoreFragment newInstance() {
        MIFXCurrencyMoreFragment mFXCurrencyMoreFragment = new MIFXCurrencyMoreFragment();
        return mFXCurrencyMoreFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflaterIn, ViewGroup container, Bundle savedInstanceState) {
        return inflaterIn.inflate(R.layout.fragment_fx_currency_more, container, false);
    }

    @Override
    public void onViewCreated(View views, Bundle savedInstanceState) {
        super.onViewCreated(views, savedInstanceState);

        tvDisclaimer = (TextView) views.findViewById(R.id.fx_currency_more_notice_view);
        tvDisclaimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file name has the current HTML language code in the middle, so the
                // disclaimer follows the app language.
                String htmlFilename = NativeHelper.getString(7148) + NativeHelper.getString(7149) + MILanguageManager.getInstance().getHTMLLangCode() + NativeHelper.getString(7150);
                showNoticeWithHTML(R.string.fx_currency_more_disclaimer_title, htmlFilename, NativeHelper.getString(7151));
            }
        });

        tvNoInfo = ((TextView) views.findViewById(R.id.no_info_view));
        // The no-info message stays hidden unless the request fails.
        tvNoInfo.setVisibility(View.GONE);
        lvMoreCurrency = (ListView) views.findViewById(R.id.fx_today_focus_more_currency_list_view);

        llInfoContainer = (LinearLayout) views.findViewById(R.id.ll_info_container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setParser(new MIFXTodayFocusParser());

        String relativeUrl = NativeHelper.getString(24509);

        // Simplified Chinese gets its own code; every other language falls back to the second
        // code.
        String langCode = (MILanguageManager.getInstance().getLanguage() == MILanguage.SC) ? NativeHelper.getString(24507) : NativeHelper.getString(24508);

        callAPI(relativeUrl, langCode);
    }

    @Override
    protected void onDataReady(final MIBaseData data) {
        hideProgressBar();
        // Data of any other type only hides the progress bar. If the reference chart is missing,
        // the container is shown but the list gets no adapter.
        if (data instanceof MIFXTodayFocusData) {
            tvNoInfo.setVisibility(View.GONE);
            llInfoContainer.setVisibility(View.VISIBLE);

            final MIFXReferenceChart referenceChart = ((MIFXTodayFocusData) data).getReferenceChart();
            if (referenceChart != null) {
                MIFXTodayFocusMoreCurrencyAdapter adapter = new MIFXTodayFocusMoreCurrencyAdapter(getMIActivity());
                adapter.setDataList(referenceChart.getCurrencies());
                lvMoreCurrency.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onFailure(HttpError error) {
        super.onFailure(error);
        // Failure swaps the container for the no-info message, the reverse of a successful load.
        tvNoInfo.setVisibility(View.VISIBLE);
        llInfoContainer.setVisibility(View.GONE);
    }

    @Override
    protected int getDisplayTitleId() {
        return R.string.fx_today_focus_more_currency_title;
    }
}
