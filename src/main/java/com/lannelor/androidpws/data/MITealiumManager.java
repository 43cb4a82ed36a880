/*
 * Builds analytics parameter maps for the app's screens and actions and sends them down two
 * channels: to a named Tealium instance as a view or an event, and, wrapped as JSON, to
 * AndroidCSA.sendJsonData. trackView and trackEvent are the entry points. Both call getTrackParams
 * to build a fresh HashMap from the TrackingPageType, hand it to Tealium, log it, then pass that
 * same map to trackRDP, which adds two entries and converts it to JSON. Keys and most values come
 * from NativeHelper.decode with fixed integer arguments, while the domain value joins
 * MIAppConfig.TEALIUM_DOMAIN with the language code from MILanguageManager. The static initializer
 * runs StartupGuard.startDefault before any of these static methods can run.
 */
package com.lannelor.androidpws.data;

import com.lannelor.androidpws.MIAppConfig;
import com.lannelor.androidpws.common.MILanguageManager;
import com.prisavex.utils.Log;
import com.ixmefen.android.AndroidCSA;
import com.tealium.library.Tealium;

import guard.StartupGuard;
import app.guard.NativeHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method here is static and the only field is the constant log tag, so the class keeps no
 * state between calls and each tracking call works on a map of its own.
 */
public class MITealiumManager extends MITealium {

    /**
     * Tag passed to Log.info for every message this class writes, including the text of caught
     * exceptions.
     */
    private static final String TAG = "MITealiumManager";

    static {
        // Runs once, when the JVM initializes this class, which happens before the first call to
        // any static method here. If startDefault throws, class initialization fails and every
        // later use of the class fails with it.
        StartupGuard.startDefault();
    }

    /**
     * Maps the configured environment to a short label: DEV gives "dev", UAT gives "qa",
     * PRODUCTION gives "prod". The result depends only on MIAppConfig.ENVIRONMENT and
     * does not touch the tracking maps.
     */
    public static String getEnvironment() {
        // Starts as "dev" so the method still returns a label if ENVIRONMENT matches none of the
        // three cases. A null ENVIRONMENT would instead throw NullPointerException at the switch.
        String env = "dev";
        switch (MIAppConfig.ENVIRONMENT) {
            case DEV:
                env = "dev";
                break;
            case UAT:
                env = "qa";
                break;
            case PRODUCTION:
                env = "prod";
                break;
        }
        return env;
    }

