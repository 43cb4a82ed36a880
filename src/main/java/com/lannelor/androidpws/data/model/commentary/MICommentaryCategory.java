/*
 * Represents a commentary category that Jackson fills from the cat_ keys: an id, a display string,
 * and names in simplified Chinese, English and traditional Chinese. The inherited title getters
 * map onto these names. getDisplay decides visibility from the display string. getNewInstance
 * builds a category in code by writing one title into all three names.
 */
package com.lannelor.androidpws.data.model.commentary;

import com.fasterxml.jackson.annotation.JsonProperty;

import app.guard.NativeHelper;

public class MICommentaryCategory extends MICommentaryObject {
	@JsonProperty("cat_id") private String catId;
	@JsonProperty("cat_display") private String catDisplay;
	@JsonProperty("cat_name_zhcn") private String catNameSC;
	@JsonProperty("cat_name_eng") private String catNameEN;
	@JsonProperty("cat_name_zhtw") private String catNameTC;
	/**
	 * Not bound to JSON. Only the three-argument getNewInstance sets it, which makes getTitleEN
	 * return the traditional Chinese name.
	 */
	private boolean onlyChinese = false;
	
	

	public MICommentaryCategory() {

	}

	
	@Override
	public String getCatId() {
		return catId;
	}
	
	public void setCatId(String p_catId) {
		catId = p_catId;
	}
	
	
	public String getCatDisplay() {
		return catDisplay;
	}
	
	public void setCatDisplay(String p_catDisplay) {
		catDisplay = p_catDisplay;
	}
	
	
	public String getCatNameSC() {
		return catNameSC;
	}
	
	public void setCatNameSC(String p_catName) {
		catNameSC = p_catName;
	}

	
	public String getCatNameEN() {
		return catNameEN;
	}
	
	public void setCatNameEN(String p_catName) {
		catNameEN = p_catName;
	}
	
	
	public String getCatNameTC() {
		return catNameTC;
	}
	
	public void setCatNameTC(String p_catName) {
		catNameTC = p_catName;
	}
	
	@Override
	public String getTitleEN() {
		if(onlyChinese) {
			return getCatNameTC();
		} else {
			return getCatNameEN();
		}
	}

	
	@Override
	public String getTitleTC() {
		return getCatNameTC();
	}

	
	@Override
	public String getTitleSC() {
		return getCatNameSC();
	}

	@Override
	public boolean getDisplay() {
		// Hidden only when catDisplay equals one specific NativeHelper string; a null catDisplay
		// throws NullPointerException.
		return (getCatDisplay().compareTo(NativeHelper.getString(23511)) != 0);
	}
	
	/**
	 * Fills and returns this same object rather than a new one, and leaves onlyChinese unchanged.
	 * With counter 3 the id is the fixed prefix followed by 3.
	 */
	public MICommentaryCategory getNewInstance(String title, int counter) {
		this.setCatNameEN(title);
		this.setCatNameSC(title);
		this.setCatNameTC(title);
		this.setCatDisplay(NativeHelper.getString(23512));
		this.setCatId(NativeHelper.getString(23513) + counter);
		return this;
	}

	public MICommentaryCategory getNewInstance(String title, int counter, boolean onlyChinese) {
		this.setCatNameEN(title);
		this.setCatNameSC(title);
		this.setCatNameTC(title);
		this.setCatDisplay(NativeHelper.getString(23514));
		this.setCatId(NativeHelper.getString(23515) + counter);
		this.onlyChinese = onlyChinese;
		return this;
	}
}
