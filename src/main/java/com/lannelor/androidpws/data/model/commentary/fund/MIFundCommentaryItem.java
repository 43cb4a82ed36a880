/*
 * Maps one fund document from JSON onto the shared commentary item contract. The single
 * description and the single document name answer every language variant of the description and
 * file getters. The category id is filled through setCatId, and the display text comes from
 * NativeHelper instead of the JSON.
 */
package com.lannelor.androidpws.data.model.commentary.fund;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lannelor.androidpws.data.model.commentary.MICommentaryItem;

import app.guard.NativeHelper;

public class MIFundCommentaryItem extends MICommentaryItem {

    @JsonProperty("Description")
    private String desc;
    @JsonProperty("Doc_chtc")
    private String docCHTC;
    @JsonProperty("Doc_name")
    private String docName;
    @JsonProperty("Fund_house")
    private String fundHouse;
    /**
     * Carries no JSON annotation. Within this class it is written only through setCatId and read
     * by getCatId.
     */
    private String catId;

    /**
     * The same description is returned for EN, TC and SC, so switching language never changes what
     * a fund item shows.
     */
    @Override
    public String getDescEN() {
        return desc;
    }

    @Override
    public String getDescTC() {
        return desc;
    }

    @Override
    public String getDescSC() {
        return desc;
    }

    @Override
    public String getFileEN() {
        return docName;
    }

    @Override
    public String getFileTC() {
        return docName;
    }

    @Override
    public String getFileSC() {
        return docName;
    }

    @Override
    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    @Override
    public String getItemDisplay() {
        return NativeHelper.getString(24916);
    }
}
