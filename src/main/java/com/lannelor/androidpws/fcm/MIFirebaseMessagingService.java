/*
 * Turns each incoming FCM data message into a system notification whose tap is delivered to
 * MINotificationBroadcastReceiver. onMessageReceived logs the data pairs and hands the map to
 * sendNotification. sendNotification reads a title, body and track code either from a JSON string
 * under one data key or from flat keys, packs them into a HashMap inside a Bundle, and wraps that
 * in a one-shot broadcast PendingIntent. One time-derived request code serves as the PendingIntent
 * request code, an intent extra and the notification id, so the receiver can cancel the
 * notification that was tapped. onNewToken only starts MIFirebaseInstanceIDService.
 */
package com.lannelor.androidpws.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lannelor.androidpws.R;
import com.prisavex.utils.StringUtil;
import com.prisavex.utils.Utils;

import app.guard.NativeHelper;

import java.util.HashMap;
import java.util.Map;

import org.jsonhase.JSONException;
import org.jsonhase.JSONObject;

public class MIFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = null;

    static {
        NativeHelper.classesInit0(MIFirebaseMessagingService.class);
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage
     *            Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // getData holds only the key/value payload; an empty map still reaches sendNotification,
        // which takes the flat-key branch, gets null title and body, and returns without a
        // notification.
        Map<String, String> data = remoteMessage.getData();
        for (String key : data.keySet()) {
            Log.i(NativeHelper.getString(10457), NativeHelper.getString(10458) + key + NativeHelper.getString(10459) + data.get(key));
        }
        sendNotification(data);

        super.onMessageReceived(remoteMessage);
    }

    /**
     * The served Firebase tells a new token here; MIFirebaseInstanceIDService relays it.
     */
    @Override
    public void onNewToken(String token) {
        startService(new Intent(this, MIFirebaseInstanceIDService.class));
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param message
     *            FCM message body received.
     */
    private void sendNotification(Map<String, String> message) {
        // The cast keeps only the low 32 bits of the milliseconds, so the value wraps and can be
        // negative: 1,700,000,000,000 ms becomes -807,049,216. Two messages in the same
        // millisecond get the same id, and the later notify replaces the earlier notification.
        int requestCode = (int) System.currentTimeMillis();
        // These defaults stay in place when the message is null or the JSON branch finds no
        // matching object; the flat-key branch overwrites all three, possibly with null.
        String title = NativeHelper.getString(10420);
        String body = NativeHelper.getString(10421);
        String trackCode = NativeHelper.getString(10422);
        HashMap<String, String> mapBundle = new HashMap<>();

        // The JSON branch is chosen only when this key is present; its value is parsed, then read
        // two levels down for title and body and one level down for the track code.
        if (message != null && message.containsKey(NativeHelper.getString(10423))) {
            String dataJsonString = message.get(NativeHelper.getString(10424));
            try {
                JSONObject dataJSONObject = new JSONObject(dataJsonString);
                // mapBundle is filled only inside this check, so a JSON payload lacking the outer
                // object still shows a notification with the default title and body but sends an
                // empty map.
                if (dataJSONObject.has(NativeHelper.getString(10425))) {
                    JSONObject apsJSONObject = dataJSONObject.getJSONObject(NativeHelper.getString(10426));
                    if (apsJSONObject != null && apsJSONObject.has(NativeHelper.getString(10427))) {
                        JSONObject alertJSONObject = apsJSONObject.getJSONObject(NativeHelper.getString(10428));
                        if (alertJSONObject != null && alertJSONObject.has(NativeHelper.getString(10429))) {
                            title = alertJSONObject.getString(NativeHelper.getString(10430));
                        }
                        if (alertJSONObject != null && alertJSONObject.has(NativeHelper.getString(10431))) {
                            body = alertJSONObject.getString(NativeHelper.getString(10432));
                        }
                    }
                    if (apsJSONObject != null && apsJSONObject.has(NativeHelper.getString(10433))) {
                        trackCode = apsJSONObject.getString(NativeHelper.getString(10434));
                    }

                    mapBundle.put(NativeHelper.getString(10435), title);
                    mapBundle.put(NativeHelper.getString(10436), body);
                    mapBundle.putAll(StringUtil.getSubMap(trackCode));
                }
            } catch (JSONException e) {
                Log.e(NativeHelper.getString(10437), NativeHelper.getString(10438) + e.getMessage());
            }
        } else if (message != null) {
            title = message.get(NativeHelper.getString(10439));
            // The body is read from one key when another key's value is empty or missing, and from
            // a third key otherwise.
            body = message.get(TextUtils.isEmpty(message.get(NativeHelper.getString(10440))) ? NativeHelper.getString(10441) : NativeHelper.getString(10442));
            trackCode = message.get(NativeHelper.getString(10443));

            mapBundle.put(NativeHelper.getString(10444), title);
            mapBundle.put(NativeHelper.getString(10445), body);
            mapBundle.putAll(StringUtil.getSubMap(trackCode));
        }
        //Construct bundle
        Bundle bundle = new Bundle();
        bundle.putSerializable(NativeHelper.getString(10446), mapBundle);

        Log.i(NativeHelper.getString(10447), NativeHelper.getString(10448) + title + NativeHelper.getString(10449) + body
                + NativeHelper.getString(10450) + trackCode + NativeHelper.getString(10451) + requestCode
                + NativeHelper.getString(10452) + getPackageName());
        // Create the pending intent.
        Intent notificationBroadcastIntent = new Intent(this, MINotificationBroadcastReceiver.class);
        notificationBroadcastIntent.setAction(NativeHelper.getString(10453));
        notificationBroadcastIntent.putExtra(NativeHelper.getString(10454), bundle);
        notificationBroadcastIntent.putExtra(NativeHelper.getString(10455), requestCode);

        // FLAG_ONE_SHOT lets the PendingIntent fire once; distinct request codes keep the
        // PendingIntents of different notifications from matching one another.
        PendingIntent notificationBroadcastPIntent = PendingIntent.getBroadcast(this, requestCode,
                notificationBroadcastIntent, PendingIntent.FLAG_ONE_SHOT);

        // The PendingIntent is already built but goes unused when both texts are empty;
        // TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(body)) {
            return;
        }
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_notification)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle())
                .setSound(defaultSoundUri)
                .setContentIntent(notificationBroadcastPIntent)
                .setContentTitle(Utils.unescapeHTML(title))
                .setContentText(Utils.unescapeHTML(body))
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NativeHelper.getString(10456));

        // The notification id equals requestCode, which the receiver reads back from the intent
        // extra to cancel this notification on tap.
        notificationManager.notify(requestCode, notificationBuilder.build());
    }
}
