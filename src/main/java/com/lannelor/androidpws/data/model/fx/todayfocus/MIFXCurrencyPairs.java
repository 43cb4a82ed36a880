/*
 * Wraps the "currency_pair" array of MIFXCurrencyPair entries; the list is null when the key is
 * absent.
 */
package com.lannelor.androidpws.data.model.fx.todayfocus;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class MIFXCurrencyPairs {
    /**
     * This field is package-private, unlike the fields in the sibling classes, but Jackson binds
     * it through the annotation either way.
     */
    @JsonProperty("currency_pair")
    List<MIFXCurrencyPair> currencyPair;

    public List<MIFXCurrencyPair> getCurrencyPair() {
        return currencyPair;
    }

    public void setCurrencyPair(List<MIFXCurrencyPair> currencyPair) {
        this.currencyPair = currencyPair;
    }
}
