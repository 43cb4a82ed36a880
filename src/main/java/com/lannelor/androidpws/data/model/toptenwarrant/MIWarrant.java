/*
 * Maps one warrant row of a server response onto the MIStock type, so code written against stock
 * getters can also show warrants. Jackson fills the private fields through their @JsonProperty
 * names, and the overridden getters answer stock-style calls from warrant fields: for example
 * getNominalPrice returns the Last value and getChangePercentage returns ChangeRate.
 */
package com.lannelor.androidpws.data.model.toptenwarrant;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lannelor.androidpws.data.model.stock.MIStock;

/**
 * For warrant data model get from the server
 * Variable name follow the server side name
 * Extends Stock to get some useful function and variable
 *
 */

public class MIWarrant extends MIStock {

    /**
     * Returns the ChangeRate string as received; no formatting or rounding happens here.
     */
    @Override
    public String getChangePercentage() {
        return changeRate;
    }

    public void setChangeRate(String changeRate) {
        this.changeRate = changeRate;
    }

    @Override
    public String getCompanyNameSC() {
        return nameSC;
    }

    public void setNameSC(String nameSC) {
        this.nameSC = nameSC;
    }

    @Override
    public String getCompanyNameTC() {
        return nameTC;
    }

    public void setNameTC(String nameTC) {
        this.nameTC = nameTC;
    }

    @Override
    public String getCode() { return code; }

    @Override
    public void setCode(String code) { this.code = code; }

    public String getCurrencyCode() { return currencyCode; }

    public void setCurrencyCode(String currencyCode) { this.currencyCode = currencyCode; }

    @Override
    public String getChange() {
        return change;
    }

    @Override
    public void setChange(String change) {
        this.change = change;
    }

    /**
     * Stock callers ask for the nominal price, and for a warrant that is the Last field, returned
     * unchanged.
     */
    @Override
    public String getNominalPrice() {
        return last;
    }

    public void setLast(String nominalPrice) {
        this.last = nominalPrice;
    }

    @Override
    public String getCompanyNameEN() {
        return nameEN;
    }

    @Override
    public void setCompanyNameEN(String nameEN) {
        this.nameEN = nameEN;
    }

    /**
     * All values are kept as the strings the server sends, so no numeric parsing happens during
     * mapping.
     */
    @JsonProperty("Change")
    private String change;

    @JsonProperty("ChangeRate")
    private String changeRate;

    @JsonProperty("English_Name")
    private String nameEN;

    @JsonProperty("Simplified_Chinese_Name")
    private String nameSC;

    @JsonProperty("Chinese_Name")
    private String nameTC;

    @JsonProperty("Last")
    private String last;

    @JsonProperty("Code")
    private String code;

    @JsonProperty("CurrencyCode")
    private String currencyCode;
}
