/*
 * Holds one currency pair's name with its weekly support and resistance levels in three languages.
 * Jackson binds them straight into the private fields from keys prefixed w_ or ccy_pair_.
 */
package com.lannelor.androidpws.data.model.fx.todayfocus;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MIFXCurrencyPair {
    @JsonProperty("w_support_en")
    private String wSupportEN;
    @JsonProperty("ccy_pair_en")
    private String ccyPairEN;
    @JsonProperty("w_resistance_en")
    private String wResistanceEN;
    @JsonProperty("w_support_tc")
    private String wSupportTC;
    @JsonProperty("ccy_pair_tc")
    private String ccyPairTC;
    @JsonProperty("w_resistance_tc")
    private String wResistanceTC;
    /**
     * As elsewhere in this package, the _cn keys fill the SC fields.
     */
    @JsonProperty("w_support_cn")
    private String wSupportSC;
    @JsonProperty("ccy_pair_cn")
    private String ccyPairSC;
    @JsonProperty("w_resistance_cn")
    private String wResistanceSC;
}
