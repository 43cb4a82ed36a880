/*
 * Reads a language-specific value from an object by reflection. It builds a getter name from
 * propName plus a suffix chosen by the current MILanguageManager language, then invokes that
 * getter with no arguments.
 */
package com.lannelor.androidpws.common.util;

import com.lannelor.androidpws.common.MILanguageManager;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import java.lang.reflect.Method;

public class MIMethodInvokeHelper {

    private static final String TAG = null;

    // Registers this class with NativeHelper
    static {
        NativeHelper.initClass(MIMethodInvokeHelper.class);
    }

    // Invokes the getter named propName followed by the suffix of the current language
    public static Object getterWithLang(Object o, String propName) {
        // Fallback suffix, kept when the language is none of EN, TC or SC.
        String langSuffix = NativeHelper.getString(20348);
        switch (MILanguageManager.getInstance().getLanguage()) {
            case EN:
                langSuffix = NativeHelper.getString(20351);
                break;
            case TC:
                langSuffix = NativeHelper.getString(20350);
                break;
            case SC:
                langSuffix = NativeHelper.getString(20349);
                break;
        }

        Object value = null;
        Class clazz = o.getClass();
        if (clazz != null) {
            try {
                // getDeclaredMethod finds only no-argument methods declared on the object's own
                // class, not inherited ones. A missing or inaccessible method, or one that throws,
                // is logged and null is returned.
                Method method = clazz.getDeclaredMethod(propName + langSuffix);
                value = method.invoke(o);
            } catch (Exception e) {
                Log.error(TAG, e);
            }
        }

        return value;
    }

}
