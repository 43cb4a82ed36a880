/*
 * Builds the index fund version of the fund list screen. newInstance gives a new fragment a title,
 * an API path, an MIIndexFundDataParser, sorting and loading more. The two overrides supply the
 * tracking page type and the fund note path, and everything else is inherited from
 * MIFundListFragment.
 */
package com.lannelor.androidpws.fragment.fund;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.data.MITealium;
import com.lannelor.androidpws.data.parser.MIIndexFundDataParser;

import app.guard.NativeHelper;

public class MIIndexFundFragment extends MIFundListFragment {
    public static final String INDEX_FUND_API_PATH = null;

    static {
        // The static block runs when the class is first used, so registration comes before the
        // NativeHelper.getString calls in newInstance.
        NativeHelper.registerClass(MIIndexFundFragment.class);
    }

    public static MIIndexFundFragment newInstance() {
        MIIndexFundFragment fragment = new MIIndexFundFragment();
        fragment.setTitleId(R.string.fund_index);
        fragment.setApiPath(NativeHelper.getString(11515));
        fragment.setParser(new MIIndexFundDataParser());
        fragment.setSortable(true);
        fragment.setCanLoadMore(true);
        return fragment;
    }

    @Override
    protected MITealium.TrackingPageType getTrackingPageType() {
        return MITealium.TrackingPageType.IndexFundsHomePage;
    }

    @Override
    protected String getInvestmentFundNotePath(){
        return NativeHelper.getString(11516);
    }


}
