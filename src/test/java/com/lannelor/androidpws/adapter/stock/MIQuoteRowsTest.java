/*
 * Binds the same three quotes into the portrait and landscape watch list adapters and into the top
 * ten adapter. The quotes are a rise, a fall and no change. It checks each row's name or code, the
 * colours of the change, the arrow and the percentage text. choose saves the colour scheme and the
 * name type and copies each one to the key its getter reads; every test calls it before building
 * adapters. assertRows walks each position through AdapterRows.row and assertChange. Other tests
 * cover the landscape holding columns and row height, a top ten warrant with no change, the
 * portrait separator, and a new row that stops at inflation.
 */
package com.lannelor.androidpws.adapter.stock;

import static com.lannelor.androidpws.adapter.AdapterRows.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.topten.MITopTenBaseAdapter;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.enums.MILanguage;
import com.lannelor.androidpws.common.enums.MIStockDisplayNameType;
import com.lannelor.androidpws.common.enums.MIStockUpDownColorType;
import com.lannelor.androidpws.common.util.MIFormatHelper;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.MIDataManagerTest;
import com.lannelor.androidpws.data.model.stock.MISavedStock;
import com.lannelor.androidpws.data.model.stock.MIStock;
import com.lannelor.androidpws.data.model.toptenstock.MITopTenStock;
import com.lannelor.androidpws.data.model.toptenwarrant.MIWarrant;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The quote rows of the watch lists (portrait and landscape) and of the top ten lists: the name
 * or the code as chosen, and a rise, a fall and no change in the saved colours.
 */
@RunWith(RobolectricTestRunner.class)
public class MIQuoteRowsTest {

    private static final String[] CODES = {"00005", "00700", "00941"};
    private static final String[] NAMES = {"HSBC", "Tencent", "China Mobile"};
    /**
     * The order matters to assertChange, which treats index 0 as a rise, 1 as a fall and 2 as no
     * change. The same string fills both the change and the percentage.
     */
    private static final String[] CHANGES = {"0.35", "-2.4", "0"};

