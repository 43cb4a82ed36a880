/*
 * Holds one labelled group of rows: Jackson binds the JSON key "lable", spelled that way, to
 * lable, and "row" to the list.
 */
package com.lannelor.androidpws.data.model.fx.mxi;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class MIFXMXIRate {

    /**
     * The annotation value has to match the key spelling in the JSON, so changing it to "label"
     * would leave the field null.
     */
    @JsonProperty("lable")
    private String lable;
    @JsonProperty("row")
    private List<MIFXMXIRow> row;

    public String getLable() {
        return lable;
    }

    public void setLable(String label) {
        this.lable = label;
    }

    public List<MIFXMXIRow> getRow() {
        return row;
    }

    public void setRow(List<MIFXMXIRow> row) {
        this.row = row;
    }

}
