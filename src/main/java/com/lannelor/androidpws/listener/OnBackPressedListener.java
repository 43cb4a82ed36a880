/*
 * Callback letting a component handle a back-press event itself.
 */
package com.lannelor.androidpws.listener;

public interface OnBackPressedListener {
    void onBackPressed();
}
