/*
 * Watches a settings content URI and, on each change, rereads the orientation setting through
 * OrientationLockChecker. It passes the result to a listener under a fixed key. The observer must
 * be registered elsewhere with a content resolver, and the Handler given to the constructor
 * decides which thread onChange runs on.
 */
package com.lannelor.androidpws.android.contentobserver;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import com.prisavex.android.OrientationLockChecker;

import app.guard.NativeHelper;

public class MIAccelerometerRotationContentObserver extends ContentObserver
{

	static
	{
		NativeHelper.verifyClass(MIAccelerometerRotationContentObserver.class);
	}

	private static final String TAG = null;

    private static final String KEY = null;

    private Context mContext;

    private OnSettingChangedListener mSettingChangedListener;

    public MIAccelerometerRotationContentObserver(Context context, Handler handler, OnSettingChangedListener listener)
    {
        super(handler);
        this.mContext = context;
        this.mSettingChangedListener = listener;
    }

    @Override
    public void onChange(boolean selfChange)
    {
        // Without a listener there is nobody to notify, so the setting is not even read.
        if (this.mSettingChangedListener == null) return;
        // The value is read fresh from the resolver on each change rather than cached.
        boolean locked = OrientationLockChecker.isOrientationEnabled(mContext.getContentResolver());
        mSettingChangedListener.onChange(NativeHelper.getString(24592), locked);
    }
}
