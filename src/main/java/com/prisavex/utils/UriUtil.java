package com.prisavex.utils;

import android.net.Uri;

import app.guard.NativeHelper;

public class UriUtil {
    private static final String TAG = null;

    static {
        NativeHelper.registerClass(UriUtil.class);
    }

    public static String getLastSegment(String url) {
        // String.split drops trailing empty pieces, so a trailing separator does not make the
        // result empty.
        String[] segments = Uri.parse(url).getPath().split(NativeHelper.getString(371));
        return segments[segments.length - 1];
    }
}
