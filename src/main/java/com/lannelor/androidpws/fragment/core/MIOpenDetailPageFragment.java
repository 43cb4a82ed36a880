/*
 * Builds and launches intents for the detail screens (quote, news, fund, generic detail, web page,
 * index, bookmark) and the tutorial, then reacts when they return. Most openers start from
 * getDetailActivityIntent, which targets MIDetailActivity with a section id and a bookmark flag.
 * Every opener except openTutorial launches through startDetailActivityForResult with request code
 * 10001; the tutorial uses 10002. When a result arrives and the host is MIMainActivity,
 * onActivityResult reloads bookmarks. For 10001 it picks the main fragment to show, using either
 * the activity's stored id or an id sent back in the result intent.
 */
package com.lannelor.androidpws.fragment.core;

import android.content.Intent;

import com.lannelor.androidpws.activity.MIDetailActivity;
import com.lannelor.androidpws.activity.MIMainActivity;
import com.lannelor.androidpws.activity.MINewsDetailActivity;
import com.lannelor.androidpws.activity.MITutorialActivity;
import com.lannelor.androidpws.activity.fund.MIFundDetailActivity;
import com.lannelor.androidpws.activity.stock.MIQuoteDetailActivity;
import com.lannelor.androidpws.common.app.MIAppManager;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

/**
 * <p>
 * Base fragment providing detail page navigation
 */
public abstract class MIOpenDetailPageFragment extends MIBaseFragment {
    private static final String TAG = null;

