/*
 * Base for FX screens: refreshing does nothing unless a subclass overrides doRefresh, and once the
 * activity exists the FX tutorial opens if the saved setting says it has not been shown.
 */
package com.lannelor.androidpws.fragment.fx;

import android.os.Bundle;

import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.fragment.core.swiperefresh.MISwipeRefreshFragment;

public class MIFXFragment extends MISwipeRefreshFragment {

    @Override
    protected void doRefresh() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        boolean isFXTutorialShown = MIDataManager.getInstance().getTutorialSetting(getActivity()).isFXTutorialShown();
        if (!isFXTutorialShown) {
            openTutorial(2);
        }
    }
}
