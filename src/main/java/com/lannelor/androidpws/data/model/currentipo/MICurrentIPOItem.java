/*
 * Holds the summary of one current IPO as listed in MICurrentIPOData, with string fields bound
 * from JSON keys. It keeps the stock code, a name under each of three language keys, start and
 * close dates and times, Online_white, Online_yellow, the IPOoffer value, the listing date and the
 * yellow close date and time. No parsing happens, so every value is the raw string or null.
 */
package com.lannelor.androidpws.data.model.currentipo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MICurrentIPOItem {

    @JsonProperty("StockCode")
    private String stockCode;
    /**
     * Names come under the _en, _zhtw and _zhcn keys, not the _en, _zh and _cn keys used by
     * commentary items.
     */
    @JsonProperty("StockName_en")
    private String stockNameEN;
    /**
     * The field name starts with an upper-case letter, but the JSON key comes from the annotation.
     * getStockNameTC and setStockNameTC still read and write this field.
     */
    @JsonProperty("StockName_zhtw")
    private String StockNameTC;
    @JsonProperty("StockName_zhcn")
    private String stockNameSC;
    /**
     * These fields use shorter names than MICurrentIPODetailData but bind the same IPO_start_date,
     * IPO_start_time, IPO_close_date and IPO_close_time keys. Values therefore carry across one to
     * one.
     */
    @JsonProperty("IPO_start_date")
    private String startDate;
    @JsonProperty("IPO_start_time")
    private String startTime;
    @JsonProperty("IPO_close_date")
    private String closeDate;
    @JsonProperty("IPO_close_time")
    private String closeTime;
    /**
     * Online_yellow appears here but not in the detail class, which carries only Online_white.
     */
    @JsonProperty("Online_white")
    private String onlineWhite;
    @JsonProperty("Online_yellow")
    private String onlineYellow;
    /**
     * The IPOoffer key has no matching field in the detail class, so this value is held only in
     * the summary.
     */
    @JsonProperty("IPOoffer")
    private String offer;
    @JsonProperty("Listing_date")
    private String listingDate;
    @JsonProperty("Yellow_close_date")
    private String yellowCloseDate;
    @JsonProperty("Yellow_close_time")
    private String yellowCloseTime;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStockNameSC() {
        return stockNameSC;
    }

    public void setStockNameSC(String stockNameSC) {
        this.stockNameSC = stockNameSC;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getOnlineYellow() {
        return onlineYellow;
    }

    public void setOnlineYellow(String onlineYellow) {
        this.onlineYellow = onlineYellow;
    }

    public String getListingDate() {
        return listingDate;
    }

    public void setListingDate(String listingDate) {
        this.listingDate = listingDate;
    }

    public String getOnlineWhite() {
        return onlineWhite;
    }

    public void setOnlineWhite(String onlineWhite) {
        this.onlineWhite = onlineWhite;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStockNameEN() {
        return stockNameEN;
    }

    public void setStockNameEN(String stockNameEN) {
        this.stockNameEN = stockNameEN;
    }

    public String getYellowCloseDate() {
        return yellowCloseDate;
    }

    public void setYellowCloseDate(String yellowCloseDate) {
        this.yellowCloseDate = yellowCloseDate;
    }

    public String getYellowCloseTime() {
        return yellowCloseTime;
    }

    public void setYellowCloseTime(String yellowCloseTime) {
        this.yellowCloseTime = yellowCloseTime;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public String getStockNameTC() {
        return StockNameTC;
    }

    /**
     * No this prefix is needed because the parameter stockNameTC differs from the field
     * StockNameTC only in case, and Java names are case-sensitive.
     */
    public void setStockNameTC(String stockNameTC) {
        StockNameTC = stockNameTC;
    }

    public String getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(String closeDate) {
        this.closeDate = closeDate;
    }
}