    static {
        NativeHelper.initClass(MIOpenDetailPageFragment.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first; the handling below only runs when the host
        // activity is MIMainActivity.
        super.onActivityResult(requestCode, resultCode, data);
        // deal with result
        if(getActivity() instanceof MIMainActivity) {
            ((MIMainActivity)getActivity()).reloadBookmark();

            // Request codes other than 10001 and 10002 only get the bookmark reload above.
            switch (requestCode) {
                // returned from a detail page
                case 10001:
                    // The id stored on the activity is the default choice; a result code of 100
                    // replaces it below.
                    int returnFromDetailFragmentId = ((MIMainActivity) getMIActivity()).getReturnFromDetailFragmentId();
                    // The result intent is read only for code 100, so a 100 result must come with
                    // a non-null intent.
                    if(resultCode == 100) {
                        // A missing extra yields -1, which fails the check below, so no fragment
                        // is swapped in.
                        returnFromDetailFragmentId = data.getIntExtra(NativeHelper.getString(9169), -1);
                    }
                    // Ids of 0 or below leave the current main fragment in place; for example, a
                    // cleared id of 0 does nothing.
                    if(returnFromDetailFragmentId > 0) {
                        ((MIMainActivity) getMIActivity()).replaceMainFragmentWithHighlightMenuItem(returnFromDetailFragmentId);
                    }
                    // The stored id is cleared only for non-100 results; after a 100 result it
                    // keeps its previous value.
                    if(resultCode != 100) {
                        ((MIMainActivity) getMIActivity()).setReturnFromDetailFragmentId(0);
                    }
                    break;
                // returned from the tutorial
                case 10002:
                    ((MIMainActivity) getActivity()).highlightMenuItemByCurrentSectionID();
                    break;
            }
        }
    }

    /**
     * Carries the section id and the fromBookMark flag under keys from NativeHelper.getString;
     * callers add their own extras before launching.
     */
    protected Intent getDetailActivityIntent(int sectionId, boolean fromBookMark) {
        Intent intent = new Intent(getActivity(), MIDetailActivity.class);
        intent.putExtra(NativeHelper.getString(9167), sectionId);
        intent.putExtra(NativeHelper.getString(9168), fromBookMark);
        return intent;
    }

    /**
     * Using 10001 here is what makes onActivityResult, in this class and its subclasses, treat the
     * return as coming back from a detail page.
     */
    protected void startDetailActivityForResult(Intent intent) {
        Log.debug(TAG, NativeHelper.getString(9212));
        startActivityForResult(intent, 10001);
    }

    public void openStockDetail(final String tickerSymbol) {
        // Targets MIQuoteDetailActivity directly, so no fromBookMark extra is set; the constant
        // 211 and the ticker go under their own keys.
        Intent intent = new Intent(getMIActivity(), MIQuoteDetailActivity.class);
        intent.putExtra(NativeHelper.getString(9208), 211);
        intent.putExtra(NativeHelper.getString(9209), tickerSymbol);
        startDetailActivityForResult(intent);
    }

    /**
     * open the corresponding news detail
     * @param newsID news id
     * @param newsSource news source
     * @param imagePos image position
     */
    public void openNewsDetail(String newsID, String newsSource, int imagePos) {
        // Goes straight to MINewsDetailActivity instead of MIDetailActivity, so there is no
        // bookmark flag; 221 is passed under its own key.
        Intent intent = new Intent(getActivity(), MINewsDetailActivity.class);
        intent.putExtra(NativeHelper.getString(9172), 221);
        intent.putExtra(NativeHelper.getString(9173), imagePos);
        intent.putExtra(NativeHelper.getString(9174), newsID);
        intent.putExtra(NativeHelper.getString(9175), newsSource);
        startDetailActivityForResult(intent);
    }

    /**
     * open the corresponding fx chart detail
     * @param fxchartID fx chart id
     */
    public void openFXChartDetail(String fxchartID) {
        // Section 412 with fromBookMark false; the chart id is the only extra added.
        Intent intent = getDetailActivityIntent(412, false);
        intent.putExtra(NativeHelper.getString(9170), fxchartID);
        startDetailActivityForResult(intent);
    }

    public void openFundDetail(final String fundCode) {
        // The launch waits until MIAppManager calls onComplete; if the callback never fires, no
        // detail page opens.
        MIAppManager.getInstance().showFundImportantMatters(getFragmentManager(), fundCode, new MIAppManager.OnCompleteCallback() {
            @Override
            public void onComplete(int sectionId) {
                // The sectionId argument is ignored here. Any exception from building or starting
                // the intent is logged instead of propagating out of the callback.
                try {
                    Intent intent = new Intent(getMIActivity(), MIFundDetailActivity.class);
                    intent.putExtra(NativeHelper.getString(4885), 521);
                    intent.putExtra(NativeHelper.getString(4886), fundCode);

                    startDetailActivityForResult(intent);
                } catch (Exception e) {
                    Log.error(TAG, e.toString());
                }
            }
        });
    }

    public void openSearchFundDetail(final String fundCode) {
        // Fills all ten text fields with NativeHelper strings and disables the back button.
        openSearchFundDetail(fundCode, NativeHelper.getString(9176), NativeHelper.getString(9177), NativeHelper.getString(9178), NativeHelper.getString(9179),
                NativeHelper.getString(9180), NativeHelper.getString(9181), NativeHelper.getString(9182), NativeHelper.getString(9183), NativeHelper.getString(9184), NativeHelper.getString(9185), false);
    }

    public void openSearchFundDetail(final String fundCode, boolean bHasBackButton) {
        // Same as the variant above, but uses a different set of string ids and lets the caller
        // choose the back button.
        openSearchFundDetail(fundCode, NativeHelper.getString(9198), NativeHelper.getString(9199), NativeHelper.getString(9200), NativeHelper.getString(9201),
                NativeHelper.getString(9202), NativeHelper.getString(9203), NativeHelper.getString(9204), NativeHelper.getString(9205), NativeHelper.getString(9206), NativeHelper.getString(9207), bHasBackButton);
    }

    public void openSearchFundDetail(final String fundCode, final String riskLevel, String datePrice, String price,
                                     String yearly,  String amount, String chgAmt, String chgRate, String disable,
                                     String readable, String buyable, boolean bHasBackButton) {

        // Section 511 without the bookmark flag; every text parameter is added as a string extra
        // under its own key.
        Intent intent = getDetailActivityIntent(511, false);
        intent.putExtra(NativeHelper.getString(9186), fundCode);
        intent.putExtra(NativeHelper.getString(9187), riskLevel);
        intent.putExtra(NativeHelper.getString(9188), datePrice);
        intent.putExtra(NativeHelper.getString(9189), price);
        intent.putExtra(NativeHelper.getString(9190), yearly);
        intent.putExtra(NativeHelper.getString(9191), amount);
        intent.putExtra(NativeHelper.getString(9192), chgAmt);
        intent.putExtra(NativeHelper.getString(9193), disable);
        intent.putExtra(NativeHelper.getString(9194), chgRate);
        intent.putExtra(NativeHelper.getString(9195), readable);
        intent.putExtra(NativeHelper.getString(9196), buyable);
        intent.putExtra(NativeHelper.getString(9197), bHasBackButton);

        startDetailActivityForResult(intent);
    }

    public void openBookmarkDetail(int sectionId) {
        // Same generic detail screen, with fromBookMark set to true.
        startDetailActivityForResult(getDetailActivityIntent(sectionId, true));
    }

    /**
     * open the web view with the url
     *
     * @param strUrl url to load
     */
    public void openWebView(String strUrl) {
        // Section 1 carries the URL to load.
        Intent intent = getDetailActivityIntent(1, false);
        intent.putExtra(NativeHelper.getString(9211), strUrl);
        startDetailActivityForResult(intent);
    }

    public void openIndexDetail(int indexPosition) {
        // Section 311, marked as coming from a bookmark, with the index position as an extra.
        Intent intent = getDetailActivityIntent(311, true);
        intent.putExtra(NativeHelper.getString(9171), indexPosition);
        startDetailActivityForResult(intent);
    }

    /**
     * startActivityForResult for tutorial
     */
    public void openTutorial(int section_id) {
        // Uses startActivityForResult directly with 10002, so there is no debug log, and on return
        // the host only re-highlights the menu.
        Intent intent = new Intent(getActivity(), MITutorialActivity.class);
        intent.putExtra(NativeHelper.getString(9210), section_id);
        startActivityForResult(intent, 10002);
    }
}
