package com.lannelor.androidpws.data.model;

/**
 * Base of the market responses that are not wrapped in the data envelope.
 */
public class MIMarketData extends MIBaseData {
}
