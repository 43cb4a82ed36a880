/*
 * Header for the landscape fund list, built on the shared sort-label header. init inflates the
 * layout, runs the base init, then replaces the text of five labels with dates from
 * MIDateCalculationHelper, each built from a format string and an offset. setRiskLevelSup sets the
 * text of a separate label that it looks up by id.
 */
package com.lannelor.androidpws.view.fund;

import android.content.Context;
import android.util.AttributeSet;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.common.util.MIDateCalculationHelper;
import com.lannelor.androidpws.data.model.fund.MIFundRecord;
import com.lannelor.androidpws.view.MISortLabelView;
import com.lannelor.androidpws.view.MISortLabelsHeaderView;

import app.guard.NativeHelper;

/**
 * @description landscape fund list header; the date labels show calculated dates
 */
public class MIFundListLandscapeHeaderView extends MISortLabelsHeaderView<MIFundRecord> {

    public MIFundListLandscapeHeaderView(Context context) {
        super(context);
    }

    public MIFundListLandscapeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MIFundListLandscapeHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        // Inflating first puts the label views in this layout before super.init runs.
        inflate(getContext(), R.layout.view_fund_list_landscape_header, this);

        super.init();

        MISortLabelView date1 = (MISortLabelView) findViewById(R.id.date1_sort_label);
        // Offsets run -1, -2 and -3 for the first three labels, then -4 for the date5 label and -5
        // for the risk level label.
        date1.setText(
                MIDateCalculationHelper.getCalculatedDate(NativeHelper.getString(13987), -1));
        MISortLabelView date2 = (MISortLabelView) findViewById(R.id.date2_sort_label);
        date2.setText(
                MIDateCalculationHelper.getCalculatedDate(NativeHelper.getString(13988), -2));
        MISortLabelView date3 = (MISortLabelView) findViewById(R.id.date3_sort_label);
        date3.setText(
                MIDateCalculationHelper.getCalculatedDate(NativeHelper.getString(13989), -3));
        MISortLabelView date5 = (MISortLabelView) findViewById(R.id.date5_sort_label);
        date5.setText(
                MIDateCalculationHelper.getCalculatedDate(NativeHelper.getString(13990), -4));
        MISortLabelView riskLevel = (MISortLabelView) findViewById(R.id.risk_level_sort_label);
        riskLevel.setText(
                MIDateCalculationHelper.getCalculatedDate(NativeHelper.getString(13991), -5));
    }

    public void setRiskLevelSup(CharSequence riskLevel) {
        // Looked up on each call; if the layout lacks this id the lookup returns null and setText
        // throws.
        MISortLabelView mSortLabelView = (MISortLabelView) this.findViewById(R.id.list_level_sort_label);
        mSortLabelView.setText(riskLevel);

    }

}
