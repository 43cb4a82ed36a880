package com.lannelor.androidpws.adapter;

import static com.lannelor.androidpws.adapter.AdapterRows.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.ipo.MICurrentIPODetailAdapter;
import com.lannelor.androidpws.adapter.ipo.MIListedIPODetailAdapter;
import com.lannelor.androidpws.adapter.stock.MIStockQuoteDetailAdapter;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.enums.MILanguage;
import com.lannelor.androidpws.common.util.MIFormatHelper;
import com.lannelor.androidpws.data.model.currentipo.MICurrentIPODetailData;
import com.lannelor.androidpws.data.model.listipo.MIListedIPODetailData;
import com.lannelor.androidpws.data.model.stock.MIStock;

import app.guard.NativeHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The detail tables of a current IPO, a listed IPO and a quote: which rows they have and what
 * each row shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MIDetailTablesTest {

    private Activity activity;
    private FrameLayout parent;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MILanguageManager.getInstance().setLanguage(activity, MILanguage.EN);
        parent = new FrameLayout(activity);
        // The listed IPO table reads the saved colours, read under this hidden key.
        activity.getSharedPreferences("s23527", 0).edit().putInt("s15217", 0).commit();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void currentIPORowsShowEachDateAndThePriceWithTheHintOfTheLanguage() {
        MICurrentIPODetailAdapter adapter = new MICurrentIPODetailAdapter(activity);
        assertEquals(1, adapter.getCount());
        assertEquals(1, adapter.getItemViewType(0));

        MICurrentIPODetailData ipo = new MICurrentIPODetailData();
        ipo.setCurrency("HKD");
        ipo.setHighOffPrice("3.5");
        String[] dates = {"2024-05-20", null, "2024-05-14", "2024-05-17", "2024-05-18", "2024-05-13"};
        ipo.setListingDate(dates[0]);
        ipo.setPriceFixingDate(dates[2]);
        ipo.setAllotmentDate(dates[3]);
        ipo.setRefundDate(dates[4]);
        ipo.setIpoCloseDate(dates[5]);
        adapter.setIpo(ipo);
        assertEquals(6, adapter.getCount());

        int[] titles = {R.string.str25, R.string.str116, R.string.str52, R.string.str106, R.string.str100, R.string.str41};
        String prefix = NativeHelper.getString(18690);
        for (int i = 0; i < 6; i++) {
            View row = row(adapter, i, parent);
            assertEquals(activity.getString(titles[i]), text(row, R.id.stock_quote_deatil_listitem_tvtitle));
            assertEquals(i == 1 ? prefix + "HKD" + MIFormatHelper.formatDecimal(3.5, 3) : prefix + dates[i],
                    text(row, R.id.stock_quote_deatil_listitem_tvvalue));
            // The allotment, refund and closing dates are "on or before" dates.
            assertEquals(i >= 3 ? View.VISIBLE : View.GONE, row.findViewById(R.id.stock_quote_deatil_listitem_tvonbefore_EN).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.stock_quote_deatil_listitem_tvonbefore_ZH).getVisibility());
        }

        // Chinese shows the Chinese hint, also on a row that showed the English one before.
        MILanguageManager.getInstance().setLanguage(activity, MILanguage.TC);
        View row = row(adapter, 4, parent);
        adapter.getView(5, row, parent);
        assertEquals(View.GONE, row.findViewById(R.id.stock_quote_deatil_listitem_tvonbefore_EN).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.stock_quote_deatil_listitem_tvonbefore_ZH).getVisibility());
        adapter.getView(0, row, parent);
        assertEquals(View.GONE, row.findViewById(R.id.stock_quote_deatil_listitem_tvonbefore_ZH).getVisibility());
        MILanguageManager.getInstance().setLanguage(activity, MILanguage.EN);

        // A price that is not a number shows N/A.
        ipo.setHighOffPrice("TBC");
        assertEquals(activity.getString(R.string.str30), text(row(adapter, 1, parent), R.id.stock_quote_deatil_listitem_tvvalue));
    }

    @Test
    public void listedIPOChangesShowNotAvailableAsTheirFiguresAreBuiltOnHiddenStrings() {
        MIListedIPODetailAdapter adapter = new MIListedIPODetailAdapter(activity);
        MIListedIPODetailData ipo = new MIListedIPODetailData();
        ipo.setCurrency("HKD");
        ipo.setOfferingPrice("10");
        ipo.setPreClose("13.5");
        adapter.setIPO(ipo);
        assertEquals(6, adapter.getCount());
        // No listing date shows the dash, and the prices show the currency.
        assertEquals(activity.getString(R.string.str37), text(row(adapter, 0, parent), R.id.stock_quote_deatil_listitem_tvvalue));
        assertEquals("HKD", text(row(adapter, 4, parent), R.id.stock_quote_deatil_listitem_tvvalue).substring(0, 3));
        // Without a nominal price there is no change.
        assertEquals(activity.getString(R.string.str103), text(row(adapter, 2, parent), R.id.stock_quote_deatil_listitem_tvvalue));
        assertEquals(activity.getString(R.string.str30), text(row(adapter, 3, parent), R.id.stock_quote_deatil_listitem_tvvalue));

        // A rise against the offer price and a fall against the previous close: each percentage
        // starts with a hidden string, fails to parse and shows N/A, white and without an arrow.
        ipo.setNominal("12");
        for (int position : new int[]{3, 5}) {
            View row = row(adapter, position, parent);
            assertEquals(activity.getString(R.string.str30), text(row, R.id.stock_quote_deatil_listitem_tvvalue));
            assertEquals(ContextCompat.getColor(activity, R.color.white),
                    ((TextView) row.findViewById(R.id.stock_quote_deatil_listitem_tvvalue)).getCurrentTextColor());
            assertNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.stock_quote_deatil_listitem_ivarrow)).getDrawable()).getBitmap());
        }

        // An offer price that is no number shows the dash, not the nominal price.
        ipo.setOfferingPrice("TBC");
        assertEquals(activity.getString(R.string.str37), text(row(adapter, 1, parent), R.id.stock_quote_deatil_listitem_tvvalue));
    }

    @Test
    public void quoteRowsAddTheAuctionAndCoolingOffBlocksOnlyWhenTheyApply() {
        MIStockQuoteDetailAdapter adapter = new MIStockQuoteDetailAdapter(activity);
        assertEquals(1, adapter.getCount());
        assertEquals(1, adapter.getItemViewType(0));

        // The flags are compared with the guard's words for true and the session type with a
        // hidden string, so the test data uses those placeholders.
        String yes = NativeHelper.getString(7407);
        MIStock stock = new MIStock();
        stock.setCurrency("HKD");
        stock.setSession_Type("CTS");
        stock.setCAS_Status("N");
        stock.setCAS_Flag(yes);
        stock.setVCM_Flag(yes);
        adapter.setStock(stock);
        assertEquals(8, adapter.getCount());
        // The first rows are prices in the stock's currency; the rows' keys are compared with
        // hidden strings, so no row gets its figure, and each other row shows the hidden prefix.
        assertEquals("HKD", text(row(adapter, 0, parent), R.id.quote_detail_item_value_tv));
        assertEquals(NativeHelper.getString(22203), text(row(adapter, 4, parent), R.id.quote_detail_item_value_tv));

        // A closing auction adds the indicative price and volume and the auction block.
        stock.setCAS_Status(yes);
        adapter.setStock(stock);
        assertEquals(15, adapter.getCount());
        // A pre-opening session adds the indicative price and volume alone.
        stock.setCAS_Status(NativeHelper.getString(22201));
        stock.setSession_Type(NativeHelper.getString(22200));
        adapter.setStock(stock);
        assertEquals(10, adapter.getCount());
        stock.setSession_Type("CTS");

        // The cooling-off block needs a status and both times.
        stock.setVCM_Status("1");
        stock.setVCM_Starttime("20240502 10:00");
        adapter.setStock(stock);
        assertEquals(8, adapter.getCount());
        stock.setVCM_Endtime("20240502 10:05");
        adapter.setStock(stock);
        assertEquals(12, adapter.getCount());
        assertEquals(true, MIStockQuoteDetailAdapter.isShowVCMCASRow(stock));
        stock.setCAS_Flag(null);
        assertEquals(false, MIStockQuoteDetailAdapter.isShowVCMCASRow(stock));
    }
}
