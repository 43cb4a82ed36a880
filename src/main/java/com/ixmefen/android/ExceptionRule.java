package com.ixmefen.android;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One of the exception rules that the server sends in a session's config, kept as it came.
 */
final class ExceptionRule {

    private final JSONObject rule;

    private ExceptionRule( JSONObject rule ) {
        this.rule = rule;
    }

    static ExceptionRule[] fromJson( JSONArray rules ) throws JSONException {
        final ExceptionRule[] result = new ExceptionRule[ rules.length() ];
        for ( int i = 0; i < result.length; i++ ) {
            result[ i ] = new ExceptionRule( rules.getJSONObject( i ) );
        }
        return result;
    }

    @Override
    public String toString() {
        return rule.toString();
    }
}
