/*
 * Keeps the chosen text size in one lazily created instance and stores it as an int through
 * MISharedPrefHelper. setTextSize caches the new size and then saves it. getSavedTextSize reads
 * the stored int and replaces a negative value with SMALL's value. It then turns the number into
 * an MITextSize by position in values() and caches the result.
 */
package com.lannelor.androidpws.common;

import android.content.Context;

import com.lannelor.androidpws.common.enums.MITextSize;
import com.lannelor.androidpws.common.util.MISharedPrefHelper;

import app.guard.NativeHelper;

public class MITextSizeManager {
    private static String TAG;
    private static final String TEXT_SIZE_KEY = null;
    private static MITextSizeManager sInstance;
    private MITextSize mCurrentTextSize;

    static {
        NativeHelper.verifyClass(MITextSizeManager.class);
    }

    private MITextSizeManager() {
    }

    /**
     * Creates the instance on first call and returns the same one afterwards.
     */
    public static MITextSizeManager getInstance() {
        if (sInstance == null) {
            sInstance = new MITextSizeManager();
        }
        return sInstance;
    }

    public void setTextSize(Context context, MITextSize newTextSize) {
        mCurrentTextSize = newTextSize;
        // Must follow the assignment, because saveTextSize reads mCurrentTextSize.
        saveTextSize(context);
    }

    private void saveTextSize(Context context) {
        // Save the text size.
        MISharedPrefHelper.saveIntToSharedPreferences(context, NativeHelper.getString(2970), mCurrentTextSize.getValue());
    }

    public MITextSize getSavedTextSize(Context context) {
        int result;
        int value = MITextSize.SMALL.getValue();

        // Get the saved text size.
        int intFromSharedPreferences = MISharedPrefHelper.getIntFromSharedPreferences(context, NativeHelper.getString(2971));
        // A negative stored number falls back to SMALL. For example, -1 becomes
        // MITextSize.SMALL.getValue(), while 2 stays 2.
        result = intFromSharedPreferences < 0 ? value : intFromSharedPreferences;
        // The number is used as an index into values(), so stored values must match declaration
        // positions. An index at or beyond the enum's size throws ArrayIndexOutOfBoundsException.
        mCurrentTextSize = MITextSize.values()[result];
        return mCurrentTextSize;
    }
}
