/*
 * Groups FX rates into three public lists of MIFXTRate, which getUSD, getHKD and
 * getCrossCurrencies read and their setters replace. Setters store the caller's list reference,
 * and an unset list stays null.
 */
package com.lannelor.androidpws.data.model.fx;

import com.lannelor.androidpws.data.model.MIBaseData;

import java.util.List;

/**
 * FX Rate List
 *         <p>
 *         <p>
 *         Data model representing FX Rate List
 */
@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class MIFXRateList extends MIBaseData {

    public List<MIFXTRate> usd;
    public List<MIFXTRate> hkd;
    public List<MIFXTRate> crosscurrencies;

    public List<MIFXTRate> getUSD() {
        return usd;
    }

    public void setUSD(List<MIFXTRate> usd) {
        this.usd = usd;
    }

    public List<MIFXTRate> getHKD() {
        return hkd;
    }

    public void setHKD(List<MIFXTRate> hkd) {
        this.hkd = hkd;
    }

    public List<MIFXTRate> getCrossCurrencies() {
        return crosscurrencies;
    }

    // The parameter is named fx, but the setter still replaces the crosscurrencies field.
    public void setCrossCurrencies(List<MIFXTRate> fx) {
        this.crosscurrencies = fx;
    }
}
