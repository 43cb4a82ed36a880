package com.lannelor.hscertpinninglib;

import app.guard.NativeHelper;

public final class BuildConfig {
    static {
        NativeHelper.verifyClass(BuildConfig.class);
    }

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = null;
    public static final String BUILD_TYPE = null;
    public static final String FLAVOR = null;
    public static final int VERSION_CODE = 0;
    public static final String VERSION_NAME = null;
}
