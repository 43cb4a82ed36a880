/*
 * Tests whether a float or double holds a whole number by comparing it with its rounded value; a
 * float is widened to double first.
 */
package com.prisavex.utils;

import app.guard.NativeHelper;

public class MathUtil {
    private static final String TAG = null;

    static {
        NativeHelper.registerClass(MathUtil.class);
    }

    public static boolean isInteger(float flNumber) {
        return isInteger((double) flNumber);
    }

    public static boolean isInteger(double dbNumber) {
        return (dbNumber == Math.round(dbNumber));
    }
}
