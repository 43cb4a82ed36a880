/*
 * Stream helpers: they copy an InputStream to an OutputStream in buffered chunks, read a whole
 * stream into a byte array, and close a Closeable or ParcelFileDescriptor while ignoring
 * IOException. The byte-array reader builds on the copy with its default 1024-byte buffer. The
 * static block runs Bootstrap.startDefault when the class is first initialised.
 */
package com.google.android.gms.common.util;

import android.os.ParcelFileDescriptor;

import guard.Bootstrap;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class zzn {
    static {
        Bootstrap.startDefault();
    }

    /**
     * A null argument is ignored and a failed close is swallowed, so this can be called from a
     * finally block without hiding an earlier exception.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException unused) {
            }
        }
    }

    public static long zza(InputStream inputStream, OutputStream outputStream, boolean closeStreams) throws IOException {
        return zza(inputStream, outputStream, closeStreams, 1024);
    }

    /**
     * Reads until read returns -1, writes each chunk and adds its size to a long total, which is
     * returned. When closeStreams is true, the finally block closes both streams even if a read or
     * write throws.
     */
    public static long zza(InputStream inputStream, OutputStream outputStream, boolean closeStreams, int bufferSize) throws IOException {
        byte[] buffer = new byte[bufferSize];
        long total = 0;
        try {
            while (true) {
                int read = inputStream.read(buffer, 0, buffer.length);
                if (read == -1) {
                    return total;
                }
                total += (long) read;
                outputStream.write(buffer, 0, read);
            }
        } finally {
            if (closeStreams) {
                closeQuietly(inputStream);
                closeQuietly(outputStream);
            }
        }
    }

    public static void zza(ParcelFileDescriptor parcelFileDescriptor) {
        if (parcelFileDescriptor != null) {
            try {
                parcelFileDescriptor.close();
            } catch (IOException unused) {
            }
        }
    }

    /**
     * Closing a ByteArrayOutputStream has no effect, so in practice closeStreams only decides
     * whether inputStream gets closed.
     */
    public static byte[] zza(InputStream inputStream, boolean closeStreams) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        zza(inputStream, byteArrayOutputStream, closeStreams);
        return byteArrayOutputStream.toByteArray();
    }
}
