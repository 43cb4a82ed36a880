/*
 * Binds the body of a fund list response, which MIFundListData holds under its FundListResult key:
 * the FundRecords array, the QuickRank object and the RecordCount object.
 */
package com.lannelor.androidpws.data.model.fund;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lannelor.androidpws.data.model.MIBaseData;

import java.util.List;

public class MIFundListResult extends MIBaseData {
	
	/**
	 * Entries here are bound as MIFundCategory, not MIFundRecord, so each one carries only a code
	 * and category names.
	 */
	@JsonProperty("FundRecords")
	private List<MIFundCategory> fundRecords;
	
	@JsonProperty("QuickRank")
	private MIQuickRank rank;
	
	@JsonProperty("RecordCount")
	private MIFundRecordCount recordCount;

	public List<MIFundCategory> getFundRecords() {
		return fundRecords;
	}

	public void setFundRecords(List<MIFundCategory> fundRecords) {
		this.fundRecords = fundRecords;
	}

	public MIQuickRank getRank() {
		return rank;
	}

	public void setRank(MIQuickRank rank) {
		this.rank = rank;
	}

	public MIFundRecordCount getRecordCount() {
		return recordCount;
	}

	public void setRecordCount(MIFundRecordCount recordCount) {
		this.recordCount = recordCount;
	}
}
