/*
 * Holds a historical price response, deserialized by Jackson from the Price key into a list of
 * price entries.
 */
package com.lannelor.androidpws.data.model.fund.detail;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lannelor.androidpws.data.model.MIBaseData;

import java.util.List;

public class MIFundHistoricalPriceData extends MIBaseData {
	@JsonProperty("Price")
	private List<MIHistoricalPrice> priceList;
	
	public MIFundHistoricalPriceData () {
		super();
	}

	/**
	 * Returns the stored list itself, or null when the key was absent.
	 */
	public List<MIHistoricalPrice> getPriceList() {
		return priceList;
	}

	public void setPriceList(List<MIHistoricalPrice> priceList) {
		this.priceList = priceList;
	}
	
}
