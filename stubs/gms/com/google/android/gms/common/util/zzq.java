package com.google.android.gms.common.util;

/**
 * Stand-in: the platform version check that zzu calls under this name, handed on to the served
 * Play services basement's PlatformVersion. True from API 21, where getNoBackupFilesDir exists.
 */
public final class zzq {
    public static boolean zzalj() {
        return PlatformVersion.isAtLeastLollipop();
    }
}
