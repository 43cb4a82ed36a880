package com.prisavex.view.recycler;

/**
 * An adapter whose rows can be dragged to a new place or swiped away through an
 * ItemTouchHelperCallback.
 */
public interface ItemTouchHelperAdapter {

    /**
     * A dragged row has passed over another one.
     *
     * @return true if the row was moved
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * A row was swiped away, or its delete view was pressed.
     */
    void onItemDismiss(int position);
}
