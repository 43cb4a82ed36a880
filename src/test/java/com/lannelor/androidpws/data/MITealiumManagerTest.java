/*
 * Drives MITealiumManager.trackView and trackEvent and checks what reached two Tealium instances,
 * one for views and one for events. The instances are registered in setUp under the names
 * NativeHelper.decode gives for the keys the manager uses. The test also checks the size and key
 * values of the maps getTrackParams builds for several page types. Each test's instances are new,
 * so their tracked lists start empty. A call is read back through the kind, name and data of each
 * recorded entry.
 */
package com.lannelor.androidpws.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lannelor.androidpws.MIAppConfig;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.enums.MILanguage;
import com.lannelor.androidpws.data.MITealium.TrackingPageType;
import com.tealium.library.Tealium;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.guard.GuardInitializer;
import app.guard.NativeHelper;

@RunWith(RobolectricTestRunner.class)
public class MITealiumManagerTest {

    /**
     * Kept apart so a test can tell whether a call went down the view path or the event path.
     */
    private Tealium views;
    private Tealium events;

    /**
     * The app creates its Tealium instance under one name, and the manager looks it up by hidden
     * names (placeholders here), so the instances are created under those.
     */
    @Before
    public void setUp() {
        GuardInitializer.startDefault();
        Application app = RuntimeEnvironment.getApplication();
        // The language is set before the instances exist and before any track call runs.
        MILanguageManager.getInstance().setLanguage(app, MILanguage.TC);
        // The config takes its environment from getEnvironment, the same value the last test
        // expects to be "prod".
        Tealium.Config config = Tealium.Config.create(app, "account", "profile", MITealiumManager.getEnvironment());
        views = Tealium.createInstance(NativeHelper.decode(10273), config);
        events = Tealium.createInstance(NativeHelper.decode(10264), config);
    }

    @Test
    public void aPageViewAndAnEventReachTealiumWithTheManagersData() {
        MITealiumManager.trackView(TrackingPageType.LEGO_POI_TNC);
        MITealiumManager.trackEvent(TrackingPageType.LEGO_ACTION_TNC);

        // Exactly one entry is recorded on each instance. The data equals what getTrackParams
        // returns for the same type, so the manager passes that map on with no extra keys.
        assertEquals(1, views.tracked.size());
        assertEquals("view", views.tracked.get(0).kind);
        assertEquals(NativeHelper.decode(10274), views.tracked.get(0).name);
        assertEquals(MITealiumManager.getTrackParams(TrackingPageType.LEGO_POI_TNC), views.tracked.get(0).data);
        assertEquals(1, events.tracked.size());
        assertEquals("event", events.tracked.get(0).kind);
        assertEquals(NativeHelper.decode(10265), events.tracked.get(0).name);
        assertEquals(MITealiumManager.getTrackParams(TrackingPageType.LEGO_ACTION_TNC), events.tracked.get(0).data);
    }

    @Test
    public void eachPageTypeGetsItsShapeOfData() {
        // The expected URL prefix is the configured Tealium domain followed by two decoded pieces.
        // The second piece, 23923, also appears alone as a page value below.
        String domain = MIAppConfig.TEALIUM_DOMAIN + NativeHelper.decode(9321) + NativeHelper.decode(23923);

        Map<String, String> page = MITealiumManager.getTrackParams(TrackingPageType.LEGO_POI_TNC);
        // A POI page carries eight entries, while an action carries three. The 23923 piece is one
        // of the page's values and never one of the action's.
        assertEquals(8, page.size());
        assertEquals(domain + NativeHelper.decode(10250), page.get(NativeHelper.decode(10249)));
        assertEquals(NativeHelper.decode(23923), page.get(NativeHelper.decode(10255)));
        assertEquals(NativeHelper.decode(10263), page.get(NativeHelper.decode(10262)));

        Map<String, String> terms = MITealiumManager.getTrackParams(TrackingPageType.LEGO_ACTION_TNC);
        assertEquals(3, terms.size());
        assertEquals(domain + NativeHelper.decode(10049), terms.get(NativeHelper.decode(10048)));
        assertFalse(terms.containsValue(NativeHelper.decode(23923)));

        Map<String, String> transfer = MITealiumManager.getTrackParams(TrackingPageType.LEGO_ACTION_FUNDTRANSFER_REVIEW);
        assertEquals(3, transfer.size());
        assertEquals(NativeHelper.decode(9383), transfer.get(NativeHelper.decode(9382)));

        // The app's own screens have no case: an empty map, still tracked.
        assertTrue(MITealiumManager.getTrackParams(TrackingPageType.Home).isEmpty());
        MITealiumManager.trackView(TrackingPageType.Home);
        assertTrue(views.tracked.get(0).data.isEmpty());

        assertEquals("prod", MITealiumManager.getEnvironment());
    }

    @Test
    public void aTrackThatFailsIsDroppedQuietly() {
        // With a null page type, neither call throws out of the manager and nothing is recorded on
        // either instance.
        MITealiumManager.trackView(null);
        MITealiumManager.trackEvent(null);
        assertTrue(views.tracked.isEmpty());
        assertTrue(events.tracked.isEmpty());
    }
}
