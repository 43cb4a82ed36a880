package com.lannelor.androidpws.data.model.fx.mxi;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The interest rate figure of the upper table.
 */
public class MIFXMXIInterestRate {

    @JsonProperty("interestrate")
    private String interestRate;

    public String getInterestRate() {
        return interestRate;
    }
}
