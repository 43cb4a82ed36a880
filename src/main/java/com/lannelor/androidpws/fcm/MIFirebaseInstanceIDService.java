/*
 * Fetches the current FCM token when it is refreshed and announces the outcome through a
 * LocalBroadcastManager broadcast that stays inside the app process. On success the broadcast
 * carries the token and a second fixed extra. If fetching throws, a broadcast with a different
 * action and no extras is sent instead, so listeners learn of the failure rather than hearing
 * nothing.
 */
package com.lannelor.androidpws.fcm;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceIdService;
import com.prisavex.utils.Utils;

import app.guard.NativeHelper;

public class MIFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = null;
    private static final String GCM_DEFAULT_SENDER_ID = null;
    public static final String REGISTRATION_SUCCESS = null;
    public static final String REGISTRATION_ERROR = null;

    static {
        NativeHelper.classesInit0(MIFirebaseInstanceIDService.class);
    }

    @Override
    public void onTokenRefresh() {
        Intent registrationComplete;

        try {
            String refreshedToken = Utils.getFCMToken();
            Log.i(NativeHelper.getString(7523), NativeHelper.getString(7524) + refreshedToken);
            registrationComplete = new Intent(NativeHelper.getString(7525));
            registrationComplete.putExtra(NativeHelper.getString(7526), refreshedToken);
            registrationComplete.putExtra(NativeHelper.getString(7527), NativeHelper.getString(7528));
        } catch (Exception e) {
            Log.e(NativeHelper.getString(7529), NativeHelper.getString(7530));
            registrationComplete = new Intent(NativeHelper.getString(7531));
        }

        // Sent on both paths, since registrationComplete is assigned in the try and in the catch.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);


        super.onTokenRefresh();
    }
}
