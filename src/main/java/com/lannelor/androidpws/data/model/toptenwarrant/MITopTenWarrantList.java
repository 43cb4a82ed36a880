package com.lannelor.androidpws.data.model.toptenwarrant;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 *  Warrant list data model get from the server
 *  Variable name follow the server side name
 *
 */
public class MITopTenWarrantList {
    /**
     * Despite the key name, each entry is a full warrant record, not just a code. The list is null
     * when the key is absent.
     */
    @JsonProperty("WarrantCode")
    List<MIWarrant> warrants;

    public List<MIWarrant> getWarrants() {
        return warrants;
    }

    public void setWarrants(List<MIWarrant> warrants) {
        this.warrants = warrants;
    }
}
