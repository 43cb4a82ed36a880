/*
 * Checks that NonScrollListView, NestedListView and NestedExpandableListView, placed in a
 * ScrollView only 100 pixels high, still lay out every row as a child. In other words, they take
 * the height of all their content, not of the viewport. A fresh activity is built before each
 * test, and layOutInScrollView measures and lays out the whole column.
 */
package com.prisavex.view.scrollview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleExpandableListAdapter;

import app.guard.GuardInitializer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScrollViewsTest {

    /**
     * Replaced in startGuard before every test, so no views carry over between tests.
     */
    private Activity activity;

    @Before
    public void startGuard() {
        GuardInitializer.startDefault();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Lays the lists out one under another in a scroll view far shorter than their rows. */
    private void layOutInScrollView(View... lists) {
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        for (View list : lists) {
            column.addView(list);
        }
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(column);
        // The 100-pixel height is far less than 20 rows. A child count equal to the row count
        // therefore shows that the list measured its full content.
        scrollView.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        scrollView.layout(0, 0, 320, 100);
    }

    private ListView rows(ListView list, int count) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add("row " + i);
        }
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        return list;
    }

    @Test
    public void listsInsideAScrollViewShowAllTheirRows() {
        ListView nonScroll = rows(new NonScrollListView(activity), 20);
        ListView nested = rows(new NestedListView(activity), 25);
        // Both lists go in one column, so each must get its full height even with the other above
        // or below it.
        layOutInScrollView(nonScroll, nested);

        assertEquals(20, nonScroll.getChildCount());
        assertEquals(25, nested.getChildCount());
    }

    @Test
    public void anExpandableListInsideAScrollViewShowsEveryExpandedRow() {
        List<Map<String, String>> groups = new ArrayList<>();
        List<List<Map<String, String>>> children = new ArrayList<>();
        for (int g = 0; g < 3; g++) {
            groups.add(Collections.singletonMap("name", "group " + g));
            List<Map<String, String>> rows = new ArrayList<>();
            for (int c = 0; c < 8; c++) {
                rows.add(Collections.singletonMap("name", "row " + c));
            }
            children.add(rows);
        }
        String[] from = {"name"};
        int[] to = {android.R.id.text1};
        ExpandableListView list = new NestedExpandableListView(activity);
        list.setAdapter(new SimpleExpandableListAdapter(activity, groups, android.R.layout.simple_expandable_list_item_1,
                from, to, children, android.R.layout.simple_list_item_1, from, to));
        // Groups 0 and 2 are open and group 1 stays closed, so group 1's rows must not appear.
        list.expandGroup(0);
        list.expandGroup(2);
        layOutInScrollView(list);

        // 3 group rows plus 8 child rows for each of the two open groups gives 19 children.
        assertEquals(3 + 8 + 8, list.getChildCount());
    }
}
