/*
 * Parses the FX today-focus response from XML. The raw text gets one string substitution, is
 * converted with XML.toJSONObject and narrowed to one child object. That child is serialized,
 * edited by a second substitution and reparsed before fromJson maps it into MIFXTodayFocusData.
 */
package com.lannelor.androidpws.data.parser;

import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.fx.todayfocus.MIFXTodayFocusData;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import org.jsonhase.JSONObject;
import org.jsonhase.XML;

/**
 * The FX Today Focus Parser for MIFXTodayFocusData represent the parsed data
 *
 */
public class MIFXTodayFocusParser extends MIBaseParser {
    public static final String TAG = null;

    static {
        NativeHelper.initClass(MIFXTodayFocusParser.class);
    }

    @Override
    public MIBaseData parse(String response) {
        MIFXTodayFocusData mapdData = null;
        try {
            JSONObject jsonObject = XML.toJSONObject(response.replace(NativeHelper.getString(3730), NativeHelper.getString(3731)));
            // If this lookup yields null, the toString call on the next line throws, and the catch
            // turns that into a null result.
            jsonObject = jsonObject.optJSONObject(NativeHelper.getString(3732));
            // The substitution runs on the serialized JSON text, so it acts on key and value text
            // alike before Jackson maps the object.
            jsonObject = new JSONObject(jsonObject.toString().replace(NativeHelper.getString(3733), NativeHelper.getString(3734)));
            mapdData = fromJson(jsonObject, MIFXTodayFocusData.class);
        } catch (Exception e) {
            Log.error(TAG, e);
        }
        return mapdData;
    }
}
