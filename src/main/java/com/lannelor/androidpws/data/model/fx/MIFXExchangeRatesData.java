/*
 * Carries the list of exchange-rate currencies on top of MIBaseData; the setter stores the list
 * reference it is given and the getter returns it.
 */
package com.lannelor.androidpws.data.model.fx;

import com.lannelor.androidpws.data.model.MIBaseData;

import app.guard.NativeHelper;

import java.util.List;

/**
 * Exchange Rates Data
 * <p>
 * <p>
 * Data model class representing exchange rates data
 */

@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class MIFXExchangeRatesData extends MIBaseData {

    private static final String TAG = null;

    private List<MIFXExchangeRateCurrency> currencies;

    static {
        // Runs NativeHelper.initClass for this class once, when the class is first initialised.
        NativeHelper.initClass(MIFXExchangeRatesData.class);
    }

    public List<MIFXExchangeRateCurrency> getCurrencies() {
        return currencies;
    }

    public void setCurrencies(List<MIFXExchangeRateCurrency> currencies) {
        this.currencies = currencies;
    }
}
