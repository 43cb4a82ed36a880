/*
 * Header for the portrait fund list. It inflates its layout before the base init and then turns
 * off sorting on the fifth label. setRiskLevelSup sets the text of the risk level label.
 */
package com.lannelor.androidpws.view.fund;

import android.content.Context;
import android.util.AttributeSet;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.data.model.fund.MIFundRecord;
import com.lannelor.androidpws.view.MISortLabelView;
import com.lannelor.androidpws.view.MISortLabelsHeaderView;

/**
 * @description "sort from header" list header layout
 */
public class MIFundListPortraitHeaderView extends MISortLabelsHeaderView<MIFundRecord> {

    public MIFundListPortraitHeaderView(Context context) {
        super(context);
    }

    public MIFundListPortraitHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MIFundListPortraitHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        inflate(getContext(), R.layout.view_fund_list_portrait_header, this);

        super.init();

        // Index 4 is the fifth entry of the list the base init fills; with fewer than five labels
        // this throws IndexOutOfBoundsException.
        sortLabelViews.get(4).setSortable(false);
    }

    /**
     * @param riskLevel: text to be shown
     */
    public void setRiskLevelSup(CharSequence riskLevel) {
        MISortLabelView mSortLabelView = (MISortLabelView) this.findViewById(R.id.list_level_sort_label);
        // Throws if the inflated layout has no view with this id.
        mSortLabelView.setText(riskLevel);
    }

}
