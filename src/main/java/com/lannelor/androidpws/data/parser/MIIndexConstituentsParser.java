/*
 * Parses index constituents. Two nested objects are taken from the JSON response, and fromJson
 * maps the inner one onto MIIndexConstituentsData; any exception is logged and gives null.
 */
package com.lannelor.androidpws.data.parser;

import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.index.MIIndexConstituentsData;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import org.jsonhase.JSONObject;

public class MIIndexConstituentsParser extends MIXMLParser
{
	private static final String TAG = null;
	
	static 
	{
		NativeHelper.verifyClass( MIIndexConstituentsParser.class );
	}
	
	@Override
	public MIBaseData parse(final String xmlFile)
	{
		try
		{
			JSONObject jResponse = new JSONObject( xmlFile );
			// The whole response is logged before the root lookup, so the input still shows in the
			// debug log when the nesting is wrong.
			Log.debug(TAG, jResponse.toString());
			JSONObject rootObj = jResponse.getJSONObject(NativeHelper.getString( 355 ))
					.getJSONObject(NativeHelper.getString( 356 ));

			return fromJson(rootObj, MIIndexConstituentsData.class);
		} catch (Exception ex)
		{
			Log.error(TAG, ex);
		}

		return null;

	}

}
