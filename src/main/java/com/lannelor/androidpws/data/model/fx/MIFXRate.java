/*
 * Models one currency pair's rate with Jackson keys on the fields, keeping bids and offers as
 * strings plus a display flag and decimal places that have no JSON key. getCcy supplies a pair
 * label, either the one set explicitly or one built from the major and minor currency codes.
 */
package com.lannelor.androidpws.data.model.fx;

import com.fasterxml.jackson.annotation.JsonProperty;

import app.guard.NativeHelper;

/**
 * FX Rate
 *         <p>
 *         <p>
 *         Data model representing FX Rates
 */

@SuppressWarnings("unused")
public class MIFXRate {
    /**
     * Rows start shown, and decimalPlaces starts at 0 until set.
     */
    private boolean isShow = true;
    @JsonProperty("MajorCcy")
    private String majorCcy;
    @JsonProperty("MinorCcy")
    private String minorCcy;
    @JsonProperty("RmtBid")
    private String rmtBid;

    public String getMajorCcy() {
        return majorCcy;
    }

    public void setMajorCcy(String majorCcy) {
        this.majorCcy = majorCcy;
    }

    public String getMinorCcy() {
        return minorCcy;
    }

    public void setMinorCcy(String minorCcy) {
        this.minorCcy = minorCcy;
    }

    @JsonProperty("RmtHOfferO")
    private String rmtHOfferO;

    @JsonProperty("RmtLBidB")
    private String rmtLBidB;
    @JsonProperty("RmtOffer")
    private String rmtOffer;
    private int decimalPlaces;
    private String ccy;

    public String getRmtBid() {
        return rmtBid;
    }

    public void setRmtBid(String rmtBid) {
        this.rmtBid = rmtBid;
    }

    public String getRmtHOfferO() {
        return rmtHOfferO;
    }

    public void setRmtHOfferO(String rmtHOfferO) {
        this.rmtHOfferO = rmtHOfferO;
    }

    public String getRmtLBidB() {
        return rmtLBidB;
    }

    public void setRmtLBidB(String rmtLBidB) {
        this.rmtLBidB = rmtLBidB;
    }

    public String getRmtOffer() {
        return rmtOffer;
    }

    public void setRmtOffer(String rmtOffer) {
        this.rmtOffer = rmtOffer;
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
        // An explicit label wins; otherwise the label is rebuilt on each call and never stored, so
        // setCcy(null) brings the built form back. With majorCcy "USD" and minorCcy "HKD" the
        // result is "USD", the string NativeHelper.loadString returns for 17916, then "HKD"; a
        // null code joins as the text null.
        if (ccy != null) return ccy;
        else return majorCcy + NativeHelper.loadString(17916) + minorCcy;
    }

    public void setCcy(String ccy) {
        this.ccy = ccy;
    }
}
