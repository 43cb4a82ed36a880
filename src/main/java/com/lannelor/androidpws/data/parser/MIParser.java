/*
 * Contract for turning one response string into an MIBaseData result.
 */
package com.lannelor.androidpws.data.parser;

import com.lannelor.androidpws.data.model.MIBaseData;

public interface MIParser
{
	MIBaseData parse( final String str );
}
