/*
 * Parses the MXI top table response by reading the top-level JSON and selecting the child object
 * named by a NativeHelper key string. That child is mapped into MIFXMXITopTableData.
 */
package com.lannelor.androidpws.data.parser;

import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.fx.mxi.MIFXMXITopTableData;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import org.jsonhase.JSONObject;

/**
 * The MXI Top Table Parser for MIFXMXITopTableData represent the parsed data
 *
 */
public class MIFXMXITopTableParser extends MIBaseParser {
    private static String TAG;

    static {
        NativeHelper.initClass(MIFXMXITopTableParser.class);
    }

    @Override
    public MIBaseData parse(String response) {
        MIFXMXITopTableData result = null;
        try {
            // Any exception, from malformed text, the child lookup or mapping, is logged and
            // leaves the result null.
            JSONObject jsonObject = new JSONObject(response);
            result = fromJson(jsonObject.getJSONObject(NativeHelper.getString(2959)), MIFXMXITopTableData.class);
        } catch (Exception exception) {
            Log.error(TAG, exception);
        }
        return result;
    }
}
