/*
 * Builds a CustomKeyboard with an EditText as its focus view. The test finds keys by their label
 * in the keyboard's view tree and clicks them. It then checks the typed text, the KeyCodes
 * reported to the listener and the Enter callback, plus the codes of two keys that are not
 * clicked.
 */
package com.prisavex.view.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lannelor.androidpws.view.numberpad.listener.MIBaseKeyClickListener;

import app.guard.GuardInitializer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomKeyboardTest {

    @Before
    public void startGuard() {
        GuardInitializer.startDefault();
    }

    /**
     * Depth-first search for the Key labelled exactly `label`. It does not look inside a Key
     * itself. It returns null when nothing matches, so a renamed label shows up as a
     * NullPointerException in the caller.
     */
    private static Key key(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Key && label.equals(((Key) child).getText().toString())) {
                return (Key) child;
            }
            if (child instanceof ViewGroup && !(child instanceof Key)) {
                Key found = key((ViewGroup) child, label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void keysTypeIntoTheFocusViewAndReportTheirCodes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomKeyboard keyboard = new CustomKeyboard(activity);
        EditText field = new EditText(activity);
        keyboard.setFocusView(field);
        final List<KeyCode> codes = new ArrayList<>();
        final boolean[] entered = {false};
        keyboard.setOnKeyClickListener(new MIBaseKeyClickListener() {
            @Override
            public void onKeyClick(CustomKeyboard keyboard, View v, KeyCode code) {
                codes.add(code);
                // The code is noted first and then passed to MIBaseKeyClickListener, so whatever
                // the base does for a click still happens.
                super.onKeyClick(keyboard, v, code);
            }

            @Override
            public void onEnterClick(CustomKeyboard keyboard, View v) {
                // Overridden without calling super: here Enter only raises the flag.
                entered[0] = true;
            }
        });

        key(keyboard, "1").performClick();
        key(keyboard, "0").performClick();
        // Enter adds no text (the field stays "10") and is reported as ENTER as well as through
        // onEnterClick.
        key(keyboard, "Enter").performClick();

        assertEquals("10", field.getText().toString());
        assertTrue(entered[0]);
        assertEquals(Arrays.asList(KeyCode.CHARACTER, KeyCode.CHARACTER, KeyCode.ENTER), codes);
        // These codes are read from the keys without clicking them.
        assertEquals(KeyCode.DOT, key(keyboard, ".").getCode());
        assertEquals(KeyCode.BACK_SPACE, key(keyboard, "Delete").getCode());
    }
}
