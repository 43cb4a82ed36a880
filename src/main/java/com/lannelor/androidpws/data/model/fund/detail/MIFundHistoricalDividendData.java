/*
 * Holds a historical dividend response, deserialized by Jackson from the Dividend key into a list
 * of dividend entries.
 */
package com.lannelor.androidpws.data.model.fund.detail;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lannelor.androidpws.data.model.MIBaseData;

import java.util.List;

public class MIFundHistoricalDividendData extends MIBaseData {
	@JsonProperty("Dividend")
	private List<MIHistoricalDividend> dividendList;
	
	public MIFundHistoricalDividendData () {
		super();
	}

	/**
	 * Returns the stored list itself, or null when the key was absent.
	 */
	public List<MIHistoricalDividend> getDividendList() {
		return dividendList;
	}

	public void setDividendList(List<MIHistoricalDividend> dividendList) {
		this.dividendList = dividendList;
	}
	
}
