/*
 * Jackson fills the three fee figures from a fund detail response as raw strings; nothing here
 * parses them, and a figure whose key is absent stays null.
 */
package com.lannelor.androidpws.data.model.fund.detail;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A fund's management, performance and incentive fees, as received.
 */
public class MIPerformanceFee {

    @JsonProperty("ManagementFee")
    private String managementFee;

    @JsonProperty("PerformanceFee")
    private String performanceFee;

    @JsonProperty("IncentiveFee")
    private String incentiveFee;

    public String getManagementFee() {
        return managementFee;
    }

    public String getPerformanceFee() {
        return performanceFee;
    }

    public String getIncentiveFee() {
        return incentiveFee;
    }
}
