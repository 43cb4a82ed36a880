/*
 * zzazp call that sends a session id to the zzaze client, with itself as the result target. It
 * fails early if the id is missing.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzaze;
import com.google.android.gms.internal.zzazp;

import app.guard.NativeHelper;

final class zzl extends zzazp {
    private String sessionId;

    zzl(Cast.CastApi.zza castApi, GoogleApiClient googleApiClient, String sessionId) {
        super(googleApiClient);
        this.sessionId = sessionId;
    }

    @Override
    public final void zza(zzaze client) throws RemoteException {
        // TextUtils.isEmpty is true for both null and "", so either of these ends with status 2001
        // and never reaches the client.
        if (TextUtils.isEmpty(this.sessionId)) {
            setResult(zzb(new Status(2001, NativeHelper.decode(13870), null)));
            return;
        }
        try {
            client.zza(this.sessionId, this);
        } catch (IllegalStateException e) {
            zzbi(2001);
        }
    }
}
