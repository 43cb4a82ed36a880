/*
 * Parses the FX commentary response through the inherited getJsonFromXml of MIXMLParser instead of
 * direct JSON parsing. The resulting JSONObject is mapped into MIFXCommentaryData, and any failure
 * is logged and returns null.
 */
package com.lannelor.androidpws.data.parser;

import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.commentary.fx.MIFXCommentaryData;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import org.jsonhase.JSONObject;

/**
 * The FX Commentary Data Parser for MIFXCommentaryData represent the parsed data
 *
 */
public class MIFXCommentaryDataParser extends MIXMLParser {
    public static final String TAG = null;

    static {
        NativeHelper.initClass(MIFXCommentaryDataParser.class);
    }

    @Override
    public MIBaseData parse(String response) {
        MIFXCommentaryData result = null;
        try {
            // The second argument is a key string fetched from NativeHelper, and the whole
            // returned object is mapped.
            JSONObject jsonObject = getJsonFromXml(response, NativeHelper.getString(5454));
            result = fromJson(jsonObject, MIFXCommentaryData.class);
        } catch (Exception exception) {
            Log.error(TAG, exception);
        }
        return result;
    }
}
