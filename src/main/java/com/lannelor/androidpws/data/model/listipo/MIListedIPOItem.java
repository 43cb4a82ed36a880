/*
 * Maps one element of the listed-IPO result array. Each Jackson annotation ties a capitalised JSON
 * key to a Java field with a different name, for example Code to stockCode and ZhTwName to
 * stockNameTC. All ten values are Strings, so prices and percentage changes arrive as text and are
 * neither checked nor converted. Each getter returns what the JSON or the setter supplied, or null
 * when that key was absent from the JSON.
 */
package com.lannelor.androidpws.data.model.listipo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MIListedIPOItem {

    /**
     * The JSON key is Date, capitalised, and Jackson matches names case-sensitively by default, so
     * a lowercase "date" would not fill this field.
     */
    @JsonProperty("Date")
    private String date;
    @JsonProperty("Code")
    private String stockCode;
    /**
     * The three name fields come from Name, ZhTwName and ZhCnName, giving the English, Traditional
     * Chinese and Simplified Chinese names.
     */
    @JsonProperty("Name")
    private String stockNameEN;
    @JsonProperty("ZhTwName")
    private String stockNameTC;
    @JsonProperty("ZhCnName")
    private String stockNameSC;
    @JsonProperty("PreClose")
    private String preclose;
    @JsonProperty("OfferPrice")
    private String offerPrice;
    @JsonProperty("NominalPrice")
    private String nominalPrice;
    /**
     * The long JSON key AccumulativePercentageChange is stored under the short name
     * accumPerChange; only the annotation string decides which key is read.
     */
    @JsonProperty("AccumulativePercentageChange")
    private String accumPerChange;
    /**
     * Currency is kept as text beside the price fields, and nothing in this class links it to
     * them.
     */
    @JsonProperty("Currency")
    private String currency;


    public String getNominalPrice() {
        return nominalPrice;
    }

    public void setNominalPrice(String nominalPrice) {
        this.nominalPrice = nominalPrice;
    }

    public String getAccumPerChange() {
        return accumPerChange;
    }

    public void setAccumPerChange(String accumPerChange) {
        this.accumPerChange = accumPerChange;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getStockNameTC() {
        return stockNameTC;
    }

    public void setStockNameTC(String stockNameTC) {
        this.stockNameTC = stockNameTC;
    }

    public String getStockNameSC() {
        return stockNameSC;
    }

    public void setStockNameSC(String stockNameSC) {
        this.stockNameSC = stockNameSC;
    }

    public String getPreclose() {
        return preclose;
    }

    public void setPreclose(String preclose) {
        this.preclose = preclose;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStockNameEN() {
        return stockNameEN;
    }

    public void setStockNameEN(String stockNameEN) {
        this.stockNameEN = stockNameEN;
    }

}
