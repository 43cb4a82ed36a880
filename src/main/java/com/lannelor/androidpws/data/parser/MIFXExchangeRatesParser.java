/*
 * Parses an exchange-rate response whose top level is a JSON array of currencies.
 * fromUnnamedJsonArray maps it into a list, which is stored in a new MIFXExchangeRatesData.
 */
package com.lannelor.androidpws.data.parser;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.fx.MIFXExchangeRateCurrency;
import com.lannelor.androidpws.data.model.fx.MIFXExchangeRatesData;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import java.io.IOException;
import java.util.List;

import org.jsonhase.JSONArray;
import org.jsonhase.JSONException;

/**
 * The FX Exchange Rates Parser for MIFXExchangeRates represent the parsed data
 *
 */
public class MIFXExchangeRatesParser extends MIBaseParser {
    private static final String TAG = null;

    static {
        NativeHelper.initClass(MIFXExchangeRatesParser.class);
    }

    @Override
    public MIBaseData parse(String jsonResponse) {
        MIFXExchangeRatesData mapdData = new MIFXExchangeRatesData();
        try {
            // The anonymous TypeReference subclass keeps List<MIFXExchangeRateCurrency> available
            // at runtime, so Jackson builds currency objects rather than maps.
            List<MIFXExchangeRateCurrency> allCurrency = fromUnnamedJsonArray(new JSONArray(jsonResponse), new TypeReference<List<MIFXExchangeRateCurrency>>() {
            });
            mapdData.setCurrencies(allCurrency);
        } catch (IOException | JSONException e) {
            Log.error(TAG, e);
            return null;
        }
        return mapdData;
    }

}
