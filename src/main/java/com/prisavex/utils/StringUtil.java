/*
 * Collects string helpers: null-or-empty tests and defaults, lookups of string resources by name,
 * asset reading, colored or resized spans, a loose boolean parse, query-style splitting into maps
 * and regex match counting. Most helpers guard with isNullOrEmpty, and the lookup and asset
 * helpers return DEFAULT_STRING or null on failure instead of throwing.
 */
package com.prisavex.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import app.guard.NativeHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    private static final String TAG = null;

    private static String DEFAULT_STRING;

    static {
        NativeHelper.registerClass(StringUtil.class);
    }

    public static boolean isNullOrEmpty(@NonNull String value) {
        return (value == null || value.isEmpty());
    }

    public static String valueOrDefault(@NonNull String value, @NonNull String defaultValue){
        if(isNullOrEmpty(value)){
            return defaultValue;
        }
        return value;
    }

    public static String getStringById(@NonNull Context context, @NonNull String id) {
        if (isNullOrEmpty(id)) {
            return DEFAULT_STRING;
        }

        // A name that isn't found gives id 0 and an empty resource string is also rejected; both
        // fall back to DEFAULT_STRING.
        int stringId = context.getResources().getIdentifier(id, NativeHelper.getString(7417), context.getPackageName());
        if (stringId > 0) {
            String string = context.getString(stringId);
            if (!isNullOrEmpty(string)) {
                return string;
            }
        }
        return DEFAULT_STRING;
    }

    public static String loadStringFromAssets(Context context, String fileName) {
        InputStream input;
        String result = null;

        try {
            input = context.getAssets().open(fileName);

            // The buffer is sized from available() and filled by one read, then decoded with a
            // charset name from NativeHelper. An IOException leaves result null.
            int size = input.available();
            byte[] buffer = new byte[size];
            input.read(buffer);
            input.close();

            result = new String(buffer, NativeHelper.getString(7426));
        } catch (IOException e) {
            Log.error(TAG, e);
        }

        return result;
    }

    public static Spannable[] getColoredSpanned(String[] tokens, int[] colors) {

        // Null arrays, empty arrays and mismatched lengths each log their own message and return
        // null, so callers must check for null. Otherwise token i gets color i across its whole
        // length.
        if (tokens == null || colors == null) {
            Log.error(TAG, NativeHelper.getString(7413));
            return null;
        } else if (tokens.length == 0 || colors.length == 0) {
            Log.error(TAG, NativeHelper.getString(7412));
            return null;
        } else if (tokens.length != colors.length) {
            Log.error(TAG, NativeHelper.getString(7411));
            return null;
        } else {
            Spannable[] spans = new Spannable[tokens.length];
            for (int i = 0; i < spans.length; i++) {
                Spannable span = new SpannableString(tokens[i]);
                span.setSpan(new ForegroundColorSpan(colors[i]), 0, tokens[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spans[i] = span;
            }

            return spans;
        }
    }

    public static String removeLastChar(String s) {
        if (!isNullOrEmpty(s)) {
            // Drops the final character, so "ab" gives "a"; null and "" come back unchanged.
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    public static SpannableString resizeLastChar(String s, float relativeSize) {
        SpannableString size = new SpannableString(s);
        // The span starts at s.length() - 1, so s needs at least one character. For example, "12%"
        // with 0.5 draws only "%" at half size.
        size.setSpan(new RelativeSizeSpan(relativeSize), s.length() - 1, s.length(), 0);
        return size;
    }

    public static Boolean convertToBoolean(String value) {
        // Returns true if value equals any of four NativeHelper strings, ignoring case, and false
        // otherwise. A null value throws.
        return value.equalsIgnoreCase(NativeHelper.getString(7407)) || value.equalsIgnoreCase(NativeHelper.getString(7408)) ||
                value.equalsIgnoreCase(NativeHelper.getString(7409)) || value.equalsIgnoreCase(NativeHelper.getString(7410));
    }

    /**
     * Splits the query into parameters, then each parameter into a key and a value. A parameter
     * without a value is skipped. A repeated key keeps its last value.
     */
    public static Map<String, String> getQueryMap(String query) {
        String[] params = query.split(NativeHelper.getString(7414));
        Map<String, String> map = new HashMap<String, String>();

        for (String param : params) {
            String[] keyArray = param.split(NativeHelper.getString(7415));
            String[] valueArray = param.split(NativeHelper.getString(7416));
            if (keyArray.length >= 1 && valueArray.length >= 2) {
                map.put(keyArray[0], valueArray[1]);
            }
        }
        return map;
    }

    /**
     * Empty or null input, or input that passes neither marker test, yields an empty map, never
     * null. A piece is stored only if its split gives at least two parts, and a repeated key keeps
     * its last value.
     */
    public static Map<String, String> getSubMap(String input) {
        Map<String, String> map = new HashMap<>();
        //If there are multiple inputs
        if (!TextUtils.isEmpty(input) && input.contains(NativeHelper.getString(7418)) && input.contains(NativeHelper.getString(7419))) {
            String[] params = input.split(NativeHelper.getString(7420));
            for (String param : params) {
                String[] paramArray = param.split(NativeHelper.getString(7421));
                if (paramArray.length >= 2) {
                    map.put(paramArray[0], paramArray[1]);
                }
            }
        }
        //If there is a single input
        else if (!TextUtils.isEmpty(input) && !input.contains(NativeHelper.getString(7422)) && input.contains(NativeHelper.getString(7423))) {
            String[] keyArray = input.split(NativeHelper.getString(7424));
            String[] valueArray = input.split(NativeHelper.getString(7425));
            if (keyArray.length >= 1 && valueArray.length >= 2) {
                map.put(keyArray[0], valueArray[1]);
            }
        }

        return map;
    }

    public static int countMatches(String original, String pattern) {
        // The pattern is a regex, not literal text, and find() resumes after each match, so
        // matches never overlap: "aa" in "aaaa" counts 2.
        Matcher matcher = Pattern.compile(pattern).matcher(original);

        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count;
    }
}
