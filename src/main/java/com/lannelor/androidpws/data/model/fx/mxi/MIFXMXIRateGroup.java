/*
 * Wraps the "rate" array, so the bottom table reads as rate group, then each rate's label and
 * rows; rate is null when the key is missing.
 */
package com.lannelor.androidpws.data.model.fx.mxi;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class MIFXMXIRateGroup {
    @JsonProperty("rate")
    private List<MIFXMXIRate> rate;

    public List<MIFXMXIRate> getRate() {
        return rate;
    }

    public void setRate(List<MIFXMXIRate> rate) {
        this.rate = rate;
    }

}
