package com.lannelor.androidpws.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prisavex.utils.Log;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Create MISharedPrefHelper for handling the sharedPreferences
 */

public class MISharedPrefHelper {
    private static final String TAG = null;

    // Registers this class with NativeHelper
    static {
        NativeHelper.initClass(MISharedPrefHelper.class);
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        // All helpers read and write one private preferences file named by getString(23527).
        return context.getSharedPreferences(NativeHelper.getString(23527),
                Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getSharedPreferencesEditor(Context context) {
        return getSharedPreferences(context).edit();
    }

    /**
     * save the preference value of key into the sharedPreferences
     *
     * @param context The context
     * @param key The key of saving value
     * @param value The String value of saving value
     * @return setting result
     */
    public static boolean saveStringToSharedPreferences(Context context,
            String key, String value) {

        boolean settingResult = false;

        // A null context, an empty key or an empty value returns false, so an empty string can
        // never be written through here. True only means the write was issued; the boolean from
        // commit is not checked.
        if ((context == null) || StringUtil.isNullOrEmpty(key)
                || StringUtil.isNullOrEmpty(value)) {
            return settingResult;
        } else {
            getSharedPreferencesEditor(context).putString(key, value)
                    .commit();
            settingResult = true;
            return settingResult;
        }
    }

    /**
     * save the preference value of key into the sharedPreferences
     *
     * @param context The context
     * @param key The key of saving value
     * @param value The int value of saving value
     */
    public static void saveIntToSharedPreferences(Context context, String key,
            int value) {
        // Negative values are dropped, so -1 from getIntFromSharedPreferences never comes from
        // this method.
        if ((context == null) || StringUtil.isNullOrEmpty(key) || value < 0) {
            Log.debug(NativeHelper.getString(23536), NativeHelper.getString(23537));
            return;
        } else {
            // commit writes synchronously and blocks the calling thread until the file is written.
            getSharedPreferencesEditor(context).putInt(key, value).commit();
        }
    }

    /**
     * save the preference value of key into the sharedPreferences
     *
     * @param context The context
     * @param key The key of saving value
     * @param value The float value of saving value
     */
    public static void saveFloatToSharedPreferences(Context context, String key,
            float value) {
        // As with ints, negative floats are dropped, keeping -1.0f distinct as the read default.
        if ((context == null) || StringUtil.isNullOrEmpty(key) || value < 0.0f) {
            Log.debug(NativeHelper.getString(23534), NativeHelper.getString(23535));
            return;
        } else {
            getSharedPreferencesEditor(context).putFloat(key, value).commit();
        }
    }

    /**
     * save the preference value of key into the sharedPreferences
     *
     * @param context The context
     * @param key The key of saving value
     * @param value The boolean value of saving value
     */
    public static void saveBooleanToSharedPreferences(Context context,
            String key, boolean value) {
        // Booleans have no value check; only context and key are validated.
        if ((context == null) || StringUtil.isNullOrEmpty(key)) {
            Log.debug(NativeHelper.getString(23532), NativeHelper.getString(23533));
            return;
        } else {
            getSharedPreferencesEditor(context).putBoolean(key, value).commit();
        }
    }

    /**
     * get the String value of key from sharedPreferences
     *
     * @param context The context
     * @param key The key of the saved value
     * @return The String value of key
     */
    public static String getStringFromSharedPreferences(Context context,
            String key) {

        // Unlike the savers, the getters do not check context, so a null context throws. Key and
        // value are written to the info log.
        String defValue = NativeHelper.getString(23528);
        String value = getSharedPreferences(context).getString(key, defValue);
        Log.info(NativeHelper.getString(23529), NativeHelper.getString(23530) + key
                + NativeHelper.getString(23531) + value);
        return value;
    }

    /**
     * get the int value of key from sharedPreferences
     *
     * @param context The context
     * @param key The key of the saved value
     * @return The int value of key
     */
    public static int getIntFromSharedPreferences(Context context, String key) {

        // Returns -1 when the key is absent.
        int defValue = -1;
        int value = getSharedPreferences(context).getInt(key, defValue);
        Log.info(NativeHelper.getString(23522), NativeHelper.getString(23523) + key + NativeHelper.getString(23524)
                + value);
        return value;
    }

    /**
     * get the float value of key from sharedPreferences
     *
     * @param context The context
     * @param key The key of the saved value
     * @return The float value of key
     */
    public static float getFloatFromSharedPreferences(Context context,
            String key) {

        float defValue = -1.0f;
        float value = getSharedPreferences(context).getFloat(key, defValue);
        Log.info(NativeHelper.getString(23519), NativeHelper.getString(23520) + key
                + NativeHelper.getString(23521) + value);
        return value;
    }

    /**
     * get the boolean value of key from sharedPreferences
     *
     * @param context The context
     * @param key The key of the saved value
     * @return The boolean value of key
     */
    public static boolean getBooleanFromSharedPreferences(Context context,
            String key) {

        // A missing key reads as false, the same as a stored false.
        boolean defValue = false;

        boolean value = getSharedPreferences(context).getBoolean(key, defValue);
        Log.info(NativeHelper.getString(23516), NativeHelper.getString(23517) + key
                + NativeHelper.getString(23518) + value);
        return value;
    }

    /**
     * convert the List object to json string and save value like a string
     *
     * @param context The context
     * @param key The key of saved value
     * @param data The List object of saving value
     * @return The settingResult of saving value
     */
    public static boolean saveList(Context context, String key, List data){

        // A null list returns false. An empty list serializes to "[]", which is non-empty and is
        // stored.
        if (data == null) return false;

        ObjectMapper mapper = new ObjectMapper();
        // Returns false without writing when Jackson reports the list class as not serializable.
        if (mapper.canSerialize(data.getClass())) {
            try {
                String jsonDataString = mapper.writeValueAsString(data);
                boolean result = MISharedPrefHelper.saveStringToSharedPreferences(context, key, jsonDataString);
                return result;
            } catch (IOException e) {
                Log.error(NativeHelper.getString(23538), NativeHelper.getString(23539) + e.getMessage());
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * get String object from sharedPreferences(json string ) and convert to List object
     *
     * @param context The context
     * @param key The key of saved value
     * @param defaultList The default list
     * @return List object
     */
    public static List getList(Context context, String key, List defaultList) {
        String jsonDataString = MISharedPrefHelper.getStringFromSharedPreferences(context, key);

        // Returns defaultList when the stored string is null or empty.
        if (StringUtil.isNullOrEmpty(jsonDataString)) {
            return defaultList;
        } else {
            ObjectMapper mapper = new ObjectMapper();
            try {
                // Jackson binds to an untyped ArrayList. JSON objects come back as maps and
                // numbers as Integer, Long or Double, not as the original element classes.
                List data = mapper.readValue(jsonDataString, ArrayList.class);
                return data;
            } catch (IOException e) {
                Log.error(NativeHelper.getString(23525), NativeHelper.getString(23526) + e.getMessage());
                // A parse failure returns null, not defaultList, so callers must handle both.
                return null;
            }
        }
    }

}
