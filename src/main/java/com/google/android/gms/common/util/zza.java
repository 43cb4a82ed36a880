/*
 * Static helpers for arrays: they copy an object array into an ArrayList, append several kinds of
 * array to a StringBuilder, join byte arrays and box an int array. Each append method puts a
 * separator string, looked up through NativeHelper.getString, before every element except the
 * first. An empty array therefore appends nothing.
 */
package com.google.android.gms.common.util;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.Arrays;

public final class zza {
    /**
     * The list is sized to the array up front, so adding all elements never grows it. Null
     * elements are kept as they are.
     */
    public static <T> ArrayList<T> zza(T[] array) {
        int length = array.length;
        ArrayList<T> arrayList = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            arrayList.add(array[i]);
        }
        return arrayList;
    }

    public static void zza(StringBuilder stringBuilder, double[] values) {
        int length = values.length;
        for (int i = 0; i < length; i++) {
            if (i != 0) {
                stringBuilder.append(NativeHelper.getString(22695));
            }
            stringBuilder.append(Double.toString(values[i]));
        }
    }

    public static void zza(StringBuilder stringBuilder, float[] values) {
        int length = values.length;
        for (int i = 0; i < length; i++) {
            if (i != 0) {
                stringBuilder.append(NativeHelper.getString(22696));
            }
            stringBuilder.append(Float.toString(values[i]));
        }
    }

    public static void zza(StringBuilder sb, long[] values) {
        int length = values.length;
        for (int i = 0; i < length; i++) {
            if (i != 0) {
                sb.append(NativeHelper.getString(22697));
            }
            sb.append(Long.toString(values[i]));
        }
    }

    /**
     * Calls toString on each element, so a null element throws NullPointerException.
     */
    public static <T> void zza(StringBuilder sb, T[] values) {
        int length = values.length;
        for (int i = 0; i < length; i++) {
            if (i != 0) {
                sb.append(NativeHelper.getString(22698));
            }
            sb.append(values[i].toString());
        }
    }

    /**
     * Each string is wrapped between two more looked-up strings. A null element is appended as the
     * text null, since StringBuilder.append does that for a null String.
     */
    public static void zza(StringBuilder sb, String[] values) {
        int length = values.length;
        for (int i = 0; i < length; i++) {
            if (i != 0) {
                sb.append(NativeHelper.getString(22699));
            }
            sb.append(NativeHelper.getString(22700));
            sb.append(values[i]);
            sb.append(NativeHelper.getString(22701));
        }
    }

    public static void zza(StringBuilder sb, boolean[] values) {
        int length = values.length;
        for (int i = 0; i < length; i++) {
            if (i != 0) {
                sb.append(NativeHelper.getString(22702));
            }
            sb.append(Boolean.toString(values[i]));
        }
    }

    /**
     * Sums all the lengths, copies the first array into a result of that total size, then writes
     * each later array at a running offset. For example, parts of length 2, 0 and 3 give a 5-byte
     * result with the third part starting at index 2. A null part throws NullPointerException.
     */
    public static byte[] zza(byte[]... arrays) {
        if (arrays.length == 0) {
            return new byte[0];
        }
        int i = 0;
        for (int j = 0; j < arrays.length; j++) {
            i += arrays[j].length;
        }
        // Arrays.copyOf pads the result with zeros past the first array, and the loop then
        // overwrites that padding.
        byte[] result = Arrays.copyOf(arrays[0], i);
        int length = arrays[0].length;
        for (int j = 1; j < arrays.length; j++) {
            byte[] part = arrays[j];
            System.arraycopy(part, 0, result, length, part.length);
            length += part.length;
        }
        return result;
    }

    /**
     * A null input returns null instead of throwing; otherwise each value is boxed in order.
     */
    public static Integer[] zzc(int[] values) {
        Integer[] integers = null;
        if (values != null) {
            int length = values.length;
            integers = new Integer[length];
            for (int i = 0; i < length; i++) {
                integers[i] = Integer.valueOf(values[i]);
            }
        }
        return integers;
    }
}
