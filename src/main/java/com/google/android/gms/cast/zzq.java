/*
 * zzdd operation that starts a remote display session. It keeps the flags, pending intent, device
 * and app id it is constructed with. When run, it puts the flags in a Bundle and asks the zzbat
 * interface of the zzbao client to start, passing a zzr callback. That callback later completes
 * the TaskCompletionSource.
 */
package com.google.android.gms.cast;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zzdd;
import com.google.android.gms.internal.zzbao;
import com.google.android.gms.internal.zzbat;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.guard.NativeHelper;

final class zzq extends zzdd {
    /**
     * This is package-visible so that zzr can reach the display client through this operation.
     */
    final CastRemoteDisplayClient zzeji;
    private String zzeid;

    private CastDevice zzejh;

    private PendingIntent zzejg;

    private int zzejf;

    zzq(CastRemoteDisplayClient castRemoteDisplayClient, int flags, PendingIntent pendingIntent, CastDevice castDevice, String appId) {
        super();
        this.zzeji = castRemoteDisplayClient;
        this.zzejf = flags;
        this.zzejg = pendingIntent;
        this.zzejh = castDevice;
        this.zzeid = appId;
    }

    @Override
    protected final void zza(Api.zzb apiClient, TaskCompletionSource taskCompletionSource) throws RemoteException {
        // The client passed in must be a zzbao, or the cast throws.
        zzbao remoteDisplay = (zzbao) apiClient;
        Bundle bundle = new Bundle();
        bundle.putInt(NativeHelper.decode(13770), this.zzejf);
        // The callback receives this operation, the task source and the client, because it
        // completes the task and calls back into the same client. The start request itself only
        // passes the device id, not the CastDevice.
        zzr displayCallback = new zzr(this, taskCompletionSource, remoteDisplay);
        ((zzbat) remoteDisplay.zzajj()).zza(displayCallback, this.zzejg, this.zzejh.getDeviceId(), this.zzeid, bundle);
    }
}
