/*
 * Holds the current dividend details of a fund, deserialized by Jackson from seven keys into
 * String fields. Amounts, yields and dates all stay strings, so any formatting or arithmetic is
 * left to the caller.
 */
package com.lannelor.androidpws.data.model.fund.detail;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MIDividend {
	@JsonProperty("Currency")
	private String currency;
	@JsonProperty("Frequency")
	private String frequency;
	/**
	 * This key is lowercase hsFundCode while the others are capitalised; the annotation must match
	 * the JSON exactly, or the field stays null.
	 */
	@JsonProperty("hsFundCode")
	private String hsFundCode;
	@JsonProperty("LastDate")
	private String lastDate;
	/**
	 * Kept as a String together with the yield, so values arrive unparsed and no number format is
	 * enforced here.
	 */
	@JsonProperty("LastDividend")
	private String lastDividend;
	@JsonProperty("Yield")
	private String yield;
	@JsonProperty("YieldDate")
	private String yieldDate;
	
	public MIDividend () {
		super();
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	public String getLastDate() {
		return lastDate;
	}

	public void setLastDate(String lastDate) {
		this.lastDate = lastDate;
	}

	public String getLastDividend() {
		return lastDividend;
	}

	public void setLastDividend(String lastDividend) {
		this.lastDividend = lastDividend;
	}

	public String getYield() {
		return yield;
	}

	public void setYield(String yield) {
		this.yield = yield;
	}

	public String getYieldDate() {
		return yieldDate;
	}

	public void setYieldDate(String yieldDate) {
		this.yieldDate = yieldDate;
	}

	public String getHsFundCode() {
		return hsFundCode;
	}

	public void setHsFundCode(String hsFundCode) {
		this.hsFundCode = hsFundCode;
	}
	
}
