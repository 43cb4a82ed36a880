/*
 * Shows at most one full-size progress overlay, keeping the overlay and the container that owns it
 * in static fields. show inflates the layout and adds it to the container at MATCH_PARENT size. If
 * an overlay already exists, show removes it first, so repeated calls replace the overlay rather
 * than stack them. A null context acts like hide, which removes the view and clears both fields.
 */
package com.lannelor.androidpws.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lannelor.androidpws.R;

import app.guard.NativeHelper;

public class MIProgressBarHelper {

    private static final String TAG = null;
    /**
     * The container that currently owns the overlay; null when nothing is shown.
     */
    private static ViewGroup mContainer;
    private static RelativeLayout mProgressBar;

    static {
        NativeHelper.verifyClass(MIProgressBarHelper.class);
    }

    public static void show(Context context, ViewGroup container) {
        // A null context is treated as a hide request, not an error.
        if (context != null) {
            if (MIProgressBarHelper.mProgressBar == null) {
                // Show progress bar.
                MIProgressBarHelper.mProgressBar = (RelativeLayout) ((LayoutInflater) context.getSystemService(NativeHelper.getString(19422))).inflate(R.layout.mi_progressbarparent, null);
                MIProgressBarHelper.mContainer = container;
                MIProgressBarHelper.mContainer.addView(MIProgressBarHelper.mProgressBar, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                // Hide previous progress bar then show a new one.
                MIProgressBarHelper.hide();
                // Recurses only once: hide has just nulled mProgressBar, so the second call takes
                // the first branch.
                MIProgressBarHelper.show(context, container);
            }
        } else {
            // Hide progress bar.
            hide();
        }
    }

    /**
     * When nothing is shown, this only resets the fields to null.
     */
    public static void hide() {
        if (MIProgressBarHelper.mContainer != null) {
            MIProgressBarHelper.mContainer.removeView(MIProgressBarHelper.mProgressBar);
        }
        MIProgressBarHelper.mContainer = null;
        MIProgressBarHelper.mProgressBar = null;
    }
}
