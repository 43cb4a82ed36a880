/*
 * Holds seven values for one listed IPO, all as Strings, with a plain getter and setter for each.
 * Unlike MIListedIPOItem, it has no JSON annotations, and its names differ from that class:
 * nominal against nominalPrice, accumChange against accumPerChange, preClose against preclose.
 * Copying between the two classes therefore needs explicit per-field assignments.
 */
package com.lannelor.androidpws.data.model.listipo;

public class MIListedIPODetailData {

    /**
     * Stored as text with no parsing, so the dates and numbers keep whatever format the caller
     * set.
     */
    private String listingDate;
    private String offeringPrice;
    private String nominal;
    private String accumChange;
    private String preClose;
    /**
     * MIListedIPOItem has no field named perChange, so this value cannot be copied directly from
     * an item.
     */
    private String perChange;
    private String currency;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setListingDate(String listingDate) {
        this.listingDate = listingDate;
    }

    public void setOfferingPrice(String offeringPrice) {
        this.offeringPrice = offeringPrice;
    }

    public void setNominal(String nominal) {
        this.nominal = nominal;
    }

    public void setAccumChange(String accumChange) {
        this.accumChange = accumChange;
    }

    public void setPreClose(String preClose) {
        this.preClose = preClose;
    }

    public void setPerChange(String perChange) {
        this.perChange = perChange;
    }

    public String getListingDate() {
        return listingDate;
    }

    public String getOfferingPrice() {
        return offeringPrice;
    }

    public String getNominal() {
        return nominal;
    }

    public String getAccumChange() {
        return accumChange;
    }

    public String getPreClose() {
        return preClose;
    }

    public String getPerChange() {
        return perChange;
    }
}
