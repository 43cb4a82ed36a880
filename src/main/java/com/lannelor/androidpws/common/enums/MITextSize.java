package com.lannelor.androidpws.common.enums;

/**
 * The news text size step; its value is the stored int and the index into values().
 */
public enum MITextSize {
    SMALL(0),
    MEDIUM(1),
    LARGE(2);

    private final int value;

    MITextSize(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
