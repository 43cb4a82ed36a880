/*
 * Single setter through which screens pick how a currency list labels its rows.
 */
package com.lannelor.androidpws.adapter.fx;

import com.lannelor.androidpws.common.enums.MICurrencyDisplayNameType;

public interface MICurrencyAdapter {
    void setDisplayNameType(MICurrencyDisplayNameType displayNameType);
}
