/*
 * Runs one activity under Robolectric, with the agent's automatic instrumentation already started
 * by the manifest's application. It checks that a button click and a list-item click still reach
 * the app's own listeners, and that each is handed to the collector exactly once.
 */
package com.ixmefen.android.automatic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixmefen.android.Collector;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AutoInstrumentApiLevel14Test {

    @Test
    public void aClickAndAListItemClickReachTheAppAndAreReportedOnce() {
        // The manifest's MIApplication has started the agent and instrumented the app.
        Collector.HANDED.clear();

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        // Slot 0 counts calls to the app's click listener and slot 1 calls to its item-click
        // listener. The array lets the lambdas change the counts.
        final int[] clicks = new int[2];
        Button button = new Button(activity);
        button.setText("Buy");
        button.setOnClickListener(v -> clicks[0]++);
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"HSI", "HSCEI"}));
        list.setOnItemClickListener((parent, view, position, id) -> clicks[1]++);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(button);
        layout.addView(list);
        activity.setContentView(layout);
        // Resumed twice, so instrumented twice.
        controller.start().resume().visible().pause().resume();
        // Runs the work posted during the lifecycle calls before any click is made.
        shadowOf(Looper.getMainLooper()).idle();

        button.performClick();
        // Position 1 is the second entry of the adapter, so the reported value should be "HSCEI".
        list.performItemClick(list.getChildAt(1), 1, 1);

        assertEquals(1, clicks[0]);
        assertEquals(1, clicks[1]);
        // Two entries, one per event: a wrapper added on each resume would make this count larger.
        assertEquals(2, Collector.HANDED.size());
        JSONObject click = Collector.HANDED.get(0);
        assertEquals("click", click.optString("type"));
        assertEquals("Buy", click.optString("value"));
        assertEquals(Activity.class.getName(), click.optString("formIdentifier"));
        assertEquals("app://rbwmMI.app", click.optString("app"));
        JSONObject item = Collector.HANDED.get(1);
        assertEquals("listItemSelect", item.optString("type"));
        assertEquals("HSCEI", item.optString("value"));
        assertEquals(1, item.optInt("position"));
    }
}
