package com.lannelor.androidpws.common.enums;

/**
 * Whether a currency is shown by name or by code; its value is the stored int.
 */
public enum MICurrencyDisplayNameType {
    CURRENCY(0),
    CODE(1);

    private final int value;

    MICurrencyDisplayNameType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
