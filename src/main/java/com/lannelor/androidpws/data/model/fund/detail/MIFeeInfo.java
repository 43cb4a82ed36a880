/*
 * Holds the fee section of a fund-detail response deserialized by Jackson: a general effective
 * date plus a switching fee with its own effective date, all kept as strings.
 */
package com.lannelor.androidpws.data.model.fund.detail;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MIFeeInfo {
	@JsonProperty("EffectiveDate")
	private String effectiveDate;
	@JsonProperty("SwitchingFee")
	private String switchingFee;
	/**
	 * Comes from its own JSON key, separate from EffectiveDate, so the two dates can differ and
	 * neither one fills the other.
	 */
	@JsonProperty("SwitchingFeeEffectiveDate")
	private String switchingFeeEffectiveDate;
	
	public MIFeeInfo () {
		super();
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public String getSwitchingFee() {
		return switchingFee;
	}

	public void setSwitchingFee(String switchingFee) {
		this.switchingFee = switchingFee;
	}

	public String getSwitchingFeeEffectiveDate() {
		return switchingFeeEffectiveDate;
	}

	public void setSwitchingFeeEffectiveDate(String switchingFeeEffectiveDate) {
		this.switchingFeeEffectiveDate = switchingFeeEffectiveDate;
	}
}
