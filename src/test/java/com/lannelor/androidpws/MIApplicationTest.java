/*
 * Checks that the application Robolectric creates is the manifest's MIApplication and that it sets
 * up the Tealium instance "tealium_mi" at start. It also checks that a low-memory callback shows a
 * toast whose text is NativeHelper's string 8168.
 */
package com.lannelor.androidpws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tealium.library.Tealium;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.guard.NativeHelper;

@RunWith(RobolectricTestRunner.class)
public class MIApplicationTest {

    @Test
    public void theManifestsApplicationStartsTrackingAndWarnsOnLowMemory() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MIApplication);
        assertNotNull(Tealium.getInstance("tealium_mi"));

        app.onLowMemory();
        assertEquals(NativeHelper.getString(8168), ShadowToast.getTextOfLatestToast());
    }
}
