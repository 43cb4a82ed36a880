/*
 * Passes the raw input and a key to getJsonFromXml, then maps what it returns through fromJson
 * onto MISecurityCommentaryLowerData. Any exception is logged, and null is returned.
 */
package com.lannelor.androidpws.data.parser;

import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.commentary.security.MISecurityCommentaryLowerData;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

public class MISecurityCommentaryLowerDataParser extends MIXMLParser
{
	public static final String TAG = null;
	
	static 
	{
		NativeHelper.verifyClass( MISecurityCommentaryLowerDataParser.class );
	}
	
	@Override
	public MIBaseData parse(String xmlFile)
	{
		try
		{
			return fromJson( getJsonFromXml(xmlFile, NativeHelper.getString( 20608 ) ), MISecurityCommentaryLowerData.class );
		} catch (Exception ex)
		{
			Log.error(TAG, ex);
		}
		
		return null;
	}
}
