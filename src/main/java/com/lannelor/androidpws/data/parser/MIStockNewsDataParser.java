/*
 * Parses stock news JSON into MIStockNewsData. It gives back an empty model rather than null when
 * the response has no fields or when one looked-up field equals a looked-up value; otherwise it
 * maps the child object found under a third key.
 */
package com.lannelor.androidpws.data.parser;

import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.stock.MIStockNewsData;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import org.jsonhase.JSONObject;

/**
 * Parse stock news data
 *
 */
public class MIStockNewsDataParser extends MIBaseParser {

	public static final String TAG = null;

	static {
		NativeHelper.verifyClass(MIStockNewsDataParser.class);
	}

	@Override
	public MIBaseData parse(String rawData) {
		MIStockNewsData stocksNewsData = null;

		try {
			JSONObject tmpResponse = new JSONObject(rawData);
			// length() is tested first, so get() is never reached on an empty object.
			if (tmpResponse.length() == 0 || tmpResponse.get(NativeHelper.getString(11530)).equals(NativeHelper.getString(11531)))
				return new MIStockNewsData();

			JSONObject jsonObject = new JSONObject(rawData).getJSONObject(NativeHelper.getString(11532));

			stocksNewsData = fromJson(jsonObject, MIStockNewsData.class);
		} catch (Exception e) {
			Log.error(TAG, e);
		}

		return stocksNewsData;
	}
}
