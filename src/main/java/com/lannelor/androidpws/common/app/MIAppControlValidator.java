/*
 * Decides whether a newly fetched app-control result differs from the one held before, in the
 * fields that matter. A null previous result always counts as changed. Otherwise it compares the
 * selected app info's latest version code, minimum version code and end-user agreement version,
 * then the banner URL (ignoring case), then the TT chat value. It returns true at the first
 * difference it finds.
 */
package com.lannelor.androidpws.common.app;

import android.app.Activity;

import com.lannelor.androidpws.common.util.MISharedPrefHelper;
import com.lannelor.androidpws.data.model.app.MIAppControlData;
import com.lannelor.androidpws.data.model.app.MIAppInfo;

import app.guard.NativeHelper;

public class MIAppControlValidator {
	
	private static final String TAG = null;

	static {
		// Static initialization handled by NativeHelper
		NativeHelper.initClass(MIAppControlValidator.class);
	}
	
	public static boolean isAppControlUpdated(MIAppControlData lastAppControlData, MIAppControlData currentAppControlData, Activity activity) {
		
		if (lastAppControlData == null) {
			return true;
		}
		
		boolean hasLatestVersionCodeChanged = false;
		boolean hasMinVersionCodeChanged = false;
		boolean hasEndUserAgreementVersionChanged = false;
		boolean hasBannerUrlChanged = false;
		
		
		MIAppInfo lastAppInfo = lastAppControlData.getAppInfo();
		MIAppInfo currentAppInfo = currentAppControlData.getAppInfo();
		
		if (lastAppInfo.getLatestVersionCode() != currentAppInfo.getLatestVersionCode()) {
			hasLatestVersionCodeChanged = true;
		}
		
		if (lastAppInfo.getMinVersionCode() != currentAppInfo.getMinVersionCode()) {
			hasMinVersionCodeChanged = true;
		}
		
		if (lastAppInfo.getEndUserAgreementVersion() != currentAppInfo.getEndUserAgreementVersion()) {
			hasEndUserAgreementVersionChanged = true;
		}
		
		// Side effect: a changed agreement version writes false to a stored boolean flag before
		// the result is returned. The banner and TT chat getters of the previous data are
		// dereferenced, so those must not be null.
		if (hasEndUserAgreementVersionChanged) {
			MISharedPrefHelper.saveBooleanToSharedPreferences(activity, NativeHelper.getString(3769), false);
		}
		
		if (hasLatestVersionCodeChanged || hasMinVersionCodeChanged || hasEndUserAgreementVersionChanged) {
			return true;
		}
		else {
			hasBannerUrlChanged = !(lastAppControlData.getBannerUrl().equalsIgnoreCase(currentAppControlData.getBannerUrl()));
			
			if (hasBannerUrlChanged) {
				return true;
			}
			
			boolean isTT = lastAppControlData.getTtChat().equals(currentAppControlData.getTtChat());
			
			return !isTT;
		}
		
	}

}
