/*
 * Maps the child object named by a NativeHelper key string into MIFundDetailInfoData, and logs any
 * failure and returns null.
 */
package com.lannelor.androidpws.data.parser;

import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.fund.detail.MIFundDetailInfoData;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import org.jsonhase.JSONObject;

/**
 * The Fund Details Data Parser for MIFundDetailInfoData represent the parsed data
 *
 */
public class MIFundDetailsDataParser extends MIBaseParser {
    /**
     * The tag comes from MIFundCommentaryParser, so errors from this parser are logged under that
     * class's simple name.
     */
    private static String TAG = MIFundCommentaryParser.class.getSimpleName();

    @Override
    public MIBaseData parse(String response) {
        MIFundDetailInfoData result = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            result = fromJson(jsonObject.getJSONObject(NativeHelper.getString(19421)), MIFundDetailInfoData.class);
        } catch (Exception exception) {
            Log.error(TAG, exception);
        }
        return result;
    }
}
