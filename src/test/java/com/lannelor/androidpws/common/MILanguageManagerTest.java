package com.lannelor.androidpws.common;

import static com.lannelor.androidpws.data.MIDataManagerTest.carry;
import static com.lannelor.androidpws.data.MIDataManagerTest.restart;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.lannelor.androidpws.common.enums.MILanguage;
import com.lannelor.androidpws.common.enums.MITextSize;

import app.guard.GuardInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The language and the news text size, saved and read back after a new instance. As in
 * MIDataManagerTest, the test carries each value from the setter's hidden key to the getter's.
 */
@RunWith(RobolectricTestRunner.class)
public class MILanguageManagerTest {

    private Activity activity;

    @Before
    public void setUp() {
        GuardInitializer.startDefault();
        activity = Robolectric.buildActivity(Activity.class).get();
    }

    @Test
    public void languageFollowsTheSystemUntilOneIsChosen() throws Exception {
        // The device speaks English here, so a first launch is in English.
        assertEquals(MILanguage.EN, MILanguageManager.getInstance().getSavedLanguage(activity));

        MILanguageManager.getInstance().setLanguage(activity, MILanguage.SC);
        assertEquals(MILanguage.SC, MILanguageManager.getInstance().getLanguage());
        assertEquals("s23895", activity.getResources().getConfiguration().locale.getLanguage());
        // Each language has its own code for the APIs.
        assertEquals("s23887", MILanguageManager.getInstance().getLanguageCode());

        // The language has a preferences file of its own, also named by hidden strings.
        carry(activity, "s23868", 23869, "s23908", 23909);
        restart(MILanguageManager.class);
        assertEquals(MILanguage.SC, MILanguageManager.getInstance().getSavedLanguage(activity));
        assertEquals("s23905", MILanguageManager.getInstance().getNewAPILanguageKey());
    }

    @Test
    public void textSizeStartsSmallAndComesBack() throws Exception {
        assertEquals(MITextSize.SMALL, MITextSizeManager.getInstance().getSavedTextSize(activity));

        MITextSizeManager.getInstance().setTextSize(activity, MITextSize.LARGE);
        carry(activity, "s23527", 2970, "s23527", 2971);
        restart(MITextSizeManager.class);
        assertEquals(MITextSize.LARGE, MITextSizeManager.getInstance().getSavedTextSize(activity));
    }

}
