/*
 * Runnable that checks the service's zzeka flag, includes its value in a zzdn message, and stops
 * the service when the flag is false.
 */
package com.google.android.gms.cast;

import app.guard.NativeHelper;

final class zzv implements Runnable {
    private CastRemoteDisplayLocalService zzekf;

    zzv(CastRemoteDisplayLocalService castRemoteDisplayLocalService) {
        this.zzekf = castRemoteDisplayLocalService;
    }

    @Override
    public final void run() {
        CastRemoteDisplayLocalService castRemoteDisplayLocalService = this.zzekf;
        boolean connected = this.zzekf.zzeka;
        // The 59 passed to StringBuilder is only the initial capacity; longer text still fits.
        castRemoteDisplayLocalService.zzdn(new StringBuilder(59).append(NativeHelper.decode(13675)).append(connected).toString());
        // The flag is read again here rather than reusing the local connected value.
        if (!this.zzekf.zzeka) {
            this.zzekf.zzdq(NativeHelper.decode(13676));
            this.zzekf.stopSelf();
        }
    }
}
