/*
 * Callback signalling a language change, with no arguments.
 */
package com.lannelor.androidpws.listener;

public interface OnLanguageChangedListener {

    void onLanguageChanged();
}
