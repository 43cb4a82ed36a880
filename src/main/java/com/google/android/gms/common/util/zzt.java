/*
 * Tests whether a string is null or becomes empty after String.trim, which strips leading and
 * trailing characters up to the space character.
 */
package com.google.android.gms.common.util;

import android.support.annotation.Nullable;

import guard.Bootstrap;

import java.util.regex.Pattern;

public final class zzt {
    private static final Pattern zzfzh;

    static {
        Bootstrap.startDefault();
        zzfzh = Pattern.compile("\\$\\{(.*?)\\}");
    }

    public static boolean zzgm(@Nullable String str) {
        return str == null || str.trim().isEmpty();
    }
}
