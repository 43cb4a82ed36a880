/*
 * Media-queue request that moves one item, found by its item id, to a new zero-based index. While
 * holding the player's lock, it finds the item's current index. It validates the target, turns
 * that index into the id of the item to insert before, and sends a reorder through zzeml. Every
 * outcome, including no-ops and I/O failure, is reported through setResult.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzaze;
import com.google.android.gms.internal.zzbaa;

import app.guard.NativeHelper;

import java.io.IOException;
import java.util.Locale;

import org.json.JSONObject;

final class zzaz extends RemoteMediaPlayer.zzb {
    private RemoteMediaPlayer zzemr;

    private int zzeni;

    private JSONObject zzemy;

    private int zzenj;

    private GoogleApiClient zzems;


    /**
     * googleApiClient goes to the superclass, while apiClient is kept separately and handed to
     * zzemm.zzb only while the request is sent.
     */
    zzaz(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, int itemId, int newIndex, GoogleApiClient apiClient,
                      JSONObject requestData) {
        super(googleApiClient);
        this.zzemr = remoteMediaPlayer;
        this.zzeni = itemId;
        this.zzenj = newIndex;
        this.zzems = apiClient;
        this.zzemy = requestData;
    }

    @Override
    protected final void zza(zzaze service) {
        // The lock covers the index lookup, the queue read and the send together.
        synchronized (this.zzemr.mLock) {
            int currentIndex = this.zzemr.zzbb(this.zzeni);
            // If zzbb returns -1, the item is not in the queue, and the request ends with status 0
            // without sending anything.
            if (currentIndex != -1) {
                if (this.zzenj < 0) {
                    setResult((RemoteMediaPlayer.MediaChannelResult) zzb(new Status(2001, String.format(Locale.ROOT, NativeHelper.decode(14203), new Object[]{Integer.valueOf(this.zzenj)}))));
                    return;
                } else if (currentIndex == this.zzenj) {
                    setResult((RemoteMediaPlayer.MediaChannelResult) zzb(new Status(0)));
                    return;
                } else {
                    int targetIndex;
                    // The new position is given as an item to insert before. When moving later,
                    // the item is still counted at its old slot, so one is added. For example,
                    // moving index 1 to 3 inserts before the item now at 4, which lands it at 3.
                    if (this.zzenj > currentIndex) {
                        targetIndex = this.zzenj + 1;
                    } else {
                        targetIndex = this.zzenj;
                    }
                    MediaQueueItem queueItem = this.zzemr.getMediaStatus().getQueueItem(targetIndex);
                    int insertBeforeItemId;
                    if (queueItem != null) {
                        insertBeforeItemId = queueItem.getItemId();
                    } else {
                        // This is 0 when no item exists at the target, for example when moving to
                        // the last index.
                        insertBeforeItemId = 0;
                    }
                    // The finally block resets zzemm to null even when zza throws.
                    this.zzemr.zzemm.zzb(this.zzems);
                    try {
                        this.zzemr.zzeml.zza(this.zzens, new int[]{this.zzeni}, insertBeforeItemId, this.zzemy);
                    } catch (IOException | zzbaa e) {
                        // An IOException or zzbaa from the send becomes status 2100 instead of
                        // propagating.
                        setResult((RemoteMediaPlayer.MediaChannelResult) zzb(new Status(2100)));
                    } finally {
                        this.zzemr.zzemm.zzb(null);
                    }
                    return;
                }
            }
            setResult((RemoteMediaPlayer.MediaChannelResult) zzb(new Status(0)));
        }
    }
}
