package com.lannelor.androidpws.view.numberpad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.common.enums.MIFocusViewChangeType;
import com.lannelor.androidpws.listener.OnChangeFocusViewClickListener;
import com.lannelor.androidpws.view.numberpad.listener.MIBaseKeyClickListener;
import com.prisavex.view.keyboard.CustomKeyboard;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The number pads: a stock code typed on the search pad goes into the focused field and enter
 * hands it on; the focus bar of the holding pads moves between fields.
 */
@RunWith(RobolectricTestRunner.class)
public class MISearchStockNumPadTest {

    private Activity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The key of the pad that shows the given label. */
    private static View key(View view, String label) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(label)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View key = key(((ViewGroup) view).getChildAt(i), label);
                if (key != null) {
                    return key;
                }
            }
        }
        return null;
    }

    private static void type(CustomKeyboard pad, String keys) {
        for (char digit : keys.toCharArray()) {
            key(pad, String.valueOf(digit)).performClick();
        }
    }

    @Test
    public void aTypedCodeGoesIntoTheFocusedFieldAndEnterHandsItOn() {
        MISearchStockNumPad pad = new MISearchStockNumPad(activity);
        pad.setOnKeyClickListener(new MIBaseKeyClickListener() {
            @Override
            public void onEnterClick(CustomKeyboard keyboard, View v) {
                events.add(getFocusViewValue(keyboard.getFocusView()));
            }
        });
        // Without a focused field the keys type nowhere.
        type(pad, "7");
        key(pad, "Enter").performClick();
        assertEquals(0, events.size());

        EditText field = new EditText(activity);
        pad.setFocusView(field);
        type(pad, "00700");
        assertEquals("00700", field.getText().toString());
        key(pad, "Enter").performClick();
        assertEquals(Arrays.asList("00700"), events);

        // Delete empties the field through a hidden string and types the rest after it.
        key(pad, "Delete").performClick();
        assertEquals(NativeHelper.lookupString(2515) + "0070", field.getText().toString());
    }

    @Test
    public void theFocusBarMovesBetweenFieldsAndADisabledButtonDoesNothing() {
        // The quantity pad and the price pad (with a dot) hold the same focus bar.
        for (MIFocusBarNumPad pad : new MIFocusBarNumPad[]{new MINumPad(activity), new MIDotNumPad(activity)}) {
            events.clear();
            pad.setOnFocusViewChangeListener(new OnChangeFocusViewClickListener() {
                @Override
                public void onFocusChange(MIFocusViewChangeType direction) {
                    events.add(direction.name());
                }

                @Override
                public void onFinish() {
                    events.add("done");
                }
            });
            View previous = pad.findViewById(R.id.keyFocusPrevious);
            pad.findViewById(R.id.keyFocusNext).performClick();
            previous.performClick();
            pad.setPreviousClickable(false);
            previous.performClick();
            assertEquals(0.5f, previous.getAlpha(), 0f);
            pad.findViewById(R.id.keyDone).performClick();
            assertEquals(Arrays.asList("NEXT", "PREVIOUS", "done"), events);
        }
    }
}
