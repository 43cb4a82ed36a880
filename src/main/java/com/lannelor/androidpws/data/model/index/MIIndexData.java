/*
 * Holds a market index snapshot: Jackson binds the Index array, DateTime and MarketTurnover keys
 * into the public fields, and the accessors read or replace them.
 */
package com.lannelor.androidpws.data.model.index;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lannelor.androidpws.data.model.MIEncryptedData;

import app.guard.NativeHelper;

import java.util.List;

public class MIIndexData extends MIEncryptedData {
    /**
     * The fields are public, so code that reads marketTurnover directly bypasses the getter and
     * can see null.
     */
    @JsonProperty("Index")
    public List<MIIndexItem> itemList;
    @JsonProperty("DateTime")
    public String dateTime;
    @JsonProperty("MarketTurnover")
    public String marketTurnover;

    public String getMarketTurnover() {
        // A null turnover, from a missing key or a setter call, is swapped for a NativeHelper
        // string only when read; an empty string is returned unchanged and the field itself stays
        // null.
        if (marketTurnover == null) {
            // fallback text when the feed has no turnover
            return NativeHelper.getString(16184);
        } else {
            return marketTurnover;
        }
    }

    public void setMarketTurnover(String marketTurnover) {
        this.marketTurnover = marketTurnover;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public List<MIIndexItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<MIIndexItem> itemList) {
        this.itemList = itemList;
    }
}
