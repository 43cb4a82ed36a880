/*
 * Callback reporting the position of a clicked bookmark item.
 */
package com.lannelor.androidpws.listener;

public interface OnBookmarkItemClickedListener {

    void onItemClick(int position);
}
