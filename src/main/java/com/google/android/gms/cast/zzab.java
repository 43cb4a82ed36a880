/*
 * Parcelable value that holds a single int state, written as field 2. Equality and the hash use
 * only that int, so two instances with the same state are interchangeable. toString picks one of
 * three labels, for state 0, state 2 or anything else, and formats it into a template string.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.zzbck;
import com.google.android.gms.internal.zzbcn;

import app.guard.NativeHelper;

import java.util.Arrays;

public final class zzab extends zzbck {
    public static final Parcelable.Creator<zzab> CREATOR = new zzac();
    private int zzekq;

    public zzab() {
        // The default state is 0, so a no-argument instance prints with the first label.
        this(0);
    }

    zzab(int state) {
        this.zzekq = state;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof zzab)) {
            return false;
        }
        return this.zzekq == ((zzab) object).zzekq;
    }

    @Override
    public final int hashCode() {
        // The hash is built over the same single int that equals compares, so equal objects always
        // hash alike.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.zzekq)});
    }

    @Override
    public final String toString() {
        String stateName;
        switch (this.zzekq) {
            case 0:
                stateName = NativeHelper.decode(8245);
                break;
            case 2:
                stateName = NativeHelper.decode(8244);
                break;
            // Every value other than 0 and 2, including 1 and negatives, shares this label.
            default:
                stateName = NativeHelper.decode(8243);
                break;
        }
        return String.format(NativeHelper.decode(8246), new Object[]{stateName});
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Field 2 is written between the header call and zzai, which receives the position that
        // zze returned.
        int headerPosition = zzbcn.zze(dest);
        zzbcn.zzc(dest, 2, this.zzekq);
        zzbcn.zzai(dest, headerPosition);
    }
}
