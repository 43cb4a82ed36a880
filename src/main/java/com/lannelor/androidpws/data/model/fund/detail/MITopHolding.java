/*
 * Represents one top holding of a fund as read by Jackson, with @JsonProperty on each setter
 * naming its JSON key and getters returning the stored strings.
 */
package com.lannelor.androidpws.data.model.fund.detail;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Top Holding
 * <p>
 * <p>
 * Data model representing top holding
 */

@SuppressWarnings("unused")
public class MITopHolding {

    private String effectiveDate;
    private String holdingName;
    /**
     * The order number is text, so sorting holdings by it compares strings unless a caller parses
     * it first; as text, "10" sorts before "2".
     */
    private String holdingOrderNum;
    /**
     * Net asset percentage is kept exactly as received, with no percent sign added or removed
     * here.
     */
    private String netAssetPercentage;
    private String type;

    public String getEffectiveDate() {
        return effectiveDate;
    }

    @JsonProperty("EffectiveDate")
    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getHoldingName() {
        return holdingName;
    }

    @JsonProperty("HoldingName")
    public void setHoldingName(String holdingName) {
        this.holdingName = holdingName;
    }

    public String getHoldingOrderNum() {
        return holdingOrderNum;
    }

    @JsonProperty("HoldingOrderNum")
    public void setHoldingOrderNum(String holdingOrderNum) {
        this.holdingOrderNum = holdingOrderNum;
    }

    public String getNetAssetPercentage() {
        return netAssetPercentage;
    }

    @JsonProperty("NetAssetPercentage")
    public void setNetAssetPercentage(String netAssetPercentage) {
        this.netAssetPercentage = netAssetPercentage;
    }

    public String getType() {
        return type;
    }

    @JsonProperty("Type")
    public void setType(String type) {
        this.type = type;
    }
}
