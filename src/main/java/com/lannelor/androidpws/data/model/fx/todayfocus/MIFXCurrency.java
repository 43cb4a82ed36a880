/*
 * Holds one currency's reference-chart entry: its name, today view and market trend, each in three
 * languages, plus a single today view code with no language variant.
 */
package com.lannelor.androidpws.data.model.fx.todayfocus;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MIFXCurrency {
    /**
     * Keys ending in _cn fill the SC fields, _tc the TC fields and _en the EN fields; a missing
     * key leaves its field null.
     */
    @JsonProperty("currency_en")
    private String currencyEN;
    @JsonProperty("today_view_en")
    private String todayViewEN;
    @JsonProperty("market_trend_en")
    private String marketTrendEN;
    @JsonProperty("currency_tc")
    private String currencyTC;
    @JsonProperty("today_view_tc")
    private String todayViewTC;
    @JsonProperty("market_trend_tc")
    private String marketTrendTC;
    @JsonProperty("currency_cn")
    private String currencySC;
    @JsonProperty("today_view_cn")
    private String todayViewSC;
    @JsonProperty("market_trend_cn")
    private String marketTrendSC;
    /**
     * todayViewCode has no language suffix and no per-language variant, so it is the one value
     * here that is the same for all locales.
     */
    @JsonProperty("today_view_code")
    private String todayViewCode;

    /**
     * The accessors are grouped by value (currency, today view, market trend), each as an EN, TC,
     * SC triple, which is a different order from the field declarations above.
     */
    public String getCurrencyEN() {
        return currencyEN;
    }

    public void setCurrencyEN(String currencyEN) {
        this.currencyEN = currencyEN;
    }

    public String getCurrencyTC() {
        return currencyTC;
    }

    public void setCurrencyTC(String currencyTC) {
        this.currencyTC = currencyTC;
    }

    public String getCurrencySC() {
        return currencySC;
    }

    public void setCurrencySC(String currencySC) {
        this.currencySC = currencySC;
    }

    public String getTodayViewEN() {
        return todayViewEN;
    }

    public void setTodayViewEN(String todayViewEN) {
        this.todayViewEN = todayViewEN;
    }

    public String getTodayViewTC() {
        return todayViewTC;
    }

    public void setTodayViewTC(String todayViewTC) {
        this.todayViewTC = todayViewTC;
    }

    public String getTodayViewSC() {
        return todayViewSC;
    }

    public void setTodayViewSC(String todayViewSC) {
        this.todayViewSC = todayViewSC;
    }

    public String getMarketTrendEN() {
        return marketTrendEN;
    }

    public void setMarketTrendEN(String marketTrendEN) {
        this.marketTrendEN = marketTrendEN;
    }

    public String getMarketTrendTC() {
        return marketTrendTC;
    }

    public void setMarketTrendTC(String marketTrendTC) {
        this.marketTrendTC = marketTrendTC;
    }

    public String getMarketTrendSC() {
        return marketTrendSC;
    }

    public void setMarketTrendSC(String marketTrendSC) {
        this.marketTrendSC = marketTrendSC;
    }

    public String getTodayViewCode() {
        return todayViewCode;
    }

    public void setTodayViewCode(String todayViewCode) {
        this.todayViewCode = todayViewCode;
    }
}
