package com.lannelor.androidpws.common.enums;

/**
 * Whether a stock is shown by name or by code; its value is the stored int.
 */
public enum MIStockDisplayNameType {
    NAME(0),
    CODE(1);

    private final int value;

    MIStockDisplayNameType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
