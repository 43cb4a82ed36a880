/*
 * Holds one sector of the index constituents response, bound by Jackson from JSON keys that mostly
 * start with @; the annotations map them to plain field names. The keys cname, name, constituents
 * and isContingency have no @. Every value, including high, low, change, percent and current,
 * stays a string. The fields are package-private, so code in this package can read them without
 * the getters.
 */
package com.lannelor.androidpws.data.model.index;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MIIndexSector {
	/**
	 * The @ must stay in the annotation; without it the key would not match and the field would
	 * stay null.
	 */
	@JsonProperty("@sector")
	String sector;
	
	@JsonProperty("@no")
	String no;
	
	@JsonProperty("@change")
	String change;

	@JsonProperty("@high")
	String high;

	@JsonProperty("@code")
	String code;

	/**
	 * The key cname binds to the field cName, whose accessors are getcName and setcName; the
	 * annotation, not the accessor names, sets the key.
	 */
	@JsonProperty("cname")
	String cName;

	/**
	 * The plural key constituents binds to a single MIIndexConstituent, not a list.
	 */
	@JsonProperty("constituents")
	MIIndexConstituent constituent;

	@JsonProperty("@status")
	String status;

	@JsonProperty("@datetime")
	String datetime;

	@JsonProperty("@low")
	String low;

	@JsonProperty("@idxsource")
	String idxsource;

	@JsonProperty("@expStockCount")
	String expStockCount;

	@JsonProperty("@current")
	String current;

	@JsonProperty("name")
	String name;

	/**
	 * Held as text, not a boolean, so callers must compare its string value.
	 */
	@JsonProperty("isContingency")
	String isContingency;

	@JsonProperty("@percent")
	String percent;

	@JsonProperty("@eas")
	String eas;

	public String getSector() {
		return sector;
	}

	public void setSector(String sector) {
		this.sector = sector;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getChange() {
		return change;
	}

	public void setChange(String change) {
		this.change = change;
	}

	public String getHigh() {
		return high;
	}

	public void setHigh(String high) {
		this.high = high;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getcName() {
		return cName;
	}

	public void setcName(String cName) {
		this.cName = cName;
	}

	public MIIndexConstituent getConstituent() {
		return constituent;
	}

	public void setConstituent(MIIndexConstituent constituent) {
		this.constituent = constituent;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public String getLow() {
		return low;
	}

	public void setLow(String low) {
		this.low = low;
	}

	public String getIdxsource() {
		return idxsource;
	}

	public void setIdxsource(String idxsource) {
		this.idxsource = idxsource;
	}

	public String getExpStockCount() {
		return expStockCount;
	}

	public void setExpStockCount(String expStockCount) {
		this.expStockCount = expStockCount;
	}

	public String getCurrent() {
		return current;
	}

	public void setCurrent(String current) {
		this.current = current;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIsContingency() {
		return isContingency;
	}

	public void setIsContingency(String isContingency) {
		this.isContingency = isContingency;
	}

	public String getPercent() {
		return percent;
	}

	public void setPercent(String percent) {
		this.percent = percent;
	}

	public String getEas() {
		return eas;
	}

	public void setEas(String eas) {
		this.eas = eas;
	}
}
