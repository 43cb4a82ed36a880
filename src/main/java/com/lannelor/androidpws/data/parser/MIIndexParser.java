/*
 * Parses index data. Two nested objects are taken from the JSON response, and fromJson maps the
 * inner one onto MIIndexData. Any exception is logged and gives null.
 */
package com.lannelor.androidpws.data.parser;

import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.index.MIIndexData;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import org.jsonhase.JSONObject;

public class MIIndexParser extends MIXMLParser
{
	private static final String TAG = null;
	
	static 
	{
		NativeHelper.verifyClass( MIIndexParser.class );
	}
	
	@Override
	public MIBaseData parse(String xmlFile)
	{
		try
		{
			JSONObject JResponse = new JSONObject(xmlFile);
			JSONObject rootObj = JResponse.getJSONObject(NativeHelper.getString( 23434 ))
					.getJSONObject(NativeHelper.getString( 23435 ));

			return fromJson(rootObj, MIIndexData.class);
		} catch (Exception ex)
		{
			Log.error(TAG, ex);
		}

		return null;

	}

}
