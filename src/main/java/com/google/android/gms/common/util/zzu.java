/*
 * Returns the app's no-backup files directory. When zzq.zzalj returns true it uses the platform
 * method; otherwise it uses a no_backup folder under the app's data directory and creates that
 * folder if needed.
 */
package com.google.android.gms.common.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import app.guard.NativeHelper;

import java.io.File;

public final class zzu {
    @TargetApi(21)
    public static File getNoBackupFilesDir(Context context) {
        if (zzq.zzalj()) {
            return context.getNoBackupFilesDir();
        }
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return zzd(new File(applicationInfo.dataDir, "no_backup"));
    }

    /**
     * Synchronized on the class, so callers of this method create the directory one at a time.
     * Returns the directory if it exists or was made; otherwise it logs a warning with the path
     * and returns null.
     */
    private static synchronized File zzd(File file) {
        if (!file.exists() && !file.mkdirs()) {
            // Another caller may have created it in the meantime
            if (file.exists()) {
                return file;
            }
            String tag = NativeHelper.getString(23436);
            String prefix = NativeHelper.getString(23437);
            String valueOf = String.valueOf(file.getPath());
            // For an empty path, this builds a fresh copy of the prefix; otherwise it appends the
            // path to the prefix.
            String concat = valueOf.length() != 0 ? prefix.concat(valueOf) : new String(prefix);
            Log.w(tag, concat);
            return null;
        }
        return file;
    }
}
