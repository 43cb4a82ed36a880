/*
 * Landscape form of the fund list: it loads, pages and sorts the same way, but always reports
 * Landscape, so the parent picks the landscape layout, adapter and ten sortable columns. Rotating
 * back builds a portrait MIFundListFragment that carries the title, path, parser, sort flag, page
 * count, scroll row and current records.
 */
package com.lannelor.androidpws.fragment.fund;

import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.fragment.core.MIRotationIconFragment;
import com.lannelor.androidpws.listener.OnOrientationChangeListener;

import app.guard.NativeHelper;

public class MIFundListLandscapeFragment extends MIFundListFragment implements OnOrientationChangeListener {
    private static final String TAG = null;

    // fills the static string fields of this class
    static {
        NativeHelper.initClass(MIFundListLandscapeFragment.class);
    }

    /**
     * Reads the portrait fragment's list view, so that view must exist at the time of rotation.
     */
    public static MIFundListLandscapeFragment newInstance(MIFundListFragment fragment){
        MIFundListLandscapeFragment landscapeFragment = new MIFundListLandscapeFragment();
        landscapeFragment.setTitleId(fragment.getDisplayTitleId());
        landscapeFragment.setApiPath(fragment.path);
        landscapeFragment.setParser(fragment.getParser());
        landscapeFragment.setSortable(fragment.getSortable());
        landscapeFragment.setLoadCount(fragment.getLoadCount());
        landscapeFragment.setScrollPosition(fragment.lvFundList.getFirstVisiblePosition());

        landscapeFragment.setCanLoadMore(true);
        return landscapeFragment;
    }

    @Override
    protected MIRotationIconFragment.RotationIcon getDefaultRotationIconShowType() {
        return MIRotationIconFragment.RotationIcon.DISABLED;
    }

    @Override
    public MIBaseActivity.MIOrientation getDisplayOrientation(){
        return MIBaseActivity.MIOrientation.Landscape;
    }

    @Override
    public void onPortrait() {
        MIFundListFragment fragment = MIFundListFragment.newInstance(this);
        // Unlike onLandscape, this copies an empty non-null list too, so the portrait copy skips
        // the fetch only when records exist.
        if(mDataList != null)
            fragment.setDataList(mDataList);
        // Overrides the portrait default of ENABLED for a fragment rebuilt from landscape.
        fragment.setRotationIconShowType(MIRotationIconFragment.RotationIcon.DISABLED);
        getMIActivity().replaceFragment(fragment);
    }

    @Override
    public void onLandscape() {

    }
}
