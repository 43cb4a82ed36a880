package com.lannelor.androidpws.fragment.fx;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.fragment.core.MIRotationIconFragment;
import com.lannelor.androidpws.listener.OnOrientationChangeListener;

import app.guard.NativeHelper;

/**
 * Chart detail of one currency pair (section 412), opened from the chart button of an exchange
 * rate row. Opened by section id, it takes the pair from the intent that openFXChartDetail built.
 * Rotating to landscape rebuilds the landscape fragment with the same pair and period. No source
 * of chart data is part of this program, so the chart area shows the no-information text.
 */
public class MIFXChartDetailFragment extends MIRotationIconFragment implements OnOrientationChangeListener {

    private static final String TAG = null;

    /**
     * Chart periods; PERIOD_1Y is the one the code names.
     */
    public enum Period {
        PERIOD_1Y
    }

    protected String mCurrencyCode;
    protected Period mPeriod = Period.PERIOD_1Y;

    static {
        NativeHelper.initClass(MIFXChartDetailFragment.class);
    }

    public static MIFXChartDetailFragment newInstance() {
        return new MIFXChartDetailFragment();
    }

    /**
     * @param currencyCode currency code, e.g EURHKD
     * @param period period of the chart
     */
    public static MIFXChartDetailFragment newInstance(String currencyCode, Period period) {
        MIFXChartDetailFragment fragment = newInstance();
        fragment.setCurrencyCode(currencyCode);
        fragment.setSelectedPeriod(period);
        return fragment;
    }

    public void setCurrencyCode(String currencyCode) {
        mCurrencyCode = currencyCode;
    }

    public void setSelectedPeriod(Period period) {
        mPeriod = period;
    }

    @Override
    protected MIRotationIconFragment.RotationIcon getDefaultRotationIconShowType() {
        return MIRotationIconFragment.RotationIcon.ENABLED;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fx_chart_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mCurrencyCode == null) {
            mCurrencyCode = getActivity().getIntent().getStringExtra(NativeHelper.getString(9170));
        }
        ((TextView) view.findViewById(R.id.fx_chart_currency)).setText(mCurrencyCode);
        ((TextView) view.findViewById(R.id.fx_chart_period)).setText(mPeriod.name().replace("PERIOD_", ""));
        showRotationIcon();
    }

    @Override
    public void onPortrait() {
        // This fragment is already the portrait layout.
    }

    @Override
    public void onLandscape() {
        getMIActivity().replaceFragment(MIFXChartDetailLandscapeFragment.newInstance(mCurrencyCode, mPeriod));
    }
}
