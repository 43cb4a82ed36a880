/*
 * Landscape variant of the watch list that reuses all loading and ordering from
 * MIFundWatchListFragment. It reports landscape orientation so the parent picks the landscape
 * layout and adapter, and it disables the rotation icon. Rotating back passes the loaded lists to
 * a new portrait fragment.
 */
package com.lannelor.androidpws.fragment.fund;

import android.os.Bundle;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.fragment.core.MIRotationIconFragment;

public class MIFundWatchListLandscapeFragment extends MIFundWatchListFragment {

    public static MIFundWatchListLandscapeFragment newInstance() {
        return new MIFundWatchListLandscapeFragment();
    }

    @Override
    protected MIRotationIconFragment.RotationIcon getDefaultRotationIconShowType() {
        return MIRotationIconFragment.RotationIcon.DISABLED;
    }

    @Override
    public MIBaseActivity.MIOrientation getDisplayOrientation() {
        return MIBaseActivity.MIOrientation.Landscape;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String name = MIDataManager.getInstance().getUserProfile(getActivity());
        // Runs after the parent's setup and replaces the portrait-only title step, formatting the
        // title with the user profile name.
        tvTitle.setText(String.format(getActivity().getString(R.string.fund_watch_list_fmt), name));
    }

    @Override
    public void onPortrait() {
        MIFundWatchListFragment f = MIFundWatchListFragment.newInstance();
        // The new portrait fragment gets its rotation icon disabled, although its default type is
        // ENABLED.
        f.setRotationIconShowType(MIRotationIconFragment.RotationIcon.DISABLED);
        if (dataListNotEmpty()) {
            f.setSavedList(mSavedList);
            f.setLastViewList(mLastViewList);
        }
        getMIActivity().replaceFragment(f);
    }

    /**
     * Already in landscape, so this rotation callback is ignored.
     */
    @Override
    public void onLandscape() {
        //Do nothing
    }

}
