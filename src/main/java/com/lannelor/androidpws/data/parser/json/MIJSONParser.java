/*
 * Static Jackson helpers that write objects as JSON text or read JSON text into a class or a
 * TypeReference; each call builds a fresh lenient ObjectMapper and returns null after logging a
 * failure.
 */
package com.lannelor.androidpws.data.parser.json;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import java.io.IOException;

public class MIJSONParser {

	private static final String TAG = null;

	static {
		NativeHelper.verifyClass(MIJSONParser.class);
	}

	public static String fromObject(Object object) {
		ObjectMapper mapper = getObjectMapper();
		try {
			return mapper.writeValueAsString(object);
		} catch (IOException e) {
			Log.error(TAG, e);
		}

		return null;
	}

	public static <T> T fromJson(String jsonString, Class<T> classType) {
		ObjectMapper mapper = getObjectMapper();

		try {
			return mapper.readValue(jsonString, classType);
		} catch (Exception e) {
			Log.error(TAG, e);
		}
		return null;
	}

	public static <T> T fromJson(String jsonString, TypeReference<T> typeReference) {
		ObjectMapper mapper = getObjectMapper();

		try {
			return mapper.readValue(jsonString, typeReference);
		} catch (Exception e) {
			Log.error(TAG, e);
		}
		return null;
	}

	public static ObjectMapper getObjectMapper() {
		ObjectMapper mapper = new ObjectMapper();
		// JSON fields with no matching property are skipped instead of failing the read.
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		// A lone value for a collection field becomes a one-element list, e.g. "a": 5 for a
		// List<Integer> a gives [5].
		mapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
		// An empty string given for an object-typed field is read as null.
		mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
		return mapper;
	}

}
