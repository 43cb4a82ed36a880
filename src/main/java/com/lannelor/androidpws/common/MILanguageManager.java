/*
 * Holds the app's current language in one lazily created instance and turns it into a Locale and
 * into per-service language strings. getSavedLanguage reads a stored number from
 * SharedPreferences, falling back to a value taken from the system locale, and caches the result
 * in mCurrentLanguage. setLanguage applies a new language to the resource configuration and the
 * default Locale, stores it, and notifies the single registered listener. Every code and key
 * getter switches on mCurrentLanguage, so getSavedLanguage or setLanguage must run first, because
 * switching on a null enum throws NullPointerException. MILanguageHelper puts the current key into
 * URL strings.
 */
package com.lannelor.androidpws.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.lannelor.androidpws.common.enums.MILanguage;
import com.lannelor.androidpws.listener.OnLanguageChangedListener;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import java.util.Locale;

public class MILanguageManager {

    private static final String TAG = null;
    private static final String LANGUAGE_KEY = null;
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static MILanguageManager sInstance;
    /**
     * Null until getSavedLanguage or setLanguage assigns it.
     */
    private MILanguage mCurrentLanguage;
    /**
     * Only one listener is held; setListener replaces any earlier one.
     */
    private OnLanguageChangedListener mListener;

    static {
        // Runs once when the class is initialised, before any static member is used.
        NativeHelper.verifyClass(MILanguageManager.class);
    }

    public static MILanguageManager getInstance() {
        if (MILanguageManager.sInstance == null) {
            MILanguageManager.sInstance = new MILanguageManager();
        }
        return MILanguageManager.sInstance;
    }

    private MILanguageManager() {

    }

    public MILanguage getLanguage() {
        return this.mCurrentLanguage;
    }

    /**
     * Writes the integer value of mCurrentLanguage, which must be non-null, under a file and key
     * name taken from NativeHelper. Mode 0 is Context.MODE_PRIVATE, and commit writes
     * synchronously before returning.
     */
    private void saveLanguage(Context context) {
        SharedPreferences settings = context.getSharedPreferences(NativeHelper.getString(23868), 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(NativeHelper.getString(23869), this.mCurrentLanguage.getValue());
        editor.commit();
    }

    public MILanguage getSavedLanguage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(NativeHelper.getString(23908), 0);
        // The system locale's language value is the default when nothing is stored under the key.
        int value = getSystemLocale().getValue();
        // Only 0, 1 and 2 map to a language: EN, TC and SC. Any other number falls back to EN, so
        // a stored 2 gives SC and a stored 7 gives EN.
        switch (prefs.getInt(NativeHelper.getString(23909), value)) {
            case 0:
                this.mCurrentLanguage = MILanguage.EN;
                break;

            case 1:
                this.mCurrentLanguage = MILanguage.TC;
                break;

            case 2:
                this.mCurrentLanguage = MILanguage.SC;
                break;

            default:
                this.mCurrentLanguage = MILanguage.EN;
                break;
        }

        return this.mCurrentLanguage;
    }

    /**
     * Reduces the device-wide locale to three choices. A language that does not equal the first
     * compared string gives EN. Otherwise the country decides: SC when it equals the second
     * string, and TC for any other country.
     */
    public MILanguage getSystemLocale() {
        Locale systemLocale = Resources.getSystem().getConfiguration().locale;
        // Logs the locale's language, display name, ISO3 codes and country fields, joined by
        // separator strings, for diagnostics.
        Log.info(TAG, systemLocale.getLanguage() + NativeHelper.getString(23914) + systemLocale.getDisplayLanguage()
                + NativeHelper.getString(23915) + systemLocale.getISO3Language() + NativeHelper.getString(23916)
                + systemLocale.getCountry() + NativeHelper.getString(23917) + systemLocale.getDisplayCountry()
                + NativeHelper.getString(23918) + systemLocale.getISO3Country());
        if (!systemLocale.getLanguage().equals(NativeHelper.getString(23919))) {
            return MILanguage.EN;
        }
        if (systemLocale.getCountry().equals(NativeHelper.getString(23920))) {
            return MILanguage.SC;
        } else {
            return MILanguage.TC;
        }
    }

    public void setLanguage(Context context, MILanguage newLanguage) {
        // Change the app language.
        Configuration configuration = context.getResources().getConfiguration();
        // The configuration object from getResources is changed in place and then pushed back
        // through updateConfiguration.
        configuration.locale = getLocaleByLanguage(newLanguage);
        // Set before saveLanguage runs, because saveLanguage reads this field.
        this.mCurrentLanguage = newLanguage;

        // Set default locale.
        Locale.setDefault(configuration.locale);

        // After this call, resource lookups through this context resolve against the new locale.
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());

        this.saveLanguage(context);

