/*
 * Saves settings through MIDataManager, copies each stored value to the key its getter reads,
 * clears the singleton by reflection, and reads the values back through a new instance. The static
 * restart and carry helpers are also used by MIStockHelperTest. Every key lives in one preferences
 * file, and key names are "s" plus an index. The order save, carry, restart, get matters: without
 * the carry the getter finds nothing, and without the restart the value could come from the old
 * instance.
 */
package com.lannelor.androidpws.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.lannelor.androidpws.common.enums.MICurrencyDisplayNameType;
import com.lannelor.androidpws.common.enums.MIStockDisplayNameType;
import com.lannelor.androidpws.common.enums.MIStockUpDownColorType;
import com.lannelor.androidpws.data.model.fund.MIFundWatchList;

import app.guard.GuardInitializer;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Settings saved through MIDataManager and read back by a new instance. Each setter and its
 * getter name their key by two different hidden strings, which the guard stand-in turns into two
 * different placeholders; the test carries the stored value from the one to the other.
 */
@RunWith(RobolectricTestRunner.class)
public class MIDataManagerTest {

    private Context context;

    @Before
    public void setUp() {
        GuardInitializer.startDefault();
        context = RuntimeEnvironment.getApplication();
    }

    /** A new process: the next getInstance creates the manager again. */
    public static void restart(Class<?> singleton) throws Exception {
        // getDeclaredField throws NoSuchFieldException if the class has no sInstance field, and
        // the declared throws passes it up to the test.
        Field instance = singleton.getDeclaredField("sInstance");
        // Lets the test write the field even when it is not public.
        instance.setAccessible(true);
        // For a static field the first argument is ignored, and the second null clears the
        // instance, so the next getInstance builds a new one.
        instance.set(null, null);
    }

    /** Carries the value stored under one hidden key and file to another. */
    public static void carry(Context context, String fromFile, int from, String toFile, int to) {
        // A missing key gives null, which falls through to the string branch. Only Integer,
        // Boolean and String values are handled; any other stored type fails the String cast.
        Object value = context.getSharedPreferences(fromFile, Context.MODE_PRIVATE).getAll().get("s" + from);
        SharedPreferences.Editor editor = context.getSharedPreferences(toFile, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt("s" + to, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean("s" + to, (Boolean) value);
        } else {
            editor.putString("s" + to, (String) value);
        }
        // commit writes right away, so the value is in place before the next read of the same
        // file.
        editor.commit();
    }

    private void carry(int from, int to) {
        // MISharedPrefHelper keeps every setting in one file.
        carry(context, "s23527", from, "s23527", to);
    }

    @Test
    public void colourAndDisplayNameChoicesComeBack() throws Exception {
        MIDataManager manager = MIDataManager.getInstance();
        // Each save is followed by a carry of its key pair: colour 15243 to 15217, stock display
        // name 15247 to 15218, and currency display name 15244 to 15199.
        manager.saveUpDownColorPrefs(context, MIStockUpDownColorType.CN);
        manager.setStockDisplayNameType(context, MIStockDisplayNameType.CODE);
        manager.setCurrencyDisplayNameType(context, MICurrencyDisplayNameType.CODE);
        carry(15243, 15217);
        carry(15247, 15218);
        carry(15244, 15199);

        restart(MIDataManager.class);
        manager = MIDataManager.getInstance();
        assertEquals(MIStockUpDownColorType.CN, manager.getSavedUpDownColorValue(context));
        assertEquals(MIStockDisplayNameType.CODE, manager.getStockDisplayNameType(context));
        assertEquals(MICurrencyDisplayNameType.CODE, manager.getCurrencyDisplayNameType(context));

        // Without a restart, a later save on the same instance is also read back once it has been
        // carried.
        manager.saveUpDownColorPrefs(context, MIStockUpDownColorType.HK);
        carry(15243, 15217);
        assertEquals(MIStockUpDownColorType.HK, manager.getSavedUpDownColorValue(context));
    }

    @Test
    public void updateKilledAndPushFlagsComeBack() throws Exception {
        MIDataManager manager = MIDataManager.getInstance();
        // Nothing is stored yet in this test, so the force update flag reads false.
        assertFalse(manager.isForceUpdate(context));
        manager.saveForceUpdate(context, true);
        manager.saveAvailabelUpdate(context, true);
        manager.saveDataFromAppKilled(context, true);
        manager.savePNAllowState(context, true);
        // Key pairs carried: force update 15231 to 15223, available update 15226 to 15221, app
        // killed 15227 to 15222, and push allow 15233 to 15205.
        carry(15231, 15223);
        carry(15226, 15221);
        carry(15227, 15222);
        carry(15233, 15205);

        restart(MIDataManager.class);
        manager = MIDataManager.getInstance();
        assertTrue(manager.isForceUpdate(context));
        assertTrue(manager.isAvailableUpdate(context));
        assertTrue(manager.isDataFromAppKilled(context));
        assertTrue(manager.getPNAllowState(context));
        // The OS push state was never saved or carried, so it keeps its false default.
        assertFalse(manager.getPNOSState(context));
    }

    @Test
    public void pushNoticeStatesAndFundWatchListComeBack() throws Exception {
        MIDataManager manager = MIDataManager.getInstance();
        manager.savePushNotificationStateList(context, Arrays.asList(true, false, true, false));
        MIFundWatchList watchList = new MIFundWatchList();
        watchList.setSavedFunds(Arrays.asList("F001", "F002"));
        manager.saveFundWatchList(context, watchList);
        // The push state list goes from 15240 to 15211, and the fund watch list from 15232 to
        // 15204.
        carry(15240, 15211);
        carry(15232, 15204);

        restart(MIDataManager.class);
        manager = MIDataManager.getInstance();
        // The four flags come back in the order they were saved, and the fund codes keep their
        // order too.
        assertEquals(Arrays.asList(true, false, true, false), manager.getPushNotificationStateList(context));
        assertEquals(Arrays.asList("F001", "F002"), manager.getFundWatchList(context).getSavedFunds());
    }
}
