/*
 * Holds the full detail for one IPO as a bean of string fields bound from JSON keys such as
 * StockCode, IPO_start_date and Final_off_price, on top of MIEncryptedData. Every value is kept as
 * the raw string, including dates, times, prices, share counts and ratios. No parsing, validation
 * or time-zone handling happens here. Each field has a plain getter and setter that read or
 * replace it with no side effects.
 */
package com.lannelor.androidpws.data.model.currentipo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lannelor.androidpws.data.model.MIEncryptedData;

public class MICurrentIPODetailData extends MIEncryptedData {

    /**
     * Identity of the stock. Both code and name are null if their keys are missing from the
     * response.
     */
    @JsonProperty("StockCode")
    private String stockCode;
    @JsonProperty("StockName")
    private String stockName;
    /**
     * The subscription window is split into separate date and time strings. A caller building a
     * single moment must join each date with its matching time itself.
     */
    @JsonProperty("IPO_start_date")
    private String ipoStartDate;
    @JsonProperty("IPO_start_time")
    private String ipoStartTime;
    @JsonProperty("IPO_close_date")
    private String ipoCloseDate;
    @JsonProperty("IPO_close_time")
    private String ipoCloseTime;
    /**
     * The white and yellow close dates and times are pairs separate from the overall IPO close
     * pair. The three deadlines are stored independently and must each be read on their own.
     */
    @JsonProperty("White_close_date")
    private String whiteCloseDate;
    @JsonProperty("White_close_time")
    private String whiteCloseTime;
    @JsonProperty("Yellow_close_date")
    private String yellowCloseDate;
    /**
     * Online_white sits between the yellow date and time fields but is unrelated to them. Jackson
     * matches by key name, so field order does not affect binding.
     */
    @JsonProperty("Online_white")
    private String onlineWhite;
    @JsonProperty("Yellow_close_time")
    private String yellowCloseTime;
    /**
     * Share counts arrive as strings. Convert them before any arithmetic, and expect null when a
     * key is absent.
     */
    @JsonProperty("Pub_off_share")
    private String pubOffShare;
    @JsonProperty("Off_share")
    private String offShare;
    /**
     * Milestones after the offer closes, each stored as an unparsed date string.
     */
    @JsonProperty("Allotment_date")
    private String allotmentDate;
    @JsonProperty("Listing_date")
    private String listingDate;
    @JsonProperty("Refund_date")
    private String refundDate;
    /**
     * The currency for the prices below, stored as a string and not checked against any list.
     */
    @JsonProperty("Currency")
    private String currency;
    /**
     * The final, low and high offer prices are separate strings. Nothing here checks that low does
     * not exceed high or that the final price lies between them.
     */
    @JsonProperty("Final_off_price")
    private String finalOffPrice;
    @JsonProperty("Low_off_price")
    private String lowOffPrice;
    @JsonProperty("High_off_price")
    private String highOffPrice;
    /**
     * Loan-related terms stored as raw strings. The ratio must be parsed before use, and its
     * format is whatever the server sends.
     */
    @JsonProperty("LoanOfferPeriod")
    private String loanOfferPeriod;
    @JsonProperty("LoanRatio")
    private String loanRatio;
    @JsonProperty("StagFin")
    private String stagFin;
    /**
     * Del_ipo is held as a string, not a boolean, so callers must compare its text themselves.
     */
    @JsonProperty("Del_ipo")
    private String delIpo;
    /**
     * Links to disclaimer and terms documents, stored unvalidated. Callers must check them before
     * opening.
     */
    @JsonProperty("Disclm_url")
    private String disclmUrl;
    @JsonProperty("TC_url")
    private String tcUrl;
    /**
     * The price fixing date, kept separate from the close and allotment dates and likewise
     * unparsed.
     */
    @JsonProperty("Price_fixing_date")
    private String priceFixingDate;

    /**
     * Returns the raw Del_ipo text unchanged, or null if the key was missing.
     */
    public String getDelIpo() {
        return delIpo;
    }

    public void setDelIpo(String delIpo) {
        this.delIpo = delIpo;
    }

    public String getWhiteCloseTime() {
        return whiteCloseTime;
    }

