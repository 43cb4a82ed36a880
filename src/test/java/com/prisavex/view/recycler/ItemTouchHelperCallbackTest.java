/*
 * Puts a three-word WordAdapter into an MIDraggableListView together with an
 * ItemTouchHelperCallback. The list is laid out so that view holders exist, and then onMove and
 * onSwiped are called directly. The test checks how the backing list is reordered, which position
 * a swipe reports, and that swiping follows the list's editable and swipeable flags.
 */
package com.prisavex.view.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannelor.androidpws.view.draggable.MIDraggableAdapter;
import com.lannelor.androidpws.view.draggable.MIDraggableItemViewHolder;
import com.lannelor.androidpws.view.draggable.MIDraggableListView;

import app.guard.GuardInitializer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemTouchHelperCallbackTest {

    /** A list of words whose swiped rows are noted. */
    static class WordAdapter extends MIDraggableAdapter<MIDraggableItemViewHolder> {
        /**
         * Swiped positions are noted in order instead of removing rows, so the test can see which
         * position the callback passed on.
         */
        final List<Integer> dismissed = new ArrayList<>();

        WordAdapter(Activity activity, List<String> words) {
            super(activity);
            setDataList(words);
        }

        @Override
        public MIDraggableItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MIDraggableItemViewHolder(new TextView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(MIDraggableItemViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            ((TextView) holder.itemView).setText((String) mDataList.get(position));
        }

        @Override
        public void onItemDismiss(int position) {
            dismissed.add(position);
        }
    }

    @Before
    public void startGuard() {
        GuardInitializer.startDefault();
    }

    @Test
    public void dragsReorderTheRowsAndSwipesDismissThemWhileSwipingIsOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> words = new ArrayList<>(Arrays.asList("gold", "silver", "copper"));
        WordAdapter adapter = new WordAdapter(activity, words);
        MIDraggableListView list = new MIDraggableListView(activity);
        list.setAdapter(adapter);
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(adapter);
        list.setItemTouchHelperCallback(callback);
        activity.setContentView(list);
        // Without measure and layout, no holders are bound and findViewHolderForAdapterPosition
        // would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 480);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(2);

        // Moving row 0 onto row 2 gives [silver, copper, gold]: "gold" moves to the end and the
        // others shift up. A swap would give [copper, silver, gold].
        assertTrue(callback.onMove(list, first, last));
        assertEquals(Arrays.asList("silver", "copper", "gold"), words);

        // The dragged row now stands last.
        callback.onSwiped(first, ItemTouchHelper.START);
        // The holder first found at 0 now reports position 2, its adapter position after the move.
        assertEquals(Arrays.asList(2), adapter.dismissed);

        // Turning editing off also turns swiping off. With swipeable set, turning editing back on
        // turns it on again.
        list.setEditable(false);
        assertFalse(callback.isItemViewSwipeEnabled());
        list.setSwipeable(true);
        list.setEditable(true);
        assertTrue(callback.isItemViewSwipeEnabled());
    }
}
