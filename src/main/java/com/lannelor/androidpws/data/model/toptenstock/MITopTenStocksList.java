package com.lannelor.androidpws.data.model.toptenstock;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.lannelor.androidpws.data.model.stock.MIStock;

import java.util.List;

/**
 * One top ten list; each entry is read with the top ten feed's own keys.
 */
public class MITopTenStocksList {

    @JsonProperty("Stock")
    @JsonDeserialize(contentAs = MITopTenStock.class)
    private List<MIStock> stocks;

    public List<MIStock> getStocks() {
        return stocks;
    }
}
