/*
 * Wraps the "currency" array of MIFXCurrency entries; callers iterate over getCurrencies, which
 * returns null when the key is absent.
 */
package com.lannelor.androidpws.data.model.fx.todayfocus;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class MIFXReferenceChart {
    @JsonProperty("currency")
    private List<MIFXCurrency> currencies;

    public List<MIFXCurrency> getCurrencies() {
        return currencies;
    }

    public void setCurrencies(List<MIFXCurrency> currencies) {
        this.currencies = currencies;
    }
}
