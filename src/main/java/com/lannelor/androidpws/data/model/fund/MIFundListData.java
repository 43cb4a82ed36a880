/*
 * Binds the outer JSON object, which carries a FundListResult under the key FundListResult and an
 * xmlns string, on top of MIBaseData; the accessors are plain.
 */
package com.lannelor.androidpws.data.model.fund;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lannelor.androidpws.data.model.MIBaseData;

public class MIFundListData extends MIBaseData{

	@JsonProperty("FundListResult")
	private MIFundListResult result;
	
	@JsonProperty("xmlns")
	private String xmlns;

	public MIFundListResult getResult() {
		return result;
	}

	public void setResult(MIFundListResult result) {
		this.result = result;
	}

	public String getXmlns() {
		return xmlns;
	}

	public void setXmlns(String xmlns) {
		this.xmlns = xmlns;
	}
}
