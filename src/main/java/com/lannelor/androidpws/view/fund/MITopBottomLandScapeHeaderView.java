/*
 * A landscape header view for the top and bottom performance fund lists. It inflates its own
 * layout, runs the base sort-labels initialisation against that layout, and then fills five date
 * labels with dates from MIDateCalculationHelper.
 */
package com.lannelor.androidpws.view.fund;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.common.util.MIDateCalculationHelper;
import com.lannelor.androidpws.view.MISortLabelsHeaderView;

import app.guard.NativeHelper;

/**
 * render reference data for the Top performance or bottom performance funds
 */
public class MITopBottomLandScapeHeaderView extends MISortLabelsHeaderView {

    public MITopBottomLandScapeHeaderView(Context context) {
        super(context);
    }

    public MITopBottomLandScapeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MITopBottomLandScapeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Fills the five date columns in order, each with a decoded argument and a falling offset:
     * date1 gets -1, date2 gets -2, and so on down to date5 with -5.
     */
    @Override
    protected void init() {
        // Inflating before super.init() means anything the base initialisation looks up in this
        // view already exists when it runs.
        inflate(getContext(), R.layout.mi_top_bottom_performance_landscape_header_view, this);
        super.init();
        ((TextView)findViewById(R.id.TopBottomPerformance_date1)).setText(MIDateCalculationHelper.getCalculatedDate(NativeHelper.decodeString(0x45f7),-1));
        ((TextView)findViewById(R.id.TopBottomPerformance_date2)).setText(MIDateCalculationHelper.getCalculatedDate(NativeHelper.decodeString(0x45f8),-2));
        ((TextView)findViewById(R.id.TopBottomPerformance_date3)).setText(MIDateCalculationHelper.getCalculatedDate(NativeHelper.decodeString(0x45f9),-3));
        ((TextView)findViewById(R.id.TopBottomPerformance_date4)).setText(MIDateCalculationHelper.getCalculatedDate(NativeHelper.decodeString(0x45fa),-4));
        ((TextView)findViewById(R.id.TopBottomPerformance_date5)).setText(MIDateCalculationHelper.getCalculatedDate(NativeHelper.decodeString(0x45fb),-5));
    }
}
