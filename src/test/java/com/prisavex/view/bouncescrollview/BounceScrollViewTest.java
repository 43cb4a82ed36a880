/*
 * Drives a BounceScrollView's over-scroll directly through overScrollBy. It holds a 1000-pixel
 * child in a 200-pixel viewport, so the scroll range is 800. The test checks that pulling above
 * the top is damped and stops at the set limit. Once the finger lifts, further moves hold the
 * position until bounceBack animates it to 0. Three listeners write each pull, clamp and release
 * into one list, so the order of those events is asserted too.
 */
package com.prisavex.view.bouncescrollview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.guard.GuardInitializer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BounceScrollViewTest {

    @Before
    public void startGuard() {
        GuardInitializer.startDefault();
    }

    @Test
    public void pullingPastTheTopIsDampedHeldWhenReleasedAndBouncedBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BounceScrollView scrollView = new BounceScrollView(activity);
        TextView content = new TextView(activity);
        content.setHeight(1000);
        scrollView.addView(content);
        activity.setContentView(scrollView);
        // Measure and layout are run by hand so the view has its 200-pixel height before the
        // over-scroll calls.
        scrollView.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        scrollView.layout(0, 0, 320, 200);
        final List<String> events = new ArrayList<>();
        scrollView.setOnPullingListener(new OnOverScrollListener() {
            @Override
            public void OnOverScroll(View view, int distance, int position, int range) {
                events.add("pull " + distance);
            }
        });
        scrollView.setOnOverScrollClampedListener(new OnOverScrollEventListener() {
            @Override
            public void onEvent() {
                events.add("clamped");
            }
        });
        scrollView.setOnOverScrollReleasedListener(new OnOverScrollEventListener() {
            @Override
            public void onEvent() {
                events.add("released");
            }
        });
        // This limit is the -100 that the second pull stops at.
        scrollView.setMaxYOverScrollDistance(100);

        // A raw pull of -9 from 0 leaves scrollY at -5, so the movement is damped. The pulling
        // listener still gets the raw -9.
        scrollView.overScrollBy(0, -9, 0, 0, 0, 800, 0, 0, true);
        assertEquals(-5, scrollView.getScrollY());
        // A -500 pull from -5 stops at -100, the maximum, and fires the clamped listener.
        scrollView.overScrollBy(0, -500, 0, -5, 0, 800, 0, 0, true);
        assertEquals(-100, scrollView.getScrollY());
        // Lifting the finger fires "released". The +30 move after it leaves scrollY at -100 and
        // adds no "pull" event, so moves are held until bounceBack.
        scrollView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        scrollView.overScrollBy(0, 30, 0, -100, 0, 800, 0, 0, true);
        assertEquals(-100, scrollView.getScrollY());

        scrollView.bounceBack();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, scrollView.getScrollY());
        // No "pull 30" appears, which confirms that the held move after release is not reported.
        assertEquals("[pull -9, pull -500, clamped, released]", events.toString());
    }
}
