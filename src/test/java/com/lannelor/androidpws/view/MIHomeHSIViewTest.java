/*
 * Each test starts the guard, builds a plain activity, saves a rise-and-fall colour type and then
 * feeds index panels data made by the item and data helpers, reading back the change colours, the
 * arrow drawable and which rows are visible. The portrait checks build a fresh view for every
 * change, so one case cannot leave colours or an arrow behind for the next. The last test covers a
 * null feed on the portrait panel and, on the landscape panel, two indexes and then the second
 * index alone.
 */
package com.lannelor.androidpws.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.common.enums.MIStockUpDownColorType;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.MIDataManagerTest;
import com.lannelor.androidpws.data.model.index.MIIndexData;
import com.lannelor.androidpws.data.model.index.MIIndexItem;

import app.guard.GuardInitializer;
import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home screen's index panels: the colour and arrow of a rise, a fall and no change under the
 * saved colour type, and what the panels show without data.
 */
@RunWith(RobolectricTestRunner.class)
public class MIHomeHSIViewTest {

    /**
     * Rebuilt by setUp for every test; it is the context for the views and for the saved
     * preference.
     */
    private Activity activity;

    @Before
    public void setUp() {
        // The guard is started ahead of the activity and of every NativeHelper.getString lookup
        // made later in the tests.
        GuardInitializer.startDefault();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Every test calls this before it builds a view, so each panel is created after the chosen
     * type has been saved.
     */
    private void saveColourType(MIStockUpDownColorType type) {
        MIDataManager.getInstance().saveUpDownColorPrefs(activity, type);
        // The setter and the getter name the setting by two hidden strings.
        MIDataManagerTest.carry(activity, "s23527", 15243, "s23527", 15217);
    }

    /**
     * Only the code and the change vary between items; the percentage follows the change's leading
     * minus, so "-120.5" gives "-0.5" while "0" and "120.5" both give "0.5".
     */
    private static MIIndexItem item(String code, String change) {
        MIIndexItem item = new MIIndexItem();
        item.setCode(code);
        item.setLast("20123.456");
        item.setChange(change);
        // A change of "0" therefore still carries a positive percentage, so the neutral case must
        // be decided from the change value itself.
        item.setPctChange(change.startsWith("-") ? "-0.5" : "0.5");
        item.setDate("2024-05-02");
        item.setTime("16:08:30");
        return item;
    }

    /**
     * The items are copied into an ArrayList because Arrays.asList alone gives a fixed-size list;
     * the turnover is the same for every feed.
     */
    private static MIIndexData data(MIIndexItem... items) {
        MIIndexData data = new MIIndexData();
        data.setItemList(new ArrayList<>(Arrays.asList(items)));
        data.setMarketTurnover("123456789");
        return data;
    }

    /** Shows the first page's index with the given change and checks its colour and arrow. */
    private void assertChange(String change, int colour, Integer arrow) {
        // A new view for each call, so the colour and the arrow come from this feed only.
        MIHomeHSIView view = new MIHomeHSIView(activity);
        view.setIndexData(data(item(NativeHelper.getString(14041), change)));

        TextView changeValue = view.findViewById(R.id.home_hsi_change_val_tv);
        assertEquals(ContextCompat.getColor(activity, colour), changeValue.getCurrentTextColor());
        // The percentage text must take exactly the same colour as the change value.
        assertEquals(changeValue.getCurrentTextColor(),
                ((TextView) view.findViewById(R.id.home_hsi_change_per_tv)).getCurrentTextColor());
        ImageView arrowView = view.findViewById(R.id.home_hsi_arrow_iv);
        // A null arrow stands for the no-change case, where the image view is expected to have no
        // drawable at all.
        if (arrow == null) {
            assertNull(arrowView.getDrawable());
        } else {
            // getCreatedFromResId gives the resource id the drawable was loaded from, so the check
            // compares resources, not bitmaps.
            assertEquals((int) arrow, shadowOf(arrowView.getDrawable()).getCreatedFromResId());
        }
        // Whenever the feed has its index, the no-information view stays INVISIBLE.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.hsi_no_infomation).getVisibility());
    }

    @Test
    public void hongKongColoursRiseGreenAndFallRed() {
        saveColourType(MIStockUpDownColorType.HK);
        assertChange("120.5", R.color.green, R.drawable.home_index_arrow_green_up);
        assertChange("-120.5", R.color.red, R.drawable.home_index_arrow_red_down);
        // Under either colour type a zero change takes the neutral colour and shows no arrow.
        assertChange("0", R.color.index_change_neutral, null);
    }

    @Test
    public void mainlandColoursRiseRedAndFallGreen() {
        saveColourType(MIStockUpDownColorType.CN);
        assertChange("120.5", R.color.red, R.drawable.home_index_arrow_red_up);
        assertChange("-120.5", R.color.green, R.drawable.home_index_arrow_green_down);
        assertChange("0", R.color.index_change_neutral, null);
    }

    @Test
    public void panelsWithoutTheirIndexShowNothing() {
        saveColourType(MIStockUpDownColorType.HK);
        MIHomeHSIView view = new MIHomeHSIView(activity);
        // A null feed shows the no-information view and hides the index value, which stays
        // INVISIBLE rather than GONE.
        view.setIndexData(null);
        assertEquals(View.VISIBLE, view.findViewById(R.id.hsi_no_infomation).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.home_hsi_index_value_tv).getVisibility());

        // The landscape panel shows the second index beside the first, and hides both rows when
        // the first index is missing.
        MIHomeHSILandscapeView landscape = new MIHomeHSILandscapeView(activity);
        landscape.setIndexData(data(item(NativeHelper.getString(22494), "1"), item(NativeHelper.getString(22495), "-2")));
        assertEquals(View.VISIBLE, landscape.findViewById(R.id.home_hsi_index_value2_tv).getVisibility());
        // The second index fell by 2, so under the Hong Kong type saved above its change is red.
        assertEquals(ContextCompat.getColor(activity, R.color.red),
                ((TextView) landscape.findViewById(R.id.home_hsi_change_val2_tv)).getCurrentTextColor());

        landscape.setIndexData(data(item(NativeHelper.getString(22495), "-2")));
        assertEquals(View.INVISIBLE, landscape.findViewById(R.id.home_hsi_index_value_tv).getVisibility());
        assertEquals(View.INVISIBLE, landscape.findViewById(R.id.home_hsi_index_value2_tv).getVisibility());
    }
}
