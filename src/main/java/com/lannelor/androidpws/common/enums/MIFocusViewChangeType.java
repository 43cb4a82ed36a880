package com.lannelor.androidpws.common.enums;

/**
 * The direction in which the number pad's focus bar moves the focus.
 */
public enum MIFocusViewChangeType {
    PREVIOUS,
    NEXT
}