    /**
     * Returns a new mutable HashMap on every call, so a caller may add entries, as trackRDP does,
     * without affecting later calls. The language code and domain are computed first for every
     * page type, even for cases that never use them. Most cases put eight entries: the first value
     * is the domain plus a case-specific decoded suffix, and the fourth value is the plain
     * language code. LEGO_ACTION_TNC puts three entries with the domain in the first. The
     * FUNDTRANSFER cases put three entries built only from decoded constants. A page type that
     * matches no case gets an empty map.
     */
    public static Map<String, String> getTrackParams(TrackingPageType pageType) {
        Map<String, String> map = new HashMap<>();

        // Read once per call from the MILanguageManager singleton, so the language stored as its
        // own entry always matches the one embedded in domain. A language change shows up from the
        // next call on.
        String lang = MILanguageManager.getInstance().getTealiumLangCode();
        // Worked example: write the config domain as D, the decoded separator as S and the
        // language code as L. Then domain is D+S+L, and the first entry of a case such as
        // LEGO_POI_TNC holds D+S+L followed by that case's decoded suffix. A null lang would be
        // appended as the text "null" by Java string concatenation rather than throwing.
        String domain = MIAppConfig.TEALIUM_DOMAIN + NativeHelper.decode(9321) + lang;

        // Switching on a null pageType throws NullPointerException here, after the language lookup
        // has already run; trackView and trackEvent catch it and only log it. With no default
        // branch, an unmatched value skips every put and reaches the return with an empty map.
        switch (pageType) {
            // Every eight-entry block uses fifteen consecutive decode arguments: eight for the
            // keys and seven for the values other than lang, with the domain suffix counted among
            // the values. Here they run from 10249 to 10263. If two decoded keys within one case
            // were equal, HashMap would keep only the later put, and the map would hold fewer than
            // eight entries.
            case LEGO_POI_TNC:
                map.put(NativeHelper.decode(10249), domain + NativeHelper.decode(10250));
                map.put(NativeHelper.decode(10251), NativeHelper.decode(10252));
                map.put(NativeHelper.decode(10253), NativeHelper.decode(10254));
                // The language code goes in unchanged as a separate entry, in addition to the copy
                // already inside the domain value of the first entry.
                map.put(NativeHelper.decode(10255), lang);
                map.put(NativeHelper.decode(10256), NativeHelper.decode(10257));
                map.put(NativeHelper.decode(10258), NativeHelper.decode(10259));
                map.put(NativeHelper.decode(10260), NativeHelper.decode(10261));
                map.put(NativeHelper.decode(10262), NativeHelper.decode(10263));
                break;

            case LEGO_POI_EXISTING_LOGIN:
                map.put(NativeHelper.decode(10234), domain + NativeHelper.decode(10235));
                map.put(NativeHelper.decode(10236), NativeHelper.decode(10237));
                map.put(NativeHelper.decode(10238), NativeHelper.decode(10239));
                map.put(NativeHelper.decode(10240), lang);
                map.put(NativeHelper.decode(10241), NativeHelper.decode(10242));
                map.put(NativeHelper.decode(10243), NativeHelper.decode(10244));
                map.put(NativeHelper.decode(10245), NativeHelper.decode(10246));
                map.put(NativeHelper.decode(10247), NativeHelper.decode(10248));
                break;

            case LEGO_POI_INTRO:
                map.put(NativeHelper.decode(10219), domain + NativeHelper.decode(10220));
                map.put(NativeHelper.decode(10221), NativeHelper.decode(10222));
                map.put(NativeHelper.decode(10223), NativeHelper.decode(10224));
                map.put(NativeHelper.decode(10225), lang);
                map.put(NativeHelper.decode(10226), NativeHelper.decode(10227));
                map.put(NativeHelper.decode(10228), NativeHelper.decode(10229));
                map.put(NativeHelper.decode(10230), NativeHelper.decode(10231));
                map.put(NativeHelper.decode(10232), NativeHelper.decode(10233));
                break;

            case LEGO_ACTION_LOGIN_TNC_ACCEPT:
                map.put(NativeHelper.decode(10204), domain + NativeHelper.decode(10205));
                map.put(NativeHelper.decode(10206), NativeHelper.decode(10207));
                map.put(NativeHelper.decode(10208), NativeHelper.decode(10209));
                map.put(NativeHelper.decode(10210), lang);
                map.put(NativeHelper.decode(10211), NativeHelper.decode(10212));
                map.put(NativeHelper.decode(10213), NativeHelper.decode(10214));
                map.put(NativeHelper.decode(10215), NativeHelper.decode(10216));
                map.put(NativeHelper.decode(10217), NativeHelper.decode(10218));
                break;

            case LEGO_ACTION_LOGIN_TNC_DECLINE:
                map.put(NativeHelper.decode(10189), domain + NativeHelper.decode(10190));
                map.put(NativeHelper.decode(10191), NativeHelper.decode(10192));
                map.put(NativeHelper.decode(10193), NativeHelper.decode(10194));
                map.put(NativeHelper.decode(10195), lang);
                map.put(NativeHelper.decode(10196), NativeHelper.decode(10197));
                map.put(NativeHelper.decode(10198), NativeHelper.decode(10199));
                map.put(NativeHelper.decode(10200), NativeHelper.decode(10201));
                map.put(NativeHelper.decode(10202), NativeHelper.decode(10203));
                break;

            case LEGO_ACTION_HOME_LOGIN:
                map.put(NativeHelper.decode(10174), domain + NativeHelper.decode(10175));
                map.put(NativeHelper.decode(10176), NativeHelper.decode(10177));
                map.put(NativeHelper.decode(10178), NativeHelper.decode(10179));
                map.put(NativeHelper.decode(10180), lang);
                map.put(NativeHelper.decode(10181), NativeHelper.decode(10182));
                map.put(NativeHelper.decode(10183), NativeHelper.decode(10184));
                map.put(NativeHelper.decode(10185), NativeHelper.decode(10186));
                map.put(NativeHelper.decode(10187), NativeHelper.decode(10188));
                break;

            case LEGO_ACTION_APP_LAUNCH:
                map.put(NativeHelper.decode(10159), domain + NativeHelper.decode(10160));
                map.put(NativeHelper.decode(10161), NativeHelper.decode(10162));
                map.put(NativeHelper.decode(10163), NativeHelper.decode(10164));
                map.put(NativeHelper.decode(10165), lang);
                map.put(NativeHelper.decode(10166), NativeHelper.decode(10167));
                map.put(NativeHelper.decode(10168), NativeHelper.decode(10169));
                map.put(NativeHelper.decode(10170), NativeHelper.decode(10171));
                map.put(NativeHelper.decode(10172), NativeHelper.decode(10173));
                break;

            case LEGO_ACTION_FORGET_PASSWORD:
                map.put(NativeHelper.decode(10144), domain + NativeHelper.decode(10145));
                map.put(NativeHelper.decode(10146), NativeHelper.decode(10147));
                map.put(NativeHelper.decode(10148), NativeHelper.decode(10149));
                map.put(NativeHelper.decode(10150), lang);
                map.put(NativeHelper.decode(10151), NativeHelper.decode(10152));
                map.put(NativeHelper.decode(10153), NativeHelper.decode(10154));
                map.put(NativeHelper.decode(10155), NativeHelper.decode(10156));
                map.put(NativeHelper.decode(10157), NativeHelper.decode(10158));
                break;

            case LEGO_ACTION_EXISTING_FORGET_PASSWORD:
                map.put(NativeHelper.decode(10129), domain + NativeHelper.decode(10130));
                map.put(NativeHelper.decode(10131), NativeHelper.decode(10132));
                map.put(NativeHelper.decode(10133), NativeHelper.decode(10134));
                map.put(NativeHelper.decode(10135), lang);
                map.put(NativeHelper.decode(10136), NativeHelper.decode(10137));
                map.put(NativeHelper.decode(10138), NativeHelper.decode(10139));
                map.put(NativeHelper.decode(10140), NativeHelper.decode(10141));
                map.put(NativeHelper.decode(10142), NativeHelper.decode(10143));
                break;

            case LEGO_ACTION_NEW_LOGIN:
                map.put(NativeHelper.decode(10114), domain + NativeHelper.decode(10115));
                map.put(NativeHelper.decode(10116), NativeHelper.decode(10117));
                map.put(NativeHelper.decode(10118), NativeHelper.decode(10119));
                map.put(NativeHelper.decode(10120), lang);
                map.put(NativeHelper.decode(10121), NativeHelper.decode(10122));
                map.put(NativeHelper.decode(10123), NativeHelper.decode(10124));
                map.put(NativeHelper.decode(10125), NativeHelper.decode(10126));
                map.put(NativeHelper.decode(10127), NativeHelper.decode(10128));
                break;

            case LEGO_ACTION_EXISTING_LOGIN:
                map.put(NativeHelper.decode(10099), domain + NativeHelper.decode(10100));
                map.put(NativeHelper.decode(10101), NativeHelper.decode(10102));
                map.put(NativeHelper.decode(10103), NativeHelper.decode(10104));
                map.put(NativeHelper.decode(10105), lang);
                map.put(NativeHelper.decode(10106), NativeHelper.decode(10107));
                map.put(NativeHelper.decode(10108), NativeHelper.decode(10109));
                map.put(NativeHelper.decode(10110), NativeHelper.decode(10111));
                map.put(NativeHelper.decode(10112), NativeHelper.decode(10113));
                break;

            case LEGO_ACTION_EDIT_PRODUCT:
                map.put(NativeHelper.decode(10084), domain + NativeHelper.decode(10085));
                map.put(NativeHelper.decode(10086), NativeHelper.decode(10087));
                map.put(NativeHelper.decode(10088), NativeHelper.decode(10089));
                map.put(NativeHelper.decode(10090), lang);
                map.put(NativeHelper.decode(10091), NativeHelper.decode(10092));
                map.put(NativeHelper.decode(10093), NativeHelper.decode(10094));
                map.put(NativeHelper.decode(10095), NativeHelper.decode(10096));
                map.put(NativeHelper.decode(10097), NativeHelper.decode(10098));
                break;

            case LEGO_ACTION_TOP_UP:
                map.put(NativeHelper.decode(10069), domain + NativeHelper.decode(10070));
                map.put(NativeHelper.decode(10071), NativeHelper.decode(10072));
                map.put(NativeHelper.decode(10073), NativeHelper.decode(10074));
                map.put(NativeHelper.decode(10075), lang);
                map.put(NativeHelper.decode(10076), NativeHelper.decode(10077));
                map.put(NativeHelper.decode(10078), NativeHelper.decode(10079));
                map.put(NativeHelper.decode(10080), NativeHelper.decode(10081));
                map.put(NativeHelper.decode(10082), NativeHelper.decode(10083));
                break;

            case LEGO_ACTION_ADD_LS:
                map.put(NativeHelper.decode(10054), domain + NativeHelper.decode(10055));
                map.put(NativeHelper.decode(10056), NativeHelper.decode(10057));
                map.put(NativeHelper.decode(10058), NativeHelper.decode(10059));
                map.put(NativeHelper.decode(10060), lang);
                map.put(NativeHelper.decode(10061), NativeHelper.decode(10062));
                map.put(NativeHelper.decode(10063), NativeHelper.decode(10064));
                map.put(NativeHelper.decode(10065), NativeHelper.decode(10066));
                map.put(NativeHelper.decode(10067), NativeHelper.decode(10068));
                break;

            // Unlike the neighbouring cases, this one stops after three entries, six decode
            // arguments from 10048 to 10053. The language code therefore appears only inside the
            // domain value of the first entry, not as an entry of its own.
            case LEGO_ACTION_TNC:
                map.put(NativeHelper.decode(10048), domain + NativeHelper.decode(10049));
                map.put(NativeHelper.decode(10050), NativeHelper.decode(10051));
                map.put(NativeHelper.decode(10052), NativeHelper.decode(10053));
                break;

            case LEGO_ACTION_SEE_ID:
                map.put(NativeHelper.decode(10033), domain + NativeHelper.decode(10034));
                map.put(NativeHelper.decode(10035), NativeHelper.decode(10036));
                map.put(NativeHelper.decode(10037), NativeHelper.decode(10038));
                map.put(NativeHelper.decode(10039), lang);
                map.put(NativeHelper.decode(10040), NativeHelper.decode(10041));
                map.put(NativeHelper.decode(10042), NativeHelper.decode(10043));
                map.put(NativeHelper.decode(10044), NativeHelper.decode(10045));
                map.put(NativeHelper.decode(10046), NativeHelper.decode(10047));
                break;

            case LEGO_ACTION_CHAT:
                map.put(NativeHelper.decode(10018), domain + NativeHelper.decode(10019));
                map.put(NativeHelper.decode(10020), NativeHelper.decode(10021));
                map.put(NativeHelper.decode(10022), NativeHelper.decode(10023));
                map.put(NativeHelper.decode(10024), lang);
                map.put(NativeHelper.decode(10025), NativeHelper.decode(10026));
                map.put(NativeHelper.decode(10027), NativeHelper.decode(10028));
                map.put(NativeHelper.decode(10029), NativeHelper.decode(10030));
                map.put(NativeHelper.decode(10031), NativeHelper.decode(10032));
                break;

            case LEGO_ACTION_OPEN_POSITIONS:
                map.put(NativeHelper.decode(10003), domain + NativeHelper.decode(10004));
                map.put(NativeHelper.decode(10005), NativeHelper.decode(10006));
                map.put(NativeHelper.decode(10007), NativeHelper.decode(10008));
                map.put(NativeHelper.decode(10009), lang);
                map.put(NativeHelper.decode(10010), NativeHelper.decode(10011));
                map.put(NativeHelper.decode(10012), NativeHelper.decode(10013));
                map.put(NativeHelper.decode(10014), NativeHelper.decode(10015));
                map.put(NativeHelper.decode(10016), NativeHelper.decode(10017));
                break;

            case LEGO_ACTION_PRODUCT_LIST:
                map.put(NativeHelper.decode(9988), domain + NativeHelper.decode(9989));
                map.put(NativeHelper.decode(9990), NativeHelper.decode(9991));
                map.put(NativeHelper.decode(9992), NativeHelper.decode(9993));
                map.put(NativeHelper.decode(9994), lang);
                map.put(NativeHelper.decode(9995), NativeHelper.decode(9996));
                map.put(NativeHelper.decode(9997), NativeHelper.decode(9998));
                map.put(NativeHelper.decode(9999), NativeHelper.decode(10000));
                map.put(NativeHelper.decode(10001), NativeHelper.decode(10002));
                break;

            case LEGO_ACTION_PAYMENT_INFO:
                map.put(NativeHelper.decode(9973), domain + NativeHelper.decode(9974));
                map.put(NativeHelper.decode(9975), NativeHelper.decode(9976));
                map.put(NativeHelper.decode(9977), NativeHelper.decode(9978));
                map.put(NativeHelper.decode(9979), lang);
                map.put(NativeHelper.decode(9980), NativeHelper.decode(9981));
                map.put(NativeHelper.decode(9982), NativeHelper.decode(9983));
                map.put(NativeHelper.decode(9984), NativeHelper.decode(9985));
                map.put(NativeHelper.decode(9986), NativeHelper.decode(9987));
                break;

            case LEGO_ACTION_SUBS_INFO:
                map.put(NativeHelper.decode(9958), domain + NativeHelper.decode(9959));
                map.put(NativeHelper.decode(9960), NativeHelper.decode(9961));
                map.put(NativeHelper.decode(9962), NativeHelper.decode(9963));
                map.put(NativeHelper.decode(9964), lang);
                map.put(NativeHelper.decode(9965), NativeHelper.decode(9966));
                map.put(NativeHelper.decode(9967), NativeHelper.decode(9968));
                map.put(NativeHelper.decode(9969), NativeHelper.decode(9970));
                map.put(NativeHelper.decode(9971), NativeHelper.decode(9972));
                break;

            case LEGO_ACTION_STRATEGY_INFO:
                map.put(NativeHelper.decode(9943), domain + NativeHelper.decode(9944));
                map.put(NativeHelper.decode(9945), NativeHelper.decode(9946));
                map.put(NativeHelper.decode(9947), NativeHelper.decode(9948));
                map.put(NativeHelper.decode(9949), lang);
                map.put(NativeHelper.decode(9950), NativeHelper.decode(9951));
                map.put(NativeHelper.decode(9952), NativeHelper.decode(9953));
                map.put(NativeHelper.decode(9954), NativeHelper.decode(9955));
                map.put(NativeHelper.decode(9956), NativeHelper.decode(9957));
                break;

            case LEGO_ACTION_NEWS_INFO:
                map.put(NativeHelper.decode(9928), domain + NativeHelper.decode(9929));
                map.put(NativeHelper.decode(9930), NativeHelper.decode(9931));
                map.put(NativeHelper.decode(9932), NativeHelper.decode(9933));
                map.put(NativeHelper.decode(9934), lang);
                map.put(NativeHelper.decode(9935), NativeHelper.decode(9936));
                map.put(NativeHelper.decode(9937), NativeHelper.decode(9938));
                map.put(NativeHelper.decode(9939), NativeHelper.decode(9940));
                map.put(NativeHelper.decode(9941), NativeHelper.decode(9942));
                break;

            case LEGO_ACTION_PROFILE_INFO:
                map.put(NativeHelper.decode(9913), domain + NativeHelper.decode(9914));
                map.put(NativeHelper.decode(9915), NativeHelper.decode(9916));
                map.put(NativeHelper.decode(9917), NativeHelper.decode(9918));
                map.put(NativeHelper.decode(9919), lang);
                map.put(NativeHelper.decode(9920), NativeHelper.decode(9921));
                map.put(NativeHelper.decode(9922), NativeHelper.decode(9923));
                map.put(NativeHelper.decode(9924), NativeHelper.decode(9925));
                map.put(NativeHelper.decode(9926), NativeHelper.decode(9927));
                break;

            case LEGO_ACTION_MENU_TOP_UP:
                map.put(NativeHelper.decode(9898), domain + NativeHelper.decode(9899));
                map.put(NativeHelper.decode(9900), NativeHelper.decode(9901));
                map.put(NativeHelper.decode(9902), NativeHelper.decode(9903));
                map.put(NativeHelper.decode(9904), lang);
                map.put(NativeHelper.decode(9905), NativeHelper.decode(9906));
                map.put(NativeHelper.decode(9907), NativeHelper.decode(9908));
                map.put(NativeHelper.decode(9909), NativeHelper.decode(9910));
                map.put(NativeHelper.decode(9911), NativeHelper.decode(9912));
                break;

            case LEGO_ACTION_MESSAGE:
                map.put(NativeHelper.decode(9883), domain + NativeHelper.decode(9884));
                map.put(NativeHelper.decode(9885), NativeHelper.decode(9886));
                map.put(NativeHelper.decode(9887), NativeHelper.decode(9888));
                map.put(NativeHelper.decode(9889), lang);
                map.put(NativeHelper.decode(9890), NativeHelper.decode(9891));
                map.put(NativeHelper.decode(9892), NativeHelper.decode(9893));
                map.put(NativeHelper.decode(9894), NativeHelper.decode(9895));
                map.put(NativeHelper.decode(9896), NativeHelper.decode(9897));
                break;

            case LEGO_ACTION_MENU_TRADING_HISTORY:
                map.put(NativeHelper.decode(9868), domain + NativeHelper.decode(9869));
                map.put(NativeHelper.decode(9870), NativeHelper.decode(9871));
                map.put(NativeHelper.decode(9872), NativeHelper.decode(9873));
                map.put(NativeHelper.decode(9874), lang);
                map.put(NativeHelper.decode(9875), NativeHelper.decode(9876));
                map.put(NativeHelper.decode(9877), NativeHelper.decode(9878));
                map.put(NativeHelper.decode(9879), NativeHelper.decode(9880));
                map.put(NativeHelper.decode(9881), NativeHelper.decode(9882));
                break;

            case LEGO_ACTION_MENU_REWARDPOINTS:
                map.put(NativeHelper.decode(9853), domain + NativeHelper.decode(9854));
                map.put(NativeHelper.decode(9855), NativeHelper.decode(9856));
                map.put(NativeHelper.decode(9857), NativeHelper.decode(9858));
                map.put(NativeHelper.decode(9859), lang);
                map.put(NativeHelper.decode(9860), NativeHelper.decode(9861));
                map.put(NativeHelper.decode(9862), NativeHelper.decode(9863));
                map.put(NativeHelper.decode(9864), NativeHelper.decode(9865));
                map.put(NativeHelper.decode(9866), NativeHelper.decode(9867));
                break;

            case LEGO_ACTION_MENU_FUNDTRANSFER:
                map.put(NativeHelper.decode(9838), domain + NativeHelper.decode(9839));
                map.put(NativeHelper.decode(9840), NativeHelper.decode(9841));
                map.put(NativeHelper.decode(9842), NativeHelper.decode(9843));
                map.put(NativeHelper.decode(9844), lang);
                map.put(NativeHelper.decode(9845), NativeHelper.decode(9846));
                map.put(NativeHelper.decode(9847), NativeHelper.decode(9848));
                map.put(NativeHelper.decode(9849), NativeHelper.decode(9850));
                map.put(NativeHelper.decode(9851), NativeHelper.decode(9852));
                break;

            case LEGO_ACTION_MENU_MARKETWATCH:
                map.put(NativeHelper.decode(9823), domain + NativeHelper.decode(9824));
                map.put(NativeHelper.decode(9825), NativeHelper.decode(9826));
                map.put(NativeHelper.decode(9827), NativeHelper.decode(9828));
                map.put(NativeHelper.decode(9829), lang);
                map.put(NativeHelper.decode(9830), NativeHelper.decode(9831));
                map.put(NativeHelper.decode(9832), NativeHelper.decode(9833));
                map.put(NativeHelper.decode(9834), NativeHelper.decode(9835));
                map.put(NativeHelper.decode(9836), NativeHelper.decode(9837));
                break;

            case LEGO_ACTION_MENU_LOGOUT:
                map.put(NativeHelper.decode(9808), domain + NativeHelper.decode(9809));
                map.put(NativeHelper.decode(9810), NativeHelper.decode(9811));
                map.put(NativeHelper.decode(9812), NativeHelper.decode(9813));
                map.put(NativeHelper.decode(9814), lang);
                map.put(NativeHelper.decode(9815), NativeHelper.decode(9816));
                map.put(NativeHelper.decode(9817), NativeHelper.decode(9818));
                map.put(NativeHelper.decode(9819), NativeHelper.decode(9820));
                map.put(NativeHelper.decode(9821), NativeHelper.decode(9822));
                break;

            case LEGO_ACTION_MENU_SETTING:
                map.put(NativeHelper.decode(9793), domain + NativeHelper.decode(9794));
                map.put(NativeHelper.decode(9795), NativeHelper.decode(9796));
                map.put(NativeHelper.decode(9797), NativeHelper.decode(9798));
                map.put(NativeHelper.decode(9799), lang);
                map.put(NativeHelper.decode(9800), NativeHelper.decode(9801));
                map.put(NativeHelper.decode(9802), NativeHelper.decode(9803));
                map.put(NativeHelper.decode(9804), NativeHelper.decode(9805));
                map.put(NativeHelper.decode(9806), NativeHelper.decode(9807));
                break;

            case LEGO_ACTION_MENU_ACCOUNTSUMMARY:
                map.put(NativeHelper.decode(9778), domain + NativeHelper.decode(9779));
                map.put(NativeHelper.decode(9780), NativeHelper.decode(9781));
                map.put(NativeHelper.decode(9782), NativeHelper.decode(9783));
                map.put(NativeHelper.decode(9784), lang);
                map.put(NativeHelper.decode(9785), NativeHelper.decode(9786));
                map.put(NativeHelper.decode(9787), NativeHelper.decode(9788));
                map.put(NativeHelper.decode(9789), NativeHelper.decode(9790));
                map.put(NativeHelper.decode(9791), NativeHelper.decode(9792));
                break;

            case LEGO_ACTION_MENU_ABOUTUS:
                map.put(NativeHelper.decode(9763), domain + NativeHelper.decode(9764));
                map.put(NativeHelper.decode(9765), NativeHelper.decode(9766));
                map.put(NativeHelper.decode(9767), NativeHelper.decode(9768));
                map.put(NativeHelper.decode(9769), lang);
                map.put(NativeHelper.decode(9770), NativeHelper.decode(9771));
                map.put(NativeHelper.decode(9772), NativeHelper.decode(9773));
                map.put(NativeHelper.decode(9774), NativeHelper.decode(9775));
                map.put(NativeHelper.decode(9776), NativeHelper.decode(9777));
                break;

            case LEGO_ACTION_MENU_SRI_MARKETWATCH:
                map.put(NativeHelper.decode(9748), domain + NativeHelper.decode(9749));
                map.put(NativeHelper.decode(9750), NativeHelper.decode(9751));
                map.put(NativeHelper.decode(9752), NativeHelper.decode(9753));
                map.put(NativeHelper.decode(9754), lang);
                map.put(NativeHelper.decode(9755), NativeHelper.decode(9756));
                map.put(NativeHelper.decode(9757), NativeHelper.decode(9758));
                map.put(NativeHelper.decode(9759), NativeHelper.decode(9760));
                map.put(NativeHelper.decode(9761), NativeHelper.decode(9762));
                break;

            case LEGO_ACTION_DEVELOPING_PROPERTY_TRUST:
                map.put(NativeHelper.decode(9733), domain + NativeHelper.decode(9734));
                map.put(NativeHelper.decode(9735), NativeHelper.decode(9736));
                map.put(NativeHelper.decode(9737), NativeHelper.decode(9738));
                map.put(NativeHelper.decode(9739), lang);
                map.put(NativeHelper.decode(9740), NativeHelper.decode(9741));
                map.put(NativeHelper.decode(9742), NativeHelper.decode(9743));
                map.put(NativeHelper.decode(9744), NativeHelper.decode(9745));
                map.put(NativeHelper.decode(9746), NativeHelper.decode(9747));
                break;

            case LEGO_ACTION_MENU_SRI_ACCOUNTSUMMARY:
                map.put(NativeHelper.decode(9718), domain + NativeHelper.decode(9719));
                map.put(NativeHelper.decode(9720), NativeHelper.decode(9721));
                map.put(NativeHelper.decode(9722), NativeHelper.decode(9723));
                map.put(NativeHelper.decode(9724), lang);
                map.put(NativeHelper.decode(9725), NativeHelper.decode(9726));
                map.put(NativeHelper.decode(9727), NativeHelper.decode(9728));
                map.put(NativeHelper.decode(9729), NativeHelper.decode(9730));
                map.put(NativeHelper.decode(9731), NativeHelper.decode(9732));
                break;

            case LEGO_ACTION_MENU_TRUST_STRATEGY_DETAIL:
                map.put(NativeHelper.decode(9703), domain + NativeHelper.decode(9704));
                map.put(NativeHelper.decode(9705), NativeHelper.decode(9706));
                map.put(NativeHelper.decode(9707), NativeHelper.decode(9708));
                map.put(NativeHelper.decode(9709), lang);
                map.put(NativeHelper.decode(9710), NativeHelper.decode(9711));
                map.put(NativeHelper.decode(9712), NativeHelper.decode(9713));
                map.put(NativeHelper.decode(9714), NativeHelper.decode(9715));
                map.put(NativeHelper.decode(9716), NativeHelper.decode(9717));
                break;

            case LEGO_ACTION_MENU_FUNDS_DETAIL:
                map.put(NativeHelper.decode(9688), domain + NativeHelper.decode(9689));
                map.put(NativeHelper.decode(9690), NativeHelper.decode(9691));
                map.put(NativeHelper.decode(9692), NativeHelper.decode(9693));
                map.put(NativeHelper.decode(9694), lang);
                map.put(NativeHelper.decode(9695), NativeHelper.decode(9696));
                map.put(NativeHelper.decode(9697), NativeHelper.decode(9698));
                map.put(NativeHelper.decode(9699), NativeHelper.decode(9700));
                map.put(NativeHelper.decode(9701), NativeHelper.decode(9702));
                break;

            case LEGO_ACTION_POI:
                map.put(NativeHelper.decode(9673), domain + NativeHelper.decode(9674));
                map.put(NativeHelper.decode(9675), NativeHelper.decode(9676));
                map.put(NativeHelper.decode(9677), NativeHelper.decode(9678));
                map.put(NativeHelper.decode(9679), lang);
                map.put(NativeHelper.decode(9680), NativeHelper.decode(9681));
                map.put(NativeHelper.decode(9682), NativeHelper.decode(9683));
                map.put(NativeHelper.decode(9684), NativeHelper.decode(9685));
                map.put(NativeHelper.decode(9686), NativeHelper.decode(9687));
                break;

            case LEGO_ACTION_ADD_ACC_VERI_FAIL:
                map.put(NativeHelper.decode(9658), domain + NativeHelper.decode(9659));
                map.put(NativeHelper.decode(9660), NativeHelper.decode(9661));
                map.put(NativeHelper.decode(9662), NativeHelper.decode(9663));
                map.put(NativeHelper.decode(9664), lang);
                map.put(NativeHelper.decode(9665), NativeHelper.decode(9666));
                map.put(NativeHelper.decode(9667), NativeHelper.decode(9668));
                map.put(NativeHelper.decode(9669), NativeHelper.decode(9670));
                map.put(NativeHelper.decode(9671), NativeHelper.decode(9672));
                break;

            case LEGO_ACTION_ADD_ACC_VERI_SUCCESS:
                map.put(NativeHelper.decode(9643), domain + NativeHelper.decode(9644));
                map.put(NativeHelper.decode(9645), NativeHelper.decode(9646));
                map.put(NativeHelper.decode(9647), NativeHelper.decode(9648));
                map.put(NativeHelper.decode(9649), lang);
                map.put(NativeHelper.decode(9650), NativeHelper.decode(9651));
                map.put(NativeHelper.decode(9652), NativeHelper.decode(9653));
                map.put(NativeHelper.decode(9654), NativeHelper.decode(9655));
                map.put(NativeHelper.decode(9656), NativeHelper.decode(9657));
                break;

            case LEGO_ACTION_ADD_ACC_TNC_DECLINE:
                map.put(NativeHelper.decode(9628), domain + NativeHelper.decode(9629));
                map.put(NativeHelper.decode(9630), NativeHelper.decode(9631));
                map.put(NativeHelper.decode(9632), NativeHelper.decode(9633));
                map.put(NativeHelper.decode(9634), lang);
                map.put(NativeHelper.decode(9635), NativeHelper.decode(9636));
                map.put(NativeHelper.decode(9637), NativeHelper.decode(9638));
                map.put(NativeHelper.decode(9639), NativeHelper.decode(9640));
                map.put(NativeHelper.decode(9641), NativeHelper.decode(9642));
                break;

            case LEGO_ACTION_ADD_ACC_TNC_ACCEPT:
                map.put(NativeHelper.decode(9613), domain + NativeHelper.decode(9614));
                map.put(NativeHelper.decode(9615), NativeHelper.decode(9616));
                map.put(NativeHelper.decode(9617), NativeHelper.decode(9618));
                map.put(NativeHelper.decode(9619), lang);
                map.put(NativeHelper.decode(9620), NativeHelper.decode(9621));
                map.put(NativeHelper.decode(9622), NativeHelper.decode(9623));
                map.put(NativeHelper.decode(9624), NativeHelper.decode(9625));
                map.put(NativeHelper.decode(9626), NativeHelper.decode(9627));
                break;

            case LEGO_ACTION_ADD_ACC_PREINFO:
                map.put(NativeHelper.decode(9598), domain + NativeHelper.decode(9599));
                map.put(NativeHelper.decode(9600), NativeHelper.decode(9601));
                map.put(NativeHelper.decode(9602), NativeHelper.decode(9603));
                map.put(NativeHelper.decode(9604), lang);
                map.put(NativeHelper.decode(9605), NativeHelper.decode(9606));
                map.put(NativeHelper.decode(9607), NativeHelper.decode(9608));
                map.put(NativeHelper.decode(9609), NativeHelper.decode(9610));
                map.put(NativeHelper.decode(9611), NativeHelper.decode(9612));
                break;

            case LEGO_ACTION_ADD_ACC_VERI:
                map.put(NativeHelper.decode(9583), domain + NativeHelper.decode(9584));
                map.put(NativeHelper.decode(9585), NativeHelper.decode(9586));
                map.put(NativeHelper.decode(9587), NativeHelper.decode(9588));
                map.put(NativeHelper.decode(9589), lang);
                map.put(NativeHelper.decode(9590), NativeHelper.decode(9591));
                map.put(NativeHelper.decode(9592), NativeHelper.decode(9593));
                map.put(NativeHelper.decode(9594), NativeHelper.decode(9595));
                map.put(NativeHelper.decode(9596), NativeHelper.decode(9597));
                break;

            case LEGO_ACTION_ADD_ACC_MOBILE:
                map.put(NativeHelper.decode(9568), domain + NativeHelper.decode(9569));
                map.put(NativeHelper.decode(9570), NativeHelper.decode(9571));
                map.put(NativeHelper.decode(9572), NativeHelper.decode(9573));
                map.put(NativeHelper.decode(9574), lang);
                map.put(NativeHelper.decode(9575), NativeHelper.decode(9576));
                map.put(NativeHelper.decode(9577), NativeHelper.decode(9578));
                map.put(NativeHelper.decode(9579), NativeHelper.decode(9580));
                map.put(NativeHelper.decode(9581), NativeHelper.decode(9582));
                break;

            case LEGO_ACTION_ADD_ACC_CNT:
                map.put(NativeHelper.decode(9553), domain + NativeHelper.decode(9554));
                map.put(NativeHelper.decode(9555), NativeHelper.decode(9556));
                map.put(NativeHelper.decode(9557), NativeHelper.decode(9558));
                map.put(NativeHelper.decode(9559), lang);
                map.put(NativeHelper.decode(9560), NativeHelper.decode(9561));
                map.put(NativeHelper.decode(9562), NativeHelper.decode(9563));
                map.put(NativeHelper.decode(9564), NativeHelper.decode(9565));
                map.put(NativeHelper.decode(9566), NativeHelper.decode(9567));
                break;

            case LEGO_ACTION_ADD_ACC_EMAIL:
                map.put(NativeHelper.decode(9538), domain + NativeHelper.decode(9539));
                map.put(NativeHelper.decode(9540), NativeHelper.decode(9541));
                map.put(NativeHelper.decode(9542), NativeHelper.decode(9543));
                map.put(NativeHelper.decode(9544), lang);
                map.put(NativeHelper.decode(9545), NativeHelper.decode(9546));
                map.put(NativeHelper.decode(9547), NativeHelper.decode(9548));
                map.put(NativeHelper.decode(9549), NativeHelper.decode(9550));
                map.put(NativeHelper.decode(9551), NativeHelper.decode(9552));
                break;

            case LEGO_ACTION_ADD_ACC_PERINFO:
                map.put(NativeHelper.decode(9523), domain + NativeHelper.decode(9524));
                map.put(NativeHelper.decode(9525), NativeHelper.decode(9526));
                map.put(NativeHelper.decode(9527), NativeHelper.decode(9528));
                map.put(NativeHelper.decode(9529), lang);
                map.put(NativeHelper.decode(9530), NativeHelper.decode(9531));
                map.put(NativeHelper.decode(9532), NativeHelper.decode(9533));
                map.put(NativeHelper.decode(9534), NativeHelper.decode(9535));
                map.put(NativeHelper.decode(9536), NativeHelper.decode(9537));
                break;

            case LEGO_ACTION_ADD_ACC_PERVERI:
                map.put(NativeHelper.decode(9508), domain + NativeHelper.decode(9509));
                map.put(NativeHelper.decode(9510), NativeHelper.decode(9511));
                map.put(NativeHelper.decode(9512), NativeHelper.decode(9513));
                map.put(NativeHelper.decode(9514), lang);
                map.put(NativeHelper.decode(9515), NativeHelper.decode(9516));
                map.put(NativeHelper.decode(9517), NativeHelper.decode(9518));
                map.put(NativeHelper.decode(9519), NativeHelper.decode(9520));
                map.put(NativeHelper.decode(9521), NativeHelper.decode(9522));
                break;

            case LEGO_ACTION_ADD_ACC_ACC:
                map.put(NativeHelper.decode(9493), domain + NativeHelper.decode(9494));
                map.put(NativeHelper.decode(9495), NativeHelper.decode(9496));
                map.put(NativeHelper.decode(9497), NativeHelper.decode(9498));
                map.put(NativeHelper.decode(9499), lang);
                map.put(NativeHelper.decode(9500), NativeHelper.decode(9501));
                map.put(NativeHelper.decode(9502), NativeHelper.decode(9503));
                map.put(NativeHelper.decode(9504), NativeHelper.decode(9505));
                map.put(NativeHelper.decode(9506), NativeHelper.decode(9507));
                break;

            case LEGO_ACTION_ADD_ACC_ID:
                map.put(NativeHelper.decode(9478), domain + NativeHelper.decode(9479));
                map.put(NativeHelper.decode(9480), NativeHelper.decode(9481));
                map.put(NativeHelper.decode(9482), NativeHelper.decode(9483));
                map.put(NativeHelper.decode(9484), lang);
                map.put(NativeHelper.decode(9485), NativeHelper.decode(9486));
                map.put(NativeHelper.decode(9487), NativeHelper.decode(9488));
                map.put(NativeHelper.decode(9489), NativeHelper.decode(9490));
                map.put(NativeHelper.decode(9491), NativeHelper.decode(9492));
                break;

            case LEGO_ACTION_ADD_ACC_TYPE:
                map.put(NativeHelper.decode(9463), domain + NativeHelper.decode(9464));
                map.put(NativeHelper.decode(9465), NativeHelper.decode(9466));
                map.put(NativeHelper.decode(9467), NativeHelper.decode(9468));
                map.put(NativeHelper.decode(9469), lang);
                map.put(NativeHelper.decode(9470), NativeHelper.decode(9471));
                map.put(NativeHelper.decode(9472), NativeHelper.decode(9473));
                map.put(NativeHelper.decode(9474), NativeHelper.decode(9475));
                map.put(NativeHelper.decode(9476), NativeHelper.decode(9477));
                break;

            case LEGO_ACTION_ADD_ACC_TNC:
                map.put(NativeHelper.decode(9448), domain + NativeHelper.decode(9449));
                map.put(NativeHelper.decode(9450), NativeHelper.decode(9451));
                map.put(NativeHelper.decode(9452), NativeHelper.decode(9453));
                map.put(NativeHelper.decode(9454), lang);
                map.put(NativeHelper.decode(9455), NativeHelper.decode(9456));
                map.put(NativeHelper.decode(9457), NativeHelper.decode(9458));
                map.put(NativeHelper.decode(9459), NativeHelper.decode(9460));
                map.put(NativeHelper.decode(9461), NativeHelper.decode(9462));
                break;

            case LEGO_ACTION_SWAP_ACCESS_FAIL:
                map.put(NativeHelper.decode(9433), domain + NativeHelper.decode(9434));
                map.put(NativeHelper.decode(9435), NativeHelper.decode(9436));
                map.put(NativeHelper.decode(9437), NativeHelper.decode(9438));
                map.put(NativeHelper.decode(9439), lang);
                map.put(NativeHelper.decode(9440), NativeHelper.decode(9441));
                map.put(NativeHelper.decode(9442), NativeHelper.decode(9443));
                map.put(NativeHelper.decode(9444), NativeHelper.decode(9445));
                map.put(NativeHelper.decode(9446), NativeHelper.decode(9447));
                break;

            case LEGO_ACTION_SWAP_ACCESS_SUC:
                map.put(NativeHelper.decode(9418), domain + NativeHelper.decode(9419));
                map.put(NativeHelper.decode(9420), NativeHelper.decode(9421));
                map.put(NativeHelper.decode(9422), NativeHelper.decode(9423));
                map.put(NativeHelper.decode(9424), lang);
                map.put(NativeHelper.decode(9425), NativeHelper.decode(9426));
                map.put(NativeHelper.decode(9427), NativeHelper.decode(9428));
                map.put(NativeHelper.decode(9429), NativeHelper.decode(9430));
                map.put(NativeHelper.decode(9431), NativeHelper.decode(9432));
                break;

            case LEGO_ACTION_NOTIFY:
                map.put(NativeHelper.decode(9403), domain + NativeHelper.decode(9404));
                map.put(NativeHelper.decode(9405), NativeHelper.decode(9406));
                map.put(NativeHelper.decode(9407), NativeHelper.decode(9408));
                map.put(NativeHelper.decode(9409), lang);
                map.put(NativeHelper.decode(9410), NativeHelper.decode(9411));
                map.put(NativeHelper.decode(9412), NativeHelper.decode(9413));
                map.put(NativeHelper.decode(9414), NativeHelper.decode(9415));
                map.put(NativeHelper.decode(9416), NativeHelper.decode(9417));
                break;

            case LEGO_ACTION_PAYME:
                map.put(NativeHelper.decode(9388), domain + NativeHelper.decode(9389));
                map.put(NativeHelper.decode(9390), NativeHelper.decode(9391));
                map.put(NativeHelper.decode(9392), NativeHelper.decode(9393));
                map.put(NativeHelper.decode(9394), lang);
                map.put(NativeHelper.decode(9395), NativeHelper.decode(9396));
                map.put(NativeHelper.decode(9397), NativeHelper.decode(9398));
                map.put(NativeHelper.decode(9399), NativeHelper.decode(9400));
                map.put(NativeHelper.decode(9401), NativeHelper.decode(9402));
                break;

            // From here to the end of the switch, every case puts three entries whose keys and
            // values all come from decode. Neither domain nor lang reaches these maps, so they do
            // not change with the app language or with TEALIUM_DOMAIN.
            case LEGO_ACTION_FUNDTRANSFER_REVIEW:
                map.put(NativeHelper.decode(9382), NativeHelper.decode(9383));
                map.put(NativeHelper.decode(9384), NativeHelper.decode(9385));
                map.put(NativeHelper.decode(9386), NativeHelper.decode(9387));
                break;

            case LEGO_ACTION_FUNDTRANSFER_TNC:
                map.put(NativeHelper.decode(9376), NativeHelper.decode(9377));
                map.put(NativeHelper.decode(9378), NativeHelper.decode(9379));
                map.put(NativeHelper.decode(9380), NativeHelper.decode(9381));
                break;

            case LEGO_ACTION_FUNDTRANSFER_TOUCH_ID:
                map.put(NativeHelper.decode(9370), NativeHelper.decode(9371));
                map.put(NativeHelper.decode(9372), NativeHelper.decode(9373));
                map.put(NativeHelper.decode(9374), NativeHelper.decode(9375));
                break;

            case LEGO_ACTION_FUNDTRANSFER_2FA:
                map.put(NativeHelper.decode(9364), NativeHelper.decode(9365));
                map.put(NativeHelper.decode(9366), NativeHelper.decode(9367));
                map.put(NativeHelper.decode(9368), NativeHelper.decode(9369));
                break;

            case LEGO_ACTION_FUNDTRANSFER_CONFIRM_DIALOG:
                map.put(NativeHelper.decode(9358), NativeHelper.decode(9359));
                map.put(NativeHelper.decode(9360), NativeHelper.decode(9361));
                map.put(NativeHelper.decode(9362), NativeHelper.decode(9363));
                break;

            case LEGO_ACTION_FUNDTRANSFER_CONFIRM:
                map.put(NativeHelper.decode(9352), NativeHelper.decode(9353));
                map.put(NativeHelper.decode(9354), NativeHelper.decode(9355));
                map.put(NativeHelper.decode(9356), NativeHelper.decode(9357));
                break;

            case LEGO_ACTION_FUNDTRANSFER_INDEX:
                map.put(NativeHelper.decode(9346), NativeHelper.decode(9347));
                map.put(NativeHelper.decode(9348), NativeHelper.decode(9349));
                map.put(NativeHelper.decode(9350), NativeHelper.decode(9351));
                break;

            case LEGO_ACTION_FUNDTRANSFER_BACK:
                map.put(NativeHelper.decode(9340), NativeHelper.decode(9341));
                map.put(NativeHelper.decode(9342), NativeHelper.decode(9343));
                map.put(NativeHelper.decode(9344), NativeHelper.decode(9345));
                break;

            case LEGO_ACTION_FUNDTRANSFER_FORM:
                map.put(NativeHelper.decode(9334), NativeHelper.decode(9335));
                map.put(NativeHelper.decode(9336), NativeHelper.decode(9337));
                map.put(NativeHelper.decode(9338), NativeHelper.decode(9339));
                break;

            case LEGO_ACTION_FUNDTRANSFER_ADDACCOUNT:
                map.put(NativeHelper.decode(9328), NativeHelper.decode(9329));
                map.put(NativeHelper.decode(9330), NativeHelper.decode(9331));
                map.put(NativeHelper.decode(9332), NativeHelper.decode(9333));
                break;

            // The last case uses arguments 9322 to 9327, directly above the 9321 used for the
            // domain separator. The map entries of all cases thus fill the range 9322 to 10263,
            // which stays clear of the 10264 to 10275 used by the tracking methods below.
            case LEGO_ACTION_FUNDTRANSFER_ACCOUNTS:
                map.put(NativeHelper.decode(9322), NativeHelper.decode(9323));
                map.put(NativeHelper.decode(9324), NativeHelper.decode(9325));
                map.put(NativeHelper.decode(9326), NativeHelper.decode(9327));
                break;
        }

        // The map object itself is returned, not a copy, and the tracking methods rely on that:
        // trackRDP later adds its two entries to this same object.
        return map;
    }

