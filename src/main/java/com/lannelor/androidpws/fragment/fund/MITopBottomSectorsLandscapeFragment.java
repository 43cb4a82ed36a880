/*
 * Landscape variant of the top/bottom sectors list. It inherits the fetching and binding, but uses
 * its own layout, gets the landscape adapter because getDisplayOrientation returns Landscape,
 * disables the rotation icon and shows the current tab's name in a title view instead of tab
 * controls. Rotating back builds a portrait fragment that carries over headers, expansion state,
 * tab and scroll position.
 */
package com.lannelor.androidpws.fragment.fund;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.fragment.core.MIRotationIconFragment;

import app.guard.NativeHelper;

public class MITopBottomSectorsLandscapeFragment extends MITopBottomSectorsFragment {

    private static final String TAG = null;

    private TextView tvTitle;

    static {
        NativeHelper.initClass(MITopBottomSectorsLandscapeFragment.class);
    }

    /**
     * Copies the tab index, display title id, sortable flag and first visible row from the
     * portrait fragment, so the landscape screen opens on the same tab and near the same row.
     */
    public static MITopBottomSectorsLandscapeFragment newInstance(MITopBottomSectorsFragment MITopBottomSectorsFragment) {

        MITopBottomSectorsLandscapeFragment MITopBottomSectorsLandscapeFragment = new MITopBottomSectorsLandscapeFragment();
        MITopBottomSectorsLandscapeFragment.setTabPosition(MITopBottomSectorsFragment.getTabPosition());
        MITopBottomSectorsLandscapeFragment.setTitleId(MITopBottomSectorsFragment.getDisplayTitleId());
        MITopBottomSectorsLandscapeFragment.setSortable(MITopBottomSectorsFragment.getSortable());
        MITopBottomSectorsLandscapeFragment.setScrollPosition(MITopBottomSectorsFragment.lvFundList.getFirstVisiblePosition());

        return MITopBottomSectorsLandscapeFragment;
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
    @Nullable
    public View onCreateView(LayoutInflater inflaterIn, ViewGroup container, Bundle savedInstanceState) {
        return inflaterIn.inflate(com.lannelor.androidpws.R.layout.fragment_top_bottom_sectors_landscape, container, false);
    }

    @Override
    public void onViewCreated(View views, Bundle savedInstanceState) {
        super.onViewCreated(views, savedInstanceState);

        // R here is the imported android.support.v4.R, so this is that library's title id, while
        // onCreateView names the app's own R in full.
        tvTitle = (TextView) views.findViewById(R.id.title);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must follow super.onActivityCreated, which fills tabTitles. With tab 1 the title shows
        // the bottom sectors string.
        tvTitle.setText(tabTitles.get(getTabPosition()));
    }

    @Override
    public void onPortrait() {
        // The new portrait fragment has its rotation icon disabled, and its tab is set explicitly
        // because the portrait factory does not copy it.
        MITopBottomSectorsFragment portraitFragment = MITopBottomSectorsFragment.newInstance(MITopBottomSectorsLandscapeFragment.this);
        if(mHeaders != null) {
            portraitFragment.setHeaders(mHeaders);
            portraitFragment.setIsExpanded(isExpanded);
        }
        portraitFragment.setTabPosition(getTabPosition());
        portraitFragment.setRotationIconShowType(MIRotationIconFragment.RotationIcon.DISABLED);

        getMIActivity().replaceFragment(portraitFragment);
    }

    /**
     * Already in landscape, so a landscape event is ignored.
     */
    @Override
    public void onLandscape() {
        // Do nothing
    }
}
