/*
 * Maps fund price history by parsing the response, taking the child object named by a NativeHelper
 * key string and mapping it into MIFundHistoricalPriceData. Any failure is logged and returns
 * null.
 */
package com.lannelor.androidpws.data.parser;

import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.fund.detail.MIFundHistoricalPriceData;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import org.jsonhase.JSONObject;

/**
 * The Fund Historical Price Parser for MIFundHistoricalPriceData represent the parsed data
 *
 */
public class MIFundHistoricalPriceParser extends MIBaseParser {
    private static String TAG;

    static {
        NativeHelper.initClass(MIFundHistoricalPriceParser.class);
    }

    @Override
    public MIBaseData parse(String response) {
        MIBaseData result = null;
        try {
            // Parsing, the child lookup and the mapping are chained in one expression, so an
            // exception at any step leaves the result null.
            result = fromJson(new JSONObject(response).getJSONObject(NativeHelper.getString(15401)), MIFundHistoricalPriceData.class);
        } catch (Exception exception) {
            Log.error(TAG, exception);
        }

        return result;
    }
}
