/*
 * Shows a daily currency focus: a headline currency and paragraph, the date, an RSI value, and
 * moving-average and "against" lists. It also has a disclaimer link and a button that opens a
 * detail activity. onActivityCreated locks the display orientation, installs the parser and
 * refreshes. doRefresh chooses the API path by whether the language is SC. onDataReady fills the
 * views, scrolls to the top and loads the risk notes, while onFailure reveals a no-info message. A
 * switch to landscape replaces this fragment with MIFXTodayFocusLandscapeFragment.
 */
package com.lannelor.androidpws.fragment.fx;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.adapter.fx.MIFXTodayFocusMovAverAdapter;
import com.lannelor.androidpws.adapter.fx.MIFXTodayFocusSupResAdapter;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.enums.MILanguage;
import com.lannelor.androidpws.common.util.MIMethodInvokeHelper;
import com.lannelor.androidpws.data.MITealium;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.fx.todayfocus.MIFXAgainst;
import com.lannelor.androidpws.data.model.fx.todayfocus.MIFXCurrency;
import com.lannelor.androidpws.data.model.fx.todayfocus.MIFXMovingAverage;
import com.lannelor.androidpws.data.model.fx.todayfocus.MIFXTodayFocusData;
import com.lannelor.androidpws.data.parser.MIFXTodayFocusParser;
import com.lannelor.androidpws.fragment.core.MIRotationIconFragment;
import com.lannelor.androidpws.listener.OnOrientationChangeListener;
import com.prisavex.network.HttpCallback;
import com.prisavex.network.HttpError;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

public class MIFXTodayFocusFragment extends MIFXFragment implements OnOrientationChangeListener{

    private static final String TAG = null;

    private TextView tvDisclaimer;
    private TextView tvTodayFocusCurrency;
    private TextView tvTodayFocusPara;
    private TextView tvTodayFocusDate;
    private TextView tvfourteenDayRsi;
    private ListView lvMovingAverage;
    private ListView lvAgainst;
    private LinearLayout btMoreCurrencies;
    private MIFXTodayFocusData mData = null;
    private MIFXTodayFocusMovAverAdapter movingAverageAdapter;
    private MIFXTodayFocusSupResAdapter supResAdapter;
    private final String desiredTag = NativeHelper.getString(5861);
    private TextView tvNoInfo;
    private ScrollView scrollView;

    static {
        NativeHelper.initClass(MIFXTodayFocusFragment.class);
    }

    public static MIFXTodayFocusFragment newInstance() {
        return new MIFXTodayFocusFragment();
    }

    @Override
    public MIBaseActivity.MIOrientation getSupportedOrientation() {
        return MIBaseActivity.MIOrientation.Sensor;
    }

    @Override
    public MIBaseActivity.MIOrientation getDisplayOrientation() {
        return MIBaseActivity.MIOrientation.Portrait;
    }

    @Override
    protected MITealium.TrackingPageType getTrackingPageType() {
        return MITealium.TrackingPageType.TodayFocusHomePage;
    }

