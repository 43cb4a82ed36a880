/*
 * Callback for switching to landscape or to portrait orientation.
 */
package com.lannelor.androidpws.listener;

public interface OnOrientationChangeListener {

    void onLandscape();

    void onPortrait();
}
