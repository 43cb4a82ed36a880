/*
 * Checks the dialogs that MIDialogBuilder makes, each hosted by a fresh Robolectric
 * AppCompatActivity. Each test builds a dialog, shows it through show(), reads its message and
 * buttons, and presses buttons through click(). The shared listener writes each callback's name
 * into calls, so a test can assert which listener methods ran and in what order. The main looper
 * is idled after showing and after each click, so work the dialog posts, such as its dismiss
 * callback, has run before anything is asserted.
 */
package com.lannelor.androidpws.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lannelor.androidpws.R;

import app.guard.GuardInitializer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * What MIDialogBuilder's dialogs show and which listener call each button makes.
 */
@RunWith(RobolectricTestRunner.class)
public class MIDialogBuilderTest {

    /**
     * Rebuilt in setUp before every test, so no dialog outlives its test's activity.
     */
    private AppCompatActivity activity;

    /** The listener calls in order, as "positive", "negative" and "dismiss". */
    private final List<String> calls = new ArrayList<>();

    /**
     * Passed to the builder's factories; each callback only records its name, so the tests see the
     * order of calls and nothing else.
     */
    private final MIDialogBuilder.DialogEventListener listener = new MIDialogBuilder.DialogEventListener() {
        @Override
        public void onPositiveClick(DialogInterface dialog) {
            calls.add("positive");
        }

        @Override
        public void onNegativeClick(DialogInterface dialog) {
            calls.add("negative");
        }

        @Override
        public void onDialogDismiss(DialogInterface dialog) {
            calls.add("dismiss");
        }
    };

    @Before
    public void setUp() {
        // Started before the activity is built, since setup() takes the activity through its
        // create, start and resume steps at once.
        GuardInitializer.startDefault();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * The factories return a Dialog, and the cast assumes an AlertDialog. An AlertDialog creates
     * its buttons and message view when first shown, so getButton and findViewById return nothing
     * useful before this runs.
     */
    private AlertDialog show(Dialog dialog) {
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) dialog;
    }

    /**
     * Throws a NullPointerException if the dialog has no message view.
     */
    private String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * A Dialog's dismiss listener is sent through a message on the main looper, so without the
     * idle "dismiss" would not yet be in calls.
     */
    private void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void networkRetryDialogHasOnlyTheRetryButtonAndCannotBeCancelled() {
        AlertDialog dialog = show(MIDialogBuilder.createNetworkRetryDialog(activity, listener));

        assertEquals(activity.getString(R.string.common_dialog_no_service_body), message(dialog));
        Button retry = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.common_dialog_retry), retry.getText().toString());
        assertFalse(retry.isAllCaps());
        // A button that was given no text is not shown, so the negative button exists but is
        // hidden.
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() != View.VISIBLE);

        // A back press must leave the dialog showing, which means the dialog cannot be cancelled.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("positive", calls.get(0));
        // Only the first and last calls are fixed: "positive", then "dismiss" once the dialog
        // closes.
        assertEquals("dismiss", calls.get(calls.size() - 1));
    }

    @Test
    public void leaveAppDialogCallsTheListenerOfEachButton() {
        AlertDialog dialog = show(MIDialogBuilder.createLeaveAppDialog(activity, listener));
        assertEquals(activity.getString(R.string.common_dialog_leave_app_body), message(dialog));
        assertEquals(activity.getString(R.string.common_dialog_yes),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(activity.getString(R.string.common_dialog_no),
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("negative", calls.get(0));

        // calls still holds the "negative" from the first dialog, so the second click is checked
        // with contains rather than by index.
        dialog = show(MIDialogBuilder.createLeaveAppDialog(activity, listener));
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(calls.contains("positive"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutAListenerTheButtonsOnlyDismiss() {
        // The limit passed in, 20, must appear in the message text.
        AlertDialog dialog = show(MIDialogBuilder.createFundWatchReachLimitDialog(activity, 20));
        assertTrue(message(dialog).contains("20"));

        // With no listener, the positive button still closes the dialog.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
    }
}
