/*
 * Checks MIStockHelper's watch list code strings, its change colouring of an MIStock, and its
 * toggling of the saved display type. The watchList builder gives saved stocks codes "1" up to the
 * count, plus a list of last quoted codes. The toggle test uses MIDataManagerTest.carry to move
 * the stored value to the key that the next toggle reads.
 */
package com.lannelor.androidpws.common.util.section.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.common.enums.MIStockDisplayNameType;
import com.lannelor.androidpws.common.enums.MIStockUpDownColorType;
import com.lannelor.androidpws.data.MIDataManagerTest;
import com.lannelor.androidpws.data.model.stock.MISavedStock;
import com.lannelor.androidpws.data.model.stock.MIStock;
import com.lannelor.androidpws.data.model.stock.MIStockWatchList;

import app.guard.GuardInitializer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The watch list's quote requests and the change colour of a quote.
 */
@RunWith(RobolectricTestRunner.class)
public class MIStockHelperTest {

    private Context context;

    @Before
    public void setUp() {
        GuardInitializer.startDefault();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Codes run from "1" to saved, for example "1","2" for saved = 2. The last quoted codes are
     * copied into an ArrayList, which gives a resizable list instead of the fixed-size view that
     * Arrays.asList returns.
     */
    private static MIStockWatchList watchList(int saved, String... lastQuoted) {
        List<MISavedStock> stocks = new ArrayList<>();
        for (int i = 1; i <= saved; i++) {
            MISavedStock stock = new MISavedStock();
            stock.setCode(String.valueOf(i));
            stocks.add(stock);
        }
        MIStockWatchList list = new MIStockWatchList();
        list.setSavedStocks(stocks);
        list.setLastQuotedStocks(new ArrayList<>(Arrays.asList(lastQuoted)));
        return list;
    }

    @Test
    public void watchListCodesAreRequestedTenAtATimeThenTheHistory() {
        // j is the separator inside the first group when the history flag is true.
        String j = "s15253";
        // Twelve saved codes split into one group of ten and one group of two. The history list
        // ("700", "388") becomes a third element. Each group is joined by a differently numbered
        // separator, so the second group is "11" + s15254 + "12".
        assertArrayEquals(new String[]{"1" + j + "2" + j + "3" + j + "4" + j + "5" + j + "6" + j + "7" + j + "8" + j + "9" + j + "10",
                "11s1525412", "700s15256388"}, MIStockHelper.getStockCodeFromWatchList(watchList(12, "700", "388"), true));
        // With the flag false, the history is left out. The first group is joined by s15255 here,
        // not s15253, so the flag also decides which separator is used.
        assertArrayEquals(new String[]{"1s152552"}, MIStockHelper.getStockCodeFromWatchList(watchList(2, "700"), false));
        // Of six saved codes, only the first four appear, joined by s15257 into one string.
        assertEquals("1s152572s152573s152574", MIStockHelper.getTop4StockCodeFromWatchList(watchList(6)));
    }

    @Test
    public void aQuoteShowsItsChangeInTheChosenColours() {
        MIStock stock = new MIStock();
        stock.setChange("-0.35");
        stock.setChangePercentage("-0.58");
        ImageView arrow = new ImageView(context);
        TextView change = new TextView(context);
        TextView percentage = new TextView(context);
        // A fall of -0.35 under CN colours the change text red, matching the rule that a mainland
        // fall is red.
        MIStockHelper.setStockChangeColorWithArrow(context, arrow, change, percentage, stock, false,
                MIStockUpDownColorType.CN, 2);
        assertEquals(ContextCompat.getColor(context, R.color.red), change.getCurrentTextColor());

        // A quote without a change shows the no-data label, uncoloured as no change.
        MIStockHelper.setStockChangeColorWithArrow(context, arrow, change, percentage, new MIStock(), false,
                MIStockUpDownColorType.CN, 2);
        // An MIStock with no change set still goes through the helper. The percentage text becomes
        // the no-data label and the change text gets the grey used for no change.
        assertEquals(context.getString(R.string.label_no_data), percentage.getText().toString());
        assertEquals(ContextCompat.getColor(context, R.color.gray), change.getCurrentTextColor());
    }

    @Test
    public void toggleSwitchesBetweenNameAndCode() {
        // The display type is saved under one hidden key and read under another; the test stores
        // NAME under the one that is read, then carries each saved value across.
        context.getSharedPreferences("s23527", Context.MODE_PRIVATE).edit().putInt("s15218", 0).commit();
        // The stored 0 reads as NAME, so the toggle returns CODE and saves it under the key that
        // MIDataManagerTest also carries from (15247).
        assertEquals(MIStockDisplayNameType.CODE, MIStockHelper.toggleStockDisplayType(context));
        // After the carry, the read key holds CODE, so the second toggle goes back to NAME.
        MIDataManagerTest.carry(context, "s23527", 15247, "s23527", 15218);
        assertEquals(MIStockDisplayNameType.NAME, MIStockHelper.toggleStockDisplayType(context));
    }
}
