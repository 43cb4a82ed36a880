/*
 * zzazp call that sends a fixed string, along with itself as the result target, to the zzaze
 * client.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.zzaze;
import com.google.android.gms.internal.zzazp;

import app.guard.NativeHelper;

final class zzk extends zzazp {
    zzk(Cast.CastApi.zza castApi, GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final void zza(zzaze client) throws RemoteException {
        try {
            client.zza(NativeHelper.decode(13877), this);
        } catch (IllegalStateException e) {
            zzbi(2001);
        }
    }
}
