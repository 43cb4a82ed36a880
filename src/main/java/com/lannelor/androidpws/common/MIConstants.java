package com.lannelor.androidpws.common;

/**
 * App-wide settings that are not build-dependent.
 */
public class MIConstants {

    /**
     * Whether the analytics library tracks the device location; the app asks for no location
     * permission, so it does not.
     */
    public static final boolean RDP_LOACTION_COLLECTION = false;
}
