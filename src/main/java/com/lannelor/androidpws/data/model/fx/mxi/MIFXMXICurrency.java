/*
 * Maps a currency block that arrives under either linked_* or deposit_* keys onto one set of four
 * fields, so readers call getCcy and the getDesc* getters without knowing which key family was
 * sent. Each linked setter has a deposit twin that writes the same field. Jackson calls the
 * setters in the order the keys appear, so an object that carries both families keeps the later
 * value.
 */
package com.lannelor.androidpws.data.model.fx.mxi;

import com.fasterxml.jackson.annotation.JsonSetter;

public class MIFXMXICurrency {


    private String descSC;
    private String descTC;
    private String descEN;
    private String ccy;

    public String getDescSC() {
        return descSC;
    }


    public String getDescTC() {
        return descTC;
    }


    public String getDescEN() {
        return descEN;
    }


    public String getCcy() {
        return ccy;
    }

    /**
     * In both families, the zhtw keys fill the TC fields and the zhcn keys fill the SC fields.
     */
    @JsonSetter("linked_desc_zhtw")
    public void setLinkedDescTC(String descTC) {
        this.descTC = descTC;
    }

    @JsonSetter("linked_ccy")
    public void setLinkedCcy(String ccy) {
        this.ccy = ccy;
    }

    @JsonSetter("linked_desc_zhcn")
    public void setLinkedDescSC(String descSC) {
        this.descSC = descSC;
    }

    @JsonSetter("linked_desc_en")
    public void setLinkedDescEN(String descEN) {
        this.descEN = descEN;
    }


    /**
     * These deposit setters overwrite the same fields the linked setters above fill, rather than
     * separate ones.
     */
    @JsonSetter("deposit_desc_zhtw")
    public void setDepositDescTC(String descTC) {
        this.descTC = descTC;
    }

    @JsonSetter("deposit_ccy")
    public void setDepositLinkedCcy(String ccy) {
        this.ccy = ccy;
    }

    @JsonSetter("deposit_desc_zhcn")
    public void setDepositDescSC(String descSC) {
        this.descSC = descSC;
    }

    @JsonSetter("deposit_desc_en")
    public void setDepositDescEN(String descEN) {
        this.descEN = descEN;
    }


}
