/*
 * Looks up a username and password for a given id by matching the id against a table of regular
 * expressions. The table is built once when the class loads, and only when the project settings
 * report UAT or live-test. Both getters scan the same table in insertion order and return the
 * first pair whose pattern matches. When the table was never built or nothing matches, each getter
 * falls back to its own fixed string.
 */
package com.lannelor.androidpws.Helper;

import com.lannelor.androidpws.data.model.HSProjectSettings;

import app.guard.NativeHelper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Helper for getting service credentials matched by pattern
 * 
 */
public class HSAuthHelper {
	/**
	 * Each key is a regular expression and each value is a two-element array: index 0 holds the
	 * username and index 1 the password. The field stays null on other builds, and the getters
	 * treat null as no match.
	 */
	private static Map<String, String[]> credentialInfo = null;

	static {
		// Preset credentials are only available on UAT and live-test builds
		if (HSProjectSettings.isUat() || HSProjectSettings.isLivetest()) {
			// LinkedHashMap keeps insertion order, so if several patterns match one id, the
			// earliest one put here decides the result.
			credentialInfo = new LinkedHashMap<String, String[]>();
			credentialInfo.put(NativeHelper.getString(16314), new String[] { NativeHelper.getString(16315), NativeHelper.getString(16316) });
			credentialInfo.put(NativeHelper.getString(16317), new String[] { NativeHelper.getString(16318), NativeHelper.getString(16319) });
			credentialInfo.put(NativeHelper.getString(16320), new String[] { NativeHelper.getString(16321), NativeHelper.getString(16322) });
			credentialInfo.put(NativeHelper.getString(16323), new String[] { NativeHelper.getString(16324), NativeHelper.getString(16325) });
			credentialInfo.put(NativeHelper.getString(16326), new String[] { NativeHelper.getString(16327), NativeHelper.getString(16328) });
			credentialInfo.put(NativeHelper.getString(16329), new String[] { NativeHelper.getString(16330), NativeHelper.getString(16331) });
			credentialInfo.put(NativeHelper.getString(16332), new String[] { NativeHelper.getString(16333), NativeHelper.getString(16334) });
			credentialInfo.put(NativeHelper.getString(16335), new String[] { NativeHelper.getString(16336), NativeHelper.getString(16337) });
			credentialInfo.put(NativeHelper.getString(16338), new String[] { NativeHelper.getString(16339), NativeHelper.getString(16340) });
		}
	}

	public static String getUsername(String kid) {
		if (credentialInfo != null) {
			for (String f : credentialInfo.keySet()) {
				if (regExpCheck(kid, f)) {
					// Returns on the first match, so later patterns are never tried for this id.
					return credentialInfo.get(f)[0];
				}
			}
		}
		// Fallback when the table is null or no pattern matches, which includes a null or empty
		// id.
		return NativeHelper.getString(16342);
	}

	public static String getPassword(String kid) {
		if (credentialInfo != null) {
			for (String f : credentialInfo.keySet()) {
				if (regExpCheck(kid, f)) {
					return credentialInfo.get(f)[1];
				}
			}
		}
		// The password fallback uses a different string from the username fallback.
		return NativeHelper.getString(16341);
	}

	private static boolean regExpCheck(String stringToCheck, String regExpToCheck) {
		// The null and empty checks short-circuit before any regex work. Pattern.matches needs the
		// whole id to match, not a substring, and it compiles the pattern again on every call. A
		// malformed pattern throws PatternSyntaxException.
		return stringToCheck != null && !stringToCheck.isEmpty() && Pattern.matches(regExpToCheck, stringToCheck);
	}

}
