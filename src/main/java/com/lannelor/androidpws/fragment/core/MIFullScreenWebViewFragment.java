/*
 * Shows one web page across the whole fragment. setUrl must be called before the view is created.
 * onViewCreated then sets up the WebView, installs an HSCPWebViewClient built from HSCPMIConfig
 * and loads the stored URL. getDisplayTitleId is fixed at -1, so the toolbar is left unchanged.
 */
package com.lannelor.androidpws.fragment.core;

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

public class MIFullScreenWebViewFragment extends MIBaseFragment {
    private static final String TAG = null;

    public static MIFullScreenWebViewFragment newInstance() {
        return new MIFullScreenWebViewFragment();
    }

    public final static String URL_KEY = null;

    /**
     * Held only in this field, not in the fragment arguments; it is read once, in onViewCreated.
     */
    private String url;

    static {
        NativeHelper.verifyClass(MIFullScreenWebViewFragment.class);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_full_screen_web_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        WebView webView = (WebView) view.findViewById(R.id.web_view);
        MIViewUtils.setWebViewSettings(webView, false);
        // Page loads from this view go through the HSCPWebViewClient configured by HSCPMIConfig.
        webView.setWebViewClient(new HSCPWebViewClient(new HSCPMIConfig()));
        Log.info(TAG, NativeHelper.getString(13481) + url);
        webView.loadUrl(url);
    }

    @Override
    protected int getDisplayTitleId() {
        // Returning -1 skips both the title and the logo branches in onActivityCreated, whatever
        // the intent extra holds.
        return -1;
    }
}
