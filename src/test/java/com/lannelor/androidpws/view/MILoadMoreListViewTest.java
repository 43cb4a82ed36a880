/*
 * Builds the load-more list in a plain activity and expects its constructor to throw a
 * NullPointerException whose message names LayoutInflater.inflate; fail() catches a constructor
 * that returns normally.
 */
package com.lannelor.androidpws.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * How far the load-more list gets here.
 */
@RunWith(RobolectricTestRunner.class)
public class MILoadMoreListViewTest {

    @Test
    public void theListStopsWhereItAsksForTheInflaterByAHiddenName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            new MILoadMoreListView(activity);
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("LayoutInflater.inflate"));
            // Frame zero is where the exception was raised, so the failure must come from the
            // list's own init, not from a method it calls.
            StackTraceElement where = e.getStackTrace()[0];
            assertEquals(MILoadMoreListView.class.getName() + ".init", where.getClassName() + "." + where.getMethodName());
        }
    }
}
