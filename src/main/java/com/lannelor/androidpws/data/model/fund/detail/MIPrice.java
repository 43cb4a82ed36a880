/*
 * Carries one fund price record read by Jackson: each setter's @JsonProperty names the JSON key it
 * fills, and each getter hands back the stored String as is. Prices, daily changes, 52-week
 * extremes and their dates all stay text, so no parsing, rounding or currency conversion happens
 * here, and any key missing from the JSON leaves its field null. The class keeps no other state
 * and needs no call order beyond filling before reading.
 */
package com.lannelor.androidpws.data.model.fund.detail;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Fund Price
 * <p>
 * <p>
 * Data model representing fund price
 */

@SuppressWarnings("unused")
public class MIPrice {

    /**
     * Bid and offer sit beside price, subscriptionPrice and redemptionPrice as separate fields;
     * none is derived from another, so each is only as current as the JSON that set it.
     */
    private String bid;
    private String currency;
    /**
     * Change amount and change percentage are stored independently, so they agree only if the
     * source sends them consistently.
     */
    private String dailyChangeAmount;
    private String dailyChangePercentage;
    private String effectiveDate;
    private String hsFundCode;
    private String offer;
    private String performanceId;
    private String price;
    /**
     * Subscription and redemption prices each have their own date field, filled from their own
     * key, so the two prices may carry different dates.
     */
    private String redemptionPrice;
    private String redemptionPriceDate;
    private String sessionId;
    private String subscriptionPrice;
    private String subscriptionPriceDate;
    private String weeks52High;
    private String weeks52Low;

    public String getBid() {
        return bid;
    }

    @JsonProperty("Bid")
    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getCurrency() {
        return currency;
    }

    @JsonProperty("Currency")
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDailyChangeAmount() {
        return dailyChangeAmount;
    }

    @JsonProperty("DailyChangeAmount")
    public void setDailyChangeAmount(String dailyChangeAmount) {
        this.dailyChangeAmount = dailyChangeAmount;
    }

    public String getDailyChangePercentage() {
        return dailyChangePercentage;
    }

    @JsonProperty("DailyChangePercentage")
    public void setDailyChangePercentage(String dailyChangePercentage) {
        this.dailyChangePercentage = dailyChangePercentage;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    @JsonProperty("EffectiveDate")
    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getOffer() {
        return offer;
    }

    @JsonProperty("Offer")
    public void setOffer(String offer) {
        this.offer = offer;
    }

    public String getPerformanceId() {
        return performanceId;
    }

    @JsonProperty("PerformanceId")
    public void setPerformanceId(String performanceId) {
        this.performanceId = performanceId;
    }

    public String getPrice() {
        return price;
    }

    @JsonProperty("Price")
    public void setPrice(String price) {
        this.price = price;
    }

    public String getRedemptionPrice() {
        return redemptionPrice;
    }

    @JsonProperty("RedemptionPrice")
    public void setRedemptionPrice(String redemptionPrice) {
        this.redemptionPrice = redemptionPrice;
    }

    public String getRedemptionPriceDate() {
        return redemptionPriceDate;
    }

    @JsonProperty("RedemptionPriceDate")
    public void setRedemptionPriceDate(String redemptionPriceDate) {
        this.redemptionPriceDate = redemptionPriceDate;
    }

    public String getSessionId() {
        return sessionId;
    }

    @JsonProperty("SessionId")
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSubscriptionPrice() {
        return subscriptionPrice;
    }

    @JsonProperty("SubscriptionPrice")
    public void setSubscriptionPrice(String subscriptionPrice) {
        this.subscriptionPrice = subscriptionPrice;
    }

    public String getSubscriptionPriceDate() {
        return subscriptionPriceDate;
    }

    @JsonProperty("SubscriptionPriceDate")
    public void setSubscriptionPriceDate(String subscriptionPriceDate) {
        this.subscriptionPriceDate = subscriptionPriceDate;
    }

    public String getWeeks52High() {
        return weeks52High;
    }

    @JsonProperty("Weeks52High")
    public void setWeeks52High(String weeks52High) {
        this.weeks52High = weeks52High;
    }

    public String getWeeks52Low() {
        return weeks52Low;
    }

    @JsonProperty("Weeks52Low")
    public void setWeeks52Low(String weeks52Low) {
        this.weeks52Low = weeks52Low;
    }

    public String getHsFundCode() {
        return hsFundCode;
    }

    /**
     * Unlike the capitalised keys above, this key begins in lower case; Jackson matches names by
     * exact case unless the mapper is set otherwise, so a JSON key HsFundCode would not reach this
     * setter.
     */
    @JsonProperty("hsFundCode")
    public void setHsFundCode(String hsFundCode) {
        this.hsFundCode = hsFundCode;
    }
}
