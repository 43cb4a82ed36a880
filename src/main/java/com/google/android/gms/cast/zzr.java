/*
 * Callback for the start operation built in zzq, which drives the remote-display handshake in two
 * steps. zza receives a size and Surface, creates a virtual display on that surface and reports
 * the display id back through the zzbat interface, leaving the task open. zzabj then completes the
 * task with the stored Display. Every failure completes the task with Status.zzfhx and a null
 * result, so the caller's task never waits on a failed step.
 */
package com.google.android.gms.cast;

import android.hardware.display.DisplayManager;
import android.os.RemoteException;
import android.view.Display;
import android.view.Surface;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zzde;
import com.google.android.gms.internal.zzazx;
import com.google.android.gms.internal.zzbao;
import com.google.android.gms.internal.zzbat;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.guard.NativeHelper;

final class zzr extends CastRemoteDisplayClient.zza {
    private zzbao zzejk;

    private TaskCompletionSource zzejj;

    private zzq zzejl;

    zzr(zzq startOperation, TaskCompletionSource taskCompletionSource, zzbao remoteDisplay) {
        super();
        this.zzejl = startOperation;
        this.zzejj = taskCompletionSource;
        this.zzejk = remoteDisplay;
    }

    @Override
    public final void onError(int errorCode) throws RemoteException {
        this.zzejl.zzeji.zzejd.zzb(NativeHelper.decode(13737), Integer.valueOf(errorCode));
        // zzabi runs on the client before the task is failed.
        this.zzejl.zzeji.zzabi();
        zzde.zza(Status.zzfhx, null, this.zzejj);
    }

    @Override
    public final void zza(int width, int height, Surface surface) throws RemoteException {
        zzazx log;
        String message;
        this.zzejl.zzeji.zzejd.zzb(NativeHelper.decode(13738));
        DisplayManager displayManager = (DisplayManager) this.zzejl.zzeji.getApplicationContext().getSystemService(NativeHelper.decode(13739));
        if (displayManager == null) {
            log = this.zzejl.zzeji.zzejd;
            message = NativeHelper.decode(13740);
        } else {
            // zzabi runs before the new virtual display is created and stored in zzeje.
            this.zzejl.zzeji.zzabi();
            // The densityDpi is derived from width and height by access$4700 on the client.
            int densityDpi = CastRemoteDisplayClient.access$4700(this.zzejl.zzeji, width, height);
            // Flag 2 is DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION.
            this.zzejl.zzeji.zzeje = displayManager.createVirtualDisplay(NativeHelper.decode(13741), width, height, densityDpi, surface, 2);
            if (this.zzejl.zzeji.zzeje == null) {
                log = this.zzejl.zzeji.zzejd;
                message = NativeHelper.decode(13742);
            } else {
                Display display = this.zzejl.zzeji.zzeje.getDisplay();
                if (display != null) {
                    try {
                        ((zzbat) this.zzejk.zzajj()).zza(this, display.getDisplayId());
                        // The task is left open here, because it is zzabj that completes it with
                        // the Display.
                        return;
                    } catch (RemoteException | IllegalStateException e) {
                        log = this.zzejl.zzeji.zzejd;
                        message = NativeHelper.decode(13744);
                    }
                } else {
                    log = this.zzejl.zzeji.zzejd;
                    message = NativeHelper.decode(13743);
                }
            }
        }
        log.zzc(message);
        zzde.zza(Status.zzfhx, null, this.zzejj);
    }

    @Override
    public final void zzabj() {
        this.zzejl.zzeji.zzejd.zzb(NativeHelper.decode(13745));
        // zzabj can only deliver a display that zza stored earlier; if zzeje is null, the task
        // fails.
        if (this.zzejl.zzeji.zzeje == null) {
            this.zzejl.zzeji.zzejd.zzc(NativeHelper.decode(13746));
            zzde.zza(Status.zzfhx, null, this.zzejj);
            return;
        }
        Display display = this.zzejl.zzeji.zzeje.getDisplay();
        if (display != null) {
            // This is the only path in the class that completes the task with a Display and
            // Status.zzfhv.
            zzde.zza(Status.zzfhv, display, this.zzejj);
            return;
        }
        this.zzejl.zzeji.zzejd.zzc(NativeHelper.decode(13747));
        zzde.zza(Status.zzfhx, null, this.zzejj);
    }
}
