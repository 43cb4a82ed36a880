/*
 * Holds one set of risk statistics as Jackson reads them from JSON, each setter's @JsonProperty
 * naming its key and each getter returning the stored text. Mean, Sharpe ratio and standard
 * deviation stay Strings, so callers parse them and must handle null for absent keys.
 */
package com.lannelor.androidpws.data.model.fund.detail;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Risk
 * <p>
 * <p>
 * Data model representing fund risk
 */

@SuppressWarnings("unused")
public class MIRisk {

    private String arithmeticMean;
    /**
     * Month, year and period are separate text fields with no check that they agree; the object
     * keeps whatever combination the JSON supplies.
     */
    private String month;
    private String period;
    private String sharpeRatio;
    private String standardDeviation;
    private String year;


    public String getArithmeticMean() {
        return arithmeticMean;
    }

    @JsonProperty("ArithmeticMean")
    public void setArithmeticMean(String arithmeticMean) {
        this.arithmeticMean = arithmeticMean;
    }

    public String getMonth() {
        return month;
    }

    @JsonProperty("Month")
    public void setMonth(String month) {
        this.month = month;
    }

    public String getPeriod() {
        return period;
    }

    @JsonProperty("Period")
    public void setPeriod(String period) {
        this.period = period;
    }

    public String getSharpeRatio() {
        return sharpeRatio;
    }

    @JsonProperty("SharpeRatio")
    public void setSharpeRatio(String sharpeRatio) {
        this.sharpeRatio = sharpeRatio;
    }

    public String getStandardDeviation() {
        return standardDeviation;
    }

    @JsonProperty("StandardDeviation")
    public void setStandardDeviation(String standardDeviation) {
        this.standardDeviation = standardDeviation;
    }

    public String getYear() {
        return year;
    }

    @JsonProperty("Year")
    public void setYear(String year) {
        this.year = year;
    }
}
