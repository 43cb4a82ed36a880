/*
 * Tests AutoInstrument directly on views built inside a Robolectric activity. It checks which
 * views get a wrapper, what the wrappers hand to the collector, and how views added later or
 * removed are treated. Each test starts the guard and the agent in live real-time mode, clears the
 * collector's record, and sets an empty LinearLayout as the content view. appCalls records what
 * the app's own listeners receive, so a test can check that wrapping passes every event on while
 * only some events are reported. The attach-only-when-a-listener-is-present setting is static, so
 * the after step restores it for the next test.
 */
package com.ixmefen.android.automatic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.ixmefen.android.AndroidCSA;
import com.ixmefen.android.Collector;
import com.ixmefen.android.Communications;
import com.ixmefen.android.OperationalMode;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.guard.GuardInitializer;

@RunWith(RobolectricTestRunner.class)
public class AutoInstrumentTest {

    private Activity activity;
    private LinearLayout root;
    /**
     * Each call that reaches one of the app's own listeners, in order.
     */
    private final List<String> appCalls = new ArrayList<>();

    @Before
    public void setUp() {
        GuardInitializer.startDefault();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AndroidCSA.start(Communications.REAL_TIME, OperationalMode.LIVE, "csa", "https://collector.test/", activity, false, true, "test");
        // Cleared only after the agent has started, so reported() lists just the events the test
        // body causes.
        Collector.HANDED.clear();
        root = new LinearLayout(activity);
        activity.setContentView(root);
    }

    @After
    public void tearDown() {
        AutoInstrument.setAttachListenerWhenOtherListenerPresentOnly(true);
    }

    /**
     * Attaches the view to root and returns it with its own type, so a view can be created, added
     * and kept in one expression.
     */
    private <T extends View> T add(T view) {
        root.addView(view);
        return view;
    }

    /**
     * Turns each collector entry into "type value". optString gives an empty string for a missing
     * value, so a click on a button without text reads "click ".
     */
    private List<String> reported() {
        List<String> types = new ArrayList<>();
        for (int i = 0; i < Collector.HANDED.size(); i++)
            types.add(Collector.HANDED.get(i).optString("type") + " " + Collector.HANDED.get(i).optString("value"));
        return types;
    }

