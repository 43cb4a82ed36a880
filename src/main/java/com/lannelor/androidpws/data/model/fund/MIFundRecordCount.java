/*
 * Binds StartDate, EndDate and Total from JSON; since there are no setters, Jackson writes the
 * annotated private fields directly and callers can only read them.
 */
package com.lannelor.androidpws.data.model.fund;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MIFundRecordCount{

	@JsonProperty("StartDate")
	private String startDate;
	
	@JsonProperty("EndDate")
	private String endDate;
	
	@JsonProperty("Total")
	private int total;

	public String getStartDate() {
		return startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public int getTotal() {
		return total;
	}
	
}
