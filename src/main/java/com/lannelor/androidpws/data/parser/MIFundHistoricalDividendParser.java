/*
 * Maps fund dividend history by parsing the response, taking the child object named by a
 * NativeHelper key string and mapping it into MIFundHistoricalDividendData. Any failure is logged
 * and returns null.
 */
package com.lannelor.androidpws.data.parser;

import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.fund.detail.MIFundHistoricalDividendData;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import org.jsonhase.JSONObject;

/**
 * The Fund Historical Dividend Parser for MIFundHistoricalDividendData represent the parsed data
 *
 */
public class MIFundHistoricalDividendParser extends MIBaseParser {
    private static String TAG;

    static {
        NativeHelper.initClass(MIFundHistoricalDividendParser.class);
    }

    @Override
    public MIBaseData parse(String response) {
        MIBaseData result = null;
        try {
            // Parsing, the child lookup and the mapping are chained in one expression, so an
            // exception at any of the three steps skips the assignment.
            result = fromJson(new JSONObject(response).getJSONObject(NativeHelper.getString(9290)), MIFundHistoricalDividendData.class);
        } catch (Exception exception) {
            Log.error(TAG, exception);
        }
        return result;
    }
}