        // The listener is optional; with none set, the change is applied and stored silently.
        if (this.mListener != null) {
            this.mListener.onLanguageChanged();
        }
    }

    /**
     * Each getter of this kind returns one string for each of EN, SC and TC. The default branch
     * covers any other MILanguage constant.
     */
    public String getLanguageCode() {
        switch (this.getLanguage()) {
            case EN:
                return NativeHelper.getString(23889);
            case SC:
                return NativeHelper.getString(23887);
            case TC:
                return NativeHelper.getString(23888);
            default:
                return NativeHelper.getString(23886);
        }
    }

    public String getFundAPILangCode() {
        switch (this.getLanguage()) {
            case EN:
                return NativeHelper.getString(23881);
            case SC:
                return NativeHelper.getString(23879);
            case TC:
                return NativeHelper.getString(23880);
            default:
                return NativeHelper.getString(23878);
        }
    }

    public String getDPFundAPILangCode() {
        switch (this.getLanguage()) {
            case EN:
                return NativeHelper.getString(23873);
            case SC:
                return NativeHelper.getString(23871);
            case TC:
                return NativeHelper.getString(23872);
            default:
                return NativeHelper.getString(23870);
        }
    }

    public String getEBankingLangCode() {
        switch (this.getLanguage()) {
            case EN:
                return NativeHelper.getString(23877);
            case SC:
                return NativeHelper.getString(23875);
            case TC:
                return NativeHelper.getString(23876);
            default:
                return NativeHelper.getString(23874);
        }
    }

    public String getTealiumLangCode() {
        switch (this.getLanguage()) {
            case EN:
                return NativeHelper.getString(23924);
            case SC:
                return NativeHelper.getString(23922);
            case TC:
                return NativeHelper.getString(23923);
            default:
                return NativeHelper.getString(23921);
        }
    }

    public String getHTMLLangCode() {
        switch (this.getLanguage()) {
            case EN:
                return NativeHelper.getString(23885);
            case SC:
                return NativeHelper.getString(23883);
            case TC:
                return NativeHelper.getString(23884);
            default:
                return NativeHelper.getString(23882);
        }
    }

    public String getSpecialOfferMIPLangCode() {
        switch (this.getLanguage()) {
            case EN:
                return NativeHelper.getString(23913);
            case SC:
                return NativeHelper.getString(23911);
            case TC:
                return NativeHelper.getString(23912);
            default:
                return NativeHelper.getString(23910);
        }
    }

    /**
     * Unlike the switch-return getters, starts from a fallback string and overwrites it for EN, SC
     * or TC. Any other constant keeps the fallback.
     */
    public String getLanguageKey() {
        String key = NativeHelper.getString(23890);
        switch (this.getLanguage()) {
            case EN:
                key = NativeHelper.getString(23893);
                break;
            case SC:
                key = NativeHelper.getString(23891);
                break;
            case TC:
                key = NativeHelper.getString(23892);
                break;
        }

        return key;
    }

    public String getNewAPILanguageKey() {
        String key = NativeHelper.getString(23904);
        switch (this.getLanguage()) {
            case EN:
                key = NativeHelper.getString(23907);
                break;
            case SC:
                key = NativeHelper.getString(23905);
                break;
            case TC:
                key = NativeHelper.getString(23906);
                break;
        }

        return key;
    }

    public String getMarketExpressLanguageKey() {
        String key = NativeHelper.getString(23900);
        switch (this.getLanguage()) {
            case EN:
                key = NativeHelper.getString(23903);
                break;
            case SC:
                key = NativeHelper.getString(23901);
                break;
            case TC:
                key = NativeHelper.getString(23902);
                break;
        }

        return key;
    }

    /**
     * EN and the default branch build a language-only Locale, while SC and TC add a country. A
     * null language throws NullPointerException at the switch.
     */
    public Locale getLocaleByLanguage(MILanguage language) {
        Locale locale;

        switch (language) {
            case EN:
                locale = new Locale(NativeHelper.getString(23899));
                break;
            case SC:
                locale = new Locale(NativeHelper.getString(23895), NativeHelper.getString(23896));
                break;
            case TC:
                locale = new Locale(NativeHelper.getString(23897), NativeHelper.getString(23898));
                break;
            default:
                locale = new Locale(NativeHelper.getString(23894));
                break;
        }

        return locale;
    }

    /**
     * Passing null clears the listener, so setLanguage then notifies no one.
     */
    public void setListener(OnLanguageChangedListener listener) {
        this.mListener = listener;
    }

    public static class MILanguageHelper {
        /**
         * Treats url as a format string with getLanguageKey as its only argument. For example,
         * "a/%s/b" with key "x" gives "a/x/b". A literal % in the url must be written as %%.
         */
        public static String replaceLanguage(String url) {
            MILanguageManager languageManager = MILanguageManager.getInstance();
            return String.format(url, languageManager.getLanguageKey());

        }

        public static String replaceNewAPILanguage(String url) {
            MILanguageManager languageManager = MILanguageManager.getInstance();
            // String.replace swaps every literal occurrence of the placeholder string for the new
            // API key, not only the first.
            return url.replace(NativeHelper.getString(1906), languageManager.getNewAPILanguageKey());
        }
    }
}
