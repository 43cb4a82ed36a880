/*
 * Carries today's date as three localized strings from today_date_en, today_date_tc and
 * today_date_cn; the _cn key fills the SC field.
 */
package com.lannelor.androidpws.data.model.fx.todayfocus;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MIFXTodayDate {
    /**
     * Each date stays a preformatted string per language and is never parsed into a date type, so
     * ordering or arithmetic needs parsing by the caller.
     */
    @JsonProperty("today_date_en")
    private String todayDateEN;
    @JsonProperty("today_date_tc")
    private String todayDateTC;
    @JsonProperty("today_date_cn")
    private String todayDateSC;

    public String getTodayDateEN() {
        return todayDateEN;
    }

    public void setTodayDateEN(String todayDateEN) {
        this.todayDateEN = todayDateEN;
    }

    public String getTodayDateTC() {
        return todayDateTC;
    }

    public void setTodayDateTC(String todayDateTC) {
        this.todayDateTC = todayDateTC;
    }

    public String getTodayDateSC() {
        return todayDateSC;
    }

    public void setTodayDateSC(String todayDateSC) {
        this.todayDateSC = todayDateSC;
    }
}