    public void setWhiteCloseTime(String whiteCloseTime) {
        this.whiteCloseTime = whiteCloseTime;
    }

    public String getLowOffPrice() {
        return lowOffPrice;
    }

    public void setLowOffPrice(String lowOffPrice) {
        this.lowOffPrice = lowOffPrice;
    }

    public String getYellowCloseTime() {
        return yellowCloseTime;
    }

    public void setYellowCloseTime(String yellowCloseTime) {
        this.yellowCloseTime = yellowCloseTime;
    }

    public String getListingDate() {
        return listingDate;
    }

    public void setListingDate(String listingDate) {
        this.listingDate = listingDate;
    }

    public String getPriceFixingDate() {
        return priceFixingDate;
    }

    public void setPriceFixingDate(String priceFixingDate) {
        this.priceFixingDate = priceFixingDate;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getTcUrl() {
        return tcUrl;
    }

    public void setTcUrl(String tcUrl) {
        this.tcUrl = tcUrl;
    }

    public String getStagFin() {
        return stagFin;
    }

    public void setStagFin(String stagFin) {
        this.stagFin = stagFin;
    }

    public String getYellowCloseDate() {
        return yellowCloseDate;
    }

    public void setYellowCloseDate(String yellowCloseDate) {
        this.yellowCloseDate = yellowCloseDate;
    }

    public String getRefundDate() {
        return refundDate;
    }

    public void setRefundDate(String refundDate) {
        this.refundDate = refundDate;
    }

    /**
     * Returns the final offer price text as received. Parsing and currency pairing are left to the
     * caller.
     */
    public String getFinalOffPrice() {
        return finalOffPrice;
    }

    public void setFinalOffPrice(String finalOffPrice) {
        this.finalOffPrice = finalOffPrice;
    }

    public String getHighOffPrice() {
        return highOffPrice;
    }

    public void setHighOffPrice(String highOffPrice) {
        this.highOffPrice = highOffPrice;
    }

    public String getLoanOfferPeriod() {
        return loanOfferPeriod;
    }

    public void setLoanOfferPeriod(String loanOfferPeriod) {
        this.loanOfferPeriod = loanOfferPeriod;
    }

    public String getIpoStartDate() {
        return ipoStartDate;
    }

    public void setIpoStartDate(String ipoStartDate) {
        this.ipoStartDate = ipoStartDate;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getOnlineWhite() {
        return onlineWhite;
    }

    public void setOnlineWhite(String onlineWhite) {
        this.onlineWhite = onlineWhite;
    }

    public String getLoanRatio() {
        return loanRatio;
    }

    public void setLoanRatio(String loanRatio) {
        this.loanRatio = loanRatio;
    }

    public String getIpoCloseTime() {
        return ipoCloseTime;
    }

    public void setIpoCloseTime(String ipoCloseTime) {
        this.ipoCloseTime = ipoCloseTime;
    }

    public String getDisclmUrl() {
        return disclmUrl;
    }

    public void setDisclmUrl(String disclmUrl) {
        this.disclmUrl = disclmUrl;
    }

    public String getIpoStartTime() {
        return ipoStartTime;
    }

    public void setIpoStartTime(String ipoStartTime) {
        this.ipoStartTime = ipoStartTime;
    }

    public String getAllotmentDate() {
        return allotmentDate;
    }

    public void setAllotmentDate(String allotmentDate) {
        this.allotmentDate = allotmentDate;
    }

    public String getPubOffShare() {
        return pubOffShare;
    }

    public void setPubOffShare(String pubOffShare) {
        this.pubOffShare = pubOffShare;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getWhiteCloseDate() {
        return whiteCloseDate;
    }

    public void setWhiteCloseDate(String whiteCloseDate) {
        this.whiteCloseDate = whiteCloseDate;
    }

    public String getOffShare() {
        return offShare;
    }

    public void setOffShare(String offShare) {
        this.offShare = offShare;
    }

    public String getIpoCloseDate() {
        return ipoCloseDate;
    }

    public void setIpoCloseDate(String ipoCloseDate) {
        this.ipoCloseDate = ipoCloseDate;
    }
}
