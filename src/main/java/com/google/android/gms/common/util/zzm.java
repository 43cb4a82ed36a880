/*
 * Parses a URI's raw query into a map from decoded keys to values. The query is split into pairs
 * on one delimiter, and each pair into key and value on a second pattern; both are looked up
 * through NativeHelper. Each part is then URL-decoded with the given charset, or with a looked-up
 * default when the charset is null.
 */
package com.google.android.gms.common.util;

import app.guard.NativeHelper;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Pattern;

public final class zzm {
    private static final Pattern zzfza = Pattern.compile(NativeHelper.getString(23320));
    private static final Pattern zzfzb = Pattern.compile(NativeHelper.getString(23321));
    private static final Pattern zzfzc = Pattern.compile(NativeHelper.getString(23322));

    /**
     * An unknown charset name is rethrown as IllegalArgumentException wrapping the
     * UnsupportedEncodingException, so callers do not have to catch a checked exception.
     */
    private static String decode(String value, String encoding) {
        try {
            String charset = encoding == null ? NativeHelper.getString(23323) : encoding;
            return URLDecoder.decode(value, charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Returns an immutable empty map when the query is absent or empty, and a new HashMap
     * otherwise. A repeated key keeps its last value, and a pair with no value part maps to null.
     */
    public static Map<String, String> zza(URI uri, String encoding) {
        Map<String, String> emptyMap = Collections.emptyMap();
        String rawQuery = uri.getRawQuery();
        if (rawQuery != null && rawQuery.length() > 0) {
            emptyMap = new HashMap<>();
            Scanner scanner = new Scanner(rawQuery);
            scanner.useDelimiter(NativeHelper.getString(23324));
            while (scanner.hasNext()) {
                String[] split = scanner.next().split(NativeHelper.getString(23325));
                // A pair that splits into more than two pieces, or into none, makes the whole
                // query fail with IllegalArgumentException.
                if (split.length == 0 || split.length > 2) {
                    throw new IllegalArgumentException(NativeHelper.getString(23326));
                }
                String key = decode(split[0], encoding);
                String value = null;
                if (split.length == 2) {
                    value = decode(split[1], encoding);
                }
                emptyMap.put(key, value);
            }
        }
        return emptyMap;
    }
}
