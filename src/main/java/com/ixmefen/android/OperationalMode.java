package com.ixmefen.android;

/**
 * The mode the collection agent runs in: LIVE collects for real.
 */
public enum OperationalMode {
    LIVE
}
