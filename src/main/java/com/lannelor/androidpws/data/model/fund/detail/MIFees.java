package com.lannelor.androidpws.data.model.fund.detail;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One fee of a fund, by type, as the amount and its unit.
 */
public class MIFees {

    @JsonProperty("Type")
    private String type;

    @JsonProperty("Fee")
    private String fee;

    @JsonProperty("FeeUnit")
    private String feeUnit;

    public String getType() {
        return type;
    }

    public String getFee() {
        return fee;
    }

    public String getFeeUnit() {
        return feeUnit;
    }
}
