package com.lannelor.androidpws.fragment.fund;

import android.os.Bundle;

import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.fragment.core.swiperefresh.MISwipeRefreshFragment;

/**
 * Base for fund screens. doRefresh does nothing here, and subclasses override it to load data.
 */
public abstract class MIFundFragment extends MISwipeRefreshFragment {

    @Override
    protected void doRefresh() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Tutorial 3 opens each time until the funds tutorial is recorded as shown.
        if (!MIDataManager.getInstance().getTutorialSetting(getActivity()).isFundsTutorialShown()) {
            openTutorial(3);
        }
    }

    /**
     * Path of the investment fund note for the screen; subclasses with a note override it.
     */
    protected String getInvestmentFundNotePath() {
        return null;
    }
}
