/*
 * Fetches a banner-control JSON document and shows the banner whose key matches a screen in a
 * WebView. The control URL comes from app control data, and getBannerUrl(String, String) picks the
 * language-specific page for one key from the response. There are two paths.
 * callBannerControlAPIWithWebView builds a new WebView and hands it to a listener.
 * setOneBannerWebView hides an existing WebView in the layout, fetches, then calls
 * setBannerWebView to load the page, show the view and resize it to a 1080:500 shape once it has
 * been measured. Every request and page load passes through addBasicAuth, and each WebView gets an
 * MIBannerWebViewClient bound to the same activity, fragment and key.
 */
package com.lannelor.androidpws.common.banner;

import android.support.annotation.IdRes;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.lannelor.androidpws.Helper.HSAuthHelper;
import com.lannelor.androidpws.MIAppConfig;
import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.app.MIAppManager;
import com.lannelor.androidpws.common.util.MIFormatHelper;
import com.lannelor.androidpws.common.util.MIViewUtils;
import com.lannelor.androidpws.fragment.core.MIBaseFragment;
import com.lannelor.androidpws.listener.OnBannerResponseListener;
import com.lannelor.androidpws.listener.OnBannerWebviewResponseListener;
import com.prisavex.network.Connectivity;
import com.prisavex.network.HttpCallback;
import com.prisavex.network.HttpError;
import com.prisavex.network.MHKHttpClient;
import com.prisavex.utils.Log;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MIBannerManager {

  private static final String TAG = null;

  public static final String HOME = null;
  public static final String FUNDOVERVIEW = null;
  public static final String FX = null;
  public static final String FX2 = null;
  public static final String STOCKQUOTE = null;
  public static final String STOCKWATCH = null;
  public static final String FUNDSHOTOFFER1 = null;
  public static final String FUNDSHOTOFFER2 = null;
  public static final String FUNDSHOTOFFER3 = null;
  public static final String FUNDSHOTOFFER4 = null;

  public static final double Banner_Ratio = 0.0;

  static {
    NativeHelper.verifyClass(MIBannerManager.class);
  }


  /**
   * Returns the control-data banner URL with a separator and a timestamp appended, or a fixed
   * fallback string when the app has no control data yet.
   */
  public static String getBannerUrl() {

    return MIAppManager.getInstance().getAppControlData() != null
        ? MIAppManager.getInstance().getAppControlData().getBannerUrl() + NativeHelper.getString(19976) + MIFormatHelper.getTimestamp()
        : NativeHelper.getString(19977);
  }

  /**
   * Any failure falls through to the default string at the end: bad JSON, a missing key, a missing
   * flag or a missing language entry, since each getter throws JSONException. A false flag also
   * ends there. On success the result is a base string minus its last character joined to the
   * entry for the current language key.
   */
  public static String getBannerUrl(String allBannerUrl, String webviewUrlKey) {

    try {

      JSONObject subBanner = new JSONObject(allBannerUrl).getJSONObject(webviewUrlKey);

      if (subBanner.getBoolean(NativeHelper.getString(19978))){

        JSONObject bannerLanguageKey = subBanner.getJSONObject(NativeHelper.getString(19979));
        String languageKey = MILanguageManager.getInstance().getLanguageKey();

        String url1 = StringUtil.removeLastChar(NativeHelper.getString(19980)) + bannerLanguageKey.getString(languageKey);
        Log.info(TAG, NativeHelper.getString(19981) + url1);
        return url1;
      }

    } catch (JSONException e) {

      Log.error(TAG, e);
    }

    return NativeHelper.getString(19982);
  }


  /**
   * When the activity is null or there is no connection, nothing is sent and the callback is never
   * invoked, so callers must not wait on it.
   */
  public static void callBannerControlAPIWithWebView(MIBaseActivity activity,String webviewUrlKey, MIBaseFragment fragment, OnBannerWebviewResponseListener callback) {

    if (activity != null){

      String url = getBannerUrl();

      // The URL is logged without the basic auth credentials
      Log.info(TAG, NativeHelper.getString(19975) + url);

      if (Connectivity.isConnected(activity)) {

        MHKHttpClient.getInstance().get(addBasicAuth(url), new HttpCallback<String>() {
          @Override
          public void onResponse(String response) {

            Log.info(TAG, NativeHelper.getString(18340) + response);
            // The listener gets null here whenever the resolved banner URL is empty, because
            // getBannerWebView builds nothing in that case.
            callback.onResponse(getBannerWebView(activity, getBannerUrl(response, webviewUrlKey), fragment, webviewUrlKey));
          }

          @Override
          public void onFailure(HttpError httpError) {

            Log.info(TAG, NativeHelper.getString(18339) + httpError);
            callback.onFailure(httpError);
          }
        });

      }

    }
  }


  /**
   * The returned WebView is not attached to any layout, so the caller must add it and size it, for
   * example with setBannerWebViewSize. url must be non-null, since isEmpty is called on it
   * directly.
   */
  public static WebView getBannerWebView(MIBaseActivity activity, String url, MIBaseFragment fragment,String webviewUrlKey) {

    if (!url.isEmpty()){

      WebView bannerWebView = new WebView(activity);
      MIViewUtils.setWebViewSettings(bannerWebView, true);
      bannerWebView.setWebViewClient(new MIBannerWebViewClient(activity, fragment, webviewUrlKey));
      Log.info(TAG, NativeHelper.getString(19983) + url);
      bannerWebView.loadUrl(addBasicAuth(url));

      return bannerWebView;
    }

    return null;
  }

  /**
   * The value passed as leftMargin is used as the width. For example, 720 gives 720 * 500 / 1080 =
   * 333.3, truncated to 333. The params are AbsListView ones, so the view is expected to sit in a
   * list.
   */
  public static void setBannerWebViewSize(int leftMargin, WebView bannerWebview) {

    // Banner height keeps a 1080 x 500 aspect ratio
    int height = (int) (leftMargin * 500.0 / 1080.0);
    Log.info(TAG, NativeHelper.getString(19986) + leftMargin + NativeHelper.getString(19987) + bannerWebview.getMeasuredHeight() + NativeHelper.getString(19988) + height);
    bannerWebview.setLayoutParams(new AbsListView.LayoutParams(leftMargin, height));

  }

  /**
   * Returns false without touching any view when the URL is empty or no WebView has that id.
   * Returns true once loading has started.
   */
  public static boolean setBannerWebView(MIBaseActivity activity, @IdRes int bannerWebViewId, String url, MIBaseFragment fragment,String webviewUrlKey) {

    Log.debug(NativeHelper.getString(19984), url);

    WebView bannerWebView = (WebView)activity.findViewById(bannerWebViewId);

    if (!url.isEmpty() && bannerWebView != null){
      //Prepare Setting WebView
      MIViewUtils.setWebViewSettings(bannerWebView, true);
      bannerWebView.setWebViewClient(new MIBannerWebViewClient(activity, fragment, webviewUrlKey));
      Log.info(TAG, NativeHelper.getString(19985) + url);
      bannerWebView.loadUrl(addBasicAuth(url));
      bannerWebView.setVisibility(View.VISIBLE);
      // Posting defers the resize until after the pending layout pass, so the measured width is
      // known. At setup time it may still be 0.
      bannerWebView.post(new Runnable() {
        @Override
        public void run() {
          Log.info(TAG, NativeHelper.getString(18344) + bannerWebView.getMeasuredWidth() + NativeHelper.getString(18345) + bannerWebView.getMeasuredHeight() + NativeHelper.getString(18346) + (int)(bannerWebView.getMeasuredWidth() * 500.0 / 1080.0));
          // The width fills the parent, and the height follows the measured width: 1080 gives 500,
          // and 720 gives 333.
          LinearLayout.LayoutParams newlayoutParmas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(bannerWebView.getMeasuredWidth() * 500.0 / 1080.0));

          // The cast requires the WebView's parent to be a LinearLayout. Copying the old margins
          // keeps the spacing when the params are replaced.
          LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)bannerWebView.getLayoutParams();
          newlayoutParmas.setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin);
          bannerWebView.setLayoutParams(newlayoutParmas);
          Log.info(TAG, NativeHelper.getString(18347) + bannerWebView.getMeasuredWidth() + NativeHelper.getString(18348) + bannerWebView.getMeasuredHeight() + NativeHelper.getString(18349) + (int)(bannerWebView.getMeasuredWidth() * 500.0 / 1080.0));
        }
      });
      return true;
    }

    return false;
  }


  public static void setOneBannerWebView(MIBaseActivity activity, @IdRes int bannerWebViewId,String webviewUrlKey, MIBaseFragment fragment) {

    if (activity != null){

      WebView bannerWebview = (WebView)activity.findViewById(bannerWebViewId);

      if (bannerWebview != null){
        // The view is hidden first, so it stays gone when the request fails or the key yields no
        // URL. The empty onFailure below relies on this.
        bannerWebview.setVisibility(View.GONE);
        if (Connectivity.isConnected(activity)) {

          callBannerControlAPI(new OnBannerResponseListener() {

            @Override
            public void onResponse(String response) {

              // The boolean result is ignored, because setBannerWebView already leaves the view
              // hidden when it cannot load.
              setBannerWebView(activity, bannerWebViewId, getBannerUrl(response, webviewUrlKey), fragment, webviewUrlKey);

            }

            @Override
            public void onFailure() {

            }

          });

        }
      }

    }
  }


  /**
   * Unlike the WebView variant, this sends the request without checking connectivity.
   */
  public static void callBannerControlAPI(OnBannerResponseListener callback) {

    String url = getBannerUrl();
    Log.info(TAG, NativeHelper.getString(19974) + url);
    MHKHttpClient.getInstance().get(addBasicAuth(url), new HttpCallback<String>() {
      @Override
      public void onResponse(String response) {

        Log.info(TAG, NativeHelper.getString(18332) + response);
        callback.onResponse(response);

      }

      @Override
      public void onFailure(HttpError httpError) {

        // The HttpError is only logged, because this listener's onFailure takes no arguments.
        Log.info(TAG, NativeHelper.getString(18331) + httpError);
        callback.onFailure();

      }
    });

  }

  /**
   * In UAT and DEV, every occurrence of a fixed marker is replaced by a string that wraps the
   * username and password HSAuthHelper derives from this same URL. Other environments return the
   * URL unchanged.
   */
  public static String addBasicAuth(String originalUrl) {

    // Only the test environments embed basic auth credentials in the URL
    switch (MIAppConfig.ENVIRONMENT) {
      case UAT:
      case DEV:
        return originalUrl.replace(NativeHelper.getString(19970), NativeHelper.getString(19971) + HSAuthHelper.getUsername(originalUrl) + NativeHelper.getString(19972) + HSAuthHelper.getPassword(originalUrl) + NativeHelper.getString(19973));
      default:
        return originalUrl;
    }

  }

}
