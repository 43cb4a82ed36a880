package com.lannelor.androidpws.common.enums;

/**
 * Which colours show a rise and a fall; its value is the stored int and the settings row.
 */
public enum MIStockUpDownColorType {
    HK(0),
    CN(1);

    private final int value;

    MIStockUpDownColorType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
