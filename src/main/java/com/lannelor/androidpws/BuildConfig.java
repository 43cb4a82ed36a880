package com.lannelor.androidpws;

import app.guard.NativeHelper;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final boolean ENABLE_CP = false;
    public static final boolean ENABLE_RASP = false;
    public static final String APPLICATION_ID = null;
    public static final String BUILD_TYPE = null;
    public static final String FLAVOR = null;
    public static final int VERSION_CODE = 0;
    public static final String VERSION_NAME = null;
    // Fields from product flavor: env
    public static final String FLAVOR_env = null;
    // Fields from product flavor: rasp
    public static final String FLAVOR_rasp = null;
    // Fields from product flavor: cp
    public static final String FLAVOR_cp = null;
    static {
        NativeHelper.verifyClass(com.lannelor.androidpws.BuildConfig.class);
    }
}
