package com.lannelor.androidpws.adapter.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lannelor.androidpws.AppHost;
import com.lannelor.androidpws.R;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.enums.MIStockDisplayNameType;
import com.lannelor.androidpws.data.model.index.MIIndexStock;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rows of an index's constituents. They keep the order of the response: the screen does not
 * sort them. The adapter's inflater is fetched by a hidden name, so a row is never inflated here;
 * a recycled row, as a list hands one back, is bound.
 */
@RunWith(RobolectricTestRunner.class)
public class MIIndexConstituentAdapterTest {

    private Activity activity;
    private MIIndexConstituentAdapter adapter;
    private ListView list;

    @Before
    public void setUp() {
        AppHost.prepare();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // As the app's start does.
        MILanguageManager.getInstance().getSavedLanguage(activity);
        adapter = new MIIndexConstituentAdapter(activity);
        list = new ListView(activity);
        adapter.setDataList(Arrays.asList(stock("HK00005", "1.25"), stock("HK00700", "-0.80"), stock("HK00941", "0")));
    }

    private static MIIndexStock stock(String code, String contribution) {
        MIIndexStock stock = new MIIndexStock();
        stock.setCode(code);
        stock.setName("Name of " + code);
        stock.setContribution(contribution);
        return stock;
    }

    private View recycledRow() {
        View row = LayoutInflater.from(activity).inflate(R.layout.list_item_stock_detail_index_constituent, list, false);
        row.setTag(adapter.initItemViewHolder(row));
        return row;
    }

    private static int colour(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void rowsShowTheCodeAndTheColouredContributionInTheResponsesOrder() {
        adapter.setmDisplayNameType(MIStockDisplayNameType.CODE);
        View row = recycledRow();
        TextView code = (TextView) row.findViewById(R.id.stock_name_code);
        TextView contribution = (TextView) row.findViewById(R.id.contribution_tv);
        FrameLayout right = (FrameLayout) row.findViewById(R.id.fm_row_right);
        int[] colours = {activity.getColor(R.color.red), activity.getColor(R.color.green), activity.getColor(R.color.gray)};
        int[] rightFrame = {activity.getColor(R.color.view_future_content_even_bg), activity.getColor(R.color.view_future_content_odd_bg)};
        String[] codes = {"00005", "00700", "00941"};
        String[] contributions = {"1.25", "-0.80", "0"};

        for (int position = 0; position < 3; position++) {
            assertEquals(row, adapter.getView(position, row, list));
            // The code's market prefix, its first two characters, is dropped.
            assertEquals(codes[position], code.getText().toString());
            assertEquals(contributions[position], contribution.getText().toString());
            // Up is red and down is green in the Hong Kong colours.
            assertEquals(colours[position], contribution.getCurrentTextColor());
            assertEquals(rightFrame[position % 2], colour(right));
        }

        // The name is read through a getter whose name is a hidden string: none is found.
        adapter.setmDisplayNameType(MIStockDisplayNameType.NAME);
        adapter.getView(0, row, list);
        assertEquals("", code.getText().toString());
    }

    @Test
    public void aContributionThatIsNoNumberShowsAsItIsInGrey() {
        adapter.setDataList(Arrays.asList(stock("HK00005", "-")));
        View row = recycledRow();
        adapter.getView(0, row, list);
        TextView contribution = (TextView) row.findViewById(R.id.contribution_tv);
        assertEquals("-", contribution.getText().toString());
        assertEquals(activity.getColor(R.color.gray), contribution.getCurrentTextColor());
    }

    @Test
    public void aNewRowStopsAtTheInflaterFetchedByAHiddenName() {
        try {
            adapter.getView(0, null, list);
            fail("a row was inflated");
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("\"inflater\" is null"));
            assertEquals("inflateItem", e.getStackTrace()[0].getMethodName());
        }
    }
}
