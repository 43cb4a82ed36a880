/*
 * The landscape form of the selected fund screen. Because getDisplayOrientation returns landscape,
 * the inherited onCreateView and adapter code pick the landscape layout and
 * MISelectedFundLandscapeAdapter. onPortrait builds a portrait MISelectedFundFragment with the
 * same headers and expansion state. onLandscape does nothing because the screen is already
 * landscape.
 */
package com.lannelor.androidpws.fragment.fund;

import android.os.Bundle;
import android.view.View;

import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.fragment.core.MIRotationIconFragment;
import com.lannelor.androidpws.listener.OnOrientationChangeListener;

import app.guard.NativeHelper;

public class MISelectedFundLandscapeFragment extends MISelectedFundFragment implements OnOrientationChangeListener {
    private static final String TAG = null;

    static {
        NativeHelper.registerClass(MISelectedFundLandscapeFragment.class);
    }

    /**
     * Copies the title, parser, sort flag and the portrait list's first visible position.
     * MISelectedFundFragment.onLandscape then adds the headers and expansion state.
     */
    public static MISelectedFundLandscapeFragment newInstance(MISelectedFundFragment from) {
        MISelectedFundLandscapeFragment f = new MISelectedFundLandscapeFragment();
        f.setTitleId(from.getDisplayTitleId());
        f.setParser(from.getParser());
        f.setSortable(from.getSortable());
        f.setScrollPosition(from.lvFundList.getFirstVisiblePosition());
        return f;
    }

    @Override
    protected MIRotationIconFragment.RotationIcon getDefaultRotationIconShowType() {
        return MIRotationIconFragment.RotationIcon.DISABLED;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public MIBaseActivity.MIOrientation getDisplayOrientation() {
        return MIBaseActivity.MIOrientation.Landscape;
    }

    @Override
    public void onPortrait() {
        MISelectedFundFragment f = MISelectedFundFragment.newInstance(this);
        if (mHeaders != null) {
            f.setHeaders(mHeaders);
            f.setIsExpanded(isExpanded);
        }
        // The new portrait fragment starts with its rotation icon disabled, as in the search
        // result landscape screen.
        f.setRotationIconShowType(MIRotationIconFragment.RotationIcon.DISABLED);
        getMIActivity().replaceFragment(f);
    }

    @Override
    public void onLandscape() {
    }

}
