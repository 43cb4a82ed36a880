/*
 * Checks two things against a parsed app-control response. MIAppVersionHelper.compareAppVersion
 * gives a result code for the installed 1.0 against the latest and minimum versions.
 * MIAppControlValidator.isAppControlUpdated tells whether a new response differs from the last
 * one. control builds the JSON from single-quoted text, parses it, and picks the first platform
 * entry as the app info that decision reads.
 */
package com.lannelor.androidpws.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lannelor.androidpws.data.model.app.MIAppControlData;
import com.lannelor.androidpws.data.parser.MIAppInfoParser;

import app.guard.GuardInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The update decision that MIAppManager takes from the app-control response: the installed
 * version (1.0, from the manifest) against the latest and the minimum version of the response.
 */
@RunWith(RobolectricTestRunner.class)
public class MIAppVersionHelperTest {

    private Activity activity;

    @Before
    public void setUp() {
        GuardInitializer.startDefault();
        activity = Robolectric.buildActivity(Activity.class).get();
    }

    private static MIAppControlData control(String latest, String min, String banner, String chart) {
        // The single quotes are swapped for double quotes only after the text is built, and the
        // chart becomes a one-element array.
        MIAppControlData data = (MIAppControlData) new MIAppInfoParser().parse(("{'update':[{'os':'android',"
                + "'latestVersionCode':" + latest + ",'minVersionCode':" + min + ",'endUserAgreementVersion':1}],"
                + "'bannerControl':'" + banner + "','TTChart':['" + chart + "']}").replace('\'', '"'));
        // decision reads getAppInfo, so the one parsed entry has to be chosen here first.
        data.setAppInfo(data.getAppInfos().get(0));
        return data;
    }

    private int decision(MIAppControlData data) {
        return MIAppVersionHelper.compareAppVersion(data.getAppInfo().getLatestVersionCode(),
                data.getAppInfo().getMinVersionCode(), MIAppVersionHelper.getCurrentAppVersion(activity));
    }

    @Test
    public void aNewerMinimumForcesTheUpdateANewerLatestOffersIt() {
        assertEquals(1.0f, MIAppVersionHelper.getCurrentAppVersion(activity), 0f);
        // The minimum 1.5 is above the installed 1.0, which gives 2, a forced update, even though
        // the latest version is above it as well.
        assertEquals(2, decision(control("2.0", "1.5", "b", "USD")));
        // The latest 1.5 is above 1.0 but the minimum 1.0 is not, which gives 1, an offered
        // update.
        assertEquals(1, decision(control("1.5", "1.0", "b", "USD")));
        assertEquals(0, decision(control("1.0", "1.0", "b", "USD")));
        // An installed version newer than the latest one is no update either.
        assertEquals(-1, decision(control("0.9", "0.9", "b", "USD")));
    }

    @Test
    public void appControlCountsAsUpdatedWhenAVersionTheBannerOrTheChartsChange() {
        MIAppControlData last = control("1.5", "1.0", "https://banner", "USD");
        // With no earlier response, any response counts as updated.
        assertTrue(MIAppControlValidator.isAppControlUpdated(null, last, activity));
        // Banners that differ only in letter case do not count as a change.
        assertFalse(MIAppControlValidator.isAppControlUpdated(last, control("1.5", "1.0", "HTTPS://BANNER", "USD"), activity));
        // Raising only the minimum version from 1.0 to 1.2 counts as updated.
        assertTrue(MIAppControlValidator.isAppControlUpdated(last, control("1.5", "1.2", "https://banner", "USD"), activity));
        assertTrue(MIAppControlValidator.isAppControlUpdated(last, control("1.5", "1.0", "https://other", "USD"), activity));
        assertTrue(MIAppControlValidator.isAppControlUpdated(last, control("1.5", "1.0", "https://banner", "EUR"), activity));
    }
}
