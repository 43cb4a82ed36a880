/*
 * Shows one web page. The view inflates a layout, MIViewUtils configures its WebView, and an
 * HSCPWebViewClient built from HSCPMIConfig handles navigation. The URL comes from the hosting
 * activity's intent rather than from fragment arguments, so that extra must be set on the activity
 * before this fragment's view is created.
 */
package com.lannelor.androidpws.fragment.core;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.common.util.MIViewUtils;
import com.lannelor.androidpws.hscertpinning.HSCPMIConfig;
import com.lannelor.hscertpinninglib.HSCPWebViewClient;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

public class MIWebViewFragment extends MIBaseFragment {
    public static final String URL_KEY = null;

    private static final String TAG = null;
    private String url;

    static {
        NativeHelper.initClass(MIWebViewFragment.class);
    }

    @Override protected int getDisplayTitleId() {
        return R.string.webview_fragment;
    }

    public static MIWebViewFragment newInstance() {
        return new MIWebViewFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_webview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebView mWebView = (WebView) view.findViewById(R.id.webview);
        MIViewUtils.setWebViewSettings(mWebView, false);
        // The client is installed before loadUrl so that the first page load already goes through
        // it.
        mWebView.setWebViewClient(new HSCPWebViewClient(new HSCPMIConfig()));

        Intent intent = getMIActivity().getIntent();
        // If the extra is absent, url is null and the log below shows null.
        url = intent.getStringExtra(NativeHelper.getString(10666));
        Log.info(TAG, NativeHelper.getString(10667) + url);
        mWebView.loadUrl(url);
    }
}
