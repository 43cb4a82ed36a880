/*
 * The landscape form of the search result screen reports landscape orientation and disables its
 * rotation icon. onPortrait builds a portrait MISearchResultFragment that carries the load count,
 * scroll position, rows and result. onLandscape does nothing because the screen is already
 * landscape.
 */
package com.lannelor.androidpws.fragment.fund;

import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.fragment.core.MIRotationIconFragment;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

public class MISearchResultLandscapeFragment extends MISearchResultFragment {
    private static final String TAG = MIFundListLandscapeFragment.class.getSimpleName();

    /**
     * Only the title is copied here; MISearchResultFragment.onLandscape passes the load count,
     * scroll position and data separately.
     */
    public static MISearchResultLandscapeFragment newInstance(MISearchResultFragment fragment) {
        MISearchResultLandscapeFragment f = new MISearchResultLandscapeFragment();
        f.setTitleId(fragment.getDisplayTitleId());

        Log.debug(TAG, NativeHelper.getString(11211));

        return f;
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
    public void onPortrait() {
        MISearchResultFragment f = MISearchResultFragment.newInstance();
        f.setLoadCount(getLoadCount());
        f.setScrollPosition(getScrollPosition());

        f.setRotationIconShowType(MIRotationIconFragment.RotationIcon.DISABLED);
        // The portrait side passes data only when the list is non-empty, but this check passes the
        // rows whenever the list is non-null, even when it is empty.
        if (mDataList != null) {
            f.setDataList(mDataList);
            f.setQuickRank(mQuickRank);
        }
        getMIActivity().replaceFragment(f);
    }

    @Override
    public void onLandscape() {
    }
}
