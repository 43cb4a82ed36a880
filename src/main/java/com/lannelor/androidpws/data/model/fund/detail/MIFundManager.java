package com.lannelor.androidpws.data.model.fund.detail;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One manager of a fund and the date the manager started.
 */
public class MIFundManager {

    @JsonProperty("GivenName")
    private String givenName;

    @JsonProperty("FamilyName")
    private String familyName;

    @JsonProperty("StartDate")
    private String startDate;

    public String getGivenName() {
        return givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getStartDate() {
        return startDate;
    }
}
