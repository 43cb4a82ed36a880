/*
 * Callback for a banner request: the response string, or a bare failure.
 */
package com.lannelor.androidpws.listener;

public interface OnBannerResponseListener {

    void onResponse(String response);

    void onFailure();

}
