/*
 * Holds an index-fund list response that Jackson deserializes, keeping the IndexFundsResult and
 * xmlns values in this class's own fields behind the overridden accessors.
 */
package com.lannelor.androidpws.data.model.fund;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MIIndexFundData extends MIFundListData {
	/**
	 * Read from the IndexFundsResult key, so callers of the parent type's getResult receive this
	 * value for index-fund responses.
	 */
	@JsonProperty("IndexFundsResult")
	private MIFundListResult result;
	@JsonProperty("xmlns")
	private String xmlns;

	public MIIndexFundData () {
		super();
	}

	@Override
	public MIFundListResult getResult() {
		return result;
	}

	@Override
	public void setResult(MIFundListResult result) {
		this.result = result;
	}

	@Override
	public String getXmlns() {
		return xmlns;
	}

	@Override
	public void setXmlns(String xmlns) {
		this.xmlns = xmlns;
	}

}
