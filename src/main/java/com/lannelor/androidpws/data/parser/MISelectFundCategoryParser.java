/*
 * Converts an XML response into an MIFundListResult: the XML becomes JSON and one child object is
 * taken. When a second key holds no array, the single object found there is stored again as a
 * one-element list, and the whole object is then mapped onto the model. Any failure along the way
 * is logged and null is returned.
 */
package com.lannelor.androidpws.data.parser;

import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.fund.MIFundListResult;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import java.util.Arrays;

import org.jsonhase.JSONObject;
import org.jsonhase.XML;

public class MISelectFundCategoryParser extends MIBaseParser {
	private static final String TAG = null;

	static {
		NativeHelper.verifyClass(MISelectFundCategoryParser.class);
	}

	@Override
	public MIBaseData parse(String rawData) {
		MIFundListResult fundListResult = null;
		try {
			JSONObject mainObj = XML.toJSONObject(rawData).getJSONObject(NativeHelper.getString(22489));
			if (mainObj.optJSONArray(NativeHelper.getString(22490)) == null) { // array replace object
				JSONObject sectorInfo = mainObj.getJSONObject(NativeHelper.getString(22491));
				mainObj.remove(NativeHelper.getString(22492));
				mainObj.put(NativeHelper.getString(22493), Arrays.asList(sectorInfo));
			}
			fundListResult = fromJson(mainObj, MIFundListResult.class);
		} catch (Exception e) {
			Log.error(TAG, e);
		}

		return fundListResult;
	}

}
