/*
 * Parses the fund list response by selecting the child object named by a NativeHelper key string
 * and mapping it into MIFundListData. Any failure is logged and returns null.
 */
package com.lannelor.androidpws.data.parser;

import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.fund.MIFundListData;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import org.jsonhase.JSONObject;

/**
 * The Fund List Parser for MIFundList represent the parsed data
 *
 */
public class MIFundListDataParser extends MIBaseParser {
    private static final String TAG = null;

    static {
        NativeHelper.initClass(MIFundListDataParser.class);
    }

    @Override
    public MIBaseData parse(String response) {
        MIFundListData result = null;
        try {
            // Malformed text, a failed child lookup or a mapping error all land in the catch, so
            // the result stays null.
            JSONObject jsonObject = new JSONObject(response);
            result = fromJson(jsonObject.getJSONObject(NativeHelper.getString(13884)), MIFundListData.class);
        } catch (Exception exception) {
            Log.error(TAG, exception);
        }

        return result;
    }
}
