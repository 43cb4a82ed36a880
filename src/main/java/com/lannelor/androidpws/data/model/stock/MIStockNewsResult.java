/*
 * Nested news result whose only content is the list under the JSON key News, the same key
 * MIStockNewsData reads at its top level.
 */
package com.lannelor.androidpws.data.model.stock;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lannelor.androidpws.data.model.MIEncryptedData;

import java.util.List;

public class MIStockNewsResult extends MIEncryptedData {
    @JsonProperty("News")
    private List<MIStockNews> newsList;

    public List<MIStockNews> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<MIStockNews> newsList) {
        this.newsList = newsList;
    }
}
