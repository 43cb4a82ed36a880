/*
 * Models one currency pair's FX rate, with Jackson keys for the currencies and the Fxt bid and
 * offer values placed on the fields, plus a show flag and decimal places set only in code. getCcy
 * returns an explicit pair label when one is set and otherwise joins the two currency codes.
 */
package com.lannelor.androidpws.data.model.fx;

import com.fasterxml.jackson.annotation.JsonProperty;

import app.guard.NativeHelper;

/**
 * FX Rate
 * <p>
 * <p>
 * Data model representing an FX rate
 */

@SuppressWarnings("unused")
public class MIFXTRate {

    @JsonProperty("MajorCcy")
    private String majorCcy;
    /**
     * Rows start shown; decimalPlaces starts at 0 because it has no key and no initialiser.
     */
    private boolean isShow = true;
    @JsonProperty("MinorCcy")
    private String minorCcy;
    @JsonProperty("FxtBid")
    private String fxtBid;

    public String getMajorCcy() {
        return majorCcy;
    }

    public void setMajorCcy(String majorCcy) {
        this.majorCcy = majorCcy;
    }


    @JsonProperty("FxtHOfferO")
    private String fxtHOfferO;

    @JsonProperty("FxtLBidB")
    private String fxtLBidB;
    @JsonProperty("FxtOffer")
    private String fxtOffer;

    public String getMinorCcy() {
        return minorCcy;
    }

    public void setMinorCcy(String minorCcy) {
        this.minorCcy = minorCcy;
    }

    private int decimalPlaces;
    private String ccy;

    public String getFxtBid() {
        return fxtBid;
    }

    public void setFxtBid(String fxtBid) {
        this.fxtBid = fxtBid;
    }

    public String getFxtHOfferO() {
        return fxtHOfferO;
    }

    public void setFxtHOfferO(String fxtHOfferO) {
        this.fxtHOfferO = fxtHOfferO;
    }

    public String getFxtLBidB() {
        return fxtLBidB;
    }

    public void setFxtLBidB(String fxtLBidB) {
        this.fxtLBidB = fxtLBidB;
    }

    public String getFxtOffer() {
        return fxtOffer;
    }

    public void setFxtOffer(String fxtOffer) {
        this.fxtOffer = fxtOffer;
    }

    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getCcy() {
        // The built label is not cached, so each call concatenates again and setCcy(null) restores
        // it. For majorCcy "EUR" and minorCcy "USD" it yields "EUR", the string
        // NativeHelper.loadString(3409) returns, then "USD"; a null code becomes the text null.
        if (ccy != null) return ccy;
        else return majorCcy + NativeHelper.loadString(3409) + minorCcy;
    }

    public void setCcy(String ccy) {
        this.ccy = ccy;
    }
}
