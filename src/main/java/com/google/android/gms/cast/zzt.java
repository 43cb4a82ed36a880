/*
 * Callback for a stop operation, zzs. Both outcomes call zzabi on the display client and then
 * complete the task. A disconnect completes it with Status.zzfhv, and an error completes it with
 * Status.zzfhx, in both cases with a null result.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zzde;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.guard.NativeHelper;

final class zzt extends CastRemoteDisplayClient.zza {
    private zzs zzejm;

    private TaskCompletionSource zzejj;

    zzt(zzs stopOperation, TaskCompletionSource taskCompletionSource) {
        super();
        this.zzejm = stopOperation;
        this.zzejj = taskCompletionSource;
    }

    @Override
    public final void onDisconnected() throws RemoteException {
        this.zzejm.zzeji.zzejd.zzb(NativeHelper.decode(13688));
        // zzabi runs before the task is completed, so the client has already run it by the time a
        // task listener sees the result.
        this.zzejm.zzeji.zzabi();
        zzde.zza(Status.zzfhv, null, this.zzejj);
    }

    @Override
    public final void onError(int errorCode) throws RemoteException {
        this.zzejm.zzeji.zzejd.zzb(NativeHelper.decode(13689), Integer.valueOf(errorCode));
        this.zzejm.zzeji.zzabi();
        zzde.zza(Status.zzfhx, null, this.zzejj);
    }
}
