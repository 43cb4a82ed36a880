/*
 * Holds a news response read from the JSON keys News and Type, plus a nested MIStockNewsResult
 * that can carry its own News list.
 */
package com.lannelor.androidpws.data.model.stock;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lannelor.androidpws.data.model.MIEncryptedData;

import java.util.List;

public class MIStockNewsData extends MIEncryptedData {
    @JsonProperty("News")
    private List<MIStockNews> newsList;
    /**
     * Starts as an empty result object, so getResult() returns non-null unless something sets it
     * to null.
     */
    private MIStockNewsResult result = new MIStockNewsResult();
    @JsonProperty("Type")
    private String type;

    public List<MIStockNews> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<MIStockNews> newsList) {
        this.newsList = newsList;
    }
    public MIStockNewsResult getResult() {
        return result;
    }
    public void setResult(MIStockNewsResult result) {
        this.result = result;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }

}
