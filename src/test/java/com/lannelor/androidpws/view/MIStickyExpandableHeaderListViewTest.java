/*
 * An adapter of fixed-height text rows is placed in the sticky list, every group is expanded and
 * the inner list is laid out five rows high, so scrolling by rows maps straight onto adapter
 * positions. The tests scroll in half-row steps and read the first child of the pinned layout,
 * checking which group's header it copies, that a lone closed group is pinned too, and that
 * tapping the copy collapses the group while it stays pinned.
 */
package com.lannelor.androidpws.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MIExpandHeaderAdapter;
import com.prisavex.view.scrollview.NestedExpandableListView;

import app.guard.GuardInitializer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The sticky header: while the list scrolls, a copy of the first visible group's header stays
 * pinned above it, and tapping that copy opens or closes the group.
 */
@RunWith(RobolectricTestRunner.class)
public class MIStickyExpandableHeaderListViewTest {

    /**
     * With every row 40 px, a 5 * ROW (200 px) viewport shows exactly five rows and a scroll of n
     * rows is n * 40 px.
     */
    private static final int ROW = 40;

    /** Groups of text rows, every row ROW pixels high. */
    static class Rows extends MIExpandHeaderAdapter<String> {
        /**
         * Headers, child rows and the no-info row are all built by row(), so every view the
         * adapter returns is a TextView of the same height.
         */
        Rows(Context context, List<MIExpandHeader<String>> headers) {
            super(context, headers);
        }

        private View row() {
            TextView row = new TextView(mContext);
            row.setHeight(ROW);
            return row;
        }

        /**
         * Child ids are the child's position within its group, so the same ids repeat in every
         * group.
         */
        @Override public long getChildId(int group, int child) { return child; }
        @Override protected View inflateHeader(LayoutInflater inflater, ViewGroup parent) { return row(); }
        @Override protected View inflateItem(LayoutInflater inflater, ViewGroup parent) { return row(); }
        @Override protected View inflateNoInfo(LayoutInflater inflater, ViewGroup parent) { return row(); }
        /**
         * The holders are the views themselves, which getHeaderView and getItemView cast back to
         * TextView to set the title or the section.
         */
        @Override protected Object initHeaderViewHolder(View view) { return view; }
        @Override protected Object initItemViewHolder(View view) { return view; }

        @Override
        protected void getHeaderView(int group, boolean isExpanded, View view, ViewGroup parent) {
            ((TextView) view).setText(mHeaders.get(group).getTitle());
        }

        @Override
        protected void getItemView(int group, int child, View view, ViewGroup parent) {
            ((TextView) view).setText(mHeaders.get(group).getSections().get(child));
        }
    }

    private MIStickyExpandableHeaderListView sticky;
    private NestedExpandableListView list;
    private LinearLayout pinned;

    @Before
    public void setUp() {
        GuardInitializer.startDefault();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        sticky = new MIStickyExpandableHeaderListView(activity);
        List<MIExpandHeader<String>> headers = new ArrayList<>();
        // Three groups, ids 0 to 2, each titled "group n" with five children "a" to "e".
        for (int g = 0; g < 3; g++) {
            headers.add(new MIExpandHeader<>(g, "group " + g, Arrays.asList("a", "b", "c", "d", "e")));
        }
        sticky.setAdapter(new Rows(activity, headers));
        list = sticky.findViewById(R.id.listView);
        pinned = sticky.findViewById(R.id.linearLayout);
        for (int g = 0; g < 3; g++) {
            // With every group open, each group takes six positions, its header and five rows:
            // group 0 fills 0 to 5 and group 1's header sits at 6.
            list.expandGroup(g);
        }
        sticky.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5 * ROW, View.MeasureSpec.EXACTLY));
        sticky.layout(0, 0, 320, 5 * ROW);
        // The list grows to all its rows for an outer scroll view; here it shows five rows and
        // scrolls them itself.
        list.layout(0, 0, 320, 5 * ROW);
    }

    /**
     * Two scrolls of ROW / 2 per row, so scrollRows(2) moves the list by 4 * 20 = 80 px, two whole
     * rows.
     */
    private void scrollRows(int rows) {
        for (int i = 0; i < rows * 2; i++) {
            list.scrollListBy(ROW / 2);
        }
    }

    /**
     * The pinned layout holds the copy of the header as its first child, and it is a TextView
     * because every adapter view is.
     */
    private String pinnedTitle() {
        return ((TextView) pinned.getChildAt(0)).getText().toString();
    }

    @Test
    public void theFirstVisibleGroupsHeaderIsPinned() {
        // After 80 px the first visible position is 2, a row of group 0, so group 0's header is
        // the one pinned.
        scrollRows(2);
        assertEquals(1, pinned.getChildCount());
        assertEquals("group 0", pinnedTitle());

        // Past group 0's five rows and group 1's header, into group 1's rows.
        scrollRows(5);
        // Seven rows in all is 280 px, so position 7, group 1's first row "a", is at the top and
        // group 1's header is pinned.
        assertEquals(1, sticky.getFirstVisibleGroup());
        assertEquals(1, pinned.getChildCount());
        assertEquals("group 1", pinnedTitle());
    }

    @Test
    public void aSingleClosedGroupIsPinnedWhenNoRowFollowsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MIStickyExpandableHeaderListView single = new MIStickyExpandableHeaderListView(activity);
        // One group with one child, never expanded, so the list holds only that group's header.
        single.setAdapter(new Rows(activity, Arrays.asList(new MIExpandHeader<>(0, "group 0", Arrays.asList("a")))));
        // A viewport of ROW / 2 (20 px) shows half of the header; scrolling by ROW / 4 (10 px)
        // leaves no following row to push the pinned copy away.
        single.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ROW / 2, View.MeasureSpec.EXACTLY));
        single.layout(0, 0, 320, ROW / 2);
        NestedExpandableListView only = single.findViewById(R.id.listView);
        only.layout(0, 0, 320, ROW / 2);
        // Half of the one row shows; it moves up by a quarter, and no row follows it.
        only.scrollListBy(ROW / 4);

        LinearLayout header = single.findViewById(R.id.linearLayout);
        assertEquals("group 0", ((TextView) header.getChildAt(0)).getText().toString());
    }

    @Test
    public void tappingThePinnedHeaderClosesItsGroup() {
        // Seven rows puts group 1 at the top, as in the first test, before its pinned copy is
        // tapped.
        scrollRows(7);
        pinned.getChildAt(0).performClick();

        // The tap on the copy collapses the group in the list itself, and the copy still shows
        // group 1 afterwards.
        assertFalse(list.isGroupExpanded(1));
        assertEquals("group 1", pinnedTitle());
    }
}
