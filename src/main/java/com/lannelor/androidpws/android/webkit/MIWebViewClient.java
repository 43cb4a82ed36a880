/*
 * WebView client that restricts navigation to hosts matching an asset whitelist. It handles HTTP
 * auth challenges and SSL errors according to MIAppConfig.ENVIRONMENT. In UAT and DEV, auth is
 * answered with per-host credentials from HSAuthHelper, while production logs the problem.
 */
package com.lannelor.androidpws.android.webkit;

import android.net.Uri;
import android.net.http.SslError;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lannelor.androidpws.Helper.HSAuthHelper;
import com.lannelor.androidpws.MIAppConfig;
import com.lannelor.androidpws.common.reader.MIJSONFileReader;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import java.util.List;

public class MIWebViewClient extends WebViewClient {

    static
    {
        NativeHelper.verifyClass(MIWebViewClient.class);
    }

    private static final String TAG = null;

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {

        // The whitelist is read from the asset on every navigation. A null list blocks every URL.
        List<String> domainWhiteList = MIJSONFileReader.getDomainWhiteListFromAsset(webView.getContext());
        // A URL without a host, such as one that is not hierarchical, yields null and is blocked.
        String host = Uri.parse(url).getHost();

        // Returning false lets the WebView load the URL itself; other hosts are not loaded.
        return !(host != null && domainWhiteList != null && isStringInList(host, domainWhiteList));
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {

        // Only UAT and DEV answer the challenge, using per-host credentials. Production logs and
        // cancels it.
        // Other environments do nothing with the handler.
        switch (MIAppConfig.ENVIRONMENT) {
            case PRODUCTION:
                Log.error(TAG, NativeHelper.getString(25152));
                handler.cancel();
                break;
            case UAT:
            case DEV:
                handler.proceed(HSAuthHelper.getUsername(host), HSAuthHelper.getPassword(host));
                break;
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

        // Production only logs the failing URL; UAT and DEV pass the error to WebViewClient's
        // default handling, which cancels the load.
        switch (MIAppConfig.ENVIRONMENT) {
            case PRODUCTION:
                Log.error(TAG, NativeHelper.getString(25153) + error.getUrl());
                break;
            case UAT:
            case DEV:
                if (handler != null) {
                    super.onReceivedSslError(view, handler, error);
                }
                break;
        }
    }

    /**
     * Matches by substring, not by equality: for example, "m.example.com" contains "example.com",
     * so it returns true. The first match ends the loop, and an empty list gives false.
     */
    public static boolean isStringInList(String value, List<String> list){

        for (String item : list){
            Log.debug(TAG, value.contains(item) + NativeHelper.getString(25151));

            if (value.contains(item)){
                return true;
            }
        }

        return false;
    }
}
