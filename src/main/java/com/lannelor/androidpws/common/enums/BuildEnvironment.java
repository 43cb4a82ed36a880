package com.lannelor.androidpws.common.enums;

/**
 * The server environment a build talks to (MIAppConfig.ENVIRONMENT).
 */
public enum BuildEnvironment {
    DEV,
    UAT,
    LIVETEST,
    PRODUCTION
}
