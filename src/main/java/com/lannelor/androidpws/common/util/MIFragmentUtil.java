/*
 * Turns integer section ids into the fragment that shows each section, and sorts those ids into
 * groups for the screens that use them. getSectionIdFromDeepLink reduces a deep link to a page
 * name. getDeeplinkPage maps that name to a section id, and getFragmentBySectionId builds a new
 * fragment for the id. For two ids, getFragmentBySectionId picks a landscape variant when the
 * orientation is landscape. The boolean helpers test ids against fixed sets to decide on
 * disclaimers, first-level status and detail groups. No state is kept between calls, and every
 * text constant is read through NativeHelper.getString after the class registers itself.
 */
package com.lannelor.androidpws.common.util;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.fragment.MICommentaryFragment;
import com.lannelor.androidpws.fragment.MIHomeFragment;
import com.lannelor.androidpws.fragment.MISettingsFragment;
import com.lannelor.androidpws.fragment.MIVideoFragment;
import com.lannelor.androidpws.fragment.core.MIBaseFragment;
import com.lannelor.androidpws.fragment.core.MIWebViewFragment;
import com.lannelor.androidpws.fragment.fund.MIAdvancedSearchFragment;
import com.lannelor.androidpws.fragment.fund.MIFundDetailFragment;
import com.lannelor.androidpws.fragment.fund.MIFundDetailLandscapeFragment;
import com.lannelor.androidpws.fragment.fund.MIFundHotOfferFragment;
import com.lannelor.androidpws.fragment.fund.MIFundListFragment;
import com.lannelor.androidpws.fragment.fund.MIFundOverviewFragment;
import com.lannelor.androidpws.fragment.fund.MIFundWatchListFragment;
import com.lannelor.androidpws.fragment.fund.MIIndexFundFragment;
import com.lannelor.androidpws.fragment.fund.MISearchResultFragment;
import com.lannelor.androidpws.fragment.fund.MISelectedFundFragment;
import com.lannelor.androidpws.fragment.fund.MITopBottomSectorsFragment;
import com.lannelor.androidpws.fragment.fx.MIFXChartDetailFragment;
import com.lannelor.androidpws.fragment.fx.MIFXCurrencyMoreFragment;
import com.lannelor.androidpws.fragment.fx.MIFXExchangeRatesFragment;
import com.lannelor.androidpws.fragment.fx.MIFXMXIFragment;
import com.lannelor.androidpws.fragment.fx.MIFXRatesPreciousMetalFragment;
import com.lannelor.androidpws.fragment.fx.MIFXTodayFocusFragment;
import com.lannelor.androidpws.fragment.indexes.MIIndexConstituentsFragment;
import com.lannelor.androidpws.fragment.indexes.MIOverseasIndexes;
import com.lannelor.androidpws.fragment.stock.MIBasicQuoteDetailFragment;
import com.lannelor.androidpws.fragment.stock.MIStockWatchListFragment;
import com.lannelor.androidpws.fragment.stock.MIStockWatchListLandscapeFragment;
import com.lannelor.androidpws.fragment.stock.MITopStocksFragment;
import com.lannelor.androidpws.fragment.stock.MITopWarrantsFragment;
import com.lannelor.androidpws.fragment.stock.ipo.MICurrentIPODetailFragment;
import com.lannelor.androidpws.fragment.stock.ipo.MICurrentIPOFragment;
import com.lannelor.androidpws.fragment.stock.ipo.MIIPOCornerFragment;
import com.lannelor.androidpws.fragment.stock.ipo.MIIPONewsFragment;
import com.lannelor.androidpws.fragment.stock.ipo.MIListedIPODetailFragment;
import com.lannelor.androidpws.fragment.stock.ipo.MIListedIPOFragment;
import com.lannelor.androidpws.fragment.stock.ipo.MINewsDetailFragment;
import com.lannelor.androidpws.fragment.stock.ipo.MINewsHeadlinesFragment;
import com.prisavex.utils.Log;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

import java.util.Map;

/**
 * Create MIFragmentUtil for handling the Fragment related information (included SectionId)
 */

