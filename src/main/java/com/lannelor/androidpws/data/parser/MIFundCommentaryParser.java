/*
 * Parses fund commentary JSON into MIFundCommentaryData by mapping the whole top-level object.
 * Afterwards it fills a missing item list through the model's setEmptyItemList.
 */
package com.lannelor.androidpws.data.parser;

import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.commentary.fund.MIFundCommentaryData;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import org.jsonhase.JSONObject;

/**
 * The Fund Commentary Parser for MIFundCommentaryData represent the parsed data
 *
 */
public class MIFundCommentaryParser extends MIBaseParser {
    private static String TAG;

    static {
        NativeHelper.initClass(MIFundCommentaryParser.class);
    }

    @Override
    public MIBaseData parse(String response) {
        MIFundCommentaryData result = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Writes the parsed object's full text to the debug log before mapping.
            Log.debug(TAG, jsonObject.toString());
            result = fromJson(jsonObject, MIFundCommentaryData.class);
            // A response without items leaves getItems null after mapping, and that case is handed
            // to setEmptyItemList; the result null check guards the call when mapping produced
            // nothing.
            if (result != null && result.getItems() == null) {
                result.setEmptyItemList();
            }
        } catch (Exception exception) {
            Log.error(TAG, exception);
        }
        return result;
    }


}
