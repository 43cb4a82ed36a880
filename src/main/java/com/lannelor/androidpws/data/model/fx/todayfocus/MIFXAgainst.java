/*
 * Wraps the "against_detail" array of MIFXAgainstDetail entries; the list is null, not empty, when
 * the key is missing.
 */
package com.lannelor.androidpws.data.model.fx.todayfocus;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class MIFXAgainst {
    @JsonProperty("against_detail")
    private List<MIFXAgainstDetail> againstDetails;

    public List<MIFXAgainstDetail> getAgainstDetails() {
        return againstDetails;
    }

    public void setAgainstDetails(List<MIFXAgainstDetail> againstDetails) {
        this.againstDetails = againstDetails;
    }

}
