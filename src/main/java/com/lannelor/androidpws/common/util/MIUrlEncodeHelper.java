/*
 * URL-encodes parts of API action strings with URLEncoder, taking the separators, replacement
 * texts and charset name from NativeHelper.getString.
 */
package com.lannelor.androidpws.common.util;

import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MIUrlEncodeHelper {
    private static final String TAG = null;

    // Registers this class with NativeHelper
    static {
        NativeHelper.initClass(MIUrlEncodeHelper.class);
    }

    // Splits the action into two parts and URL-encodes the first piece of the second part
    public static String encodeApi(String action){

        // split takes a regular expression, and only the first two pieces are used, so any further
        // pieces are dropped.
        String[] action_param = action.split(NativeHelper.getString(12680));

        if(action_param.length>1) {
            String[] param = action_param[1].split(NativeHelper.getString(12681));
            // replaceAll runs on the rebuilt prefix and the encoded value together, not on the
            // encoded value alone.
            String encodedAction = (action_param[0]
                    + NativeHelper.getString(12682)
                    + encode(param[0]))
                    .replaceAll(NativeHelper.getString(12683), NativeHelper.getString(12684));
            if(action.contains(NativeHelper.getString(12685))){
                encodedAction += NativeHelper.getString(12686) + param[1];
            }
            return encodedAction;
        }

        return action;
    }

    public static String encode(String value){
        // Returned if the charset name is unsupported; the error is logged rather than thrown.
        String encodedValue=NativeHelper.getString(12678);

        try{
            encodedValue = URLEncoder.encode(value, NativeHelper.getString(12679));
        }catch (UnsupportedEncodingException e) {
            Log.error(TAG, e);
        }

        return encodedValue;
    }

}
