/*
 * Holds one stock quote as plain strings, filled by Jackson from a JSON record or by hand through
 * the setters. Prices, volumes and percentages stay as text, so any arithmetic is left to whoever
 * parses them. Annotated fields map JSON keys with other names onto the Java names. nominalPrice
 * is the only setter that rewrites its input. Subclasses reuse this shape: MISavedStock copies
 * fields in through setStock, and MITopTenStock overrides several accessors with fields of its
 * own.
 */
package com.lannelor.androidpws.data.model.stock;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prisavex.utils.StringUtil;

public class MIStock{
    @SuppressWarnings("unused")
    private String marketStatus;
    /**
     * The annotation names the same key as the field, so dayHigh maps to a JSON key of exactly
     * that spelling, while dayLow relies on the mapper's default naming.
     */
    @JsonProperty("dayHigh")
    private String dayHigh;
    private String dayLow;

    public String getMarketStatus() {
        return marketStatus;
    }
    public void setMarketStatus(String marketStatus) {
        this.marketStatus = marketStatus;
    }
    @SuppressWarnings("unused")
    private String status;

    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    @SuppressWarnings("unused")
    private String lastUpdateDate;

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }
    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }
    @SuppressWarnings("unused")
    private String lastUpdateTime;

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }
    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
    /**
     * MISavedStock.setStock does not copy this field, so a saved entry keeps its existing code
     * when its quote is refreshed.
     */
    private String code;

    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    /**
     * The three company-name fields take their values from the JSON keys companyName_eng,
     * companyName_zhtw and companyName_zhcn rather than from keys that match the Java names.
     */
    @JsonProperty("companyName_eng")
    private String companyNameEN;

    public String getCompanyNameEN() {
        return companyNameEN;
    }
    public void setCompanyNameEN(String companyNameEN) {
        this.companyNameEN = companyNameEN;
    }
    @JsonProperty("companyName_zhtw")
    private String companyNameTC;

    public String getCompanyNameTC() {
        return companyNameTC;
    }
    public void setCompanyNameTC(String companyNameTC) {
        this.companyNameTC = companyNameTC;
    }
    @JsonProperty("companyName_zhcn")
    private String companyNameSC;

    public String getCompanyNameSC() {
        return companyNameSC;
    }
    public void setCompanyNameSC(String companyNameSC) {
        this.companyNameSC = companyNameSC;
    }
    private String nominalPrice;

    public String getNominalPrice() {
        return nominalPrice;
    }
    /**
     * Normalizes blank input: anything StringUtil.isNullOrEmpty accepts is stored as null, so ""
     * becomes null while "12.34" is kept as given. A blank price set through this method therefore
     * reaches getNominalPrice() as null. MITopTenStock overrides this setter without the rule.
     */
    public void setNominalPrice(String nominalPrice) {
        if (StringUtil.isNullOrEmpty(nominalPrice)) {
            this.nominalPrice = null;
        } else {
            this.nominalPrice = nominalPrice;
        }
    }
    /**
     * bid, ask and the other price fields are stored verbatim with no blank-to-null handling, so
     * unlike nominalPrice they can hold an empty string.
     */
    private String bid;

    public String getBid() {
        return bid;
    }
    public void setBid(String bid) {
        this.bid = bid;
    }
    private String ask;

    public String getAsk() {
        return ask;
    }
    public void setAsk(String ask) {
        this.ask = ask;
    }
    private String change;

    public String getChange() {
        return change;
    }
    public void setChange(String change) {
        this.change = change;
    }
    private String changePercentage;

    public String getChangePercentage() {
        return changePercentage;
    }
    public void setChangePercentage(String changePercentage) {
        this.changePercentage = changePercentage;
    }
    private String previousClose;

    public String getPreviousClose() {
        return previousClose;
    }
    public void setPreviousClose(String previousClose) {
        this.previousClose = previousClose;
    }

    public String getDayHigh() {
        return dayHigh;
    }
    public void setDayHigh(String dayHigh) {
        this.dayHigh = dayHigh;
    }

    public String getDayLow() {
        return dayLow;
    }
    public void setDayLow(String dayLow) {
        this.dayLow = dayLow;
    }
    /**
     * volume and turnOver are kept as strings, so they are not limited to int or long range, and
     * whoever parses them picks the numeric type.
     */
    private String volume;

    public String getVolume() {
        return volume;
    }
    public void setVolume(String volume) {
        this.volume = volume;
    }
    private String turnOver;

    public String getTurnOver() {
        return turnOver;
    }
    public void setTurnOver(String turnOver) {
        this.turnOver = turnOver;
    }
    private String lotSize;

    public String getLotSize() {
        return lotSize;
    }
    public void setLotSize(String lotSize) {
        this.lotSize = lotSize;
    }
    private String spreadBid;

    public String getSpreadBid() {
        return spreadBid;
    }
    public void setSpreadBid(String spreadBid) {
        this.spreadBid = spreadBid;
    }
    private String spreadAsk;

    public String getSpreadAsk() {
        return spreadAsk;
    }
    public void setSpreadAsk(String spreadAsk) {
        this.spreadAsk = spreadAsk;
    }
    private String currency;

    public String getCurrency() {
        return currency;
    }
    public void setCurrency(String currency) {
        this.currency = currency;
    }
    private String IEP;

    public String getIEP() {
        return IEP;
    }
    public void setIEP(String value) {
        this.IEP = value;
    }

    private String IEV;

    public String getIEV() {
        return IEV;
    }
    public void setIEV(String value) {
        this.IEV = value;
    }

    /**
     * The VCM fields (flag, status, start and end time, reference, upper and lower price) are
     * independent strings. Nothing here checks that they agree, for example that the reference
     * price lies between the upper and lower price.
     */
    private String VCM_Flag;

    public String getVCM_Flag() {
        return VCM_Flag;
    }
    public void setVCM_Flag(String value) {
        this.VCM_Flag = value;
    }

    private String VCM_Status;

    public String getVCM_Status() {
        return VCM_Status;
    }
    public void setVCM_Status(String value) {
        this.VCM_Status = value;
    }

    private String VCM_Starttime;

    public String getVCM_Starttime() {
        return VCM_Starttime;
    }
    public void setVCM_Starttime(String value) {
        this.VCM_Starttime = value;
    }

    private String VCM_Endtime;

    public String getVCM_Endtime() {
        return VCM_Endtime;
    }
    public void setVCM_Endtime(String value) {
        this.VCM_Endtime = value;
    }

    private String VCM_Ref_Price;

    public String getVCM_Ref_Price() {
        return VCM_Ref_Price;
    }
    public void setVCM_Ref_Price(String value) {
        this.VCM_Ref_Price = value;
    }

    private String VCM_Upper_Price;

    public String getVCM_Upper_Price() {
        return VCM_Upper_Price;
    }
    public void setVCM_Upper_Price(String value) {
        this.VCM_Upper_Price = value;
    }

    private String VCM_Lower_Price;

    public String getVCM_Lower_Price() {
        return VCM_Lower_Price;
    }
    public void setVCM_Lower_Price(String value) {
        this.VCM_Lower_Price = value;
    }

    /**
     * The CAS and order-imbalance fields are likewise stored as received, with no checks across
     * fields.
     */
    private String CAS_Flag;

    public String getCAS_Flag() {
        return CAS_Flag;
    }
    public void setCAS_Flag(String value) {
        this.CAS_Flag = value;
    }

    private String CAS_Status;

    public String getCAS_Status() {
        return CAS_Status;
    }
    public void setCAS_Status(String value) {
        this.CAS_Status = value;
    }

    private String Ord_Imb_Dir;

    public String getOrd_Imb_Dir() {
        return Ord_Imb_Dir;
    }
    public void setOrd_Imb_Dir(String value) {
        this.Ord_Imb_Dir = value;
    }

    private String Ord_Imb_Qty;

    public String getOrd_Imb_Qty() {
        return Ord_Imb_Qty;
    }
    public void setOrd_Imb_Qty(String value) {
        this.Ord_Imb_Qty = value;
    }

    private String CAS_Ref_Price;

    public String getCAS_Ref_Price() {
        return CAS_Ref_Price;
    }
    public void setCAS_Ref_Price(String value) {
        this.CAS_Ref_Price = value;
    }

    private String CAS_Upper_Price;

    public String getCAS_Upper_Price() {
        return CAS_Upper_Price;
    }
    public void setCAS_Upper_Price(String value) {
        this.CAS_Upper_Price = value;
    }

    private String CAS_Lower_Price;

    public String getCAS_Lower_Price() {
        return CAS_Lower_Price;
    }
    public void setCAS_Lower_Price(String value) {
        this.CAS_Lower_Price = value;
    }

    private String Session_Type;

    public String getSession_Type() {
        return Session_Type;
    }
    public void setSession_Type(String value) {
        this.Session_Type = value;
    }
}
