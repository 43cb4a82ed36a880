package com.lannelor.androidpws.fragment.fx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lannelor.androidpws.AppHost;
import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.MIDetailActivity;
import com.lannelor.androidpws.adapter.core.MIBaseAdapter;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.enums.MILanguage;
import com.lannelor.androidpws.common.util.MISharedPrefHelper;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.model.fx.MIFXExchangeRateCurrency;
import com.lannelor.androidpws.data.model.fx.mxi.MIFXMXIBotTableData;
import com.lannelor.androidpws.data.model.fx.mxi.MIFXMXIRate;
import com.lannelor.androidpws.data.model.fx.mxi.MIFXMXITopTableData;
import com.lannelor.androidpws.data.model.fx.todayfocus.MIFXAgainstDetail;
import com.lannelor.androidpws.data.model.fx.todayfocus.MIFXMovingAverageDetail;
import com.lannelor.androidpws.data.parser.MIFXMXIBotTableParser;
import com.lannelor.androidpws.data.parser.MIFXMXITopTableParser;
import com.lannelor.androidpws.data.parser.json.MIJSONParser;
import com.lannelor.androidpws.fragment.core.MIBaseFragment;
import com.lannelor.androidpws.view.draggable.MIDraggableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The FX screens as MIDetailActivity opens them, each answered with a response of the form its
 * parser reads. Online, the exchange-rate and today's-focus screens stop at their progress bar
 * (MIProgressBarHelper asks for the layout inflater under a hidden name) before the request
 * leaves; so a screen is opened offline, where its request fails at once with NO_NETWORK as on a
 * device without network, and the screen itself, the callback of its requests, is then handed the
 * server's response.
 */
@RunWith(RobolectricTestRunner.class)
public class MIFXScreensTest {

    private static final String RATES = ("[{'ccy_code':'USD','ccy_name_en':'US Dollar','ty_buy_rate':'7.80','ty_sell_rate':'7.85','last_update_time':'2024-05-02 10:00'},"
            + "{'ccy_code':'JPY','ccy_name_en':'Japanese Yen'},{'ccy_code':'EUR','ccy_name_en':'Euro'}]").replace('\'', '"');

    private MIDetailActivity activity;
    private ConnectivityManager connectivity;
    private NetworkInfo network;

