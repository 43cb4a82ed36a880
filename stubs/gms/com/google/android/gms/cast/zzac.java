package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Stand-in: zzab's CREATOR, which reads back what zzab.writeToParcel writes (its int as field 2),
 * through the served Play services basement's SafeParcelReader.
 */
public final class zzac implements Parcelable.Creator<zzab> {
    @Override
    public final zzab createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int state = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) == 2) {
                state = SafeParcelReader.readInt(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzab(state);
    }

    @Override
    public final zzab[] newArray(int size) {
        return new zzab[size];
    }
}
