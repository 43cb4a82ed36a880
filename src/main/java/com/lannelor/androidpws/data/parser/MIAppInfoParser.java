/*
 * Turns an app-control JSON response into MIAppControlData by mapping the whole response object
 * with the shared fromJson; malformed JSON or a mapping error is logged and yields null.
 */
package com.lannelor.androidpws.data.parser;

import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.app.MIAppControlData;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import org.jsonhase.JSONObject;

/**
 * The App Info Parser for MIAppControlData represent the parsed data
 *
 */
public class MIAppInfoParser extends MIBaseParser {
    private static final String TAG = null;

    static {
        NativeHelper.initClass(MIAppInfoParser.class);
    }

    /**
     * Unlike the tagged parsers, no child key is selected, so the top-level object itself must
     * match MIAppControlData.
     */
    @Override
    public MIBaseData parse(String response) {
        MIAppControlData result = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            result = fromJson(jsonObject, MIAppControlData.class);
        } catch (Exception exception) {
            Log.error(TAG, exception);
        }
        return result;
    }
}
