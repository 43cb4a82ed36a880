/*
 * Holds a quick-rank response that Jackson deserializes, with the fund records list and a
 * record-count object whose total is exposed as a plain number.
 */
package com.lannelor.androidpws.data.model.fund;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lannelor.androidpws.data.model.MIBaseData;

import java.util.List;

public class MIQuickRank extends MIBaseData {

	@JsonProperty("FundRecords")
	private List<MIFundRecord> fundRecords;	
	@JsonProperty("RecordCount")
	private MIFundRecordCount recordCount;
	
	public MIQuickRank (){
		
	}
	
	public List<MIFundRecord> getFundRecords() {
		return fundRecords;
	}

	public void setFundRecords(List<MIFundRecord> fundRecords) {
		this.fundRecords = fundRecords;
	}
	
	/**
	 * Returns -1 when no RecordCount was deserialized, so a missing count stays distinct from a
	 * real total of zero; otherwise returns the count object's total.
	 */
	public int getRecordCountNumber() {
		if (recordCount!=null)
			return recordCount.getTotal();
		else
			return -1;
	}
	
	public MIFundRecordCount getRecordCount() {
		return recordCount;
	}
	
	public void setRecordCount(MIFundRecordCount recordCount) {
		this.recordCount = recordCount;
	}
	

}
