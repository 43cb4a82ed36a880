package com.prisavex.utils;

import android.net.Uri;

import app.guard.NativeHelper;

public class UriUtil {
    private static final String TAG = null;

    static {
        NativeHelper.registerClass(UriUtil.class);
    }

    public static String getLastSegment(String url) {
        // String.split drops trailing empty pieces, so a path made only of the separator gives
        // an empty result.
        String[] segments = Uri.parse(url).getPath().split(NativeHelper.getString(371));
        if (segments.length == 0) {
            return "";
        }
        return segments[segments.length - 1];
    }
}
