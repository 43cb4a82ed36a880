/*
 * Describes one app entry holding an os string, three version values stored as floats and three
 * trade feature switches. Jackson maps the fundTradeFunc, securitiesTradeFunc and fcttTradeFunc
 * keys onto the Enabled fields. The other fields bind under their own names. The getters and
 * setters only read and write the fields, with no checks.
 */
package com.lannelor.androidpws.data.model.app;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MIAppInfo {

    public String os;
    /**
     * A float keeps a fractional version such as 2.1; a key missing from the JSON leaves 0.
     */
    public float latestVersionCode;
    public float minVersionCode;
    public float endUserAgreementVersion;

    /**
     * A missing key leaves each switch false, Java's default for a boolean field.
     */
    @JsonProperty("fundTradeFunc")
    public boolean fundTradeFuncEnabled;
    @JsonProperty("securitiesTradeFunc")
    public boolean securitiesTradeFuncEnabled;
    @JsonProperty("fcttTradeFunc")
    public boolean fcttTradeFuncEnabled;
    
    
    public  String getOs() {
        return os;
    }

    
    public  void setOs(String os) {
        this.os = os;
    }

    
    public  float getLatestVersionCode() {
        return latestVersionCode;
    }

    
    public  void setLatestVersionCode(float latestVersionCode) {
        this.latestVersionCode = latestVersionCode;
    }

    
    public  float getMinVersionCode() {
        return minVersionCode;
    }

    
    public  void setMinVersionCode(float minVersionCode) {
        this.minVersionCode = minVersionCode;
    }

    
    public  float getEndUserAgreementVersion() {
        return endUserAgreementVersion;
    }

    
    public  void setEndUserAgreementVersion(float endUserAgreementVersion) {
        this.endUserAgreementVersion = endUserAgreementVersion;
    }

    
    public  boolean isFundTradeFuncEnabled() {
        return fundTradeFuncEnabled;
    }

    
    public  void setFundTradeFuncEnabled(boolean fundTradeFuncEnabled) {
        this.fundTradeFuncEnabled = fundTradeFuncEnabled;
    }

    
    public  boolean isSecuritiesTradeFuncEnabled() {
        return securitiesTradeFuncEnabled;
    }

    
    public  void setSecuritiesTradeFuncEnabled(boolean securitiesTradeFuncEnabled) {
        this.securitiesTradeFuncEnabled = securitiesTradeFuncEnabled;
    }

    
    public  boolean isFcttTradeFuncEnabled() {
        return fcttTradeFuncEnabled;
    }

    
    public  void setFcttTradeFuncEnabled(boolean fcttTradeFuncEnabled) {
        this.fcttTradeFuncEnabled = fcttTradeFuncEnabled;
    }
}
