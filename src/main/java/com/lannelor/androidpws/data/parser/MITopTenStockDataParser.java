/*
 * Parses top-ten stock JSON into MITopTenStocksData: an empty response, or one whose looked-up
 * field equals a looked-up value, gives an empty model, and otherwise a child object is mapped.
 * getJson instead cleans XML text with three regex passes before converting it to JSON.
 */
package com.lannelor.androidpws.data.parser;

import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.toptenstock.MITopTenStocksData;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import org.jsonhase.JSONObject;
import org.jsonhase.XML;

public class MITopTenStockDataParser extends MIXMLParser {

	private static final String TAG = null;

	static {
		NativeHelper.verifyClass(MITopTenStockDataParser.class);
	}

	@Override
	public MIBaseData parse(String rawData) {
		MITopTenStocksData topTenStocksData = null;

		try {
			JSONObject tmpResponse = new JSONObject(rawData);
			if (tmpResponse.length() == 0 || tmpResponse.get(NativeHelper.getString(1925)).equals(NativeHelper.getString(1926)))
				return new MITopTenStocksData();

			JSONObject jsonObject = new JSONObject(rawData).getJSONObject(NativeHelper.getString(1927));

			// This is MIXMLParser.fromJson, which gives null unless MITopTenStocksData is an
			// MIEncryptedData type.
			topTenStocksData = fromJson(jsonObject, MITopTenStocksData.class);
		} catch (Exception e) {
			Log.error(TAG, e);
		}

		return topTenStocksData;
	}

	protected JSONObject getJson(String rawData) throws Exception {
		// Each replaceAll treats its first argument as a regular expression and runs on the output
		// of the previous pass.
		String cleanedData = rawData.replaceAll(NativeHelper.getString(1919), NativeHelper.getString(1920))
				.replaceAll(NativeHelper.getString(1921), NativeHelper.getString(1922))
				.replaceAll(NativeHelper.getString(1923), NativeHelper.getString(1924));
		Log.debug(TAG, cleanedData);

		return XML.toJSONObject(cleanedData);
	}

}
