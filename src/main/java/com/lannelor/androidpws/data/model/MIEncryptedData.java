package com.lannelor.androidpws.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Base of the responses that come wrapped in the server's data envelope. MIXMLParser reads the
 * envelope's update time and hands it on to every model it builds from the same response.
 */
public class MIEncryptedData extends MIBaseData {

    @JsonProperty("LastUpdateTime")
    private String lastUpdateTime;

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
