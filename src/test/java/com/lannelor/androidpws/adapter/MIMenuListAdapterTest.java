/*
 * Checks the side menu from two ends: the real main screen, whose menu is built from the asset at
 * start-up, and an MIMenuListAdapter filled by hand. The first test lets MIMainActivity's setup
 * throw, then inspects the partly built activity, the data manager's menu state and Robolectric's
 * captured log to show why the menu came out empty. The second builds the adapter from an ordered
 * list of category names and a map from name to sections, then checks grouping, clickability and
 * lookup by name.
 */
package com.lannelor.androidpws.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.widget.ExpandableListView;

import com.lannelor.androidpws.AppHost;
import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.MIMainActivity;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.model.menu.MIMenuSection;
import com.prisavex.utils.StringUtil;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The side menu: its categories and sections come from the shipped asset, and the adapter shows
 * each category as a group of its sections.
 */
@RunWith(RobolectricTestRunner.class)
public class MIMenuListAdapterTest {

    @Test
    public void theMainScreensMenuIsEmptyAsItsAssetIsReadUnderAHiddenCharset() throws Exception {
        AppHost.prepare();
        ActivityController<MIMainActivity> main = Robolectric.buildActivity(MIMainActivity.class);
        try {
            main.setup();
            // The assertions below rely on setup ending in SQLiteException, so a setup that
            // completes fails the test here.
            fail("the main screen opened");
        } catch (SQLiteException e) {
            // The bookmark drawer stops the main screen after the menu is built (MIBookmarkFragmentTest).
        }
        // main.get() still returns the activity after setup threw, holding the views it had made
        // up to that point.
        Activity activity = main.get();
        ExpandableListView menu = (ExpandableListView) activity.findViewById(R.id.lvExp);
        assertEquals(0, menu.getExpandableListAdapter().getGroupCount());
        // The data manager holds no menu either, and looking up a section by id, such as 101,
        // finds nothing.
        assertTrue(MIDataManager.getInstance().getMenuList().isEmpty());
        assertNull(MIDataManager.getInstance().mapSectionById(101));

        // The asset is there, but its text is decoded under a hidden charset name.
        try (InputStream asset = activity.getAssets().open("MENU_ASSET_FILE")) {
            assertTrue(asset.available() > 0);
        }
        assertNull(StringUtil.loadStringFromAssets(activity, "MENU_ASSET_FILE"));
        boolean charsetLogged = false;
        // Scans every log entry Robolectric captured; the |= keeps the flag set once any entry
        // carries an UnsupportedEncodingException whose message is s7426.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            charsetLogged |= item.throwable instanceof UnsupportedEncodingException && "s7426".equals(item.throwable.getMessage());
        }
        assertTrue(charsetLogged);
    }

    @Test
    public void categoriesAreGroupsOfTheirSectionsAndAnEmptyOneIsALink() {
        Context context = RuntimeEnvironment.getApplication();
        List<MIMenuSection> stocks = Arrays.asList(new MIMenuSection(201, "Watch list", "ic_menu_watch", 2, true),
                new MIMenuSection(202, "Top stocks", "ic_menu_top", 2, true));
        HashMap<String, List<MIMenuSection>> sections = new HashMap<>();
        sections.put("Stocks", stocks);
        sections.put("Online banking", Collections.<MIMenuSection>emptyList());
        // Group order comes from the category list, not the map, so Stocks is group 0 and Online
        // banking is group 1.
        MIMenuListAdapter adapter = new MIMenuListAdapter(context, Arrays.asList("Stocks", "Online banking"), sections);

        assertEquals(2, adapter.getGroupCount());
        assertEquals(2, adapter.getChildrenCount(0));
        assertEquals(202, ((MIMenuSection) adapter.getChild(0, 1)).getId());
        // A category with sections is not clickable as a group, while an empty one is, acting as a
        // link.
        assertFalse(adapter.isGroupClickable(0));
        assertTrue(adapter.isGroupClickable(1));
        assertEquals(1, adapter.getPosByCatName("Online banking"));
        // The lookup by category name is case-sensitive, so a lower-case name gives -1.
        assertEquals(-1, adapter.getPosByCatName("online banking"));
    }
}
