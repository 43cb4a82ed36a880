/*
 * Keeps at most one full-size rotation-icon overlay in a container, with the overlay and its
 * container stored in static fields. show adds a freshly inflated layout, replacing any overlay
 * already shown, and hide removes it and clears both fields. Unlike the progress bar helper, show
 * does not check context, so a null context fails at getSystemService.
 */
package com.lannelor.androidpws.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lannelor.androidpws.R;

import app.guard.NativeHelper;

public class MIRotationIconHelper {

    private static final String TAG = null;
    private static ViewGroup mContainer;
    private static RelativeLayout mRotationLayout;

    static {
        NativeHelper.verifyClass(MIRotationIconHelper.class);
    }

    public static void show(Context context, ViewGroup container) {
        // Checking mRotationLayout, not mContainer, decides whether a previous overlay must be
        // removed.
        if (MIRotationIconHelper.mRotationLayout == null) {
            // Show rotation icon.
            MIRotationIconHelper.mRotationLayout = (RelativeLayout) ((LayoutInflater) context.getSystemService(NativeHelper.getString(11529))).inflate(R.layout.mi_rotationiconparent, null);
            MIRotationIconHelper.mContainer = container;
            MIRotationIconHelper.mContainer.addView(MIRotationIconHelper.mRotationLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // Hide previous rotation icon then show a new one.
            MIRotationIconHelper.hide();
            // After hide, mRotationLayout is null, so this nested call adds the new overlay and
            // returns.
            MIRotationIconHelper.show(context, container);
        }
    }

    /**
     * Calls removeView only when a container is recorded, then resets both fields, whether or not
     * anything was shown.
     */
    public static void hide() {
        if (MIRotationIconHelper.mContainer != null) {
            MIRotationIconHelper.mContainer.removeView(MIRotationIconHelper.mRotationLayout);
        }
        MIRotationIconHelper.mContainer = null;
        mRotationLayout = null;
    }
}
