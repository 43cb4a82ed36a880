package com.google.android.gms.common.util;

import app.guard.NativeHelper;

public final class zzl {
    /**
     * Dumps length bytes from offset, 16 per row. Null or empty bytes, a non-positive length or a
     * length above bytes.length minus offset give null.
     */
    public static String zza(byte[] bytes, int offset, int length, boolean flag) {
        if (bytes == null || bytes.length == 0 || length <= 0 || length > bytes.length - offset) {
            return null;
        }
        // Rounds up: 20 bytes make 2 rows, so 114 chars are reserved at 57 per row.
        int rows = (length + 16 - 1) / 16;
        StringBuilder sb = new StringBuilder(rows * 57);
        int column = 0;
        int position = offset;
        int remaining = length;
        while (remaining > 0) {
            if (column == 0) {
                // Start of a row: prefix with the current position
                if (length < 65536) {
                    String format = NativeHelper.getString(23301);
                    Object[] args = {Integer.valueOf(position)};
                    sb.append(String.format(format, args));
                } else {
                    String format = NativeHelper.getString(23302);
                    Object[] args = {Integer.valueOf(position)};
                    sb.append(String.format(format, args));
                }
            } else if (column == 8) {
                sb.append(NativeHelper.getString(23303));
            }
            // Masking with 255 turns signed bytes into 0..255, e.g. -1 prints as 255.
            sb.append(String.format(NativeHelper.getString(23304), Integer.valueOf(bytes[position] & 255)));
            remaining--;
            column++;
            // Every row, including a short last one, ends with a newline.
            if (column == 16 || remaining == 0) {
                sb.append('\n');
                column = 0;
            }
            position++;
        }
        return sb.toString();
    }
}
