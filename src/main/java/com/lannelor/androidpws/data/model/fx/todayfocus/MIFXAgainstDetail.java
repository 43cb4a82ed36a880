/*
 * Holds one against entry with its weekly support and resistance levels, each carried as a string
 * in English, traditional Chinese and simplified Chinese.
 */
package com.lannelor.androidpws.data.model.fx.todayfocus;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MIFXAgainstDetail {
    /**
     * The keys end in _en, _tc and _cn, and the _cn keys fill the SC fields, so for simplified
     * Chinese the field suffix differs from the JSON suffix.
     */
    @JsonProperty("week_resistance_en")
    private String weekResistanceEN;
    /**
     * The levels stay as the strings the JSON sends, so any numeric comparison needs the caller to
     * parse them first.
     */
    @JsonProperty("week_support_en")
    private String weekSupportEN;
    @JsonProperty("against_en")
    private String againstEN;
    @JsonProperty("week_resistance_tc")
    private String weekResistanceTC;
    @JsonProperty("week_support_tc")
    private String weekSupportTC;
    @JsonProperty("against_tc")
    private String againstTC;
    @JsonProperty("week_resistance_cn")
    private String weekResistanceSC;
    @JsonProperty("week_support_cn")
    private String weekSupportSC;
    @JsonProperty("against_cn")
    private String againstSC;

    /**
     * Each value has an EN, TC and SC getter and setter, so a caller picks the locale and reads
     * that member of the triple.
     */
    public String getAgainstEN() {
        return againstEN;
    }

    public void setAgainstEN(String againstEN) {
        this.againstEN = againstEN;
    }

    public String getWeekSupportEN() {
        return weekSupportEN;
    }

    public void setWeekSupportEN(String weekSupportEN) {
        this.weekSupportEN = weekSupportEN;
    }

    public String getWeekResistanceEN() {
        return weekResistanceEN;
    }

    public void setWeekResistanceEN(String weekResistanceEN) {
        this.weekResistanceEN = weekResistanceEN;
    }

    public String getAgainstTC() {
        return againstTC;
    }

    public void setAgainstTC(String againstTC) {
        this.againstTC = againstTC;
    }

    public String getWeekSupportTC() {
        return weekSupportTC;
    }

    public void setWeekSupportTC(String weekSupportTC) {
        this.weekSupportTC = weekSupportTC;
    }

    public String getWeekResistanceTC() {
        return weekResistanceTC;
    }

    public void setWeekResistanceTC(String weekResistanceTC) {
        this.weekResistanceTC = weekResistanceTC;
    }

    public String getAgainstSC() {
        return againstSC;
    }

    public void setAgainstSC(String againstSC) {
        this.againstSC = againstSC;
    }

    public String getWeekSupportSC() {
        return weekSupportSC;
    }

    public void setWeekSupportSC(String weekSupportSC) {
        this.weekSupportSC = weekSupportSC;
    }

    public String getWeekResistanceSC() {
        return weekResistanceSC;
    }

    public void setWeekResistanceSC(String weekResistanceSC) {
        this.weekResistanceSC = weekResistanceSC;
    }
}
