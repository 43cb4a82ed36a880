package com.lannelor.androidpws.common.enums;

/**
 * The custom number pad to show: stock code search, digits, or digits with a dot.
 */
public enum MINumPadType {
    STOCK,
    DIGIT,
    DIGIT_DOT
}
