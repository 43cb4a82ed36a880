/*
 * Appends a HashMap to a StringBuilder as text between an opening and a closing looked-up string.
 * Each entry is written as its key wrapped in looked-up strings, followed by either a fixed string
 * for a null value or the value wrapped in two more. Entries follow the HashMap's iteration order.
 */
package com.google.android.gms.common.util;

import app.guard.NativeHelper;

import java.util.HashMap;

public final class zzp {
    public static void zza(StringBuilder sb, HashMap<String, String> hashMap) {
        sb.append(NativeHelper.getString(23197));
        boolean first = true;
        // The first flag puts the separator only between entries, so an empty map gives just the
        // opening and closing strings.
        for (String key : hashMap.keySet()) {
            if (!first) {
                sb.append(NativeHelper.getString(23198));
            } else {
                first = false;
            }
            String value = hashMap.get(key);
            sb.append(NativeHelper.getString(23199));
            sb.append(key);
            sb.append(NativeHelper.getString(23200));
            if (value == null) {
                sb.append(NativeHelper.getString(23201));
            } else {
                sb.append(NativeHelper.getString(23202));
                sb.append(value);
                sb.append(NativeHelper.getString(23203));
            }
        }
        sb.append(NativeHelper.getString(23204));
    }
}
