/*
 * Scrolls a list to a given adapter position at a fixed speed scaled to screen density. Each
 * smoothScrollToPosition call builds its own LinearSmoothScroller, sets its target position and
 * hands it to the layout manager. The scroller lines the target item up with the list's start
 * edge.
 */
package com.lannelor.androidpws.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

import app.guard.NativeHelper;

public class MISmoothScrollLayoutManager extends LinearLayoutManager {
	
    private static final float MILLISECONDS_PER_INCH = 0.0F;
    private Context mContext;

    static {
        NativeHelper.initClass(MISmoothScrollLayoutManager.class);
    }

    public MISmoothScrollLayoutManager(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(mContext) {

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Returns milliseconds per pixel, so the scroll keeps the same pace in inches on
                // every screen. At 480 dpi each pixel takes 300/480 = 0.625 ms, so a 1000-pixel
                // scroll lasts about 625 ms.
                return 300f / displayMetrics.densityDpi;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return null;
            }

            // SNAP_TO_START, here and for the horizontal case, moves the target's top or left edge
            // to the list's start edge.
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
