/*
 * Holds the list that Jackson reads from the JSON key TopBottomFundPerformance, with each entry
 * bound as an MIFundRecord; the getter and setter simply expose that list.
 */
package com.lannelor.androidpws.data.model.fund;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class FundTopBottomPerformance {

	@JsonProperty("TopBottomFundPerformance")
	private List<MIFundRecord> topBottomFundPerformance;

	public List<MIFundRecord> getTopBottomFundPerformance() {
		return topBottomFundPerformance;
	}

	public void setTopBottomFundPerformance(List<MIFundRecord> topBottomFundPerformance) {
		this.topBottomFundPerformance = topBottomFundPerformance;
	}
	
}
