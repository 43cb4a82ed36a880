/*
 * Builds each list adapter over a Robolectric activity, feeds it small hand-made or parsed items,
 * and reads the text of the rows it produces. Row views come from the AdapterRows.row helper with
 * a FrameLayout as parent, and text() reads a TextView's string by id. Most language tests loop
 * over every MILanguage through MILanguageManager's singleton, and each test that changes the
 * language sets EN again before it ends, since that singleton setting outlives a single test. The
 * news test runs one set of checks over three adapters from a table of adapter and view ids, and
 * the empty-list test compares several adapters' message rows side by side.
 */
package com.lannelor.androidpws.adapter;

import static com.lannelor.androidpws.adapter.AdapterRows.row;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MIBaseAdapter;
import com.lannelor.androidpws.adapter.home.MIHomeInvestmentVideoListAdapter;
import com.lannelor.androidpws.adapter.index.MIMainlandIndexesAdapter;
import com.lannelor.androidpws.adapter.ipo.MICurrentIPOAdapter;
import com.lannelor.androidpws.adapter.ipo.MIIPONewsListAdapter;
import com.lannelor.androidpws.adapter.ipo.MIListedIPOAdapter;
import com.lannelor.androidpws.adapter.stock.MINewsHeadlinesListAdapter;
import com.lannelor.androidpws.adapter.stock.MIStockNewsListAdapter;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.enums.MILanguage;
import com.lannelor.androidpws.common.enums.MIStockUpDownColorType;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.MIDataManagerTest;
import com.lannelor.androidpws.data.model.currentipo.MICurrentIPOItem;
import com.lannelor.androidpws.data.model.index.MIIndexItem;
import com.lannelor.androidpws.data.model.investmentVideo.MIInvestmentVideo;
import com.lannelor.androidpws.data.model.listipo.MIListedIPOItem;
import com.lannelor.androidpws.data.model.stock.MIStockNews;
import com.lannelor.androidpws.data.parser.json.MIJSONParser;
import com.lannelor.androidpws.view.MIInvestmentVideoViewHolder;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The news, IPO and index lists and the home screen's videos: names in the app's language,
 * headlines with their time, and the message an empty list shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MIListRowsTest {

    /**
     * Made fresh for each test in setUp; parent is only the container passed to the row helper and
     * is never added to the activity's layout.
     */
    private Activity activity;
    private FrameLayout parent;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
    }

    /**
     * Casts without a check, so the id must name a TextView inside the row; an id the row lacks
     * gives null from findViewById and a NullPointerException here.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void ipoRowsShowTheCodeAndTheNameInTheAppLanguage() {
        MICurrentIPOItem current = new MICurrentIPOItem();
        current.setStockCode("09988");
        current.setStockNameEN("Alpha");
        current.setStockNameTC("甲");
        current.setStockNameSC("乙");
        MIListedIPOItem listed = new MIListedIPOItem();
        listed.setStockCode("02015");
        listed.setDate("2024-05-02");
        listed.setStockNameEN("Beta");
        listed.setStockNameTC("丙");
        listed.setStockNameSC("丁");
        MICurrentIPOAdapter currentAdapter = new MICurrentIPOAdapter(activity);
        currentAdapter.setDataList(Collections.singletonList(current));
        MIListedIPOAdapter listedAdapter = new MIListedIPOAdapter(activity);
        listedAdapter.setDataList(Collections.singletonList(listed));

        // Rows are indexed by MILanguage.getValue(), so row 0 holds the English names, row 1 the
        // TC names and row 2 the SC names; column 0 is the current IPO and column 1 the listed
        // one. For example, language value 1 expects 甲 and 丙.
        String[][] names = {{"Alpha", "Beta"}, {"甲", "丙"}, {"乙", "丁"}};
        for (MILanguage language : MILanguage.values()) {
            // The same adapters serve every language, so the name has to be read when each row is
            // bound, and a fresh row is fetched after every switch.
            MILanguageManager.getInstance().setLanguage(activity, language);
            View row = row(currentAdapter, 0, parent);
            assertEquals("09988", text(row, R.id.current_ipo_listitem_stock_code_tv));
            assertEquals(names[language.getValue()][0], text(row, R.id.stock_list_tv_stock_name));
            row = row(listedAdapter, 0, parent);
            // The listed row reuses the current row's code and name view ids and adds a date view.
            assertEquals("02015", text(row, R.id.current_ipo_listitem_stock_code_tv));
            assertEquals("2024-05-02", text(row, R.id.listed_ipo_listitem_tv_stock_date));
            assertEquals(names[language.getValue()][1], text(row, R.id.stock_list_tv_stock_name));
        }
        // Restores English so this test's last language does not carry into later tests through
        // the singleton.
        MILanguageManager.getInstance().setLanguage(activity, MILanguage.EN);
    }

    @Test
    public void mainlandIndexRowsShowEachIndexsNameInTheAppLanguage() {
        String[][] names = {{"Alpha", "Beta"}, {"甲", "丙"}, {"乙", "丁"}};
        List<MIIndexItem> items = new ArrayList<>();
        // Two items, each taking its three names from one column of the table and sharing the same
        // last value.
        for (int i = 0; i < 2; i++) {
            MIIndexItem item = new MIIndexItem();
            item.setName(names[0][i]);
            item.setZhTwName(names[1][i]);
            item.setZhCnName(names[2][i]);
            item.setLast("3000.5");
            items.add(item);
        }
        // The colour choice is read under another hidden key than it is saved under.
        MIDataManager.getInstance().saveUpDownColorPrefs(activity, MIStockUpDownColorType.HK);
        MIDataManagerTest.carry(activity, "s23527", 15243, "s23527", 15217);
        for (MILanguage language : MILanguage.values()) {
            MILanguageManager.getInstance().setLanguage(activity, language);
            // A new adapter is built for every language and given the same items, so the check
            // holds whether the name is chosen when the adapter is built or when the row is bound.
            MIMainlandIndexesAdapter adapter = new MIMainlandIndexesAdapter(activity);
            adapter.setDataList(items);
            for (int i = 0; i < 2; i++) {
                // Position i must show column i, so the rows keep the list's order.
                assertEquals(names[language.getValue()][i], text(row(adapter, i, parent), R.id.display_name_tv));
            }
        }
        MILanguageManager.getInstance().setLanguage(activity, MILanguage.EN);
    }

    @Test
    public void newsRowsShowTheHeadlineAndItsTime() {
        List<MIStockNews> news = Collections.singletonList(MIJSONParser.fromJson(
                "{\"ID\":\"n1\",\"Headline\":\"Results beat forecasts\",\"CreateDate\":\"2024-05-02\",\"CreateTime\":\"16:30\"}",
                MIStockNews.class));
        MIStockNewsListAdapter stockNews = new MIStockNewsListAdapter(activity);
        MINewsHeadlinesListAdapter headlines = new MINewsHeadlinesListAdapter(activity);
        MIIPONewsListAdapter ipoNews = new MIIPONewsListAdapter(activity);
        // Each list joins the date and the time with its own (hidden) separator.
        Object[][] lists = {{stockNews, R.id.tvNewsHeadline, R.id.tvCreateDate, 5739},
                {headlines, R.id.tvNewsHeadline, R.id.tvCreateDate, 5245}, {ipoNews, R.id.news_headline_tv, R.id.news_date_tv, 8202}};
        // Each entry holds the adapter, its headline view id, its date view id, and the number
        // passed to NativeHelper.getString for the separator expected between the date and the
        // time.
        for (Object[] list : lists) {
            ((MIBaseAdapter) list[0]).setDataList(news);
            View row = row((BaseAdapter) list[0], 0, parent);
            assertEquals("Results beat forecasts", text(row, (Integer) list[1]));
            // The separator is fetched at run time rather than written out, so the expected text
            // is 2024-05-02, then that separator, then 16:30.
            assertEquals("2024-05-02" + NativeHelper.getString((Integer) list[3]) + "16:30", text(row, (Integer) list[2]));
        }
    }

    @Test
    public void emptyListsShowOneRowWithTheirMessage() {
        MIStockNewsListAdapter stockNews = new MIStockNewsListAdapter(activity);
        MINewsHeadlinesListAdapter headlines = new MINewsHeadlinesListAdapter(activity);
        MIIPONewsListAdapter ipoNews = new MIIPONewsListAdapter(activity);
        MICurrentIPOAdapter currentIPOs = new MICurrentIPOAdapter(activity);
        // The generic message that both news lists fall back to.
        String noInformation = activity.getString(R.string.common_no_information);

        // Stock news tells a failed load from a stock without news; the headlines don't.
        stockNews.setDataList(new ArrayList<>());
        headlines.setDataList(new ArrayList<>());
        // An empty list still counts one row, the message row, so the list shows the text instead
        // of nothing.
        assertEquals(1, stockNews.getCount());
        assertEquals(activity.getString(R.string.stock_news_empty), text(row(stockNews, 0, parent), R.id.tvNoInfo));
        assertEquals(noInformation, text(row(headlines, 0, parent), R.id.tvNoInfo));
        // With a null list both adapters show the generic message, so only stock news with an
        // empty list gets its own text.
        stockNews.setDataList(null);
        headlines.setDataList(null);
        assertEquals(noInformation, text(row(stockNews, 0, parent), R.id.tvNoInfo));
        assertEquals(noInformation, text(row(headlines, 0, parent), R.id.tvNoInfo));

        // Neither adapter has been given data, and both show str54 as their empty text.
        assertEquals(activity.getString(R.string.str54), text(row(ipoNews, 0, parent), R.id.no_info_text));
        assertEquals(activity.getString(R.string.str54), text(row(currentIPOs, 0, parent), R.id.no_info_text));
        currentIPOs.setShowNoCurrentIPO(true);
        // setShowNoCurrentIPO(true) swaps the message on the same position-0 row to str49.
        assertEquals(activity.getString(R.string.str49), text(row(currentIPOs, 0, parent), R.id.no_info_text));

        // A list told not to show the message shows nothing.
        ipoNews.setShowNoInfo(false);
        assertEquals(0, ipoNews.getCount());
    }

    @Test
    public void homeVideosRunRoundEndlesslyInTheAppLanguage() {
        // Three videos, each with its title in every language as a one-element list.
        ArrayList<MIInvestmentVideo> videos = new ArrayList<>();
        for (String title : new String[]{"One", "Two", "Three"}) {
            MIInvestmentVideo video = new MIInvestmentVideo();
            video.setVideo_title_eng(Arrays.asList(title));
            video.setVideo_title_zhtw(Arrays.asList(title + " TC"));
            video.setVideo_title_zhcn(Arrays.asList(title + " SC"));
            videos.add(video);
        }
        MIHomeInvestmentVideoListAdapter adapter = new MIHomeInvestmentVideoListAdapter(activity, videos,
                new MIInvestmentVideoViewHolder.VideoViewHolderListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                    }

                    @Override
                    public void onImageClick(View view, int position) {
                    }
                });
        // The adapter is attached to a RecyclerView with a layout manager before its count and
        // binds are checked, and the same RecyclerView is the parent for onCreateViewHolder.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new MISmoothScrollLayoutManager(activity));
        list.setAdapter(adapter);
        // The count is Integer.MAX_VALUE rather than 3, so the list can scroll on without end.
        assertEquals(Integer.MAX_VALUE, adapter.getItemCount());

        MILanguageManager.getInstance().setLanguage(activity, MILanguage.TC);
        MIInvestmentVideoViewHolder holder = adapter.onCreateViewHolder(list, 0);
        // Positions wrap over the three videos: 7 % 3 = 1 selects the second video, whose TC title
        // is Two TC.
        adapter.onBindViewHolder(holder, 7);
        assertEquals("Two TC", holder.title.getText().toString());
        MILanguageManager.getInstance().setLanguage(activity, MILanguage.EN);
        // The language is read on each bind: after the switch to EN, the same holder at position 9
        // (9 % 3 = 0) shows One.
        adapter.onBindViewHolder(holder, 9);
        assertEquals("One", holder.title.getText().toString());

        // The adapter reads the caller's list, so clearing it brings the count to 0 instead of
        // MAX_VALUE, and with no videos there is nothing left to wrap over.
        videos.clear();
        assertEquals(0, adapter.getItemCount());
    }
}
