/*
 * Maps a payload in which the JSON key Selected becomes selected and the result array becomes the
 * ipo list, through Jackson property names. The Java names therefore differ from the JSON keys.
 */
package com.lannelor.androidpws.data.model.listipo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lannelor.androidpws.data.model.MIEncryptedData;

import java.util.List;

public class MIListedIPOData extends MIEncryptedData {

    @JsonProperty("Selected")
    private MIListedIPOSelected selected;
    /**
     * Renaming the field or getIpo keeps the JSON key "result", while changing this annotation
     * changes which key is read.
     */
    @JsonProperty("result")
    private List<MIListedIPOItem> ipo;

    public MIListedIPOSelected getSelected() {
        return selected;
    }

    public void setSelected(MIListedIPOSelected selected) {
        this.selected = selected;
    }

    public List<MIListedIPOItem> getIpo() {
        return ipo;
    }

    public void setIpo(List<MIListedIPOItem> ipo) {
        this.ipo = ipo;
    }
}
