package com.lannelor.androidpws.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.lannelor.androidpws.AppHost;
import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.MIMainActivity;
import com.lannelor.androidpws.activity.MISplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/**
 * The app-control check at the start: a newer version offers an update, a version under the
 * minimum forces one. The installed version is the manifest's 1.0.
 */
@RunWith(RobolectricTestRunner.class)
public class MIAppManagerTest {

    /** An app-control response: the Android entry (hidden os name) and another platform's. */
    private static String appControl(String latest, String min) {
        String entry = "{'os':'%s','latestVersionCode':" + latest + ",'minVersionCode':" + min + ",'endUserAgreementVersion':1}";
        return ("{'update':[" + String.format(entry, "s21931") + "," + String.format(entry, "other")
                + "],'bannerControl':'b','TTChart':['USD']}").replace('\'', '"');
    }

    /** Starts the launcher and answers its app-control request with the given response. */
    private static Activity startWith(String response) {
        AppHost.prepare();
        Activity splash = Robolectric.buildActivity(MISplashActivity.class).setup().get();
        // A fresh process holds no app-control data; earlier tests in this JVM left theirs.
        MIAppManager.getInstance().setAppControlData(null);
        AppHost.answer(AppHost.APP_CONTROL, response);
        AppHost.idle(3);
        return splash;
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void anOfferedUpdateWaitsForTheAnswerAndLaterGoesOnToTheMainScreen() {
        Activity splash = startWith(appControl("2.0", "1.0"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.common_dialog_available_update_body), message(dialog));
        assertEquals(splash.getString(R.string.common_dialog_update_positive_button),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertNull(shadowOf(splash).peekNextStartedActivity());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.idle(3);
        assertEquals(MIMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aForcedUpdateOffersOnlyTheStoreAndThenEndsTheApp() {
        Activity splash = startWith(appControl("3.0", "2.0"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.common_dialog_force_update_body), message(dialog));
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() != View.VISIBLE);
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        // The start goes on behind the dialog (the main screen reads the saved flag); only the
        // button's own intent is looked at here.
        shadowOf(splash).clearNextStartedActivities();
        ShadowProcess.clearKilledProcesses();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(1);
        Intent store = shadowOf(splash).getNextStartedActivity();
        // The store's action and address are hidden strings.
        assertEquals("s19278", store.getAction());
        assertEquals("s19279", store.getDataString());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
