package com.lannelor.androidpws.fragment.core;

import android.view.ViewGroup;

import com.lannelor.androidpws.common.MIRotationIconHelper;

/**
 * Fragment that can show the rotation icon over its screen, telling that the screen also has a
 * landscape view. Whether it does is its default show type unless setRotationIconShowType gave
 * another, as when a landscape screen hands over to its portrait one.
 */
public abstract class MIRotationIconFragment extends MITealiumTrackingFragment {

    public enum RotationIcon {
        ENABLED, DISABLED
    }

    private RotationIcon mRotationIconShowType;

    /**
     * Screens without a landscape view keep the icon off.
     */
    protected RotationIcon getDefaultRotationIconShowType() {
        return RotationIcon.DISABLED;
    }

    public void setRotationIconShowType(RotationIcon rotationIconShowType) {
        mRotationIconShowType = rotationIconShowType;
    }

    public RotationIcon getRotationIconShowType() {
        return (mRotationIconShowType != null) ? mRotationIconShowType : getDefaultRotationIconShowType();
    }

    /**
     * Shows the icon over the fragment's view when its show type is ENABLED and the view is in a
     * container.
     */
    protected void showRotationIcon() {
        if (getRotationIconShowType() != RotationIcon.ENABLED || getMIActivity() == null
                || getView() == null || getView().getParent() == null) {
            return;
        }
        MIRotationIconHelper.show(getMIActivity(), (ViewGroup) getView().getParent());
    }

    @Override
    public void onDestroyView() {
        MIRotationIconHelper.hide();
        super.onDestroyView();
    }
}
