/*
 * Callback for a banner load: the resulting WebView, or the HttpError on failure.
 */
package com.lannelor.androidpws.listener;

import android.webkit.WebView;

import com.prisavex.network.HttpError;

public interface OnBannerWebviewResponseListener {

    void onResponse(WebView response);

    void onFailure(HttpError error);

}
