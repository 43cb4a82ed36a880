/*
 * Base for XML-backed parsers that carries an update time from one encrypted payload to the next.
 * getEncryptedDataFromXml maps the JSON under a fixed looked-up root and records that object's
 * update time in mLastUpdateTime, and later fromJson calls stamp that time onto each object they
 * build. Both refuse any class that is not an MIEncryptedData type by returning null.
 */
package com.lannelor.androidpws.data.parser;

import com.lannelor.androidpws.data.model.MIEncryptedData;

import app.guard.NativeHelper;

import java.io.IOException;

import org.jsonhase.JSONException;
import org.jsonhase.JSONObject;
import org.jsonhase.XML;

/**
 * The base class for all xml parser. The ancestor must implement the method </br>
 * {@link MIBaseParser#parse(String)} and use the following method to return </br>
 * appropriate data.
 * 
 */
public abstract class MIXMLParser extends MIBaseParser {

	private static final String TAG = null;

	/**
	 * Null until getEncryptedDataFromXml runs on this instance, so a fromJson call before that
	 * stamps null.
	 */
	protected String mLastUpdateTime;

	static {
		NativeHelper.verifyClass(MIXMLParser.class);
	}

	private boolean isInstanceOfMIEncryptedData(Class<?> obj) {
		return MIEncryptedData.class.isAssignableFrom(obj);
	};

	@Override
	protected <T> T fromJson(JSONObject json, Class<T> classType) throws IOException {
		if (!isInstanceOfMIEncryptedData(classType)) {
			return null;
		}
		T obj = super.fromJson(json, classType);
		((MIEncryptedData) obj).setLastUpdateTime(mLastUpdateTime);

		return obj;
	}

	protected <T> T getEncryptedDataFromXml(String xmlString, Class<T> classType) throws JSONException, IOException {
		if (!isInstanceOfMIEncryptedData(classType)) {
			return null;
		}
		// Uses super.fromJson so this object's own time is read, not replaced with the previously
		// stored one.
		T obj = super.fromJson(getEncryptedJsonFromXml(xmlString), classType);
		mLastUpdateTime = ((MIEncryptedData) obj).getLastUpdateTime();

		return obj;
	}

	protected JSONObject getEncryptedJsonFromXml(String xmlString) throws JSONException {
		return XML.toJSONObject(xmlString).getJSONObject(NativeHelper.getString(17269));
	}

	protected JSONObject getJsonFromXml(String xmlString, String rootObjectName) throws JSONException {
		return XML.toJSONObject(xmlString).getJSONObject(rootObjectName);
	}

	protected JSONObject getJsonFromXml(String xmlString) throws JSONException {
		return XML.toJSONObject(xmlString);
	}

}
