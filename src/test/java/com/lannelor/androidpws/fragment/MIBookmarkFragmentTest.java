package com.lannelor.androidpws.fragment;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.database.sqlite.SQLiteException;

import com.lannelor.androidpws.AppHost;
import com.lannelor.androidpws.activity.MIDetailActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The bookmark drawer, as a detail screen with bookmarks opens it. Its list adapter loads the
 * saved bookmarks first, and their SQL names its table and columns by hidden strings; the main
 * screen, which holds the settings screen, stops at the same drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class MIBookmarkFragmentTest {

    @Test
    public void theDrawerStopsLoadingTheSavedBookmarks() {
        AppHost.prepare();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MIDetailActivity.class);
        // The bookmark flag and the section, under the keys that the detail activity reads.
        intent.putExtra("s5709", true).putExtra(AppHost.SECTION_ID, 504);
        try {
            Robolectric.buildActivity(MIDetailActivity.class, intent).setup();
            fail("the bookmarks were loaded");
        } catch (SQLiteException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("no such table: s14425"));
            String stack = Arrays.toString(e.getStackTrace());
            assertTrue(stack.contains("MIBookmarkDAO.getAllItemRecords"));
            assertTrue(stack.contains("MIBookmarkListAdapter.<init>"));
        }
    }
}
