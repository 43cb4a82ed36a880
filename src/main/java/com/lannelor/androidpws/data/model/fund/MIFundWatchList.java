/*
 * Keeps the saved and the last-viewed lists of fund identifier strings.
 */
package com.lannelor.androidpws.data.model.fund;

import com.lannelor.androidpws.data.model.MIBaseData;

import java.util.ArrayList;
import java.util.List;

public class MIFundWatchList extends MIBaseData{

    public List<String> savedFunds;
    public List<String> lastViewedFunds;

    public List<String> getSavedFunds() {
        return savedFunds;
    }
    public void setSavedFunds(List<String> savedFunds) {
        // A null argument is stored as a new empty list; getSavedFunds still returns null if this
        // setter never ran.
        if(savedFunds == null){
        	savedFunds = new ArrayList<String>();
        }
        this.savedFunds = savedFunds;
    }
    public List<String> getLastViewedFunds() {
    	// Creates an empty list on first read, so the returned list is never null.
    	if(lastViewedFunds == null){
    		setLastViewedFunds(new ArrayList<>());
    	}
        return lastViewedFunds;
    }
    public void setLastViewedFunds(List<String> lastViewedFunds) {
        this.lastViewedFunds = lastViewedFunds;
    }

}
