/*
 * Binds each kind of MICommentaryListAdapter row by hand. The adapter gets four items, one per row
 * kind, and each position is drawn into a view inflated here and tagged with the holder the
 * adapter builds for that kind. A single entry view is bound twice, which shows that getView sets
 * the time field afresh for each item instead of keeping the previous state.
 */
package com.lannelor.androidpws.adapter.commentary;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lannelor.androidpws.AppHost;
import com.lannelor.androidpws.R;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.data.model.commentary.MICommentaryCategory;
import com.lannelor.androidpws.data.model.commentary.MICommentaryEmptyObject;
import com.lannelor.androidpws.data.model.commentary.fx.MIFXCommentaryItem;
import com.lannelor.androidpws.data.model.commentary.security.MISecurityCommentaryUpperData;
import com.lannelor.androidpws.data.parser.json.MIJSONParser;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The commentary rows: a section's header, an entry with or without its time, and the mark of an
 * empty section. The adapter's inflater is fetched by a hidden name, so rows are bound as the list
 * hands back recycled ones.
 */
@RunWith(RobolectricTestRunner.class)
public class MICommentaryListAdapterTest {

    @Test
    public void rowsShowTheHeaderTheEntriesAndTheNoCommentaryMark() {
        AppHost.prepare();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MILanguageManager.getInstance().getSavedLanguage(activity);
        ListView list = new ListView(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);

        MIFXCommentaryItem report = new MIFXCommentaryItem();
        report.setDescEN("Weekly FX report");
        report.setUpdateTime("09:00");
        MICommentaryListAdapter adapter = new MICommentaryListAdapter(activity, new String[]{"Outlook", "Focus"}, new String[0], true);
        adapter.setTabPos(0);
        // Positions 0 to 3 are the category header, the first news item parsed from the security
        // commentary JSON, the FX report, and the empty marker; each getView call below binds the
        // row kind matching the item at its position.
        adapter.setDataList(Arrays.asList(new MICommentaryCategory().getNewInstance("Market focus", 0),
                MIJSONParser.fromJson("{\"News\":[{\"headline\":\"Oil slips\",\"update_time\":\"11:05\"}]}",
                        MISecurityCommentaryUpperData.class).getItems().get(0),
                report, new MICommentaryEmptyObject()));

        View header = inflater.inflate(R.layout.row_commentary_header, list, false);
        // Tagging the view with the holder from initSeparatorViewHolder lets getView fill it as a
        // recycled header row.
        header.setTag(adapter.initSeparatorViewHolder(header));
        adapter.getView(0, header, list);
        assertEquals("Market focus", ((TextView) header.findViewById(R.id.tvCommTitle)).getText().toString());

        // A news headline shows its time; other entries show none.
        View entry = inflater.inflate(R.layout.row_commentary_item, list, false);
        entry.setTag(adapter.initItemViewHolder(entry));
        TextView title = (TextView) entry.findViewById(R.id.tvCommentaryTitle);
        TextView time = (TextView) entry.findViewById(R.id.tvCommentaryDate);
        // One entry view serves positions 1 and 2, so the second bind has to undo the first: the
        // time goes from VISIBLE showing 11:05 to GONE.
        adapter.getView(1, entry, list);
        assertEquals("Oil slips", title.getText().toString());
        assertEquals("11:05", time.getText().toString());
        assertEquals(View.VISIBLE, time.getVisibility());
        adapter.getView(2, entry, list);
        assertEquals("Weekly FX report", title.getText().toString());
        assertEquals(View.GONE, time.getVisibility());

        View empty = inflater.inflate(R.layout.layout_no_information_align_left, list, false);
        // Unlike the other holders, this one takes the position, 3, as well as the view.
        empty.setTag(adapter.initNoInfoViewHolder(empty, 3));
        adapter.getView(3, empty, list);
        // The empty row hides its header part and shows only the no-commentary text.
        assertEquals(View.GONE, empty.findViewById(R.id.headerLayout).getVisibility());
        assertEquals(activity.getString(R.string.noCommentaryText),
                ((TextView) empty.findViewById(R.id.tvNoInfoText)).getText().toString());
    }
}
