/*
 * Holds saved MISavedStock entries and a list of strings as public fields with matching accessors.
 * Both lists are null until assigned, and callers can bypass the setters.
 */
package com.lannelor.androidpws.data.model.stock;

import com.lannelor.androidpws.data.model.MIBaseData;

import java.util.List;

public class MIStockWatchList extends MIBaseData {
    public List<MISavedStock> savedStocks;
    public List<MISavedStock> getSavedStocks() {
        return savedStocks;
    }
    public void setSavedStocks(List<MISavedStock> savedStocks) {
        this.savedStocks = savedStocks;
    }

    public List<String> lastQuotedStocks;
    public List<String> getLastQuotedStocks() {
        return lastQuotedStocks;
    }
    public void setLastQuotedStocks(List<String> lastQuotedStocks) {
        this.lastQuotedStocks = lastQuotedStocks;
    }

}