public class MIFragmentUtil {
    private static final String TAG = null;

    // Registers this class with NativeHelper
    static {
        // Runs once when the class is initialized, which Java does before any static method here
        // executes, so registration comes before every NativeHelper.getString call in this class.
        NativeHelper.initClass(MIFragmentUtil.class);
    }

    /**
     * Return the Fragment by using the specified Section Id
     *
     * @param sectionId
     * @return MIBaseFragment
     */
    public static MIBaseFragment getFragmentBySectionId(int sectionId, int orientation) {
        // Stays null when no case matches, so ids such as -1 from getDeeplinkPage, 206 or 402 give
        // callers a null fragment that they must handle.
        MIBaseFragment mIBaseFragment = null;
        // Only the two landscape constants count. Every other value, including
        // SCREEN_ORIENTATION_SENSOR_LANDSCAPE or an unspecified orientation, takes the portrait
        // branch, and orientation affects only ids 201 and 521.
        boolean isLandscape = (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) || (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);

        // Ids follow the fragment packages by hundreds: 2xx come from stock and stock.ipo, 3xx
        // from indexes, 4xx from fx and 5xx from fund. Ids 0, 1, 101, 102 and 601 use top-level or
        // core fragments.
        switch (sectionId) {
            case 0:
                mIBaseFragment = MIHomeFragment.newInstance();
                break;

            case 1:
                mIBaseFragment = MIWebViewFragment.newInstance();
                break;

            case 101:
                mIBaseFragment = MIVideoFragment.newInstance();
                break;

            case 102:
                mIBaseFragment = MICommentaryFragment.newInstance();
                break;

            case 201:
                // Example: SCREEN_ORIENTATION_REVERSE_LANDSCAPE makes isLandscape true, so section
                // 201 gets MIStockWatchListLandscapeFragment, while a portrait value gives
                // MIStockWatchListFragment.
                mIBaseFragment = !isLandscape ? MIStockWatchListFragment.newInstance() : MIStockWatchListLandscapeFragment.newInstance();
                break;

            case 202:
                mIBaseFragment = MITopStocksFragment.newInstance();
                break;

            case 203:
                mIBaseFragment = MITopWarrantsFragment.newInstance();
                break;

            case 204:
                mIBaseFragment = MIIPOCornerFragment.newInstance();
                break;

            case 205:
                mIBaseFragment = MINewsHeadlinesFragment.newInstance();
                break;

            case 211:
                mIBaseFragment = MIBasicQuoteDetailFragment.newInstance();
                break;

            case 212:
                mIBaseFragment = MIIPONewsFragment.newInstance();
                break;

            case 213:
                mIBaseFragment = MICurrentIPOFragment.newInstance();
                break;

            case 214:
                mIBaseFragment = MIListedIPOFragment.newInstance();
                break;

            case 221:
                mIBaseFragment = MINewsDetailFragment.newInstance();
                break;

            case 222:
                mIBaseFragment = MICurrentIPODetailFragment.newInstance();
                break;

            case 223:
                mIBaseFragment = MIListedIPODetailFragment.newInstance();
                break;

            case 301:
                mIBaseFragment = MIOverseasIndexes.newInstance();
                break;

            case 311:
                mIBaseFragment = MIIndexConstituentsFragment.newInstance();
                break;

            case 401:
                mIBaseFragment = MIFXTodayFocusFragment.newInstance();
                break;

            case 403:
                mIBaseFragment = MIFXExchangeRatesFragment.newInstance();
                break;

            case 404:
                mIBaseFragment = MIFXMXIFragment.newInstance();
                break;

            case 405:
                mIBaseFragment = MIFXRatesPreciousMetalFragment.newInstance();
                break;

            case 411:
                mIBaseFragment = MIFXCurrencyMoreFragment.newInstance();
                break;

            case 412:
                mIBaseFragment = MIFXChartDetailFragment.newInstance();
                break;

            case 501:
                mIBaseFragment = MIFundOverviewFragment.newInstance();
                break;

            case 502:
                mIBaseFragment = MIFundWatchListFragment.newInstance();
                break;

            case 503:
                mIBaseFragment = MIAdvancedSearchFragment.newInstance();
                break;

            case 504:
                mIBaseFragment = MIFundHotOfferFragment.newInstance();
                break;

            case 511:
                mIBaseFragment = MISearchResultFragment.newInstance();
                break;

            case 512:
                mIBaseFragment = MIIndexFundFragment.newInstance();
                break;

            case 513:
                mIBaseFragment = MISelectedFundFragment.newInstance();
                break;

            case 514:
                // Ids 514 and 516 build the same fragment class and differ only in the string
                // resource, the NativeHelper text and the boolean passed here.
                mIBaseFragment = MIFundListFragment.newInstance(R.string.fund_top_ten_best_selling, NativeHelper.getString(3800), false);
                break;

            case 515:
                mIBaseFragment = MITopBottomSectorsFragment.newInstance();
                break;

            case 516:
                mIBaseFragment = MIFundListFragment.newInstance(R.string.fund_new_funds_express, NativeHelper.getString(3799), true);
                break;

            case 521:
                // The second orientation-dependent id, decided the same way as 201.
                mIBaseFragment = !isLandscape ?
                        MIFundDetailFragment.newInstance() : MIFundDetailLandscapeFragment.newInstance()
                ;
                break;

            case 601:
                mIBaseFragment = MISettingsFragment.newInstance();
                break;

        }
        return mIBaseFragment;
    }

