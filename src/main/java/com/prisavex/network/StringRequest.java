/*
 * A Request that reads the whole response body into one String, line by line, using a charset that
 * falls back to a default when unset. The constructors pass the method, url, listener and an
 * optional timeout to Request, using GET when no method is given.
 */
package com.prisavex.network;

import com.prisavex.utils.Log;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * StringRequest is a Request used to get the response result in the form of String if possible.
 */
public class StringRequest extends Request<String> {

    private static final String TAG = null;

    private String charset;

    static {
        NativeHelper.registerClass(StringRequest.class);
    }

    public StringRequest(final Method method, final String url, HttpCallback<String> listener, int timeout) {
        super(method, url, listener, timeout);
    }

    public StringRequest(final Method method, final String url, HttpCallback<String> listener) {
        super(method, url, listener);
    }

    public StringRequest(final String url, HttpCallback<String> listener) {
        this(Method.GET, url, listener);
    }

    @Override
    public String parseResponse(InputStream inputStream) throws IOException {
        BufferedReader reader;
        StringBuilder sb = new StringBuilder();
        // charset is private and assigned only here, so the NativeHelper default is used and then
        // kept in the field for later calls.
        if (StringUtil.isNullOrEmpty(charset)) charset = NativeHelper.getString(19860);
        reader= new BufferedReader(new InputStreamReader(inputStream, charset));

        String line;
        // readLine strips each line ending and a fixed separator is appended instead, so the
        // result's line breaks can differ from the raw body's.
        while ((line= reader.readLine()) != null){
            sb.append(line + NativeHelper.getString(19861));
        }
        reader.close();

        // The limit is checked only after the whole body has been read. 50*1024*1024 is 52428800
        // bytes in the chosen charset, and reaching it throws IOException.
        if(sb.toString().getBytes(charset).length >= 50 * 1024 * 1024) {
            Log.debug(TAG, NativeHelper.getString(19862));
            throw new IOException();
        }

        return sb.toString();
    }
}
