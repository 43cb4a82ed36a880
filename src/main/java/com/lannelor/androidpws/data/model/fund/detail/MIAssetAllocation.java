package com.lannelor.androidpws.data.model.fund.detail;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One asset class of a fund and its share of the portfolio.
 */
public class MIAssetAllocation {

    @JsonProperty("Type")
    private String type;

    @JsonProperty("BreakdownValue")
    private String breakdownValue;

    public String getType() {
        return type;
    }

    public String gettBreakdownValue() {
        return breakdownValue;
    }
}
