/*
 * Landscape form of the FX chart detail for one currency pair and period; chart behaviour comes
 * from MIFXChartDetailFragment. It differs only in its layout, a disabled rotation icon and a
 * sensor-driven supported orientation. Rotating to portrait builds a portrait fragment with the
 * same currency code and period.
 */
package com.lannelor.androidpws.fragment.fx;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.fragment.core.MIRotationIconFragment;

import app.guard.NativeHelper;

public class MIFXChartDetailLandscapeFragment extends MIFXChartDetailFragment {

    private static final String TAG = null;

    static {
        NativeHelper.initClass(MIFXChartDetailLandscapeFragment.class);
    }

    /**
     * @return An instance of MIFXChartDetailLandscapeFragment
     */
    public static MIFXChartDetailLandscapeFragment newInstance() {
        return new MIFXChartDetailLandscapeFragment();
    }

    /**
     * @param currencyCode currency code, e.g EURHKD
     * @param mPeriod period of the chart, e.g PERIOD_1Y
     * @return An instance of MIFXChartDetailLandscapeFragment
     */
    public static MIFXChartDetailLandscapeFragment newInstance(String currencyCode, Period mPeriod) {
        // Built on the no-argument factory, then given the currency and period that the inherited
        // chart logic reads.
        MIFXChartDetailLandscapeFragment mChartDetailFragment = MIFXChartDetailLandscapeFragment.newInstance();
        mChartDetailFragment.setCurrencyCode(currencyCode);
        mChartDetailFragment.setSelectedPeriod(mPeriod);
        return mChartDetailFragment;
    }

    @Override
    protected MIRotationIconFragment.RotationIcon getDefaultRotationIconShowType() {
        return MIRotationIconFragment.RotationIcon.DISABLED;
    }

    /**
     * Supported orientation follows the sensor, so rotating the device can trigger onPortrait,
     * while this screen itself is always drawn in landscape.
     */
    @Override
    public MIBaseActivity.MIOrientation getSupportedOrientation() {
        return MIBaseActivity.MIOrientation.Sensor;
    }

    @Override
    public MIBaseActivity.MIOrientation getDisplayOrientation() {
        return MIBaseActivity.MIOrientation.Landscape;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflaterIn, ViewGroup container, Bundle savedInstanceState) {
        return inflaterIn.inflate(R.layout.fragment_fx_chart_detail_landscape, container, false);
    }

    @Override
    public void onPortrait() {
        // Passes the inherited mCurrencyCode and mPeriod so the portrait chart shows the same pair
        // and range.
        MIFXChartDetailFragment mChartDetailFragment = MIFXChartDetailFragment.newInstance(mCurrencyCode, mPeriod);
        mChartDetailFragment.setRotationIconShowType(MIRotationIconFragment.RotationIcon.DISABLED);
        getMIActivity().replaceFragment(mChartDetailFragment);
    }

    /**
     * Already in landscape, so a landscape event is ignored.
     */
    @Override
    public void onLandscape() {
        // do nothing
    }
}