    @Test
    public void onlyViewsWhoseEventsTheAppHandlesAreWrapped() throws Exception {
        Button bare = add(new Button(activity));
        View.OnClickListener rowListener = v -> appCalls.add("row");
        LinearLayout row = add(new LinearLayout(activity));
        row.setOnClickListener(rowListener);
        Button inRow = new Button(activity);
        row.addView(inRow);
        View.OnClickListener customListener = v -> appCalls.add("custom");
        View custom = add(new View(activity) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return super.onTouchEvent(event);
            }
        });
        custom.setOnClickListener(customListener);
        View.OnTouchListener touchListener = (v, e) -> false;
        Button touched = add(new Button(activity));
        touched.setOnTouchListener(touchListener);

        AutoInstrument.instrument(activity);
        // With the default setting, a button with no listener of its own gets nothing attached.
        assertNull(AutoUtils.getOnClickListener(bare));

        // Even when listeners may be added, none is added below a parent that handles the click,
        // and a container or a custom view handling its own touches keeps its listener.
        AutoInstrument.setAttachListenerWhenOtherListenerPresentOnly(false);
        AutoInstrument.instrument(activity);
        assertTrue(AutoUtils.getOnClickListener(bare) instanceof OnClickWrapper);
        assertNull(AutoUtils.getOnClickListener(inRow));
        assertSame(rowListener, AutoUtils.getOnClickListener(row));
        assertSame(customListener, AutoUtils.getOnClickListener(custom));
        assertTrue(AutoUtils.getOnTouchListener(touched) instanceof OnTouchWrapper);

        bare.performClick();
        row.performClick();
        assertEquals(List.of("row"), appCalls);
        // The bare button's wrapper reports its click but reaches no app code. The row kept its
        // own unwrapped listener, so its click reaches the app without a report, which leaves one
        // entry.
        assertEquals(1, Collector.HANDED.size());

        // Removes the attached wrapper from bare and puts the app's original touch listener back
        // on touched.
        AutoInstrument.deinstrument(root);
        assertNull(AutoUtils.getOnClickListener(bare));
        assertSame(touchListener, AutoUtils.getOnTouchListener(touched));
    }

    @Test
    public void wrappersReportWhatTheAppHandlesAndPassEverythingOn() {
        Button button = add(new Button(activity));
        button.setText("ok");
        button.setOnClickListener(v -> appCalls.add("click"));
        button.setOnLongClickListener(v -> appCalls.add("long") && appCalls.size() > 1);
        Button touched = add(new Button(activity));
        touched.setOnTouchListener((v, e) -> appCalls.add("touch"));
        SeekBar seekBar = add(new SeekBar(activity));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar s, int progress, boolean fromUser) { appCalls.add("seek " + progress); }
            public void onStartTrackingTouch(SeekBar s) {}
            public void onStopTrackingTouch(SeekBar s) {}
        });
        Spinner spinner = add(new Spinner(activity));
        spinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, new String[] {"EN", "TC"}));
        spinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            public void onItemSelected(android.widget.AdapterView<?> p, View v, int position, long id) { appCalls.add("select " + position); }
            public void onNothingSelected(android.widget.AdapterView<?> p) {}
        });
        EditText name = add(new EditText(activity));
        EditText pin = add(new EditText(activity));
        pin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling delivers the earlier spinner selection to the app before instrumenting. Clearing
        // appCalls afterwards leaves only the events caused after wrapping.
        appCalls.clear();
        // The app's own instrumentation reported the selection above.
        Collector.HANDED.clear();
        // Touch listeners are wrapped only when listeners may be added.
        AutoInstrument.setAttachListenerWhenOtherListenerPresentOnly(false);
        AutoInstrument.instrument(activity);

        assertFalse(button.performLongClick());  // not consumed: not reported
        assertTrue(button.performLongClick());   // consumed: reported as a click
        touched.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        touched.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, 1, 0));
        seekBar.setProgress(5);
        // The spinner's listener is now the wrapper, so calling it directly both passes the
        // selection to the app and reports it.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 1, 1);
        // Typing runs into one text change, sent when another view is used.
        name.setText("Chan");
        name.append(" Tai Man");
        pin.setText("1234");
        button.performClick();

        // The long-click listener returns false the first time, when the list size is 1, and true
        // the second time, when the size is 2.
        assertEquals(List.of("long", "long", "touch", "touch", "seek 5", "select 1", "click"), appCalls);
        // The down and move touches give one click on the button without text. The seek bar
        // reports progress 5 as listItemSelect, and the spinner reports its item "TC" as a click.
        // The name field's two edits become one change, sent once pin is used. The pin's own
        // change is sent before the last button click.
        assertEquals(List.of("click ok", "click ", "listItemSelect 5", "click TC",
                "textChange Chan Tai Man", "textChange ", "click ok"), reported());
        // Entry 5 is the change to the numeric-password field: its value is left out rather than
        // sent empty.
        assertFalse(Collector.HANDED.get(5).has("value"));
    }

    @Test
    public void viewsAddedLaterAreInstrumentedAndRemovedOnesRestored() throws Exception {
        // Instrumented while root is still empty; the button added afterwards is picked up once
        // the looper runs, as its reported click shows.
        AutoInstrument.instrument(activity);
        View.OnClickListener listener = v -> appCalls.add("later");
        Button later = new Button(activity);
        root.addView(later);
        later.setOnClickListener(listener);
        shadowOf(Looper.getMainLooper()).idle();

        later.performClick();
        assertEquals(List.of("later"), appCalls);
        assertEquals(List.of("click "), reported());

        root.removeView(later);
        // Once the view is out of the hierarchy, the app's own listener is back in place of the
        // wrapper.
        assertSame(listener, AutoUtils.getOnClickListener(later));
    }
}
