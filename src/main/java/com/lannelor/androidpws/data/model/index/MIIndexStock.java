/*
 * Holds one constituent stock of an index, bound from the keys @code, @contribution, @hcode, @type
 * and sname. Its three name fields are read through language-labelled getters: getNameEN returns
 * name, getNameTC returns cname and getNameSC returns sname.
 */
package com.lannelor.androidpws.data.model.index;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MIIndexStock {
	@JsonProperty("@code")
	String code;

	@JsonProperty("@contribution")
	String contribution;

	@JsonProperty("@hcode")
	String hcode;

	@JsonProperty("@type")
	String type;

	@JsonProperty("sname")
	String sname;

	/**
	 * cname and name have no annotation, so Jackson can bind them only through setCname and
	 * setName, which map to the keys cname and name.
	 */
	String cname;

	String name;

	public String getNameEN() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNameTC() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	/**
	 * sname has no setter, so only Jackson's binding of the annotated field sets it.
	 */
	public String getNameSC() {
		return sname;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getHcode() {
		return hcode;
	}

	public void setHcode(String hcode) {
		this.hcode = hcode;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getContribution() {
		return contribution;
	}

	public void setContribution(String contribution) {
		this.contribution = contribution;
	}
}
