/*
 * Carries a list of MIStock quotes inside an MIEncryptedData response; the list stays null until
 * it is set.
 */
package com.lannelor.androidpws.data.model.stock;

import com.lannelor.androidpws.data.model.MIEncryptedData;

import java.util.List;

public class MIStockListData extends MIEncryptedData {
    private List<MIStock> stockList;

    public void setStockList(List<MIStock> stockList) {
        this.stockList = stockList;
    }
    public List<MIStock> getStockList() {
        return stockList;
    }

}
