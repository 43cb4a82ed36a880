package com.lannelor.androidpws.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.lannelor.androidpws.AppHost;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.MITextSizeManager;
import com.lannelor.androidpws.common.enums.MILanguage;
import com.lannelor.androidpws.common.enums.MIStockDisplayNameType;
import com.lannelor.androidpws.common.enums.MIStockUpDownColorType;
import com.lannelor.androidpws.common.enums.MITextSize;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.MIDataManagerTest;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The choices that the settings screen saves, saved as it saves them. The screen itself opens only
 * in the main screen, which stops at its bookmark drawer (MIBookmarkFragmentTest).
 */
@RunWith(RobolectricTestRunner.class)
public class MISettingsFragmentTest {

    private static Object saved(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getAll().get(key);
    }

    @Test
    public void eachChoiceIsWrittenUnderAnotherHiddenKeyThanItIsReadUnder() throws Exception {
        AppHost.prepare();
        Context app = RuntimeEnvironment.getApplication();
        MIDataManager manager = MIDataManager.getInstance();
        MILanguageManager.getInstance().setLanguage(app, MILanguage.SC);
        MITextSizeManager.getInstance().setTextSize(app, MITextSize.LARGE);
        manager.saveUpDownColorPrefs(app, MIStockUpDownColorType.CN);
        manager.setStockDisplayNameType(app, MIStockDisplayNameType.CODE);
        manager.savePushNotificationStateList(app, Arrays.asList(true, false, true, false));

        // Each choice is stored, under the setter's key.
        assertEquals(MILanguage.SC.getValue(), saved(app, "s23868", "s23869"));
        assertEquals(MITextSize.LARGE.getValue(), saved(app, "s23527", "s2970"));
        assertEquals(MIStockUpDownColorType.CN.getValue(), saved(app, "s23527", "s15243"));
        assertEquals(MIStockDisplayNameType.CODE.getValue(), saved(app, "s23527", "s15247"));
        assertEquals("[true,false,true,false]", saved(app, "s23527", "s15240"));

        // A new process reads each one under the getter's key, and finds the defaults.
        MIDataManagerTest.restart(MIDataManager.class);
        MIDataManagerTest.restart(MILanguageManager.class);
        MIDataManagerTest.restart(MITextSizeManager.class);
        manager = MIDataManager.getInstance();
        assertEquals(MILanguage.EN, MILanguageManager.getInstance().getSavedLanguage(app));
        assertEquals(MITextSize.SMALL, MITextSizeManager.getInstance().getSavedTextSize(app));
        assertEquals(MIStockUpDownColorType.HK, manager.getSavedUpDownColorValue(app));
        assertEquals(MIStockDisplayNameType.NAME, manager.getStockDisplayNameType(app));
        // The push choices' missing value is a hidden string (s23528), not a list: none is read.
        assertNull(manager.getPushNotificationStateList(app));
    }
}