    private Activity activity;
    private FrameLayout parent;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only companyNameEN is filled in, so English is set to make names show.
        MILanguageManager.getInstance().setLanguage(activity, MILanguage.EN);
        parent = new FrameLayout(activity);
    }

    /** Saves the choices as the settings screen does; each is read under another hidden key. */
    private void choose(MIStockUpDownColorType colours, MIStockDisplayNameType names) {
        MIDataManager.getInstance().saveUpDownColorPrefs(activity, colours);
        MIDataManager.getInstance().setStockDisplayNameType(activity, names);
        // Each carry call copies one of the two saved choices from the key its setter wrote to the
        // key its getter reads. The numbers name those keys and are used as they stand.
        MIDataManagerTest.carry(activity, "s23527", 15243, "s23527", 15217);
        MIDataManagerTest.carry(activity, "s23527", 15247, "s23527", 15218);
    }

    /**
     * Reflection lets one builder fill MIStock and any subclass the tests pass. Each subclass
     * needs an accessible no-argument constructor, and a failure surfaces as
     * ReflectiveOperationException. Every quote has the nominal price 60.15.
     */
    private static <T extends MIStock> List<T> quotes(Class<T> type) throws ReflectiveOperationException {
        List<T> quotes = new ArrayList<>();
        for (int i = 0; i < CODES.length; i++) {
            T stock = type.newInstance();
            stock.setCode(CODES[i]);
            stock.setCompanyNameEN(NAMES[i]);
            stock.setNominalPrice("60.15");
            stock.setChange(CHANGES[i]);
            stock.setChangePercentage(CHANGES[i]);
            quotes.add(stock);
        }
        return quotes;
    }

    /** The colour and arrow of row i: Hong Kong colours show a rise red, mainland colours green. */
    private void assertChange(View row, int i, MIStockUpDownColorType colours) {
        boolean hk = colours == MIStockUpDownColorType.HK;
        // The arrays are indexed by row. With HK colours, row 0 (0.35) is red with
        // mi_ic_stockprice_up. With CN colours, the same row is green with mi_ic_stockprice_up_cn.
        // Row 2 is gray under both schemes.
        int[] colour = {hk ? R.color.red : R.color.green, hk ? R.color.green : R.color.red, R.color.gray};
        int[] arrow = {hk ? R.drawable.mi_ic_stockprice_up : R.drawable.mi_ic_stockprice_up_cn,
                hk ? R.drawable.mi_ic_stockprice_down : R.drawable.mi_ic_stockprice_down_cn};
        TextView change = row.findViewById(R.id.tv_change);
        assertEquals(ContextCompat.getColor(activity, colour[i]), change.getCurrentTextColor());
        // The percentage must share the change's colour, whatever that colour is.
        assertEquals(change.getCurrentTextColor(), ((TextView) row.findViewById(R.id.tv_change_percentage)).getCurrentTextColor());
        ImageView arrowView = row.findViewById(R.id.iv_change_arrow);
        // No change means no arrow drawable at all, and the arrow array has only two entries, so
        // index 2 is never read from it.
        if (i == 2) {
            assertNull(arrowView.getDrawable());
        } else {
            // getCreatedFromResId tells which drawable resource the image came from.
            assertEquals(arrow[i], shadowOf(arrowView.getDrawable()).getCreatedFromResId());
        }
    }

    /** Binds each quote and checks its name (the code where codes is set) and its change. */
    private void assertRows(BaseAdapter adapter, MIStockUpDownColorType colours, boolean codes, String[] names, int decimals) {
        for (int i = 0; i < CODES.length; i++) {
            View row = row(adapter, i, parent);
            assertEquals(codes ? CODES[i] : names[i], ((TextView) row.findViewById(R.id.tv_display_name)).getText().toString());
            assertChange(row, i, colours);
            // The percentage shows the size of the change to the adapter's decimals; the format
            // itself is a hidden string.
            assertTrue(((TextView) row.findViewById(R.id.tv_change_percentage)).getText().toString()
                    .contains(MIFormatHelper.formatDecimal(Math.abs(Double.parseDouble(CHANGES[i])), decimals)));
        }
    }

    @Test
    public void rowsShowTheChosenNameAndTheChangeInTheSavedColours() throws Exception {
        // The top ten reads its names through getters named by hidden strings, so it shows none.
        String[] noNames = {"", "", ""};
        // The adapters are built fresh after each choose, so every pass checks colours under one
        // saved scheme.
        for (MIStockUpDownColorType colours : MIStockUpDownColorType.values()) {
            choose(colours, MIStockDisplayNameType.CODE);
            MIStockWatchListPortraitAdapter portrait = new MIStockWatchListPortraitAdapter(activity);
            MIStockWatchListLandscapeAdapter landscape = new MIStockWatchListLandscapeAdapter(activity);
            MITopTenBaseAdapter topTen = new MITopTenBaseAdapter(activity);
            // Each adapter gets the quote class it is fed in the app, all filled with the same
            // values.
            portrait.setDataList(quotes(MIStock.class));
            landscape.setDataList(quotes(MISavedStock.class));
            topTen.setDataList(quotes(MITopTenStock.class));

            // The portrait and top ten lists take the saved choice; the landscape list shows names
            // until it is told.
            assertRows(portrait, colours, true, NAMES, 3);
            assertRows(landscape, colours, false, NAMES, 3);
            // The top ten passes 2 decimals, while the two watch lists pass 3.
            assertRows(topTen, colours, true, noNames, 2);

            // All three adapters share the MIStockAdapter type, so one loop can switch them to
            // names.
            for (MIStockAdapter adapter : new MIStockAdapter[]{portrait, landscape, topTen}) {
                adapter.setDisplayNameType(MIStockDisplayNameType.NAME);
            }
            assertRows(portrait, colours, false, NAMES, 3);
            assertRows(topTen, colours, false, noNames, 2);
            // The landscape list already showed names, so it is switched to codes instead to see
            // the change take effect.
            landscape.setDisplayNameType(MIStockDisplayNameType.CODE);
            assertRows(landscape, colours, true, NAMES, 3);
        }
        // A portrait list made for a given choice keeps it whatever is saved.
        MIStockWatchListPortraitAdapter byName = new MIStockWatchListPortraitAdapter(activity, MIStockDisplayNameType.NAME);
        byName.setDataList(quotes(MIStock.class));
        assertRows(byName, MIStockUpDownColorType.CN, false, NAMES, 3);
    }

    @Test
    public void landscapeRowsShowTheHoldingAndFillAQuarterOfTheHomePanel() throws Exception {
        choose(MIStockUpDownColorType.HK, MIStockDisplayNameType.NAME);
        List<MISavedStock> stocks = quotes(MISavedStock.class);
        // Row 0 holds 2000 shares bought at 55. Row 1 has -1 for both quantity and price, so it
        // has no holding.
        stocks.get(0).setQty(2000);
        stocks.get(0).setPurchasePrice(55f);
        stocks.get(1).setQty(-1);
        stocks.get(1).setPurchasePrice(-1f);
        MIStockWatchListLandscapeAdapter adapter = new MIStockWatchListLandscapeAdapter(activity, true, true);
        adapter.setDataList(stocks);
        // Laying out the parent at 480 by 802 gives the rows a height to divide. A quarter of 802
        // is 200.5, and the row is expected at 200.
        parent.layout(0, 0, 480, 802);

        View held = row(adapter, 0, parent);
        assertEquals("2000", ((TextView) held.findViewById(R.id.tv_qty)).getText().toString());
        // The profit is (60.15 - 55) × 2000 = 10300, formatted by shortNumber, and the expected
        // value is computed the same way in double.
        assertEquals(MIFormatHelper.shortNumber((60.15 - 55) * 2000), ((TextView) held.findViewById(R.id.tv_pnl)).getText().toString());
        assertEquals(200, held.getLayoutParams().height);

        // Without a holding the columns show their (hidden) placeholders.
        View notHeld = row(adapter, 1, parent);
        // The placeholders are compared with the decoded strings, not with literal text.
        assertEquals(NativeHelper.decodeString(19510), ((TextView) notHeld.findViewById(R.id.tv_qty)).getText().toString());
        assertEquals(NativeHelper.decodeString(19512), ((TextView) notHeld.findViewById(R.id.tv_pnl)).getText().toString());
    }

    @Test
    public void topTenRowsWithoutAQuoteShowNoDataInGrey() throws Exception {
        choose(MIStockUpDownColorType.HK, MIStockDisplayNameType.CODE);
        MIWarrant warrant = new MIWarrant();
        warrant.setCode("12345");
        warrant.setLast("0.25");
        // The list holds Object so that it can mix the three top ten stocks with the warrant,
        // which lands at position 3.
        List<Object> rows = new ArrayList<Object>(quotes(MITopTenStock.class));
        rows.add(warrant);
        MITopTenBaseAdapter adapter = new MITopTenBaseAdapter(activity);
        adapter.setDataList(rows);

        // The row that showed a rise is reused for the warrant, which has no change.
        View row = row(adapter, 0, parent);
        adapter.getView(3, row, parent);
        assertEquals("12345", ((TextView) row.findViewById(R.id.tv_display_name)).getText().toString());
        for (int id : new int[]{R.id.tv_change, R.id.tv_change_percentage}) {
            TextView text = row.findViewById(id);
            assertEquals(activity.getString(R.string.value_not_available), text.getText().toString());
            assertEquals(ContextCompat.getColor(activity, R.color.gray), text.getCurrentTextColor());
        }
        assertNull(((ImageView) row.findViewById(R.id.iv_change_arrow)).getDrawable());
    }

    @Test
    public void portraitSeparatorsShowTheRecentlyQuotedTitle() throws Exception {
        choose(MIStockUpDownColorType.HK, MIStockDisplayNameType.CODE);
        MIStockWatchListPortraitAdapter adapter = new MIStockWatchListPortraitAdapter(activity);
        adapter.setDataList(quotes(MIStock.class));
        // The separator is appended after the last quote: the count goes from 3 to 4, and position
        // 3 reports view type 2.
        adapter.addSeparator();
        // The separator goes in after the last quote.
        assertEquals(4, adapter.getCount());
        assertEquals(2, adapter.getItemViewType(3));
        assertEquals(activity.getString(R.string.watch_list_last_quoted),
                ((TextView) row(adapter, 3, parent).findViewById(R.id.tv_name)).getText().toString());
        // The row before the separator still binds as an ordinary quote row.
        assertEquals(CODES[2], ((TextView) row(adapter, 2, parent).findViewById(R.id.tv_display_name)).getText().toString());
    }

    @Test
    public void aNewRowStopsAtTheInflaterAskedForUnderAHiddenName() throws Exception {
        choose(MIStockUpDownColorType.HK, MIStockDisplayNameType.CODE);
        MIStockWatchListPortraitAdapter adapter = new MIStockWatchListPortraitAdapter(activity);
        adapter.setDataList(quotes(MIStock.class));
        // The activity has no system service under that name, so getView with no row to reuse
        // throws a NullPointerException inside inflateItem, which getView called.
        assertNull(activity.getSystemService(NativeHelper.decodeString(8497)));
        NullPointerException stop = assertThrows(NullPointerException.class, () -> adapter.getView(0, null, parent));
        assertEquals("inflateItem", stop.getStackTrace()[0].getMethodName());
        assertEquals("getView", stop.getStackTrace()[1].getMethodName());
    }
}
