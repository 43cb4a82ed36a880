/*
 * Holds one row of the Index array in MIIndexData: Jackson fills each field from its capitalised
 * JSON key, and the accessors read or replace those fields. Every value stays a string exactly as
 * sent, including the numeric-looking Change, Last and PctChange, with no parsing or formatting
 * here. The name comes in a base form plus ZhTw and ZhCn variants, each with a short form, so
 * display code picks the one it needs. A field whose key is missing stays null.
 */
package com.lannelor.androidpws.data.model.index;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MIIndexItem {

	/**
	 * Each annotation fixes the exact, case-sensitive key, so renaming a field does not change
	 * which key is read.
	 */
	@JsonProperty("Code")
	private String Code;

	@JsonProperty("Name")
	private String Name;
	@JsonProperty("ZhTwName")
	private String ZhTwName;

	@JsonProperty("ZhCnName")
	private String ZhCnName;
	@JsonProperty("ShortName")
	private String ShortName;
	@JsonProperty("ZhTwShortName")
	private String ZhTwShortName;
	@JsonProperty("ZhCnShortName")
	private String ZhCnShortName;

	@JsonProperty("Change")
	private String Change;

	@JsonProperty("Last")
	private String Last;

	@JsonProperty("PctChange")
	private String PctChange;

	/**
	 * Time and Date are kept as separate raw strings; nothing here combines or checks them.
	 */
	@JsonProperty("Time")
	private String Time;

	@JsonProperty("Date")
	private String Date;

	public String getCode() {
		return Code;
	}

	public void setCode(String value) {
		this.Code = value;
	}

	public String getName() {
		return this.Name;
	}

	public void setName(String value) {
		this.Name = value;
	}

	public String getZhTwName() {
		return ZhTwName;
	}

	public void setZhTwName(String value) {
		this.ZhTwName = value;
	}

	public String getZhCnName() {
		return ZhCnName;
	}

	public void setZhCnName(String value) {
		this.ZhCnName = value;
	}

	public String getShortName() {
		return ShortName;
	}

	public void setShortName(String value) {
		this.ShortName = value;
	}

	public String getZhTwShortName() {
		return ZhTwShortName;
	}

	public void setZhTwShortName(String value) {
		this.ZhTwShortName = value;
	}

	public String getZhCnShortName() {
		return ZhCnShortName;
	}

	public void setZhCnShortName(String value) {
		this.ZhCnShortName = value;
	}

	public String getChange() {
		return this.Change;
	}

	public void setChange(String value) {
		this.Change = value;
	}

	public String getLast() {
		return this.Last;
	}

	public void setLast(String value) {
		this.Last = value;
	}

	public String getPctChange() {
		return this.PctChange;
	}

	public void setPctChange(String value) {
		this.PctChange = value;
	}

	public String getTime() {
		return this.Time;
	}

	public void setTime(String value) {
		this.Time = value;
	}

	public String getDate() {
		return Date;
	}

	/**
	 * The bare name Date refers to the field, since the parameter is the lowercase date.
	 */
	public void setDate(String date) {
		Date = date;
	}
}
