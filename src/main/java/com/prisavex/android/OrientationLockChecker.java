/*
 * Reads one integer system setting, whose key comes from NativeHelper.decodeString, and reports
 * whether it equals 1.
 */
package com.prisavex.android;

import android.content.ContentResolver;
import android.provider.Settings;

import app.guard.NativeHelper;

public class OrientationLockChecker {
    private static final String TAG = null;

    static {
        NativeHelper.verifyClass(OrientationLockChecker.class);
    }

    public static boolean isOrientationEnabled(ContentResolver contentResolver) {
        boolean result = false;
        try {
            // A missing setting throws SettingNotFoundException, which is swallowed, so the method
            // returns false.
            result = Settings.System.getInt(contentResolver, NativeHelper.decodeString(16363)) == 1;
        } catch (Settings.SettingNotFoundException e) {
        }

        return result;
    }
}
