/*
 * Parses the upper part of a security commentary. Two nested objects are taken from the JSON
 * response and, when needed, the root is reshaped before fromJson maps it onto
 * MISecurityCommentaryUpperData. Any exception from parsing, lookup or mapping is logged and gives
 * null.
 */
package com.lannelor.androidpws.data.parser;

import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.commentary.security.MISecurityCommentaryUpperData;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import org.jsonhase.JSONArray;
import org.jsonhase.JSONObject;

public class MISecurityCommentaryUpperDataParser extends MIXMLParser
{
	public static final String TAG = null;
	
	static 
	{
		NativeHelper.verifyClass( MISecurityCommentaryUpperDataParser.class );
	}
	
	@Override
	public MIBaseData parse(String xmlFile)
	{
		try
		{
			JSONObject jResponse = new JSONObject( xmlFile );
			JSONObject rootObj = jResponse.optJSONObject( NativeHelper.getString( 311 ) )
				.optJSONObject( NativeHelper.getString( 312 ) );

			// make sure the entries are always held in a JSONArray
			if ( rootObj.length() == 0 )
			{
				// An empty root gets an empty array, so the mapping sees an empty list rather than
				// a missing field.
				rootObj.put( NativeHelper.getString( 313 ), new JSONArray() );
			}
			else if ( rootObj.optJSONArray( NativeHelper.getString( 314 ) ) == null )
			{
				Log.debug(TAG, rootObj.toString());
				// When the root has content but no array under the checked key, it holds a single
				// entry object. That object is taken out, its key is removed, and the object is
				// appended back, so one entry reaches fromJson in the same shape as several.
				JSONObject jsonObj = rootObj.getJSONObject( NativeHelper.getString( 315 ) );
				rootObj.remove( NativeHelper.getString( 316 ) );
				rootObj.append( NativeHelper.getString( 317 ), jsonObj );
			}
			
			return fromJson( rootObj, MISecurityCommentaryUpperData.class );
			
		} catch (Exception ex)
		{
			Log.error(TAG, ex);
		}
		
		return null;
	}
}
