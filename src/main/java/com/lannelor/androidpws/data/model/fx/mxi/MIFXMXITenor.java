/*
 * Describes a tenor with a description in three languages and a day count, each mapped from a
 * tenor_* JSON key.
 */
package com.lannelor.androidpws.data.model.fx.mxi;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MIFXMXITenor {
    @JsonProperty("tenor_desc_zhtw")
    private String tenorDescTC;
    @JsonProperty("tenor_desc_zhcn")
    private String tenorDescSC;
    @JsonProperty("tenor_desc_en")
    private String tenorDescEN;
    /**
     * tenorDay is an int, so it stays 0 when tenor_day is absent; a caller cannot tell a missing
     * count from a zero-day tenor.
     */
    @JsonProperty("tenor_day")
    private int tenorDay;

    public String getTenorDescTC() {
        return tenorDescTC;
    }

    public void setTenorDescTC(String tenorDescTC) {
        this.tenorDescTC = tenorDescTC;
    }

    public String getTenorDescSC() {
        return tenorDescSC;
    }

    public void setTenorDescSC(String tenorDescSC) {
        this.tenorDescSC = tenorDescSC;
    }

    public String getTenorDescEN() {
        return tenorDescEN;
    }

    public void setTenorDescEN(String tenorDescEN) {
        this.tenorDescEN = tenorDescEN;
    }

    public int getTenorDay() {
        return tenorDay;
    }

    public void setTenorDay(int tenorDay) {
        this.tenorDay = tenorDay;
    }
}
