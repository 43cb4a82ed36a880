/*
 * Maps the child object of the JSON text, found under a key looked up through
 * NativeHelper.getString, onto MIQuickRank; bad input, a missing key or a mapping failure is
 * logged and the method returns null.
 */
package com.lannelor.androidpws.data.parser;

import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.fund.MIQuickRank;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import org.jsonhase.JSONObject;

public class MISelectFundDataParser extends MIBaseParser {
	private static final String TAG = null;

	static {
		NativeHelper.verifyClass(MISelectFundDataParser.class);
	}

	@Override
	public MIBaseData parse(String jsonString) {
		MIQuickRank quickRank = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonString).getJSONObject(NativeHelper.getString(14409));
			quickRank = fromJson(jsonObject, MIQuickRank.class);
		} catch (Exception e) {
			Log.error(TAG, e);
		}
		return quickRank;
	}

}
