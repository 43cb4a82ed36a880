/*
 * Handles the broadcast fired when a push notification is tapped. It first cancels the
 * notification whose id arrived in the request-code extra. For one action it then sets a flag on
 * MIDataManager and re-sends the same intent as an activity start inside this package; a second
 * action is accepted and ignored.
 */
package com.lannelor.androidpws.fcm;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.lannelor.androidpws.data.MIDataManager;

import app.guard.NativeHelper;

public class MINotificationBroadcastReceiver extends BroadcastReceiver {

    public static final String TYPE = null;

    static {
        NativeHelper.classesInit0(MINotificationBroadcastReceiver.class);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getAction();
        // -1 marks a missing extra, so no cancel is tried for intents built without a request
        // code.
        int requestCode = intent.getIntExtra(NativeHelper.getString(8650), -1);
        if (requestCode != -1) {
            ((NotificationManager) context.getSystemService(NativeHelper.getString(8651))).cancel(requestCode);
        }

        if (type.equals(NativeHelper.getString(8652))) {
            MIDataManager.getInstance().setPNMessageAction(context, true);

            // Reusing the received intent keeps the bundle extra set by the messaging service
            // available to the started activity.
            intent.setComponent(new ComponentName(context.getPackageName(), NativeHelper.getString(8653)));
            intent.setAction(NativeHelper.getString(8654));
            // NEW_TASK is needed because a receiver's context is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        } else if (type.equals(NativeHelper.getString(8655))) {
            // Nothing is done for this type
        }
    }
}
