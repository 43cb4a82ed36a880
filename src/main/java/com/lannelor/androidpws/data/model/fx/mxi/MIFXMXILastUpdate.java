package com.lannelor.androidpws.data.model.fx.mxi;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * When a table's figures were last updated, as received.
 */
public class MIFXMXILastUpdate {

    @JsonProperty("lastupdate")
    private String lastUpdate;

    public String getLastUpdate() {
        return lastUpdate;
    }
}
