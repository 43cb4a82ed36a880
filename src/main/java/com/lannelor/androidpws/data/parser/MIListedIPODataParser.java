/*
 * Parses listed IPO data. If the response looks empty, an empty MIListedIPOData is kept as a
 * fallback for when the normal parse fails. The normal parse maps an inner object, found two
 * levels down, through fromJson.
 */
package com.lannelor.androidpws.data.parser;

import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.listipo.MIListedIPOData;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import org.jsonhase.JSONObject;

public class MIListedIPODataParser extends MIXMLParser
{
	private static final String TAG = null;
	
	static 
	{
		NativeHelper.verifyClass( MIListedIPODataParser.class );
	}
	
	@Override
	public MIBaseData parse(final String xmlFile)
	{
		MIListedIPOData data = null;
		try
		{
			JSONObject jResponse = new JSONObject( xmlFile );
			// Any of four checks marks the response as empty: no keys, a top-level value equal to
			// a fixed string, an empty child object, or a nested value equal to another fixed
			// string. The checks stop at the first true one. An exception thrown here goes to the
			// catch before the fallback is set, so data stays null.
			if( jResponse.length() == 0 || jResponse.get( NativeHelper.getString( 18765 ) ).equals( NativeHelper.getString( 18766 ) ) ||
					jResponse.getJSONObject( NativeHelper.getString( 18767 ) ).length() == 0 ||
					jResponse.getJSONObject( NativeHelper.getString( 18768 ) ).get( NativeHelper.getString( 18769 ) ).equals( NativeHelper.getString( 18770 ) ))
			{
				// empty result, kept if the parsing below fails
				data = new MIListedIPOData();
			}
			
			// The input is parsed again from the string. If the root lookup or fromJson throws,
			// data keeps the empty fallback or stays null.
			jResponse = new JSONObject( xmlFile );
			JSONObject rootObj = jResponse.getJSONObject( NativeHelper.getString( 18771 ) )
					.getJSONObject( NativeHelper.getString( 18772 ) );

			data = fromJson(rootObj, MIListedIPOData.class);
		} catch (Exception ex)
		{
			Log.error(TAG, ex);
		}

		return data;

	}
}
