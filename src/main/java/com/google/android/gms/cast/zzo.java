/*
 * Api.zza builder that creates a zzbap client from CastRemoteDisplayOptions. It packs the int
 * option zzeja into a fresh Bundle and passes zzeig and zzeiz alongside the context, looper,
 * settings and listeners.
 */
package com.google.android.gms.cast;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.zzbap;

import app.guard.NativeHelper;

final class zzo extends Api.zza {
    zzo() {
    }

    @Override
    public final com.google.android.gms.common.api.Api.zze zza(Context context, Looper looper, com.google.android.gms.common.internal.zzq settings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // Passing options of any other type throws ClassCastException.
        CastRemoteDisplay.CastRemoteDisplayOptions castRemoteDisplayOptions = (CastRemoteDisplay.CastRemoteDisplayOptions) obj;
        // Each client build gets its own Bundle, so clients never share one.
        Bundle bundle = new Bundle();
        bundle.putInt(NativeHelper.decode(13864), castRemoteDisplayOptions.zzeja);
        return new zzbap(context, looper, settings, castRemoteDisplayOptions.zzeig, bundle, castRemoteDisplayOptions.zzeiz, connectionCallbacks, onConnectionFailedListener);
    }
}
