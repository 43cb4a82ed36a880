/*
 * Custom permission name constant; the nested class runs NativeHelper.verifyClass when first
 * loaded.
 */
package com.lannelor.androidpws;

import app.guard.NativeHelper;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = null;
    static {
      NativeHelper.verifyClass(com.lannelor.androidpws.Manifest.permission.class);
    }
  }
}
