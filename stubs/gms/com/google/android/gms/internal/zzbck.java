package com.google.android.gms.internal;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Stand-in: the base class of cast.zzab under this name, the served Play services basement's
 * AbstractSafeParcelable.
 */
public abstract class zzbck extends AbstractSafeParcelable {
}
