/*
 * Holds one historical dividend entry read from JSON by Jackson. Each of the four String fields is
 * bound to the exact key in its @JsonProperty annotation and is exposed through plain getters and
 * setters, with no conversion.
 */
package com.lannelor.androidpws.data.model.fund.detail;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MIHistoricalDividend {

    @JsonProperty("LastUpdate")
    private String lastUpdate;

    @JsonProperty("ReinvestDate")
    private String reinvestDate;

    /**
     * ReinvestPrice and TotalDistribution stay strings, so they must be parsed before any
     * arithmetic.
     */
    @JsonProperty("ReinvestPrice")
    private String reinvestPrice;

    @JsonProperty("TotalDistribution")
    private String totalDistribution;

    /**
     * Jackson uses this no-argument constructor before filling the fields through the setters.
     */
    public MIHistoricalDividend() {
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getReinvestDate() {
        return reinvestDate;
    }

    public void setReinvestDate(String reinvestDate) {
        this.reinvestDate = reinvestDate;
    }

    public String getReinvestPrice() {
        return reinvestPrice;
    }

    public void setReinvestPrice(String reinvestPrice) {
        this.reinvestPrice = reinvestPrice;
    }

    public String getTotalDistribution() {
        return totalDistribution;
    }

    public void setTotalDistribution(String totalDistribution) {
        this.totalDistribution = totalDistribution;
    }
}
