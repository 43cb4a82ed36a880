/*
 * Header for top-bottom items on the shared sort-label header, using the raw base type; init
 * inflates this layout before running the base init.
 */
package com.lannelor.androidpws.view.fund;

import android.content.Context;
import android.util.AttributeSet;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.view.MISortLabelsHeaderView;

/**
 * @description "sort from header" list header layout for top-bottom item
 */
public class MITopBottomHeaderView extends MISortLabelsHeaderView {

    @Override
    protected void init() {
        // Inflating first puts the labels in place before super.init runs.
        inflate(getContext(), R.layout.view_top_bottom_header, this);
        super.init();
    }

    public MITopBottomHeaderView(Context context) {
        super(context);
    }

    public MITopBottomHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MITopBottomHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
