package com.lannelor.androidpws.common.app;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.prisavex.utils.Log;

import app.guard.NativeHelper;

public class MIAppVersionHelper {
	
	public static final int NO_UPDATE = 0;
	public static final int UPDATE_AVAILABLE = 0;
	public static final int FORCE_UPDATE = 0;
	public static final int UNKNOWN_ERROR = 0;
	private static final String TAG = null;

	static {
		// Static initialization handled by NativeHelper
		NativeHelper.initClass(MIAppVersionHelper.class);
	}

	/**
	 * check for updates
	 * @return 0 for no update, 1 for an available update, 2 for a forced update, -1 otherwise
	 */
	public static int compareAppVersion(float latestVersion, float minVersion, float currentVersion) {
		// check same version?
		if (Float.compare(currentVersion, latestVersion) == 0) {
			return 0;
			// check available update?
		} else if (Float.compare(currentVersion, latestVersion) < 0) {
			// check force update?
			if (Float.compare(currentVersion, minVersion) >= 0) {
				return 1;
			}
			else {
				return 2;
			}
		}
		// current version is newer than the latest one or not comparable
		else  {
			return -1;
		}
	}

	// get current version
	public static float getCurrentAppVersion(Context context) {
		String packageName = context.getPackageName();

		PackageInfo info;
		try {
			info = context.getPackageManager()
					.getPackageInfo(packageName, 0);
			return Float.parseFloat(info.versionName);
		} catch (Exception e) {
            Log.error(TAG, e);
			return -1;
		}

	}
}
