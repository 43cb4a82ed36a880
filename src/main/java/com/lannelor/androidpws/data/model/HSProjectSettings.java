/*
 * Reads MIAppConfig.ENVIRONMENT on each call and answers yes/no questions about the build through
 * static methods.
 */
package com.lannelor.androidpws.data.model;

import com.lannelor.androidpws.MIAppConfig;
import com.lannelor.androidpws.common.enums.BuildEnvironment;

/**
 * Static project settings derived from the build environment.
 */
public class HSProjectSettings {


    /**
     * True for both UAT and DEV; every other environment, LIVETEST included, falls to false.
     */
    public static boolean isUat() {
        switch (MIAppConfig.ENVIRONMENT){
            case UAT:
            case DEV:
                return true;
            default:
                return false;
        }
    }

    public static boolean isLivetest() {
        return (MIAppConfig.ENVIRONMENT == BuildEnvironment.LIVETEST);
    }

    /**
     * Returns true whatever the environment.
     */
    public static boolean isEnableCertPinning() {
        return true;
    }
}
