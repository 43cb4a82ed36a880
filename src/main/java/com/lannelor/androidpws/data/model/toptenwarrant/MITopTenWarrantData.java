package com.lannelor.androidpws.data.model.toptenwarrant;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lannelor.androidpws.data.model.MIEncryptedData;

/**
 * Top ten warrant data model get from the server
 * Variable name follow the server side name
 *
 */
public class MITopTenWarrantData extends MIEncryptedData {

    /**
     * Top ten warrant gainer list
     */
    @JsonProperty("Gainers")
    private MITopTenWarrantList gainers;

    /**
     * Top ten warrant turnover list
     */
    @JsonProperty("Turnover")
    private MITopTenWarrantList turnover;

    /**
     * Top ten warrant volume list
     */
    @JsonProperty("Volume")
    private MITopTenWarrantList volume;

    /**
     * Top ten warrant losers list
     */
    @JsonProperty("Losers")
    private MITopTenWarrantList losers;

    /**
     * Each getter returns null when its key is missing from the response, because Jackson leaves
     * unmatched fields at their default. The four lists are filled independently of each other.
     */
    public MITopTenWarrantList getGainers() {
        return gainers;
    }

    /**
     * Setters store the given list object as it is, without copying it.
     */
    public void setGainers(MITopTenWarrantList gainers) {
        this.gainers = gainers;
    }

    public MITopTenWarrantList getTurnover() {
        return turnover;
    }

    public void setTurnover(MITopTenWarrantList turnover) {
        this.turnover = turnover;
    }

    public MITopTenWarrantList getVolume() {
        return volume;
    }

    public void setVolume(MITopTenWarrantList volume) {
        this.volume = volume;
    }

    public MITopTenWarrantList getLosers() {
        return losers;
    }

    public void setLosers(MITopTenWarrantList losers) {
        this.losers = losers;
    }
}
