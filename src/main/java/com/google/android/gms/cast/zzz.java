/*
 * Completion listener for the task that delivers the remote Display. On failure, or when the
 * static zzekd is null under the zzejp lock, it calls zzabk on the service. Otherwise it hands a
 * non-null Display to access$5600, sets the static zzejq flag to false, and unbinds the stored
 * connection zzejy from the context zzejx if both are set. After that unbind, it clears both
 * through the access methods.
 */
package com.google.android.gms.cast;

import android.support.annotation.NonNull;
import android.view.Display;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.guard.NativeHelper;

final class zzz implements OnCompleteListener<Display> {
    private CastRemoteDisplayLocalService zzekf;

    zzz(CastRemoteDisplayLocalService castRemoteDisplayLocalService) {
        this.zzekf = castRemoteDisplayLocalService;
    }

    @Override
    public final void onComplete(@NonNull Task<Display> task) {
        if (task.isSuccessful()) {
            CastRemoteDisplayLocalService.zzejn.zzb(NativeHelper.decode(13548));
            // Only the zzekd check and the zzabk call run under zzejp; the rest of the method runs
            // without the lock.
            synchronized (CastRemoteDisplayLocalService.zzejp) {
                if (CastRemoteDisplayLocalService.zzekd == null) {
                    CastRemoteDisplayLocalService.zzejn.zzb(NativeHelper.decode(13549));
                    this.zzekf.zzabk();
                    return;
                }
            }
            Display result = task.getResult();
            // A successful task can still carry a null Display; that case is logged, and the flag
            // reset and unbind still follow.
            if (result != null) {
                CastRemoteDisplayLocalService.access$5600(this.zzekf, result);
            } else {
                CastRemoteDisplayLocalService.zzejn.zzc(NativeHelper.decode(13550));
            }
            CastRemoteDisplayLocalService.zzejq.set(false);
            // The unbind happens only when both zzejx and zzejy are non-null.
            if (!(this.zzekf.zzejx == null || this.zzekf.zzejy == null)) {
                try {
                    this.zzekf.zzejx.unbindService(this.zzekf.zzejy);
                } catch (IllegalArgumentException e) {
                    CastRemoteDisplayLocalService.zzejn.zzb(NativeHelper.decode(13551));
                }
                // After unbinding, access$5300 and access$4700 are called with null.
                CastRemoteDisplayLocalService.access$5300(this.zzekf, null);
                CastRemoteDisplayLocalService.access$4700(this.zzekf, null);
                return;
            }
            return;
        }
        CastRemoteDisplayLocalService.zzejn.zzc(NativeHelper.decode(13547));
        // A failed task goes straight to zzabk, with no flag reset and no unbind.
        this.zzekf.zzabk();
    }
}
