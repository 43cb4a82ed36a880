/*
 * Holds one currency row of exchange rates: setters tagged with @JsonProperty take names in three
 * languages, the code, buy and sell rates and the update time from JSON keys, while the chart and
 * selection flags are kept only on the object. setCurrency copies every field from another
 * instance, so one object can be refreshed in place rather than replaced.
 */
package com.lannelor.androidpws.data.model.fx;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Exchange Rates Currency
 * <p>
 * <p>
 * Data model class representing currency in FX Exchange Rates
 */

@SuppressWarnings("unused")
public class MIFXExchangeRateCurrency {

    private boolean hasChartToDisplay = false;
    private boolean isSelected = true;

    private String ccyNameEN;

    private String ccyNameTC;

    private String ccyNameSC;

    private String code;

    private String lastUpdate;

    private String buyRate;

    private String sellRate;

    /**
     * Copies all nine fields, both flags included, so the target ends up equal in content to the
     * source; a null source throws NullPointerException at the first getter call, before anything
     * changes.
     */
    public void setCurrency(MIFXExchangeRateCurrency currency) {
        setCcyNameEN(currency.getCcyNameEN());
        setCcyNameTC(currency.getCcyNameTC());
        setCcyNameSC(currency.getCcyNameSC());
        setCode(currency.getCode());
        setBuyRate(currency.getBuyRate());
        setSellRate(currency.getSellRate());
        setLastUpdate(currency.getLastUpdate());
        setHasChartToDisplay(currency.hasChartToDisplay);
        setSelected(currency.isSelected());
    }

    public String getCcyNameTC() {
        return ccyNameTC;
    }

    @JsonProperty("ccy_name_zh")
    public void setCcyNameTC(String ccyNameTC) {
        this.ccyNameTC = ccyNameTC;
    }

    public String getCcyNameSC() {
        return ccyNameSC;
    }

    @JsonProperty("ccy_name_cn")
    public void setCcyNameSC(String ccyNameSC) {
        this.ccyNameSC = ccyNameSC;
    }

    public String getCcyNameEN() {
        return ccyNameEN;
    }

    @JsonProperty("ccy_name_en")
    public void setCcyNameEN(String ccyNameEN) {
        this.ccyNameEN = ccyNameEN;
    }

    public String getCode() {
        return code;
    }

    @JsonProperty("ccy_code")
    public void setCode(String code) {
        this.code = code;
    }

    public String getBuyRate() {
        return buyRate;
    }

    /**
     * Buy and sell rates are stored as text, so callers parse them before any arithmetic.
     */
    @JsonProperty("ty_buy_rate")
    public void setBuyRate(String buyRate) {
        this.buyRate = buyRate;
    }

    public String getSellRate() {
        return sellRate;
    }

    @JsonProperty("ty_sell_rate")
    public void setSellRate(String sellRate) {this.sellRate = sellRate;}

    public String getLastUpdate() {
        return lastUpdate;
    }

    @JsonProperty("last_update_time")
    public void setLastUpdate(String lastUpdate) {this.lastUpdate = lastUpdate;}


    public boolean isHasChartToDisplay() {
        return hasChartToDisplay;
    }

    public void setHasChartToDisplay(boolean hasChartToDisplay) {
        this.hasChartToDisplay = hasChartToDisplay;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
