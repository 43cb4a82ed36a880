/*
 * Binds one FX commentary entry from JSON. It keeps a category id, a description and a file name
 * under each of three language keys, a display string and an update time, all as plain strings.
 * The overridden getters satisfy MICommentaryItem, and the setters let values be changed after
 * parsing.
 */
package com.lannelor.androidpws.data.model.commentary.fx;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lannelor.androidpws.data.model.commentary.MICommentaryItem;

public class MIFXCommentaryItem extends MICommentaryItem {

    @JsonProperty("cat_id")
    private String catId;
    /**
     * The _en, _zh and _cn keys feed the EN, TC and SC fields respectively. For example, getDescTC
     * returns what arrived under desc_zh.
     */
    @JsonProperty("desc_en")
    private String descEN;
    @JsonProperty("desc_zh")
    private String descTC;
    @JsonProperty("desc_cn")
    private String descSC;
    /**
     * File names follow the same key pattern as descriptions. A caller choosing a language should
     * pair desc_zh with file_zh through the TC getters, and desc_cn with file_cn through the SC
     * getters.
     */
    @JsonProperty("file_en")
    private String fileEN;
    @JsonProperty("file_zh")
    private String fileTC;
    @JsonProperty("file_cn")
    private String fileSC;
    @JsonProperty("item_display")
    private String itemDisplay;
    /**
     * Kept as the raw string from JSON, with no date parsing here, so callers must parse or
     * compare it themselves. The field is null if the key is absent.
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
     * Unlike the fund item, the display string comes from the item_display key, so each entry can
     * carry its own value.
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

    public void setDescEN(String descEN) {
        this.descEN = descEN;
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
}
