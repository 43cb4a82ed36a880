/*
 * Holds a list of rates under the JSON key Rate and a timestamp string under DateTime; both fields
 * are public, so code can change them directly as well as through the accessors.
 */
package com.lannelor.androidpws.data.model.fx;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lannelor.androidpws.data.model.MIBaseData;

import java.util.List;

@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class MIFXRMTRatesData extends MIBaseData {

    @JsonProperty("Rate")
    public List<MIFXTRate> rateList;

    @JsonProperty("DateTime")
    public String dateTime;

    public List<MIFXTRate> getRateList() {
        return rateList;
    }

    public void setRateList(List<MIFXTRate> rateList) {
        this.rateList = rateList;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
