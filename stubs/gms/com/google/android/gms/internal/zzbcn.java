package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Stand-in: the parcel writer that cast.zzab calls under this name, handed on to the served Play
 * services basement's SafeParcelWriter.
 */
public final class zzbcn {
    public static int zze(Parcel parcel) {
        return SafeParcelWriter.beginObjectHeader(parcel);
    }

    public static void zzc(Parcel parcel, int fieldId, int value) {
        SafeParcelWriter.writeInt(parcel, fieldId, value);
    }

    public static void zzai(Parcel parcel, int headerPosition) {
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
