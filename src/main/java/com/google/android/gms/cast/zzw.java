/*
 * ServiceConnection for binding to CastRemoteDisplayLocalService. It holds every start argument
 * until the bind completes, then hands them to the service's zza along with itself. If the start
 * is refused or the service is lost, it reports an error status to the callbacks, sets the shared
 * static zzejq flag to false and unbinds itself.
 */
package com.google.android.gms.cast;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.common.api.Status;

import app.guard.NativeHelper;

final class zzw implements ServiceConnection {
    private String zzeid;

    private CastDevice zzekg;

    private CastRemoteDisplayLocalService.Options zzekh;

    private CastRemoteDisplayLocalService.NotificationSettings zzeki;

    private Context zzekj;

    private CastRemoteDisplayLocalService.Callbacks zzekk;

    zzw(String appId, CastDevice castDevice, CastRemoteDisplayLocalService.Options options, CastRemoteDisplayLocalService.NotificationSettings notificationSettings, Context context, CastRemoteDisplayLocalService.Callbacks callbacks) {
        this.zzeid = appId;
        this.zzekg = castDevice;
        this.zzekh = options;
        this.zzeki = notificationSettings;
        this.zzekj = context;
        this.zzekk = callbacks;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        boolean started = false;
        // The binder must be the service's zza type, and the service is read from its this$0
        // field; a null service counts as a failed start.
        CastRemoteDisplayLocalService service = ((CastRemoteDisplayLocalService.zza) iBinder).this$0;
        if (service != null) {
            // The connection passes itself in, so the service receives the object it needs for
            // unbindService.
            started = service.zza(this.zzeid, this.zzekg, this.zzekh, this.zzeki, this.zzekj, this, this.zzekk);
        }
        if (!started) {
            CastRemoteDisplayLocalService.zzejn.zzc(NativeHelper.decode(13659));
            // A refused or impossible start is reported with status 2200; a lost service is
            // reported with 2201.
            this.zzekk.onRemoteDisplaySessionError(new Status(2200));
            CastRemoteDisplayLocalService.zzejq.set(false);
            try {
                // Context.unbindService throws IllegalArgumentException for a connection that is
                // not bound, so that case is only logged.
                this.zzekj.unbindService(this);
            } catch (IllegalArgumentException e) {
                CastRemoteDisplayLocalService.zzejn.zzb(NativeHelper.decode(13660));
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        CastRemoteDisplayLocalService.zzejn.zzb(NativeHelper.decode(13661));
        this.zzekk.onRemoteDisplaySessionError(new Status(2201, NativeHelper.decode(13662)));
        CastRemoteDisplayLocalService.zzejq.set(false);
        try {
            this.zzekj.unbindService(this);
        } catch (IllegalArgumentException e) {
            CastRemoteDisplayLocalService.zzejn.zzb(NativeHelper.decode(13663));
        }
    }
}
