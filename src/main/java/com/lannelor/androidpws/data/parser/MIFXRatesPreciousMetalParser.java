/*
 * Parses precious-metal rates by descending two levels of nested objects, each named by a
 * NativeHelper key string. The inner object is mapped into MIFXRMTRatesData.
 */
package com.lannelor.androidpws.data.parser;

import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.fx.MIFXRMTRatesData;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import org.jsonhase.JSONObject;

/**
 * The FX Rates Precious Metal Parser for MIFXRMTRatesData represent the parsed data
 *
 */
public class MIFXRatesPreciousMetalParser extends MIBaseParser {
    private static final String TAG = null;

    static {
        NativeHelper.initClass(MIFXRatesPreciousMetalParser.class);
    }


    @Override
    public MIBaseData parse(String response) {
        // The result starts as an empty instance, so a failed parse returns that empty object
        // rather than null, unlike most of the sibling parsers.
        MIFXRMTRatesData result = new MIFXRMTRatesData();
        try {
            JSONObject jsonObject = new JSONObject(response);
            result = fromJson(jsonObject.getJSONObject(NativeHelper.getString(16862)).getJSONObject(NativeHelper.getString(16863)), MIFXRMTRatesData.class);
        } catch (Exception exception) {
            Log.error(TAG, exception);
        }

        return result;
    }
}