    /**
     * True for 501 to 504 directly, and for 512 to 516 through the default branch via
     * isFundDetailSections. Other fund ids such as 511 and 521 return false. Example: 514 misses
     * the listed cases, falls to default, and isFundDetailSections(514) returns true.
     */
    public static boolean isShowFundDisclaimerSection(int sectionId) {
        switch (sectionId) {
            case 501:
            case 502:
            case 503:
            case 504:
                return true;

            default:
                return isFundDetailSections(sectionId);
        }

    }

    /**
     * Keeps the text after the last match of getString(3801) and parses it as a query map. The +1
     * skips one character, which suits a one-character separator. With no match, lastIndexOf gives
     * -1 and the whole string is parsed. The page is read with key getString(3805), while the log
     * line reads getString(3804). A missing page parameter gives -1, like an unknown page.
     */
    public static int getSectionIdFromDeepLink(String deeplinkString) {
        // deeplinkString must be non-null, because lastIndexOf and substring are called on it
        // directly.
        String keyString = deeplinkString.substring(deeplinkString.lastIndexOf(NativeHelper.getString(3801)) + 1);
        Log.info(TAG, NativeHelper.getString(3802) + keyString);
        Map<String, String> queryMap = StringUtil.getQueryMap(keyString);

        Log.info(TAG, NativeHelper.getString(3803) + queryMap.get(NativeHelper.getString(3804)));

        String page = queryMap.get(NativeHelper.getString(3805));
        return page == null ? -1 : getDeeplinkPage(page);
    }

    /**
     * Treats the whole argument as a page name, without the query parsing of the one-argument
     * overload. Null or empty input returns tabIndex unchanged, so "" with tabIndex 3 gives 3. A
     * non-empty unknown name gives -1, not tabIndex.
     */
    public static int getSectionIdFromDeepLink(String deeplinkString, int tabIndex) {
        if (TextUtils.isEmpty(deeplinkString)) {
            return tabIndex;
        } else {
            return getDeeplinkPage(deeplinkString);
        }
    }

