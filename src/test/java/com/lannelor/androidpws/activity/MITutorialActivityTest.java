/*
 * Checks that setting up the tutorial activity throws, and that the innermost cause is a
 * NullPointerException raised first inside MICustomTabContainerView.setTabTitle.
 */
package com.lannelor.androidpws.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lannelor.androidpws.AppHost;
import com.lannelor.androidpws.view.fx.MICustomTabContainerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * How far the tutorial gets here: its paging and dots are MIViewPagerWithDotsTest's.
 */
@RunWith(RobolectricTestRunner.class)
public class MITutorialActivityTest {

    @Test
    public void theTutorialStopsAtItsTabStripWhichAsksForTheInflaterByAHiddenName() {
        AppHost.prepare();
        try {
            Robolectric.buildActivity(MITutorialActivity.class).setup();
            // fail throws an AssertionError, which is not a RuntimeException, so the catch below
            // does not swallow it when setup succeeds.
            fail();
        } catch (RuntimeException e) {
            // Robolectric can wrap what setup throws, so the loop walks the cause chain down to
            // the exception that started it.
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertTrue(cause.toString(), cause instanceof NullPointerException);
            // Frame 0 of the stack is the method where the exception was thrown.
            StackTraceElement where = cause.getStackTrace()[0];
            assertEquals(MICustomTabContainerView.class.getName() + ".setTabTitle", where.getClassName() + "." + where.getMethodName());
        }
    }
}
