/*
 * Describes one related fund class as Jackson reads it: setters tagged with @JsonProperty take one
 * JSON key each, and getters return the stored strings unchanged, null when a key is absent.
 */
package com.lannelor.androidpws.data.model.fund.detail;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Related Fund Class
 * <p>
 * <p>
 * Data model representing related fund class
 */

@SuppressWarnings("unused")
public class MIRelatedFundClass {

    private String currencyId;
    private String fundName;
    private String hsFundClass;
    private String hsFundCode;
    private String invType;

    public String getCurrencyId() {
        return currencyId;
    }

    @JsonProperty("CurrencyId")
    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public String getFundName() {
        return fundName;
    }

    @JsonProperty("FundName")
    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getInvType() {
        return invType;
    }

    @JsonProperty("InvType")
    public void setInvType(String invType) {
        this.invType = invType;
    }

    public String getHsFundClass() {
        return hsFundClass;
    }

    /**
     * The two hs keys start in lower case while the others are capitalised; Jackson matches them
     * as spelled unless configured otherwise, so the JSON must use the same case.
     */
    @JsonProperty("hsFundClass")
    public void setHsFundClass(String hsFundClass) {
        this.hsFundClass = hsFundClass;
    }

    public String getHsFundCode() {
        return hsFundCode;
    }

    @JsonProperty("hsFundCode")
    public void setHsFundCode(String hsFundCode) {
        this.hsFundCode = hsFundCode;
    }
}
