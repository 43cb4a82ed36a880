/*
 * Binds one fund category from JSON: a fund code plus three category-name variants, each field
 * filled by Jackson from the key in its annotation and exposed through plain accessors.
 */
package com.lannelor.androidpws.data.model.fund;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MIFundCategory {

	/**
	 * The keys _zh, _cn and _eng fill the TC, SC and EN fields respectively; the JSON key, not the
	 * field name, decides the binding.
	 */
	@JsonProperty("CategoryName_zh")
	private String categoryNameTC;
	
	@JsonProperty("CategoryName_cn")
	private String categoryNameSC;
	
	@JsonProperty("CategoryName_eng")
	private String categoryNameEN;
	
	@JsonProperty("hsFundCode")
	private String hsFundCode;

	public String getHsFundCode() {
		return hsFundCode;
	}

	public void setHsFundCode(String hsFundCode) {
		this.hsFundCode = hsFundCode;
	}

	public String getCategoryNameSC() {
		return categoryNameSC;
	}

	public void setCategoryNameSC(String categoryNameSC) {
		this.categoryNameSC = categoryNameSC;
	}

	public String getCategoryNameTC() {
		return categoryNameTC;
	}

	public void setCategoryNameTC(String categoryNameTC) {
		this.categoryNameTC = categoryNameTC;
	}

	public String getCategoryNameEN() {
		return categoryNameEN;
	}

	public void setCategoryNameEN(String categoryNameEN) {
		this.categoryNameEN = categoryNameEN;
	}
	
	
}
