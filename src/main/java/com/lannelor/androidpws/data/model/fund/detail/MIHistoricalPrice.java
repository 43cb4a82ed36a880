/*
 * Holds one historical price entry read from JSON by Jackson. Each of its eight String fields is
 * bound to the exact key in its @JsonProperty annotation and is copied in and out by plain getters
 * and setters. Prices and dates are kept as unparsed strings, and keys missing from the input
 * leave their fields null.
 */
package com.lannelor.androidpws.data.model.fund.detail;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MIHistoricalPrice {

    /**
     * Bid, close and offer prices are separate fields. Nothing here derives one from another or
     * checks that they agree.
     */
    @JsonProperty("BidPrice")
    private String bidPrice;

    @JsonProperty("ClosePrice")
    private String closePrice;

    /**
     * EffectiveDate is a string, so sorting entries by it orders text rather than dates, unless
     * the payload's format sorts the same way.
     */
    @JsonProperty("EffectiveDate")
    private String effectiveDate;

    @JsonProperty("LastUpdate")
    private String lastUpdate;

    @JsonProperty("OfferPrice")
    private String offerPrice;

    @JsonProperty("PerformanceId")
    private String performanceId;

    @JsonProperty("PriceType")
    private String priceType;

    @JsonProperty("SessionId")
    private String sessionId;

    /**
     * Jackson uses this no-argument constructor to create the empty instance that the setters then
     * fill.
     */
    public MIHistoricalPrice() {
    }

    public String getBidPrice() {
        return bidPrice;
    }

    public void setBidPrice(String bidPrice) {
        this.bidPrice = bidPrice;
    }

    public String getClosePrice() {
        return closePrice;
    }

    public void setClosePrice(String closePrice) {
        this.closePrice = closePrice;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    public String getPerformanceId() {
        return performanceId;
    }

    public void setPerformanceId(String performanceId) {
        this.performanceId = performanceId;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
