/*
 * Tests two duties of the base activity under Robolectric, each after AppHost.prepare. The first
 * places two screens with replaceFragment and pushFragment and checks what the platform fragment
 * back stack returns. The second drives the splash activity through a failed app-control request
 * into the retry dialog. It presses Retry once with no network, where a new dialog shows and the
 * activity stays the same, then once online, where the activity is recreated and the app check is
 * requested again.
 */
package com.lannelor.androidpws.activity.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.lannelor.androidpws.AppHost;
import com.lannelor.androidpws.activity.MIDetailActivity;
import com.lannelor.androidpws.activity.MISplashActivity;
import com.lannelor.androidpws.fragment.core.MIBaseFragmentTest.Screen;
import com.prisavex.network.HttpError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The base activity's jobs that every screen rests on: placing fragments, and the network-retry
 * listener that the app manager hands its retry dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MIBaseActivityTest {

    @Test
    public void aPushedScreenGoesBackToTheOneBeforeItAReplacedOneDoesNot() {
        AppHost.prepare();
        MIDetailActivity activity = AppHost.openSection(0).get();
        FragmentManager fragments = activity.getFragmentManager();
        Screen first = new Screen();
        Screen second = new Screen();
        activity.replaceFragment(first);
        // Platform fragment transactions run later on the main looper, so it is idled before the
        // back stack is read.
        shadowOf(Looper.getMainLooper()).idle();
        // A replaced screen adds no back-stack entry, so the count stays 0.
        assertEquals(0, fragments.getBackStackEntryCount());

        activity.pushFragment(second);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(second, activity.getContentViewFragment());

        // What Android's Back does with the platform's fragments (Robolectric's Back only finishes).
        assertTrue(fragments.popBackStackImmediate());
        assertSame(first, activity.getContentViewFragment());
        // The second pop finds nothing, because the replace left no entry to return to.
        assertFalse(fragments.popBackStackImmediate());
    }

    @Test
    public void aFailedAppCheckAsksToRetryAndRetryingOnlineStartsTheScreenAnew() {
        AppHost.prepare();
        ActivityController<MISplashActivity> controller = Robolectric.buildActivity(MISplashActivity.class).setup();
        MISplashActivity splash = controller.get();
        // A server error on the app-control request is what brings up the retry dialog.
        AppHost.failRequest(AppHost.APP_CONTROL, HttpError.SERVER_ERROR);
        Dialog retry = ShadowDialog.getLatestDialog();
        assertTrue(retry.isShowing());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // android.R.id.button1 is the dialog's positive button.
        retry.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog again = ShadowDialog.getLatestDialog();
        // Offline, Retry only shows a fresh dialog, and the same activity instance stays in place.
        assertTrue(again != retry && again.isShowing());
        assertSame(splash, controller.get());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        again.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Online, the controller now holds a new instance, so the screen was started anew, and the
        // app-control request was sent again.
        assertNotSame(splash, controller.get());
        assertNotNull(AppHost.request(AppHost.APP_CONTROL));
    }
}
