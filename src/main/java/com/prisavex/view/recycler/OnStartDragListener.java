package com.prisavex.view.recycler;

import android.support.v7.widget.RecyclerView;

/**
 * Starts dragging a row, for instance when its handle is touched.
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
