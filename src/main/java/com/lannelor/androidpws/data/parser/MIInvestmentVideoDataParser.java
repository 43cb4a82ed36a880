/*
 * Parses investment video data. The object under one top-level key is mapped by fromJson onto
 * MIInvestmentVideoData. Any exception is logged and gives null.
 */
package com.lannelor.androidpws.data.parser;

import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.investmentVideo.MIInvestmentVideoData;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import org.jsonhase.JSONObject;

public class MIInvestmentVideoDataParser extends MIBaseParser
{
	private static final String TAG = null;
	
	static 
	{
		NativeHelper.verifyClass( MIInvestmentVideoDataParser.class );
	}
	
	@Override
	public MIBaseData parse(String jObj)
	{
		try
		{
			JSONObject jResponse = new JSONObject( jObj );
			JSONObject rootObj = jResponse.getJSONObject( NativeHelper.getString( 3933 ) );

			return fromJson(rootObj, MIInvestmentVideoData.class);
		} catch (Exception ex)
		{
			Log.error(TAG, ex);
		}

		return null;

	}
}
