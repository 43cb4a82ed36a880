/*
 * Holds a fund's category details with the sector name and a second text field, each supplied in
 * three language variants. Jackson fills the six variant fields through their own setters. The two
 * combined getters pick one variant according to the current language in MILanguageManager.
 * Results therefore depend on the language at the moment of the call, not at deserialization.
 */
package com.lannelor.androidpws.data.model.fund.detail;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.data.model.MIBaseData;

public class MIFundDetailsCategory extends MIBaseData {
	@JsonProperty("fund_code")
    private String fund_code;
	@JsonProperty("mjr_fd_sectr_nm_eng")
	private String mjr_fd_sectr_nm_eng;
	@JsonProperty("mjr_fd_sectr_nm_zhcn")
	private String mjr_fd_sectr_nm_zhcn;
	@JsonProperty("mjr_fd_sectr_nm_zhtw")
	private String mjr_fd_sectr_nm_zhtw;
	@JsonProperty("sub_restn_eng")
	private String sub_restn_eng;
	@JsonProperty("sub_restn_zhcn")
	private String sub_restn_zhcn;
	@JsonProperty("sub_restn_zhtw")
	private String sub_restn_zhtw;

	public MIFundDetailsCategory () {
	}

	public String getFund_code() {
		return fund_code;
	}

	public void setFund_code(String fund_code) {
		this.fund_code = fund_code;
	}
	/**
	 * Reads the language on each call; TC returns the zhtw value, SC the zhcn value, and EN or any
	 * other language the eng value. A null variant is returned as null, with no fallback to
	 * English.
	 */
	public String getMjr_fd_sectr_nm() {
        switch (MILanguageManager.getInstance().getLanguage()) {
            case EN:
                return mjr_fd_sectr_nm_eng;
            case TC:
                return mjr_fd_sectr_nm_zhtw;
            case SC:
                return mjr_fd_sectr_nm_zhcn;
            default:
                return mjr_fd_sectr_nm_eng;
        }

	}
	/**
	 * Chooses among sub_restn_eng, sub_restn_zhtw and sub_restn_zhcn by the same language rule as
	 * getMjr_fd_sectr_nm, including the English default.
	 */
	public String getSub_restn() {
        switch (MILanguageManager.getInstance().getLanguage()) {
            case EN:
                return sub_restn_eng;
            case TC:
                return sub_restn_zhtw;
            case SC:
                return sub_restn_zhcn;
            default:
                return sub_restn_eng;
        }

	}

	/**
	 * Only per-language setters exist, so each variant is written separately and read back only
	 * through the language-based getter.
	 */
	public void setMjr_fd_sectr_nm_eng(String mjr_fd_sectr_nm_eng) {
		this.mjr_fd_sectr_nm_eng = mjr_fd_sectr_nm_eng;
	}

	public void setMjr_fd_sectr_nm_zhcn(String mjr_fd_sectr_nm_zhcn) {
		this.mjr_fd_sectr_nm_zhcn = mjr_fd_sectr_nm_zhcn;
	}

	public void setMjr_fd_sectr_nm_zhtw(String mjr_fd_sectr_nm_zhtw) {
		this.mjr_fd_sectr_nm_zhtw = mjr_fd_sectr_nm_zhtw;
	}

	public void setSub_restn_eng(String sub_restn_eng) {
		this.sub_restn_eng = sub_restn_eng;
	}

	public void setSub_restn_zhcn(String sub_restn_zhcn) {
		this.sub_restn_zhcn = sub_restn_zhcn;
	}

	public void setSub_restn_zhtw(String sub_restn_zhtw) {
		this.sub_restn_zhtw = sub_restn_zhtw;
	}
}
