package com.lannelor.androidpws.data.model.toptenstock;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lannelor.androidpws.data.model.MIEncryptedData;

import java.util.List;

/**
 * The top ten stock lists, one for each tab, in the order of the response.
 */
public class MITopTenStocksData extends MIEncryptedData {

    @JsonProperty("StockList")
    private List<MITopTenStocksList> stockLists;

    public List<MITopTenStocksList> getStockLists() {
        return stockLists;
    }
}
