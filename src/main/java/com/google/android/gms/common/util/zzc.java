/*
 * Reads facts about an installed package through the PackageManager obtained from zzbed.zzcr. One
 * method tests a bit of the package's application flags; the other reads an integer from its
 * manifest meta-data. Both public methods give a negative answer (false or -1) for a missing
 * package instead of throwing.
 */
package com.google.android.gms.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.android.gms.internal.zzbed;

import app.guard.NativeHelper;

public final class zzc {
    @Nullable
    private static PackageInfo zzaa(Context context, String packageName) {
        try {
            return zzbed.zzcr(context).getPackageInfo(packageName, 128);
        } catch (PackageManager.NameNotFoundException unused) {
            return null;
        }
    }

    public static boolean zzab(Context context, String packageName) {
        // The comparison result is not used
        NativeHelper.getString(23034).equals(packageName);
        try {
            // Tests bit 2097152 of the application flags. An unknown package gives false.
            if ((zzbed.zzcr(context).getApplicationInfo(packageName, 0).flags & 2097152) != 0) {
                return true;
            }
            return false;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    /**
     * Returns -1 when the value cannot be read: the package is unknown, it has no application info
     * or meta-data bundle, or the key is absent.
     */
    public static int zzz(Context context, String packageName) {
        PackageInfo packageInfo = zzaa(context, packageName);
        if (packageInfo != null) {
            if (packageInfo.applicationInfo == null) {
                return -1;
            }
            Bundle bundle = packageInfo.applicationInfo.metaData;
            if (bundle == null) {
                return -1;
            }
            return bundle.getInt(NativeHelper.getString(23035), -1);
        }
        return -1;
    }
}
