package com.prisavex.utils;

/**
 * The library's log: each level goes to Android's log under the caller's tag.
 */
public class Log {

    public static void debug(String tag, String message) {
        android.util.Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        android.util.Log.i(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        android.util.Log.e(tag, String.valueOf(message));
    }

    public static void error(String tag, Throwable throwable) {
        android.util.Log.e(tag, String.valueOf(throwable), throwable);
    }
}
