package com.lannelor.androidpws.common.enums;

/**
 * What a push notice status update sends: every state, the device's, or one product's.
 */
public enum MIUpdateType {
    UPDATE_ALL,
    UPDATE_DEVICE,
    UPDATE_PRODUCT
}
