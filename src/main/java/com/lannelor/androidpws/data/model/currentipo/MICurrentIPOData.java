/*
 * Holds the list of current IPO entries read from the IPO JSON key, on top of what MIMarketData
 * provides. The list is null when the key is absent, and the same list object is both stored and
 * returned.
 */
package com.lannelor.androidpws.data.model.currentipo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lannelor.androidpws.data.model.MIMarketData;

import java.util.List;

public class MICurrentIPOData extends MIMarketData {

    @JsonProperty("IPO")
    private List<MICurrentIPOItem> itemList;

    public List<MICurrentIPOItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<MICurrentIPOItem> itemList) {
        this.itemList = itemList;
    }
}
