package com.lannelor.androidpws.common.enums;

/**
 * The app language; its value is the stored int and the settings row (0 EN, 1 TC, 2 SC).
 */
public enum MILanguage {
    EN(0),
    TC(1),
    SC(2);

    private final int value;

    MILanguage(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