    // -----------------------
    // Tracking Methods
    // -----------------------

    public static void trackView(TrackingPageType pageType) {
        // Records pageType as a screen view. It builds the map, sends it to the Tealium instance
        // named by decode(10273) under the name from decode(10274), logs it, then forwards it to
        // trackRDP. Any exception, including NullPointerException from a null pageType, is caught
        // and logged, so callers never see a failure. A throw at any step skips the steps after
        // it, so a failing Tealium call also means nothing goes to trackRDP.
        try {
            Map<String, String> trackParams = getTrackParams(pageType);
            // The map goes to Tealium by reference; trackRDP mutates this same object afterwards.
            Tealium.getInstance(NativeHelper.decode(10273)).trackView(NativeHelper.decode(10274), trackParams);
            // The logged text is the decoded prefix plus the map's toString. It shows only the
            // entries from getTrackParams, because trackRDP has not run yet, and the entry order
            // follows HashMap iteration, not the order of the puts.
            Log.info(TAG, NativeHelper.decode(10275) + trackParams.toString());
            // Called last, so the JSON channel is tried only after the Tealium call and the log
            // line have both completed without throwing.
            trackRDP(trackParams);
        } catch (Exception e) {
            // Only e.toString() is logged, with no stack trace, and the method then returns
            // normally.
            Log.info(TAG, e.toString());
        }
    }