    // Maps a deep link page name to its section id, -1 when the page is not known
    public static int getDeeplinkPage(String page) {
        // Compares page with each NativeHelper text in turn using case-sensitive equals and stops
        // at the first match. page must be non-null, and both callers ensure that. Every id
        // returned other than -1 has a case in getFragmentBySectionId. Ids such as 1, 211, 221 to
        // 223, 411, 412, 511 and 521 are never produced from a page name.
        int result;
        if (page.equals(NativeHelper.getString(3772))) {
            result = 301;
        } else if (page.equals(NativeHelper.getString(3781))) {
            result = 205;
        } else if (page.equals(NativeHelper.getString(3792))) {
            result = 202;
        } else if (page.equals(NativeHelper.getString(3791))) {
            result = 203;
        } else if (page.equals(NativeHelper.getString(3789))) {
            result = 213;
        } else if (page.equals(NativeHelper.getString(3776))
                || page.equals(NativeHelper.getString(3786))) {
            result = 405;
        } else if (page.equals(NativeHelper.getString(3796))) {
            result = 403;
        } else if (page.equals(NativeHelper.getString(3783))) {
            result = 404;
        } else if (page.equals(NativeHelper.getString(3784))) {
            result = 501;
        } else if (page.equals(NativeHelper.getString(3788))) {
            result = 0;
        } else if (page.equals(NativeHelper.getString(3795))) {
            result = 102;
        } else if (page.equals(NativeHelper.getString(3794))) {
            result = 502;
        } else if (page.equals(NativeHelper.getString(3797))) {
            result = 503;
        } else if (page.equals(NativeHelper.getString(3777))) {
            result = 513;
        } else if (page.equals(NativeHelper.getString(3778))) {
            result = 515;
        } else if (page.equals(NativeHelper.getString(3779))) {
            result = 516;
        } else if (page.equals(NativeHelper.getString(3774))) {
            result = 512;
        } else if (page.equals(NativeHelper.getString(3780))) {
            result = 101;
        } else if (page.equals(NativeHelper.getString(3787))) {
            result = 201;
        } else if (page.equals(NativeHelper.getString(3773))) {
            result = 204;
        } else if (page.equals(NativeHelper.getString(3782))) {
            result = 212;
        } else if (page.equals(NativeHelper.getString(3793))) {
            result = 214;
        } else if (page.equals(NativeHelper.getString(3790))) {
            result = 311;
        } else if (page.equals(NativeHelper.getString(3775))) {
            result = 401;
        } else if (page.equals(NativeHelper.getString(3785))) {
            result = 504;
        } else if (page.equals(NativeHelper.getString(3798))) {
            result = 514;
        } else if (page.equals(NativeHelper.getString(3771))) {
            result = 601;
        } else {
            // Unknown names give -1, which getFragmentBySectionId turns into a null fragment.
            result = -1;
        }

        return result;
    }

    /**
     * True for 15 ids: 102, 201 to 205, 301, 401, 403 to 405 and 501 to 504. Ids 0, 101 and 601
     * return false even though deep links can produce them. Every id at x11 or above within its
     * hundred, such as 212, 311, 412, 513 or 521, also returns false.
     */
    public static boolean isFirstLevel(int sectionId) {

        switch (sectionId) {

            case 102:
            case 301:
            case 401:

            case 202:
            case 203:
            case 204:
            case 201:
            case 205:

            case 404:
            case 403:
            case 405:

            case 501:
            case 502:
            case 503:
            case 504:
                return true;
            default:
                return false;

        }

    }

    /**
     * Covers the contiguous range 512 to 516, so 511 and 521 fall outside it.
     * isShowFundDisclaimerSection relies on this set in its default branch.
     */
    public static boolean isFundDetailSections(int sectionId) {
        switch (sectionId) {
            case 512:

            case 513:
            case 514:
            case 515:
            case 516:
                return true;
            default:
                return false;

        }
    }

    /**
     * Matches 212 to 214 only; 211 and the 221 to 223 ids return false.
     */
    public static boolean isIPODetailSections(int sectionId) {
        switch (sectionId) {

            case 213:
            case 214:
            case 212:
                return true;
            default:
                return false;

        }
    }

    /**
     * Only 311 matches; 301 returns false.
     */
    public static boolean isIndexDetailSections(int sectionId) {
        return sectionId == 311;
    }

    /**
     * Only 404 matches, an id that isFirstLevel also treats as first level.
     */
    public static boolean isShowMXIDisclaimerSection(int sectionId) {
        return sectionId == 404;
    }
}
