package com.lannelor.androidpws.data.model.index;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The constituent stocks of one index sector.
 */
public class MIIndexConstituent {

    @JsonProperty("stock")
    private List<MIIndexStock> stock;

    public List<MIIndexStock> getStock() {
        return stock;
    }
}
