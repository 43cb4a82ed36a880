/*
 * Holds one moving-average row: the average and its value against USD, each in English,
 * traditional Chinese and simplified Chinese.
 */
package com.lannelor.androidpws.data.model.fx.todayfocus;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MIFXMovingAverageDetail {
    /**
     * The keys use the spelling "avarage", and the _cn keys fill the SC fields; changing either
     * one in the annotations stops Jackson from filling these fields.
     */
    @JsonProperty("moving_avarage_en")
    private String movingAverageEN;
    @JsonProperty("moving_avarage_tc")
    private String movingAverageTC;
    @JsonProperty("moving_avarage_cn")
    private String movingAverageSC;
    /**
     * Jackson binds these capitalised fields by their annotation keys, so the Java field names can
     * change freely as long as the keys stay the same.
     */
    @JsonProperty("against_usd_en")
    private String AgainstUsdEN;
    @JsonProperty("against_usd_tc")
    private String AgainstUsdTC;
    @JsonProperty("against_usd_cn")
    private String AgainstUsdSC;

    public String getMovingAverageEN() {
        return movingAverageEN;
    }

    public void setMovingAverageEN(String movingAverageEN) {
        this.movingAverageEN = movingAverageEN;
    }

    public String getMovingAverageTC() {
        return movingAverageTC;
    }

    public void setMovingAverageTC(String movingAverageTC) {
        this.movingAverageTC = movingAverageTC;
    }

    public String getMovingAverageSC() {
        return movingAverageSC;
    }

    public void setMovingAverageSC(String movingAverageSC) {
        this.movingAverageSC = movingAverageSC;
    }

    public String getAgainstUsdEN() {
        return AgainstUsdEN;
    }

    /**
     * The setter assigns the field without "this." because the parameter name differs from the
     * field name in case, so the parameter does not hide the field.
     */
    public void setAgainstUsdEN(String againstUsdEN) {
        AgainstUsdEN = againstUsdEN;
    }

    public String getAgainstUsdTC() {
        return AgainstUsdTC;
    }

    public void setAgainstUsdTC(String againstUsdTC) {
        AgainstUsdTC = againstUsdTC;
    }

    public String getAgainstUsdSC() {
        return AgainstUsdSC;
    }

    public void setAgainstUsdSC(String againstUsdSC) {
        AgainstUsdSC = againstUsdSC;
    }
}
