/*
 * Parses overseas index data. The object under one top-level key is mapped by fromJson onto
 * MIOverseasIndexData; any exception is logged and gives null.
 */
package com.lannelor.androidpws.data.parser;

import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.index.MIOverseasIndexData;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import org.jsonhase.JSONObject;

public class MIOverseasIndexParser extends MIXMLParser
{
	private static final String TAG = null;
	
	static 
	{
		NativeHelper.verifyClass( MIOverseasIndexParser.class );
	}

	@Override
	public MIBaseData parse(final String xmlFile)
	{
		try
		{
			JSONObject jResponse = new JSONObject( xmlFile );
			JSONObject rootObj = jResponse.getJSONObject( NativeHelper.getString( 18222 ) );

			return fromJson( rootObj, MIOverseasIndexData.class );
		} catch (Exception ex)
		{
			Log.error( TAG, ex );
		}

		return null;
	}
}
