/*
 * Checks Connectivity.isConnected against the active network that Robolectric's
 * ConnectivityManager shadow reports.
 */
package com.prisavex.network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityTest {

    @Test
    public void onlyAConnectedActiveNetworkCounts() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's default active network counts as connected.
        assertTrue(Connectivity.isConnected(context));

        // A Wi-Fi network that is active and available but still connecting does not count.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertFalse(Connectivity.isConnected(context));
        // With no active network at all the answer is false and no exception is thrown.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(Connectivity.isConnected(context));
    }
}