    /**
     * Follows the same steps as trackView but uses Tealium's trackEvent, with its own decoded
     * instance name (10264) and event name (10265). getTrackParams does not tell views from
     * events, so any page type yields the same map either way.
     */
    public static void trackEvent(TrackingPageType pageType) {
        try {
            Map<String, String> trackParams = getTrackParams(pageType);
            // A throw here, like one from getTrackParams, lands in the catch below before the log
            // line and trackRDP run.
            Tealium.getInstance(NativeHelper.decode(10264)).trackEvent(NativeHelper.decode(10265), trackParams);
            Log.info(TAG, NativeHelper.decode(10266) + trackParams.toString());
            // Shares the map with the Tealium call above, so the two entries trackRDP adds are
            // written into the object that Tealium was given.
            trackRDP(trackParams);
        } catch (Exception e) {
            Log.info(TAG, e.toString());
        }
    }

    /**
     * Adds two fixed entries to the caller's map and serializes it with JSONObject. It then places
     * that JSON text between a decoded prefix and suffix and parses the combined text back into a
     * JSONObject before passing it to AndroidCSA.sendJsonData. The reparse checks that prefix,
     * body and suffix together form one valid JSON document; if not, JSONException is logged and
     * nothing is sent. Only JSONException is caught here, so any other runtime exception goes up
     * to the calling track method. The map must be mutable, as the HashMap from getTrackParams is.
     */
    private static void trackRDP(Map<String, String> map) {
        try {
            // These puts replace any value getTrackParams already stored under the same decoded
            // keys, since HashMap keeps one value per key. They run before serialization, so both
            // entries always reach the JSON body.
            map.put(NativeHelper.decode(10267), NativeHelper.decode(10268));
            map.put(NativeHelper.decode(10269), NativeHelper.decode(10270));

            // Builds the JSON object from the map's entries. toString on the next line then
            // escapes every string value, so quotes or backslashes in the language code or domain
            // cannot break the document's structure.
            JSONObject json = new JSONObject(map);

            // A local buffer that only joins three strings and is discarded when the method
            // returns.
            StringBuffer stringBuffer = new StringBuffer();
            // Example of the resulting shape: with prefix P and suffix Q, a map serialized as
            // {"k":"v"} becomes P{"k":"v"}Q. The combined text must be valid JSON for the parse on
            // the next line to succeed.
            stringBuffer.append(NativeHelper.decode(10271)).append(json.toString()).append(NativeHelper.decode(10272));

            // Parsing the joined text again turns a malformed wrapper into a JSONException caught
            // below, instead of handing sendJsonData a string that is not JSON. What happens to
            // the object after that is up to AndroidCSA.
            AndroidCSA.sendJsonData(new JSONObject(stringBuffer.toString()));
        } catch (JSONException e) {
            // Logs only the exception text. The two entries added above stay in the caller's map,
            // because the puts ran before the step that failed.
            Log.info(TAG, e.toString());
        }
    }
}
