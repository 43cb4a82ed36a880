/*
 * Parses an IPO detail response. The string becomes a JSONObject, two nested objects are taken by
 * key, and fromJson maps the inner one onto MICurrentIPODetailData. Any exception from parsing,
 * lookup or mapping is logged, and null is returned.
 */
package com.lannelor.androidpws.data.parser;

import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.currentipo.MICurrentIPODetailData;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import org.jsonhase.JSONObject;

public class MIIPODetailParser extends MIBaseParser
{
	private static final String TAG = null;
	
	static 
	{
		NativeHelper.verifyClass( MIIPODetailParser.class );
	}
	
	@Override
	public MIBaseData parse(final String jObj)
	{
		try
		{
			JSONObject jResponse = new JSONObject( jObj );
			JSONObject rootObj = jResponse.getJSONObject( NativeHelper.getString( 17933 ) )
					.getJSONObject( NativeHelper.getString( 17934 ) );

			return fromJson(rootObj, MICurrentIPODetailData.class);
		} catch (Exception ex)
		{
			Log.error(TAG, ex);
		}

		return null;

	}
}
