package com.lannelor.androidpws.common.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Small view helpers shared by the screens.
 */
public class MIViewUtils {

    /**
     * A blank list row of the given height in dp, added as a footer to keep a list's last row
     * clear of what follows it.
     */
    public static View createMarginView(Context context, int heightDp) {
        View view = new View(context);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp,
                context.getResources().getDisplayMetrics());
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    /**
     * Adds footer below the list's rows, with bottom pixels of space under it.
     */
    public static void addViewToListViewFooter(Context context, ListView listView, View footer, int bottom) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setPadding(0, 0, 0, bottom);
        container.addView(footer);
        listView.addFooterView(container);
    }

    /**
     * Pages run their scripts and keep their storage. A banner is laid out to the view's width and
     * shows no scroll bars.
     */
    public static void setWebViewSettings(WebView webView, boolean isBanner) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (isBanner) {
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
        }
    }
}
