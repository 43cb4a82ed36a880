package com.ixmefen.android;

/**
 * How events reach the collection server: REAL_TIME hands each one on as it happens.
 */
public enum Communications {
    REAL_TIME
}
