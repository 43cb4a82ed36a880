package com.lannelor.androidpws.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;
import com.lannelor.androidpws.AppHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push message handed to the messaging service, and the tap on its notice. The service and the
 * receiver fetch the notification manager by a hidden name, which gives null here.
 */
@RunWith(RobolectricTestRunner.class)
public class MIFirebaseMessagingServiceTest {

    private Application app;
    private MIFirebaseMessagingService service;

    @Before
    public void setUp() {
        AppHost.prepare();
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.setupService(MIFirebaseMessagingService.class);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aMessageWithATitleStopsWhereItsNoticeIsPosted() {
        // The flat shape: the title, and the body under the key read while s10440 is empty.
        RemoteMessage message = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("s10439", "Markets close higher").addData("s10441", "HSI up 1.2%").build();
        try {
            service.onMessageReceived(message);
            fail("the notice was posted");
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("\"notificationManager\" is null"));
            assertEquals("sendNotification", e.getStackTrace()[0].getMethodName());
        }
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void aMessageWithNeitherTitleNorBodyIsDropped() {
        // It ends before the notification manager is fetched, so without the stop above.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("other", "x").build());
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void aNewTokenIsRelayedToTheAppAsALocalBroadcast() {
        final List<Intent> relayed = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                relayed.add(intent);
            }
        }, new IntentFilter("s7525"));

        service.onNewToken("token");
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MIFirebaseInstanceIDService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(MIFirebaseInstanceIDService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, relayed.size());
        // No Play services run here, so no token has been issued.
        assertEquals(null, relayed.get(0).getStringExtra("s7526"));
    }

    @Test
    public void aTapOnTheNoticeOpensTheActivityThatAHiddenStringNames() {
        // The action that the receiver takes for a tap (the service names it by another hidden string).
        Intent tap = new Intent("s8652");
        new MINotificationBroadcastReceiver().onReceive(app, tap);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("s8653", opened.getComponent().getClassName());
        assertEquals("s8654", opened.getAction());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