    @Override
    protected MIRotationIconFragment.RotationIcon getDefaultRotationIconShowType() {
        return MIRotationIconFragment.RotationIcon.ENABLED;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.at_fx_today_focus, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvDisclaimer = (TextView) view.findViewById(R.id.tv_disclaimer);
        tvDisclaimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL template is built around the current HTML language code, so the
                // disclaimer page follows the app language.
                String noticeWithHTMLURLTemplate = NativeHelper.getString(17651)
                        + NativeHelper.getString(17652)
                        + MILanguageManager.getInstance().getHTMLLangCode()
                        + NativeHelper.getString(17653);
                showNoticeWithHTML(R.string.DisclaimerTodayFocus, noticeWithHTMLURLTemplate, NativeHelper.getString(17654));
            }
        });
        tvTodayFocusCurrency = (TextView) view.findViewById(R.id.tv_today_focus_currency);
        tvTodayFocusPara = (TextView) view.findViewById(R.id.tv_today_focus_para);
        tvTodayFocusDate = (TextView) view.findViewById(R.id.tv_today_focus_date);
        tvfourteenDayRsi = (TextView) view.findViewById(R.id.fourteen_day_rsi);
        lvMovingAverage = (ListView) view.findViewById(R.id.lv_moving_average);
        lvAgainst = (ListView) view.findViewById(R.id.lv_against);
        btMoreCurrencies = (LinearLayout) view.findViewById(R.id.bt_more_currencies);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);

        tvNoInfo = (TextView) view.findViewById(R.id.notes_disclamer_view);
        // Stays hidden until onFailure shows it; successful data hides it again.
        tvNoInfo.setVisibility(View.GONE);

        btMoreCurrencies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getDetailActivityIntent(411, false);
                startDetailActivityForResult(intent);
            }
        });
    }

    /**
     * Called at the end of every onDataReady, so the notes are fetched again on each refresh. The
     * view is looked up in the activity, so the response is dropped when the fragment is detached,
     * and a failed request leaves the notes as they were.
     */
    private void loadRiskNotes() {
        final String lang = MILanguageManager.getInstance().getLanguageKey();
        callAPI(NativeHelper.getString(5862),
                String.format(NativeHelper.getString(5863), lang), new HttpCallback<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.info(TAG, NativeHelper.getString(17526) + s);
                        if (getMIActivity() == null) {
                            return;
                        }
                        TextView tvNotes = (TextView) getMIActivity().findViewById(R.id.notes_view);
                        tvNotes.setText(s);
                        tvNotes.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(HttpError error) {
                    }
                }, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Locks to getDisplayOrientation, which is Portrait, before the first load.
        lockOrientation(getDisplayOrientation());
        setParser(new MIFXTodayFocusParser());
        onRefresh();
    }

    @Override
    protected void doRefresh() {
        // The SC language gets its own path; every other language uses the second one.
        String apiPath = MILanguageManager.getInstance().getLanguage() == MILanguage.SC ?
                NativeHelper.getString(5864) : NativeHelper.getString(5865);
        callAPI(NativeHelper.getString(5866), apiPath);
    }

    @Override
    public void onFailure(HttpError error) {
        super.onFailure(error);
        // Only the no-info text changes; views filled by an earlier success keep their contents.
        tvNoInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Each part of the data is null-checked on its own, so a response missing one section still
     * fills the others. Data of any other type changes no view, but the scroll, progress, rotation
     * icon and notes steps still run.
     */
    @Override
    protected void onDataReady(MIBaseData data) {
        if (data instanceof MIFXTodayFocusData) {

            tvNoInfo.setVisibility(View.GONE);

            MIFXTodayFocusData tempData = (MIFXTodayFocusData) data;
            mData = tempData;
            MIFXCurrency ccy = tempData.getTodayFocus();
            MIFXMovingAverage ma = tempData.getMovingAverage();
            MIFXAgainst su = tempData.getAgainst();
            tvTodayFocusDate.setText((String) MIMethodInvokeHelper.getterWithLang(tempData.getTodayDate(), NativeHelper.getString(5867)));
            if (tempData.getRsi() != null) {
                tvfourteenDayRsi.setText(tempData.getRsi().getRsi());
            }
            if (ccy != null) {
                tvTodayFocusCurrency.setText((String) MIMethodInvokeHelper.getterWithLang(ccy, NativeHelper.getString(5868)));
                tvTodayFocusPara.setText((String) MIMethodInvokeHelper.getterWithLang(ccy, NativeHelper.getString(5869)));
            }
            // The adapters need the activity as their context, so both lists are left untouched
            // while detached. Once created, an adapter is reused and only its data list is
            // replaced.
            if(getMIActivity() != null) {
                if (ma != null) {
                    if (movingAverageAdapter == null) {
                        movingAverageAdapter = new MIFXTodayFocusMovAverAdapter(getMIActivity());
                    }
                    movingAverageAdapter.setDataList(ma.getMovingAverageDetail());
                    lvMovingAverage.setAdapter(movingAverageAdapter);
                }
                if (su != null) {
                    if (supResAdapter == null) {
                        supResAdapter = new MIFXTodayFocusSupResAdapter(getMIActivity());

                    }
                    supResAdapter.setDataList(su.getAgainstDetails());
                    lvAgainst.setAdapter(supResAdapter);
                }
            }
        }
        // Returns to the top so the newly loaded content is shown from its start.
        scrollView.smoothScrollTo(0,0);
        hideProgressBar();
        showRotationIcon();
        loadRiskNotes();
    }

    @Override
    protected int getDisplayTitleId() {
        return R.string.title_bnFXTodaysFocus;
    }

    @Override
    public void onPortrait() {
        // Portrait is already this fragment's layout, so no action is needed.
        return;
    }

    @Override
    public void onLandscape() {
        // Landscape is served by a separate fragment, which replaces this one.
        getMIActivity().replaceFragment(MIFXTodayFocusLandscapeFragment.newInstance());
    }
}
