/*
 * Completion listener for a void task: it sends one of two different NativeHelper strings to the
 * service's zzdn, depending on whether the task succeeded. In both cases it then clears the
 * service state through access$6600 with null.
 */
package com.google.android.gms.cast;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.guard.NativeHelper;

final class zzaa implements OnCompleteListener<Void> {
    private CastRemoteDisplayLocalService zzekf;

    zzaa(CastRemoteDisplayLocalService service) {
        this.zzekf = service;
    }

    @Override
    public final void onComplete(@NonNull Task<Void> completedTask) {
        if (completedTask.isSuccessful()) {
            this.zzekf.zzdn(NativeHelper.decode(8166));
        } else {
            this.zzekf.zzdn(NativeHelper.decode(8165));
        }
        // This runs after either branch, so a failed task clears the service state the same way a
        // successful one does.
        CastRemoteDisplayLocalService.access$6600(this.zzekf, null);
    }
}
