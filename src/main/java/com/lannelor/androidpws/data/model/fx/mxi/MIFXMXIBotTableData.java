/*
 * Holds the bottom-table payload that Jackson reads from JSON: the key "lastupdate" fills
 * lastUpdate, and "rate_group" fills rateGroup, whose rate list of labelled row lists carries the
 * table body.
 */
package com.lannelor.androidpws.data.model.fx.mxi;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lannelor.androidpws.data.model.MIBaseData;

public class MIFXMXIBotTableData extends MIBaseData {

    @JsonProperty("lastupdate")
    private MIFXMXILastUpdate lastUpdate;
    /**
     * To reach the rows, call getRateGroup().getRate() and then each rate's getRow(); any level is
     * null when its key is absent from the JSON.
     */
    @JsonProperty("rate_group")
    private MIFXMXIRateGroup rateGroup;

    public MIFXMXIRateGroup getRateGroup() {
        return rateGroup;
    }

    public void setRateGroup(MIFXMXIRateGroup rateGroup) {
        this.rateGroup = rateGroup;
    }

    public MIFXMXILastUpdate getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(MIFXMXILastUpdate lastUpdate) {
        this.lastUpdate = lastUpdate;
    }


}
