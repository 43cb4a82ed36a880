/*
 * Supplies the shared steps the concrete parsers build on. Each helper takes an already parsed
 * JSONObject or JSONArray, serializes it back to text and hands it to the Jackson ObjectMapper
 * supplied by MIJSONParser. Subclasses call fromJson or fromUnnamedJsonArray inside their own
 * parse methods, and the three-argument parse wraps the common pattern of reading one named child
 * object.
 */
package com.lannelor.androidpws.data.parser;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lannelor.androidpws.data.parser.json.MIJSONParser;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import java.io.IOException;

import org.jsonhase.JSONArray;
import org.jsonhase.JSONObject;

/**
 * MIParser sub-class, all base parser can extend this class
 * To get some basic function like from JSONArray or JSONObject to java object
 *
 */
public abstract class MIBaseParser implements MIParser {
    private static final String TAG = null;

    static {
        NativeHelper.initClass(MIBaseParser.class);
    }

    /**
     * Both helpers go through this method, so a subclass can override it to use a differently
     * configured mapper.
     */
    protected ObjectMapper getObjectMapper() {
        return MIJSONParser.getObjectMapper();
    }

    protected <T> T fromJson(JSONObject json, Class<T> type) throws IOException {
        ObjectMapper mapper = getObjectMapper();
        return mapper.readValue(json.toString(), type);
    }

    /**
     * Takes a top-level array; the TypeReference keeps the generic element type, so Jackson builds
     * a list of model objects instead of plain maps.
     */
    protected <T> T fromUnnamedJsonArray(JSONArray json, TypeReference<T> typeReference) throws IOException {
        ObjectMapper mapper = getObjectMapper();
        return mapper.readValue(json.toString(), typeReference);
    }

    /**
     * Any exception, from bad JSON, the jsonTag lookup or mapping, is caught and logged together
     * with the target class, and null is returned.
     */
    public <T> T parse(String jsonResponse, Class<T> classType, String jsonTag) {

        T result = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);
            result = fromJson(jsonObject.getJSONObject(jsonTag), classType);
        } catch (Exception exception) {
            Log.error(TAG, exception);
            Log.error(TAG, NativeHelper.getString(0) + classType + NativeHelper.getString(1));
        }
        return result;
    }
}