    /** Opens the section offline, resumed but not yet laid out, and goes back online. */
    private MIBaseFragment open(int sectionId) {
        AppHost.prepare();
        MILanguageManager.getInstance().setLanguage(RuntimeEnvironment.getApplication(), MILanguage.EN);
        connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MIDetailActivity.class).putExtra(AppHost.SECTION_ID, sectionId);
        activity = Robolectric.buildActivity(MIDetailActivity.class, intent).create().start().postCreate(null).resume().get();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        return activity.getContentViewFragment();
    }

    private static List<String> codes(List<?> currencies) {
        List<String> codes = new ArrayList<>();
        for (Object currency : currencies) {
            codes.add(((MIFXExchangeRateCurrency) currency).getCode());
        }
        return codes;
    }

    private static List<?> shown(View screen, int listId) {
        ListView list = (ListView) screen.findViewById(listId);
        Object adapter = list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
        return ((MIBaseAdapter) adapter).getDataList();
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    private static void assertStop(RuntimeException e, String frame) {
        assertTrue(e.toString(), e instanceof NullPointerException);
        assertEquals(frame, e.getStackTrace()[0].getClassName() + "." + e.getStackTrace()[0].getMethodName());
    }

    /**
     * The rates screen lists the selected currencies, the chart ones marked from the app control's
     * list in any case; its edit screen deselects and reorders them and saves them on Done. The
     * list is saved under one hidden key and read under another, so the screen, back again, keeps
     * the server's order (a deselection shows only because both screens share the objects), and
     * its next response shows every currency again.
     */
    @Test
    public void currenciesShownAfterTheEditScreenSelectsAndReordersThem() {
        MIFXExchangeRatesFragment rates = (MIFXExchangeRatesFragment) open(403);
        MIDataManager.getInstance().setTTChart(Arrays.asList("usd"));
        rates.onResponse(RATES);
        List<?> shown = shown(rates.getView(), R.id.mifx_exchange_rates_listview);
        assertEquals(Arrays.asList("USD", "JPY", "EUR"), codes(shown));
        assertTrue(((MIFXExchangeRateCurrency) shown.get(0)).isHasChartToDisplay());
        assertFalse(((MIFXExchangeRateCurrency) shown.get(1)).isHasChartToDisplay());

        rates.getView().findViewById(R.id.mifx_edit_exchange_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MIFXEditExchangeRateFragment edit = (MIFXEditExchangeRateFragment) activity.getContentViewFragment();
        MIDraggableListView rows = (MIDraggableListView) edit.getView().findViewById(R.id.fx_today_focus_edit_exchange_rate_list);
        layOut(rows);
        // A drag of the first row's handle one step down, then a tap on the last row.
        rows.getItemTouchHelperCallback().onMove(rows, rows.findViewHolderForAdapterPosition(0), rows.findViewHolderForAdapterPosition(1));
        layOut(rows);
        rows.getChildAt(2).performClick();
        edit.getView().findViewById(R.id.btn_done).performClick();

        List<MIFXExchangeRateCurrency> saved = MIJSONParser.fromJson(MISharedPrefHelper.getStringFromSharedPreferences(activity, "s15228"),
                new TypeReference<List<MIFXExchangeRateCurrency>>() {
                });
        assertEquals(Arrays.asList("JPY", "USD", "EUR"), codes(saved));
        assertFalse(saved.get(2).isSelected());
        // The getter reads another key, and its default is a hidden string too, which reads as no list.
        assertNull(MIDataManager.getInstance().getExchangeRateCurrencyList(activity));

        // Done goes back as Android's Activity.onBackPressed does (Robolectric's only finishes):
        // the rates screen is shown again and, refreshing on resume, stops at its progress bar.
        try {
            activity.getFragmentManager().popBackStackImmediate();
            fail("the rates screen refreshed");
        } catch (RuntimeException e) {
            assertStop(e, "com.lannelor.androidpws.common.MIProgressBarHelper.show");
        }
        assertEquals(Arrays.asList("USD", "JPY"), codes(shown(rates.getView(), R.id.mifx_exchange_rates_listview)));
        rates.onResponse(RATES);
        assertEquals(Arrays.asList("USD", "JPY", "EUR"), codes(shown(rates.getView(), R.id.mifx_exchange_rates_listview)));
    }

    /**
     * Today's focus reads its XML response into the RSI and one list row per moving average and
     * per currency's support and resistance; then it stops at its rotation icon, whose helper asks
     * for the layout inflater under a hidden name.
     */
    @Test
    public void todaysFocusListsItsMovingAveragesAndSupportResistance() {
        MIFXTodayFocusFragment focus = (MIFXTodayFocusFragment) open(401);
        String response = "<s3732><today_date><today_date_en>2 May 2024</today_date_en></today_date><rsi><rsi>55.5</rsi></rsi><moving_average>"
                + "<moving_average_detail><moving_avarage_en>10-day</moving_avarage_en><against_usd_en>7.81</against_usd_en></moving_average_detail>"
                + "<moving_average_detail><moving_avarage_en>50-day</moving_avarage_en><against_usd_en>7.79</against_usd_en></moving_average_detail>"
                + "<moving_average_detail><moving_avarage_en>100-day</moving_avarage_en><against_usd_en>7.75</against_usd_en></moving_average_detail>"
                + "</moving_average><against>"
                + "<against_detail><against_en>USD</against_en><week_resistance_en>1.12</week_resistance_en><week_support_en>1.05</week_support_en></against_detail>"
                + "<against_detail><against_en>HKD</against_en><week_resistance_en>8.71</week_resistance_en><week_support_en>8.45</week_support_en></against_detail>"
                + "</against></s3732>";
        try {
            focus.onResponse(response);
            fail("the rotation icon was shown");
        } catch (RuntimeException e) {
            assertStop(e, "com.lannelor.androidpws.common.MIRotationIconHelper.show");
        }
        View screen = focus.getView();
        assertEquals("55.5", ((TextView) screen.findViewById(R.id.fourteen_day_rsi)).getText().toString());
        List<?> averages = shown(screen, R.id.lv_moving_average);
        assertEquals(3, ((ListView) screen.findViewById(R.id.lv_moving_average)).getAdapter().getCount());
        assertEquals("100-day", ((MIFXMovingAverageDetail) averages.get(2)).getMovingAverageEN());
        assertEquals("7.75", ((MIFXMovingAverageDetail) averages.get(2)).getAgainstUsdEN());
        List<?> against = shown(screen, R.id.lv_against);
        assertEquals(2, against.size());
        assertEquals("HKD", ((MIFXAgainstDetail) against.get(1)).getAgainstEN());
        assertEquals("8.45", ((MIFXAgainstDetail) against.get(1)).getWeekSupportEN());
    }

    /**
     * The MXI screen stops before it makes its requests (its tab bar asks for the inflater under a
     * hidden name), so its two responses are read here by the parsers that it creates: the
     * deposit and linked currencies, rate and tenor of the welcome table, and one rate group per
     * tab, each with its rows. A response without its table is no table.
     */
    @Test
    public void mxiTablesFromItsTwoResponses() {
        MIFXMXITopTableData top = (MIFXMXITopTableData) new MIFXMXITopTableParser().parse(("{'s2959':{"
                + "'deposit':{'deposit_ccy':'AUD','deposit_desc_en':'Australian Dollar'},'linked':{'linked_ccy':'NZD','linked_desc_zhtw':'紐元'},"
                + "'interestrate':{'interestrate':'5.25'},'tenor':{'tenor_desc_en':'1 Week','tenor_desc_zhcn':'1星期','tenor_day':7}}}").replace('\'', '"'));
        assertEquals("AUD", top.getDeposit().getCcy());
        assertEquals("Australian Dollar", top.getDeposit().getDescEN());
        assertEquals("NZD", top.getLinked().getCcy());
        assertEquals("紐元", top.getLinked().getDescTC());
        assertEquals("5.25", top.getInterestRate().getInterestRate());
        assertEquals("1 Week", top.getTenor().getTenorDescEN());
        assertEquals("1星期", top.getTenor().getTenorDescSC());
        assertEquals(7, top.getTenor().getTenorDay());

        MIFXMXIBotTableData table = (MIFXMXIBotTableData) new MIFXMXIBotTableParser().parse(("{'s14735':{'lastupdate':{'lastupdate':'2024-05-02 10:00'},"
                + "'rate_group':{'rate':[{'lable':'12M','row':[{'c01_en':'AUD','c02':4.1,'c03_en':'USD','c04':3.9,'c05':'A'},{'c01_en':'NZD','c02':4.3}]},"
                + "{'lable':'6M','row':[{'c01_en':'CAD','c02':3.8}]},{'lable':'3M','row':[]}]}}}").replace('\'', '"'));
        assertEquals("2024-05-02 10:00", table.getLastUpdate().getLastUpdate());
        List<MIFXMXIRate> tabs = table.getRateGroup().getRate();
        assertEquals(3, tabs.size());
        assertEquals("12M", tabs.get(0).getLable());
        assertEquals(2, tabs.get(0).getRow().size());
        assertEquals(3.9, tabs.get(0).getRow().get(0).getC04(), 0);
        assertEquals("A", tabs.get(0).getRow().get(0).getC05());
        assertEquals("CAD", tabs.get(1).getRow().get(0).getC01EN());
        assertTrue(tabs.get(2).getRow().isEmpty());

        assertNull(new MIFXMXIBotTableParser().parse("{'s2959':{}}".replace('\'', '"')));
    }
}
