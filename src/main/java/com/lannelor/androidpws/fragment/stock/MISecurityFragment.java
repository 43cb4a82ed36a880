/*
 * Shows securities in a swipe-refresh screen whose refresh does nothing; once the activity is
 * created it opens tutorial page 1 unless the saved tutorial setting records it as already shown.
 */
package com.lannelor.androidpws.fragment.stock;

import android.os.Bundle;

public class MISecurityFragment extends com.lannelor.androidpws.fragment.core.swiperefresh.MISwipeRefreshFragment {

    @Override
    protected void doRefresh() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final com.lannelor.androidpws.data.MIDataManager dataManager = com.lannelor.androidpws.data.MIDataManager.getInstance();
        if (!dataManager.getTutorialSetting(getActivity()).isSecuritiesTutorialShown())
            openTutorial(1);
    }
}
