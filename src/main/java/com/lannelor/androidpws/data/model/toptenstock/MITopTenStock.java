/*
 * Adapts MIStock to a record whose JSON uses other keys, such as EnglishName, Code and LastPrice.
 * It redeclares those fields privately and overrides their getters and setters, so the inherited
 * fields of the same name stay unused. Any code that reads through the getters, such as
 * MISavedStock.setStock, sees these values instead. Fields not redeclared here, such as bid or
 * volume, still live in MIStock.
 */
package com.lannelor.androidpws.data.model.toptenstock;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lannelor.androidpws.data.model.stock.MIStock;

import app.guard.NativeHelper;

public class MITopTenStock extends MIStock {

    @JsonProperty("EnglishName")
    private String companyNameEN;
    @Override
    public String getCompanyNameEN() {
        return companyNameEN;
    }
    @Override
    public void setCompanyNameEN(String companyNameEN) {
        this.companyNameEN = companyNameEN;
    }
    @JsonProperty("TraditionalChineseName")
    private String companyNameTC;
    @Override
    public String getCompanyNameTC() {
        return companyNameTC;
    }
    @Override
    public void setCompanyNameTC(String companyNameTC) {
        this.companyNameTC = companyNameTC;
    }
    @JsonProperty("Code")
    private String code;
    @Override
    public String getCode() {
        return code;
    }
    @Override
    public void setCode(String code) {
        this.code = code;
    }
    @JsonProperty("Change")
    private String change;

    @Override
    public String getChange() {
        // When no change has been set, returns whatever NativeHelper.getString yields for a fixed
        // key instead of the null field.
        return this.change != null?this.change:NativeHelper.getString(6326);
    }

    @Override
    public void setChange(String change) {
        this.change = change;
    }
    @JsonProperty("SimplifiedChineseName")
    private String companyNameSC;
    @Override
    public String getCompanyNameSC() {
        return companyNameSC;
    }
    @Override
    public void setCompanyNameSC(String companyNameSC) {
        this.companyNameSC = companyNameSC;
    }
    @JsonProperty("ChangePercentage")
    private String changePercentage;
    @Override
    public String getChangePercentage() {
        return changePercentage;
    }
    @Override
    public void setChangePercentage(String changePercentage) {
        this.changePercentage = changePercentage;
    }
    @JsonProperty("LastPrice")
    private String nominalPrice;
    @Override
    public String getNominalPrice() {
        return nominalPrice;
    }
    /**
     * Unlike MIStock.setNominalPrice, this stores the value unchanged, so an empty string stays
     * empty here.
     */
    @Override
    public void setNominalPrice(String nominalPrice) {
        this.nominalPrice = nominalPrice;
    }
}
