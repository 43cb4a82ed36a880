package com.lannelor.androidpws.adapter.fund.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MIBaseAdapter;
import com.lannelor.androidpws.data.model.fund.detail.MIFundDetailInfoData;
import com.lannelor.androidpws.data.model.fund.detail.MIFundHistoricalDividendData;
import com.lannelor.androidpws.data.parser.MIFundDetailsDataParser;
import com.lannelor.androidpws.data.parser.MIFundHistoricalDividendParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The fund detail's sections, fed what the detail's parsers read, for a fund with and without
 * each optional part. MIBaseAdapter asks getSystemService for its inflater under a hidden name
 * (s8497), which gives null, so no new row is inflated here: each row is handed to getView as a
 * recycled one, holding the view holder that the adapter made for it. Values shown as sNNNN are
 * the app's hidden strings.
 */
@RunWith(RobolectricTestRunner.class)
public class MIFundDetailAdaptersTest {

    private Activity activity;
    private FrameLayout parent;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
    }

    private static MIFundDetailInfoData fund(String parts) {
        return (MIFundDetailInfoData) new MIFundDetailsDataParser().parse(("{'s19421':{'FundInfoHeader':{'Currency':'HKD'},"
                + "'FundInfo':{'hsFundCode':'F1'}" + parts + "}}").replace('\'', '"'));
    }

    private View row(MIBaseAdapter adapter, Object holder, View row, int position) {
        row.setTag(holder);
        return adapter.getView(position, row, parent);
    }

    private View inflate(int layout) {
        return LayoutInflater.from(activity).inflate(layout, parent, false);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aSectionRowStopsAtItsTitle() {
        // A row's title is looked up by name under a hidden resource type (s7417); the fallback,
        // a field the guard fills, stays null, so no section row (top, general information,
        // portfolio, fees, prices, dividend) can be shown, with or without its part.
        MIFundDetailListViewAdapter fees = new MIFundDetailListViewAdapter(activity, 3);
        fees.setFundDetail(fund(",'Fees':[{'Type':'s18267','Fee':'1.5'}]"));
        View view = inflate(R.layout.item_quote_detail_view);
        try {
            row(fees, fees.initItemViewHolder(view), view, 0);
            fail("a fee row was shown");
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("\"details\" is null"));
            assertEquals("getItemView", e.getStackTrace()[0].getMethodName());
        }
    }

    @Test
    public void managersAreListedWithTheirStartDateOrTheNoDateText() {
        MIFundManagerAdapter managers = new MIFundManagerAdapter(activity, false);
        managers.setDataList(fund(",'FundManager':[{'GivenName':'Ann','FamilyName':'Lee','StartDate':'2019-01-01'},"
                + "{'GivenName':'Bo','FamilyName':'Chan'}]").getFundManagerList());
        assertEquals(2, managers.getCount());
        View view = inflate(R.layout.item_fund_manager);
        View first = row(managers, managers.initItemViewHolder(view), view, 0);
        assertEquals("Ann" + "s141" + "Lee", text(first, R.id.tvFundManager));
        assertEquals("2019-01-01", text(first, R.id.tvFundManagerStartDate));
        View second = row(managers, managers.initItemViewHolder(view), view, 1);
        assertEquals("Bo" + "s141" + "Chan", text(second, R.id.tvFundManager));
        assertEquals("s140", text(second, R.id.tvFundManagerStartDate));

        managers.setDataList(fund("").getFundManagerList());
        assertEquals(0, managers.getCount());
    }

    @Test
    public void paidDividendsFillAMissingPriceOrDistribution() {
        MIFundHistoricalDividendPaidAdapter dividends = new MIFundHistoricalDividendPaidAdapter(activity);
        dividends.setDataList(((MIFundHistoricalDividendData) new MIFundHistoricalDividendParser().parse(("{'s9290':{'Dividend':["
                + "{'ReinvestDate':'2020-06-30','ReinvestPrice':'10.5','TotalDistribution':'0.12'},"
                + "{'ReinvestDate':'2020-05-31','ReinvestPrice':''}]}}").replace('\'', '"'))).getDividendList());
        View view = inflate(R.layout.item_fund_dividend_paid);
        View paid = row(dividends, dividends.initItemViewHolder(view), view, 0);
        assertEquals("2020-06-30 10.5 0.12", text(paid, R.id.tvDate) + " " + text(paid, R.id.tvNav) + " " + text(paid, R.id.tvDividend));
        View missing = row(dividends, dividends.initItemViewHolder(view), view, 1);
        assertEquals("2020-05-31 s14031 s14032", text(missing, R.id.tvDate) + " " + text(missing, R.id.tvNav) + " " + text(missing, R.id.tvDividend));

        dividends.setDataList(((MIFundHistoricalDividendData) new MIFundHistoricalDividendParser().parse("{\"s9290\":{}}")).getDividendList());
        assertEquals(0, dividends.getCount());
    }
}
