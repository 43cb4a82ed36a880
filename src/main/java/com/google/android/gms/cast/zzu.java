/*
 * MediaRouter callback that stops the local display service when the unselected route carries the
 * same device id as the service's stored device zzejw. Other routes, or a missing stored device,
 * only produce a zzdn message.
 */
package com.google.android.gms.cast;

import android.support.v7.media.MediaRouter;

import app.guard.NativeHelper;

final class zzu extends MediaRouter.Callback {
    private CastRemoteDisplayLocalService zzekf;

    zzu(CastRemoteDisplayLocalService castRemoteDisplayLocalService) {
        this.zzekf = castRemoteDisplayLocalService;
    }

    @Override
    public final void onRouteUnselected(MediaRouter mediaRouter, MediaRouter.RouteInfo routeInfo) {
        this.zzekf.zzdn(NativeHelper.decode(13678));
        if (this.zzekf.zzejw == null) {
            this.zzekf.zzdn(NativeHelper.decode(13679));
        } else if (CastDevice.getFromBundle(routeInfo.getExtras()).getDeviceId().equals(this.zzekf.zzejw.getDeviceId())) {
            CastRemoteDisplayLocalService.stopService();
        } else {
            this.zzekf.zzdn(NativeHelper.decode(13680));
        }
    }
}
