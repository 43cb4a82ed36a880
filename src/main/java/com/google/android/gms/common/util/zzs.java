/*
 * Converts a set of Scope objects into an array of the strings returned by each scope's zzaft.
 * Before that, it passes the set and the copied array to zzbp.zzb, each with a looked-up message.
 */
package com.google.android.gms.common.util;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.zzbp;

import app.guard.NativeHelper;

import java.util.Set;

public final class zzs {
    public static String[] zzc(Set<Scope> set) {
        zzbp.zzb(set, NativeHelper.getString(23389));
        Scope[] scopes = set.toArray(new Scope[set.size()]);
        zzbp.zzb(scopes, NativeHelper.getString(23390));
        String[] names = new String[scopes.length];
        for (int i = 0; i < scopes.length; i++) {
            names[i] = scopes[i].zzaft();
        }
        return names;
    }
}
