/*
 * Handles navigation inside banner WebViews. Every URL load is intercepted. A URL with one
 * specific scheme is treated as a banner click: a tracking event is sent for the banner key, then
 * the host part is read as JSON and dispatched by its type to section navigation, an app deep
 * link, a browser dialog or a fragment web view. Any other URL is loaded again in the same view.
 * The constructor stores the activity, fragment and key that dispatch and tracking use, and
 * clear() drops them.
 */
package com.lannelor.androidpws.common.banner;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

import com.lannelor.androidpws.activity.MIDetailActivity;
import com.lannelor.androidpws.activity.MIMainActivity;
import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.common.app.MIAppManager;
import com.lannelor.androidpws.common.util.MIFragmentUtil;
import com.lannelor.androidpws.data.MITealium;
import com.lannelor.androidpws.data.MITealiumManager;
import com.lannelor.androidpws.fragment.core.MIBaseFragment;
import com.lannelor.androidpws.fragment.core.MIOpenDetailPageFragment;
import com.lannelor.androidpws.hscertpinning.HSCPMIConfig;
import com.lannelor.hscertpinninglib.HSCPWebViewClient;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MIBannerWebViewClient extends HSCPWebViewClient {

  private static final String TAG = null;

  public static final String DEEP_LINK_PREFIX = null;

  /**
   * These three fields are set once in the constructor and set to null only by clear().
   */
  private MIBaseActivity miActivity;
  private MIBaseFragment mFragment;
  private String mWebviewUrlKey;

  static {
    NativeHelper.verifyClass(MIBannerWebViewClient.class);
  }

  public MIBannerWebViewClient(MIBaseActivity miActivity, MIBaseFragment mFragment, String webviewUrlKey) {

    // The superclass is built with its own HSCPMIConfig before the banner context is stored.
    super(new HSCPMIConfig());
    this.miActivity = miActivity;
    this.mFragment = mFragment;
    this.mWebviewUrlKey = webviewUrlKey;

  }

  /**
   * Always returns true, so the WebView never follows a link by itself. Ordinary URLs are loaded
   * explicitly further down.
   */
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String curUrl) {

    Uri mUri = null;
    // A null URL makes Uri.parse throw NullPointerException, and the navigation is then blocked
    // with no other action.
    try {

      mUri = Uri.parse(curUrl);
    }catch (NullPointerException npe) {

      return true;
    }
    String scheme = mUri.getScheme();
    String host = mUri.getHost();
    Log.info(TAG, scheme + NativeHelper.getString(17606) + host + NativeHelper.getString(17607) + mUri.getQuery()  + NativeHelper.getString(17608) + mUri.getPath());

    // The scheme is null for relative or opaque URLs, hence the null check. The click is tracked
    // before parsing, so it is counted even when the JSON later fails.
    if (scheme != null && scheme.equals(NativeHelper.getString(17609))){
      //Open Page
      webTrendClickBannerTracking();

      try {

        // The deep link parameters are carried as JSON in the host part
        JSONObject deepLinkKey = new JSONObject(host);
        // Both logged fields are read with getString, so if either is missing the JSONException
        // skips the whole dispatch, even when the type field exists.
        Log.info(TAG, deepLinkKey.getString(NativeHelper.getString(17610)) + NativeHelper.getString(17611) + deepLinkKey.getString(NativeHelper.getString(17612)));
        String deepLinkType = deepLinkKey.getString(NativeHelper.getString(17613));

        // The four types are compared in turn. An unknown type does nothing, and navigation is
        // still blocked.
        if (deepLinkType.equals(NativeHelper.getString(17617))){
          // When the activity is neither of these two types, or has been cleared to null, the
          // section link is ignored.
          if (miActivity instanceof MIMainActivity){
            ((MIMainActivity)miActivity).replaceMainFragmentWithHighlightMenuItem(MIFragmentUtil.getSectionIdFromDeepLink(deepLinkKey.getString(NativeHelper.getString(17619))));
          }else if (miActivity instanceof MIDetailActivity){
            ((MIDetailActivity)miActivity).openMISection(MIFragmentUtil.getSectionIdFromDeepLink(deepLinkKey.getString(NativeHelper.getString(17620))));
          }

        }else if (deepLinkType.equals(NativeHelper.getString(17616))){
          MIAppManager.openDeepLinkForHaserbapp(miActivity, deepLinkKey.getString(NativeHelper.getString(17622)));
        }else if (deepLinkType.equals(NativeHelper.getString(17615))){
          MIAppManager.openBrowserDialog(miActivity, deepLinkKey.getString(NativeHelper.getString(17621)));
        }else if (deepLinkType.equals(NativeHelper.getString(17614))){

          // Only a fragment of this type can open an in-page web view. For any other fragment the
          // link is dropped.
          if (mFragment instanceof MIOpenDetailPageFragment){
            ((MIOpenDetailPageFragment)mFragment).openWebView(deepLinkKey.getString(NativeHelper.getString(17618)));
          }

        }

      } catch (JSONException e) {
        // A malformed deep link is ignored
      }

      return true;
    }else {
      // The URL is loaded again in the same banner view rather than handed to an outside browser.
      view.loadUrl(curUrl);
    }

    return true;
  }


  /**
   * Maps the banner key to its click-tracking event by comparing against nine key strings. A key
   * that matches none sends no event. mWebviewUrlKey must be non-null here.
   */
  private void webTrendClickBannerTracking() {

    if (mWebviewUrlKey.equals(NativeHelper.getString(17601))){
      MITealiumManager.trackEvent(MITealium.TrackingPageType.HomeClickBanner);

    }else if (mWebviewUrlKey.equals(NativeHelper.getString(17600))){
      MITealiumManager.trackEvent(MITealium.TrackingPageType.FundOverviewClickBanner);

    }else if (mWebviewUrlKey.equals(NativeHelper.getString(17602))){
      MITealiumManager.trackEvent(MITealium.TrackingPageType.FX2RatesForTradingClickBanner);

    }else if (mWebviewUrlKey.equals(NativeHelper.getString(17597))){
      MITealiumManager.trackEvent(MITealium.TrackingPageType.FundHotOfferClickBanner1);

    }else if (mWebviewUrlKey.equals(NativeHelper.getString(17596))){
      MITealiumManager.trackEvent(MITealium.TrackingPageType.FundHotOfferClickBanner2);

    }else if (mWebviewUrlKey.equals(NativeHelper.getString(17595))){
      MITealiumManager.trackEvent(MITealium.TrackingPageType.FundHotOfferClickBanner3);

    }else if (mWebviewUrlKey.equals(NativeHelper.getString(17594))){
      MITealiumManager.trackEvent(MITealium.TrackingPageType.FundHotOfferClickBanner4);

    }else if (mWebviewUrlKey.equals(NativeHelper.getString(17599))){
      MITealiumManager.trackEvent(MITealium.TrackingPageType.FreeRealTimeBasicQuoteClickBanner);

    }else if (mWebviewUrlKey.equals(NativeHelper.getString(17598))){
      MITealiumManager.trackEvent(MITealium.TrackingPageType.StockWatchListClickBanner);

    }

  }

  /**
   * Only logs, then delegates to the superclass so its handling of page start still runs.
   */
  @Override
  public void onPageStarted(WebView webView, String url, Bitmap favicon) {
    Log.info(TAG, NativeHelper.getString(17605));
    super.onPageStarted(webView, url, favicon);
  }

  /**
   * Only logs, then delegates to the superclass for page-finished handling.
   */
  @Override
  public void onPageFinished(WebView webView, String url) {
    Log.info(TAG, NativeHelper.getString(17604));
    super.onPageFinished(webView, url);
  }

  /**
   * Drops the activity, fragment and key so this client no longer holds them. It should not handle
   * banner clicks afterwards, because tracking calls equals on the key.
   */
  public void clear(){

    Log.debug(TAG, NativeHelper.getString(17603));

    miActivity = null;
    mFragment = null;
    mWebviewUrlKey = null;

  }
}
