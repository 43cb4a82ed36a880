/*
 * Binds one lower-section security commentary entry from JSON, using the same keys and fields as
 * the FX item. It meets the MISecurityCommentaryItem contract by reporting its update_time string
 * as the updated date-time. All values stay as raw strings.
 */
package com.lannelor.androidpws.data.model.commentary.security;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MISecurityCommentaryLowerItem extends MISecurityCommentaryItem {

    @JsonProperty("cat_id")
    private String catId;
    @JsonProperty("desc_en")
    private String descEN;
    /**
     * desc_zh and desc_cn feed the TC and SC fields, and file_zh and file_cn follow the same
     * pairing.
     */
    @JsonProperty("desc_zh")
    private String descTC;
    @JsonProperty("desc_cn")
    private String descSC;
    @JsonProperty("file_en")
    private String fileEN;
    @JsonProperty("file_zh")
    private String fileTC;
    @JsonProperty("file_cn")
    private String fileSC;
    @JsonProperty("item_display")
    private String itemDisplay;
    /**
     * Raw update_time string. It is what getUpdatedDateTime reports, with no parsing or
     * formatting.
     */
    @JsonProperty("update_time")
    private String updateTime;

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * The display string comes per item from item_display and is null if that key is absent.
     */
    @Override
    public String getItemDisplay() {
        return itemDisplay;
    }

    public void setItemDisplay(String itemDisplay) {
        this.itemDisplay = itemDisplay;
    }

    @Override
    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    @Override
    public String getDescEN() {
        return descEN;
    }


    @Override
    public String getFileEN() {
        return fileEN;
    }

    public void setFileEN(String fileEN) {
        this.fileEN = fileEN;
    }

    @Override
    public String getDescTC() {
        return descTC;
    }

    public void setDescTC(String descTC) {
        this.descTC = descTC;
    }

    @Override
    public String getFileTC() {
        return fileTC;
    }

    public void setFileTC(String fileTC) {
        this.fileTC = fileTC;
    }

    @Override
    public String getDescSC() {
        return descSC;
    }

    public void setDescSC(String descSC) {
        this.descSC = descSC;
    }

    @Override
    public String getFileSC() {
        return fileSC;
    }

    public void setFileSC(String fileSC) {
        this.fileSC = fileSC;
    }

    @Override
    public String getUpdatedDateTime() {
        return getUpdateTime();
    }

}
