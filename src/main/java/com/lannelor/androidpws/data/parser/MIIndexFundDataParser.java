package com.lannelor.androidpws.data.parser;

import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.fund.MIFundListData;
import com.lannelor.androidpws.data.model.fund.MIFundListResult;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import org.jsonhase.JSONObject;

/**
 * Maps the whole JSON response onto MIFundListResult through fromJson, without taking any inner
 * key first. The result is wrapped as the result of a new MIFundListData. If parsing or mapping
 * throws, the exception is logged and null is returned instead of a wrapper.
 */
public class MIIndexFundDataParser extends MIBaseParser
{
	private static final String TAG = null;
	
	static 
	{
		NativeHelper.verifyClass( MIIndexFundDataParser.class );
	}
	
	@Override
	public MIBaseData parse(final String jObj)
	{
		try
		{
			JSONObject responseObj = new JSONObject( jObj );
			MIFundListResult mFundListResult = fromJson( responseObj, MIFundListResult.class );
			MIFundListData mFundListData = new MIFundListData();
			
			mFundListData.setResult( mFundListResult );
			
			return mFundListData;
		} catch (Exception ex)
		{
			Log.error(TAG, ex);
		}
		
		return null;

	}
}
