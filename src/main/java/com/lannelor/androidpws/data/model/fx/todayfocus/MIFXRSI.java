package com.lannelor.androidpws.data.model.fx.todayfocus;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The fourteen-day relative strength index of the focus currency.
 */
public class MIFXRSI {

    @JsonProperty("rsi")
    private String rsi;

    public String getRsi() {
        return rsi;
    }
}
