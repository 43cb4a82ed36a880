/*
 * Parses the current IPO response into MICurrentIPOData by mapping one named child object with
 * fromJson. An empty response object, or one where a key fetched from NativeHelper holds a
 * matching marker value, yields an empty MICurrentIPOData. A parse failure yields null instead.
 */
package com.lannelor.androidpws.data.parser;

import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.currentipo.MICurrentIPOData;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import org.jsonhase.JSONObject;

/**
 * The Current IPO Data Parser for MICurrentIPOData represent the parsed data
 *
 */
public class MICurrentIPODataParser extends MIBaseParser {
    public static final String TAG = null;

    static {
        NativeHelper.initClass(MICurrentIPODataParser.class);
    }

    @Override
    public MIBaseData parse(String response) {
        MICurrentIPOData mapdData = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            // length() is checked first, so the key lookup never runs on an empty object; any
            // exception from the lookup or from mapping is caught below and the method returns
            // null.
            if (jsonObject.length() == 0 || jsonObject.get(NativeHelper.getString(8915)).equals(NativeHelper.getString(8916))) {
                return new MICurrentIPOData();
            }
            jsonObject = new JSONObject(response);
            mapdData = fromJson(jsonObject.getJSONObject(NativeHelper.getString(8917)), MICurrentIPOData.class);
        } catch (Exception e) {
            Log.error(TAG, e);
        }
        return mapdData;
    }


}
