/*
 * Holds the overseas index response: Jackson binds the overseasIndexes array into itemList and
 * updateTime into dateTime, and the accessors read or replace those public fields.
 */
package com.lannelor.androidpws.data.model.index;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lannelor.androidpws.data.model.MIEncryptedData;

import java.util.List;

public class MIOverseasIndexData extends MIEncryptedData {
    @JsonProperty("overseasIndexes")
    public List<MIOverseasIndexItem> itemList;
    /**
     * The key updateTime is stored under the name dateTime, which gives this class the same
     * accessor names as MIIndexData.
     */
    @JsonProperty("updateTime")
    public String dateTime;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public List<MIOverseasIndexItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<MIOverseasIndexItem> itemList) {
        this.itemList = itemList;
    }
}
