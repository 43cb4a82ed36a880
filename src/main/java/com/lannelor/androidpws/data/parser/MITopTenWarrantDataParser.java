/*
 * Parses top-ten warrant JSON into MITopTenWarrantData. It returns an empty model when the
 * response has no fields or one field equals a looked-up value, and otherwise maps a child object;
 * errors are logged and give null.
 */
package com.lannelor.androidpws.data.parser;

import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.toptenwarrant.MITopTenWarrantData;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import org.jsonhase.JSONObject;

public class MITopTenWarrantDataParser extends MIXMLParser {
	
	private static final String TAG = null;

	static {
		NativeHelper.verifyClass(MITopTenWarrantDataParser.class);
	}
	
	@Override
	public MIBaseData parse(String rawData) {
		MITopTenWarrantData warrantDataList = null;

		try {
			JSONObject tmpResponse = new JSONObject(rawData);
			if (tmpResponse.length() == 0 || tmpResponse.get(NativeHelper.getString(16032)).equals(NativeHelper.getString(16033)))
				return new MITopTenWarrantData();

			JSONObject jsonObject = new JSONObject(rawData).getJSONObject(NativeHelper.getString(16034));

			// Goes through MIXMLParser.fromJson, so the result is null unless MITopTenWarrantData
			// is an MIEncryptedData type, and otherwise it carries mLastUpdateTime.
			warrantDataList = fromJson(jsonObject, MITopTenWarrantData.class);
		} catch (Exception e) {
			Log.error(TAG, e);
		}

		return warrantDataList;
	}
	
}
