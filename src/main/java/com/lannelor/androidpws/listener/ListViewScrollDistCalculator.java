package com.lannelor.androidpws.listener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AbsListView;

/**
 * Scroll listener of a list that works out how far the rows moved since the last scroll event and
 * tells its ScrollDistanceListener. The list's other scroll listener is set here too, since a list
 * has only one.
 */
public class ListViewScrollDistCalculator implements AbsListView.OnScrollListener {

    public interface ScrollDistanceListener {
        /**
         * @param delta how far the rows moved, in pixels; negative when they moved up
         * @param total how far they moved in all, since the list was first seen
         */
        void onScrollDistanceChanged(int delta, int total);
    }

    private ScrollDistanceListener mScrollDistanceListener;

    private AbsListView.OnScrollListener mOnScrollListener;

    /**
     * The top of each row that was on screen at the last event, by its position.
     */
    private SparseIntArray mLastTops = new SparseIntArray();

    private int mTotal;

    public void setScrollDistanceListener(ScrollDistanceListener listener) {
        mScrollDistanceListener = listener;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        // The distance is that of a row that is on screen now and was at the last event; when no
        // row is in both, the rows jumped and no distance is known.
        Integer delta = null;
        SparseIntArray tops = new SparseIntArray();
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            int position = firstVisibleItem + i;
            tops.put(position, child.getTop());
            if (delta == null && mLastTops.indexOfKey(position) >= 0) {
                delta = child.getTop() - mLastTops.get(position);
            }
        }
        mLastTops = tops;

        if (delta != null && delta != 0) {
            mTotal += delta;
            if (mScrollDistanceListener != null) {
                mScrollDistanceListener.onScrollDistanceChanged(delta, mTotal);
            }
        }
    }
}
