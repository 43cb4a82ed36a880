package com.lannelor.androidpws.listener;

/**
 * Listener for tab change events.
 *
 */
public interface OnTabChangeListener {

    void onTabChange(int position);
}
