/*
 * Holds the top-table payload: a last-update block, deposit and linked currencies, an
 * interest-rate block and a tenor, each bound from its own JSON key.
 */
package com.lannelor.androidpws.data.model.fx.mxi;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lannelor.androidpws.data.model.MIBaseData;

public class MIFXMXITopTableData extends MIBaseData {
    @JsonProperty("lastupdate")
    private MIFXMXILastUpdate lastUpdate;
    /**
     * deposit and linked share the MIFXMXICurrency type, whose deposit_* and linked_* setters fill
     * the same fields, so both objects are read through the same getters.
     */
    @JsonProperty("deposit")
    private MIFXMXICurrency deposit;
    @JsonProperty("interestrate")
    private MIFXMXIInterestRate interestRate;
    @JsonProperty("linked")
    private MIFXMXICurrency linked;
    /**
     * Any of these fields is null when its key is absent, so callers check it before calling into
     * it.
     */
    @JsonProperty("tenor")
    private MIFXMXITenor tenor;

    public MIFXMXITenor getTenor() {
        return tenor;
    }

    public void setTenor(MIFXMXITenor tenor) {
        this.tenor = tenor;
    }

    public MIFXMXICurrency getLinked() {
        return linked;
    }

    public void setLinked(MIFXMXICurrency linked) {
        this.linked = linked;
    }

    public MIFXMXIInterestRate getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(MIFXMXIInterestRate interestRate) {
        this.interestRate = interestRate;
    }

    public MIFXMXICurrency getDeposit() {
        return deposit;
    }

    public void setDeposit(MIFXMXICurrency deposit) {
        this.deposit = deposit;
    }

    public MIFXMXILastUpdate getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(MIFXMXILastUpdate lastUpdate) {
        this.lastUpdate = lastUpdate;
    }


}
