/*
 * Reads the child object under a key from NativeHelper.getString out of the JSON text and maps it
 * to MITopBottomSectorData; any exception is logged and null is returned.
 */
package com.lannelor.androidpws.data.parser;

import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.fund.MITopBottomSectorData;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import org.jsonhase.JSONObject;

public class MITopBottomSectorDataParser extends MIBaseParser {
	private static final String TAG = null;

	static {
		NativeHelper.verifyClass(MITopBottomSectorDataParser.class);
	}

	@Override
	public MIBaseData parse(String jsonString) {
		// Stays null unless both parsing and mapping succeed, so callers must handle a null
		// result.
		MITopBottomSectorData topBottomSectorData = null;

		try {
			JSONObject jsonObject = new JSONObject(jsonString).getJSONObject(NativeHelper.getString(24581));

			topBottomSectorData = fromJson(jsonObject, MITopBottomSectorData.class);
		} catch (Exception e) {
			Log.error(TAG, e);
		}

		return topBottomSectorData;
	}

}
