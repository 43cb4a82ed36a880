/*
 * Parses a news detail response. The object under one top-level key is mapped by fromJson onto
 * MINewsDetailData; any exception is logged and gives null.
 */
package com.lannelor.androidpws.data.parser;

import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.MINewsDetailData;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import org.jsonhase.JSONObject;

public class MINewsDetailDataParser extends MIXMLParser
{
	private static final String TAG = null;
	static 
	{
		NativeHelper.verifyClass( MINewsDetailDataParser.class );
	}
	
	@Override
	public MIBaseData parse(String xmlFile)
	{
		
		try
		{
			JSONObject jResponse = new JSONObject( xmlFile );
			JSONObject rootObj = jResponse.getJSONObject( NativeHelper.getString( 25150 ) );

			return fromJson( rootObj, MINewsDetailData.class );
		} catch (Exception ex)
		{
			Log.error(TAG, ex);
		}

		return null;

	}
}
