/*
 * Api.zza builder that turns a Cast.CastOptions object into a zzaze client. It copies the options'
 * fields along with the context, looper, settings and both connection listeners.
 */
package com.google.android.gms.cast;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.zzbp;
import com.google.android.gms.internal.zzaze;

import app.guard.NativeHelper;

final class zze extends Api.zza {
    zze() {
    }

    @Override
    public final com.google.android.gms.common.api.Api.zze zza(Context context, Looper looper, com.google.android.gms.common.internal.zzq settings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // The options object must be a Cast.CastOptions; any other type throws ClassCastException
        // here.
        Cast.CastOptions castOptions = (Cast.CastOptions) obj;
        zzbp.zzb(castOptions, NativeHelper.decode(13924));
        // The options fields are passed in the order zzeig, zzeii, zzeih, then extras.
        return new zzaze(context, looper, settings, castOptions.zzeig, castOptions.zzeii, castOptions.zzeih, castOptions.extras, connectionCallbacks, onConnectionFailedListener);
    }
}
