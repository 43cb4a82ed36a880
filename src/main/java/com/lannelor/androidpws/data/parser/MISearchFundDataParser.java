/*
 * Parses fund search results. The object under one top-level key is mapped by fromJson onto
 * MIQuickRank. Any exception is logged and gives null.
 */
package com.lannelor.androidpws.data.parser;

import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.fund.MIQuickRank;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import org.jsonhase.JSONObject;

public class MISearchFundDataParser extends MIBaseParser
{
	private static final String TAG = null;
	
	static 
	{
		NativeHelper.verifyClass( MISearchFundDataParser.class );
	}
	
	@Override
	public MIBaseData parse(final String jObj)
	{
		try
		{
			JSONObject jResponse = new JSONObject( jObj );
			JSONObject rootObj = jResponse.getJSONObject( NativeHelper.getString( 11208 ) );
			return fromJson(rootObj, MIQuickRank.class);
		} catch (Exception ex)
		{
			Log.error(TAG, ex);
		}
		return null;
	}
}
