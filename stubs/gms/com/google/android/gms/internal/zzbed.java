package com.google.android.gms.internal;

import android.content.Context;

import com.google.android.gms.common.wrappers.PackageManagerWrapper;
import com.google.android.gms.common.wrappers.Wrappers;

/**
 * Stand-in: the package manager access that common.util.zzc calls under this name, handed on to
 * the served Play services basement, which holds it as Wrappers.
 */
public final class zzbed {
    public static PackageManagerWrapper zzcr(Context context) {
        return Wrappers.packageManager(context);
    }
}
