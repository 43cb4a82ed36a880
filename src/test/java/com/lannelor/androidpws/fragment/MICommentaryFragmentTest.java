/*
 * Runs MICommentaryFragment's handleSecurityFXDataList and MICommentaryListAdapter's view types
 * without ever showing the fragment. setUp builds a plain Activity, which supplies strings and a
 * context, and loads the saved language first. The helpers build categories and FX items that
 * carry only an id and a title. ids flattens a merged list into strings so that both filtering and
 * order can be compared as one list. The second test feeds parsed news through the same merge, one
 * response per header, and reads back the adapter's view type for each row.
 */
package com.lannelor.androidpws.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.lannelor.androidpws.AppHost;
import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.commentary.MICommentaryListAdapter;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.data.model.commentary.MICommentaryCategory;
import com.lannelor.androidpws.data.model.commentary.MICommentaryEmptyObject;
import com.lannelor.androidpws.data.model.commentary.MICommentaryItem;
import com.lannelor.androidpws.data.model.commentary.MICommentaryObject;
import com.lannelor.androidpws.data.model.commentary.fx.MIFXCommentaryItem;
import com.lannelor.androidpws.data.model.commentary.security.MISecurityCommentaryUpperData;
import com.lannelor.androidpws.data.parser.json.MIJSONParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The commentary list's sections. The screen itself stops at its tab bar, whose inflater is
 * fetched by a hidden name, before it asks for any commentary; its rules run here on their own:
 * the fragment's merging of headers and entries, and the list adapter that shows them
 * (MICommentaryListAdapterTest binds the rows).
 */
@RunWith(RobolectricTestRunner.class)
public class MICommentaryFragmentTest {

    private Activity activity;
    /**
     * Created once per test instance and never attached; only its list-building method is used.
     */
    private final MICommentaryFragment fragment = MICommentaryFragment.newInstance();

    @Before
    public void setUp() {
        AppHost.prepare();
        // Provides the section titles and the context that the adapter is built with.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // As the app's start does.
        MILanguageManager.getInstance().getSavedLanguage(activity);
    }

    private static MICommentaryCategory category(String id) {
        MICommentaryCategory category = new MICommentaryCategory();
        category.setCatId(id);
        return category;
    }

    /**
     * The title is set through setDescEN, and ids reads it back through getTitleEN, so the
     * expected strings rely on that getter returning this value.
     */
    private static MIFXCommentaryItem item(String categoryId, String title) {
        MIFXCommentaryItem item = new MIFXCommentaryItem();
        item.setCatId(categoryId);
        item.setDescEN(title);
        return item;
    }

    /**
     * Headers become "#" plus their id, and entries become their id plus their title. For example,
     * category("2") gives "#2", and item("2", "a") gives "2a".
     */
    private static List<String> ids(List<MICommentaryObject> list) {
        List<String> ids = new ArrayList<>();
        for (MICommentaryObject entry : list) {
            ids.add((entry instanceof MICommentaryCategory ? "#" : "") + entry.getCatId() + (entry instanceof MICommentaryItem ? entry.getTitleEN() : ""));
        }
        return ids;
    }

    @Test
    public void entriesAreFilteredByCategoryAndOrderedByItsIdAsText() {
        // The third argument keeps only categories "2" and "10", so category "3" and its item "c"
        // are dropped. Sorting the ids as text puts "10" before "2", because '1' sorts below '2'.
        List<MICommentaryObject> list = fragment.handleSecurityFXDataList(
                Arrays.asList(category("2"), category("10"), category("3")),
                Arrays.<MICommentaryItem>asList(item("2", "a"), item("10", "b"), item("3", "c"), item("2", "d")),
                Arrays.asList("2", "10"));
        // Each header stays ahead of its entries, and "10" comes before "2".
        assertEquals(Arrays.asList("#10", "10b", "#2", "2a", "2d"), ids(list));
    }

    @Test
    public void theSecuritiesTabShowsOneSectionPerNewsResponseAndMarksAnEmptyOne() {
        String[] headers = {activity.getString(R.string.commentary_sectionTitle_marketOutlook),
                activity.getString(R.string.commentary_sectionTitle_marketFocus)};
        // The first response holds two news items; the second holds an empty News array, which
        // makes the empty-section case.
        List<MISecurityCommentaryUpperData> responses = Arrays.asList(
                MIJSONParser.fromJson("{\"News\":[{\"id\":\"n1\",\"headline\":\"Banks rally\",\"update_time\":\"10:30\"},"
                        + "{\"id\":\"n2\",\"headline\":\"Oil slips\",\"update_time\":\"11:05\"}]}", MISecurityCommentaryUpperData.class),
                MIJSONParser.fromJson("{\"News\":[]}", MISecurityCommentaryUpperData.class));
        // As the securities callback puts each news response under its header.
        List<MICommentaryObject> sections = new ArrayList<>();
        for (int i = 0; i < responses.size(); i++) {
            // Each header gets its tab's section title and the FX type.
            MICommentaryCategory header = new MICommentaryCategory().getNewInstance(headers[i], MICommentaryFragment.FX);
            // A null filter is passed, and the expected types show that both news rows are still
            // kept.
            sections.addAll(fragment.handleSecurityFXDataList(Arrays.asList(header), responses.get(i).getItems(), null));
            // An empty response still keeps its header, followed by a mark that the adapter turns
            // into its own row type.
            if (responses.get(i).getItems().isEmpty()) {
                sections.add(new MICommentaryEmptyObject());
            }
        }

        // Tab 0 is set before the data, and the test counts it as the securities tab. The second
        // titles array is empty.
        MICommentaryListAdapter adapter = new MICommentaryListAdapter(activity, headers, new String[0], true);
        adapter.setTabPos(0);
        adapter.setDataList(sections);
        // Reads one type per row. 2 is a header, 0 is a news row and 1 is the empty mark.
        int[] types = new int[adapter.getCount()];
        for (int i = 0; i < types.length; i++) {
            types[i] = adapter.getItemViewType(i);
        }
        // Header, two news, header, and the empty section's mark.
        assertEquals("[2, 0, 0, 2, 1]", Arrays.toString(types));
    }
}
