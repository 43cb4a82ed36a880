/*
 * Robolectric tests of small helpers the app relies on: string and number rules in StringUtil and
 * MathUtil, the fallback image in DrawableUtil, and the expand/collapse animations in
 * ViewAnimationUtils. Each test first starts the guard through GuardInitializer.startDefault, then
 * checks results directly or after advancing the main looper's clock.
 */
package com.prisavex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.guard.GuardInitializer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Before
    public void startGuard() {
        GuardInitializer.startDefault();
    }

    @Test
    public void stringAndNumberRulesTheAppUses() {
        assertTrue(StringUtil.isNullOrEmpty(null));
        assertTrue(StringUtil.isNullOrEmpty(""));
        // A lone space counts as not empty, so isNullOrEmpty does no trimming.
        assertFalse(StringUtil.isNullOrEmpty(" "));
        // Exactly one character is dropped ("50%" becomes "50"), and null comes back as null
        // rather than throwing.
        assertEquals("50", StringUtil.removeLastChar("50%"));
        assertNull(StringUtil.removeLastChar(null));
        assertEquals(3, StringUtil.countMatches("banana", "a"));
        // One string against two colours gives null, so callers must null-check when the arrays
        // can differ in length.
        assertNull(StringUtil.getColoredSpanned(new String[] {"up"}, new int[] {Color.GREEN, Color.RED}));
        Spannable[] spans = StringUtil.getColoredSpanned(new String[] {"up", "down"}, new int[] {Color.GREEN, Color.RED});
        // Colours pair with strings by index: "down" (4 characters, hence 0..4) carries the second
        // colour, RED.
        assertEquals(Color.RED, spans[1].getSpans(0, 4, ForegroundColorSpan.class)[0].getForegroundColor());

        assertTrue(MathUtil.isInteger(3.0));
        assertFalse(MathUtil.isInteger(3.5f));
        // NaN is not treated as an integer, and neither is a fractional float.
        assertFalse(MathUtil.isInteger(Double.NaN));
    }

    @Test
    public void anImageThatIsNotFoundShowsTheBlankImage() {
        Context context = RuntimeEnvironment.getApplication();
        // An unknown name falls back to ic_image_blank rather than failing; the shadow tells which
        // resource the Drawable was made from.
        assertEquals(R.drawable.ic_image_blank,
                shadowOf(DrawableUtil.getDrawableById(context, "no_such_image")).getCreatedFromResId());
    }

    @Test
    public void expandShowsAViewAtFullHeightAndCollapseHidesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout parent = new LinearLayout(activity);
        TextView content = new TextView(activity);
        content.setText("details");
        content.setVisibility(View.GONE);
        parent.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(parent);

        // Right after expand the view is visible but 0 high. The animation then grows it, ending
        // at WRAP_CONTENT with a real measured height.
        ViewAnimationUtils.expand(content);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(0, content.getLayoutParams().height);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, content.getLayoutParams().height);
        assertTrue(content.getHeight() > 0);

        ViewAnimationUtils.collapse(content);
        // One second of looper time is enough for collapse to finish and set the view to GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, content.getVisibility());
    }
}
