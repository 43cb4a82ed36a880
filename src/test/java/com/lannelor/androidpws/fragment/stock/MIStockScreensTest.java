package com.lannelor.androidpws.fragment.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lannelor.androidpws.AppHost;
import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.MIDetailActivity;
import com.lannelor.androidpws.activity.MINewsDetailActivity;
import com.lannelor.androidpws.activity.MITutorialActivity;
import com.lannelor.androidpws.activity.stock.MIQuoteDetailActivity;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.MIProgressBarHelper;
import com.lannelor.androidpws.common.enums.MILanguage;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.MIDataManagerTest;
import com.lannelor.androidpws.data.model.app.MITutorialSetting;
import com.lannelor.androidpws.fragment.stock.ipo.MIIPOCornerFragment;
import com.lannelor.androidpws.fragment.stock.ipo.MINewsDetailFragment;
import com.lannelor.androidpws.fragment.stock.ipo.MINewsHeadlinesFragment;
import com.lannelor.androidpws.sql.MIStockWatchListDAO;
import com.lannelor.androidpws.view.MITabContainerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The IPO corner (section 204), and the quote and news details as a list opens them: how far
 * each gets here.
 */
@RunWith(RobolectricTestRunner.class)
public class MIStockScreensTest {

    private MIDetailActivity corner;
    private MIIPOCornerFragment fragment;

    @Before
    public void setUp() {
        AppHost.prepare();
        corner = AppHost.openSection(204).get();
        fragment = (MIIPOCornerFragment) corner.getFragmentManager().findFragmentById(R.id.base_default_content);
    }

    /** The activity that the corner started last, with the given request code. */
    private Intent started(Class<? extends Activity> type, int requestCode) {
        ShadowActivity.IntentForResult next = shadowOf(corner).getNextStartedActivityForResult();
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        assertEquals(requestCode, next.requestCode);
        return next.intent;
    }

    private static StackTraceElement appFrame(Throwable stop) {
        for (StackTraceElement frame : stop.getStackTrace()) {
            if (frame.getClassName().startsWith("com.lannelor")) {
                return frame;
            }
        }
        throw new AssertionError(stop);
    }

    @Test
    public void theCornerOpensTheTutorialOnceAndEachButtonItsSectionWithBookmarks() {
        assertEquals(corner.getString(R.string.title_ipo_corner), ((TextView) corner.findViewById(R.id.tvToolbarTitle)).getText().toString());
        assertEquals(1, started(MITutorialActivity.class, 10002).getIntExtra("s9210", 0));

        int[][] buttons = {{R.id.rl_ipo_news, 212}, {R.id.rl_current_ipo, 213}, {R.id.rl_listed_ipo, 214}};
        for (int[] button : buttons) {
            corner.findViewById(button[0]).performClick();
            Intent section = started(MIDetailActivity.class, 10001);
            // The section id and the bookmark flag, under the hidden keys that the corner writes.
            assertEquals(button[1], section.getIntExtra("s9167", 0));
            assertTrue(section.getBooleanExtra("s9168", false));
        }

        // Once the securities tutorial has been seen, the corner opens without it.
        MITutorialSetting seen = new MITutorialSetting();
        seen.setSecuritiesTutorialShown(true);
        MIDataManager.getInstance().saveTutorialSetting(corner, seen);
        MIDataManagerTest.carry(corner, "s23527", 15242, "s23527", 15219);
        Activity again = AppHost.openSection(204).get();
        assertNull(shadowOf(again).getNextStartedActivityForResult());
    }

    @Test
    public void aQuoteDetailOpensEmptyAndStopsAtTheWatchListTableItsFragmentReads() {
        fragment.openStockDetail("00005");
        Intent quote = started(MIQuoteDetailActivity.class, 10001);
        assertEquals(211, quote.getIntExtra("s9208", 0));
        assertEquals("00005", quote.getStringExtra("s9209"));

        // The detail activity reads its section under another hidden key, so it shows nothing;
        // back then closes it as done.
        MIQuoteDetailActivity empty = Robolectric.buildActivity(MIQuoteDetailActivity.class, quote).setup().get();
        assertNull(empty.getFragmentManager().findFragmentById(R.id.base_default_content));
        empty.onBackPressed();
        assertTrue(empty.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(empty).getResultCode());

        // With the section where it is read, the quote fragment checks the saved watch list,
        // whose table and columns are hidden strings.
        quote.putExtra(AppHost.SECTION_ID, 211);
        SQLiteException stop = assertThrows(SQLiteException.class,
                () -> Robolectric.buildActivity(MIQuoteDetailActivity.class, quote).setup());
        assertTrue(stop.getMessage(), stop.getMessage().startsWith("no such table: s14525"));
        assertEquals(MIStockWatchListDAO.class.getName(), appFrame(stop).getClassName());
        boolean fromTheQuote = false;
        for (StackTraceElement frame : stop.getStackTrace()) {
            fromTheQuote |= frame.getClassName().equals(MIBasicQuoteDetailFragment.class.getName());
        }
        assertTrue(fromTheQuote);
    }

    @Test
    public void aNewsDetailStopsAtTheKeysOfItsIntentAndThenAtItsProgressBar() {
        fragment.openNewsDetail("n1", "AAStocks", 2);
        Intent news = started(MINewsDetailActivity.class, 10001);
        assertEquals("n1", news.getStringExtra("s9174"));
        assertEquals("AAStocks", news.getStringExtra("s9175"));

        // The news fragment reads the source and the id under other hidden keys than these, and
        // in English finds no source to compare.
        MILanguageManager.getInstance().setLanguage(corner, MILanguage.EN);
        news.putExtra(AppHost.SECTION_ID, 221);
        NullPointerException stop = assertThrows(NullPointerException.class,
                () -> Robolectric.buildActivity(MINewsDetailActivity.class, news).setup());
        assertEquals(MINewsDetailFragment.class.getName(), appFrame(stop).getClassName());
        assertEquals("onActivityCreated", appFrame(stop).getMethodName());

        // With both where they are read, its request waits behind the progress bar, whose
        // inflater is asked for under a hidden name.
        news.putExtra("s10374", "AAStocks");
        news.putExtra("s10375", "n1");
        stop = assertThrows(NullPointerException.class, () -> Robolectric.buildActivity(MINewsDetailActivity.class, news).setup());
        assertEquals(MIProgressBarHelper.class.getName(), appFrame(stop).getClassName());
        assertEquals(0, AppHost.pending().size());
    }

    @Test
    public void theNewsDetailsResizeButtonStepsTheTextUpTwiceThenBack() {
        fragment.openNewsDetail("n1", "AAStocks", 2);
        MINewsDetailActivity news = Robolectric.buildActivity(MINewsDetailActivity.class,
                started(MINewsDetailActivity.class, 10001)).setup().get();
        ImageView resize = news.findViewById(R.id.ivRightItem);
        assertEquals(R.drawable.ic_menu_action_resize, shadowOf(resize.getDrawable()).getCreatedFromResId());

        LinearLayout content = new LinearLayout(news);
        TextView paragraph = new TextView(news);
        paragraph.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
        content.addView(new ImageView(news));
        content.addView(paragraph);
        // Nothing to resize yet.
        resize.performClick();
        news.setTextSizeChangeViewGroup(content);
        assertEquals(30f, paragraph.getTextSize(), 0f);

        float[] sizes = {42, 54, 30, 42};
        for (float size : sizes) {
            resize.performClick();
            assertEquals(size, paragraph.getTextSize(), 0f);
        }
    }

    @Test
    public void theTopStocksHeaderSwitchesToCodesWhenTappedBeforeAnyResponse() {
        // The top stocks (section 202) stop at their tab buttons, whose inflater is asked for
        // under a hidden name, before any request; the display-name header is already wired.
        ActivityController<MIDetailActivity> top = Robolectric.buildActivity(MIDetailActivity.class,
                new Intent(corner, MIDetailActivity.class).putExtra(AppHost.SECTION_ID, 202));
        NullPointerException stop = assertThrows(NullPointerException.class, top::setup);
        assertEquals(MITabContainerView.class.getName(), appFrame(stop).getClassName());

        TextView header = top.get().findViewById(R.id.txt_stock_header_display_name);
        header.performClick();
        Spanned labels = (Spanned) header.getText();
        int code = labels.toString().indexOf(corner.getString(R.string.text_stock_header_code));
        assertEquals(ContextCompat.getColor(corner, R.color.secondary_grey_highlight_color),
                labels.getSpans(code, code + 1, ForegroundColorSpan.class)[0].getForegroundColor());
    }

    @Test
    public void aHeadlineOpensItsStoryWhenNewsArrivesAfterAFailedFirstLoad() {
        // Opened offline, the headlines' first request fails at once with NO_NETWORK; the screen,
        // the callback of its requests, is then handed the news that a later refresh brings.
        ConnectivityManager connectivity = (ConnectivityManager) corner.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MIDetailActivity headlines = Robolectric.buildActivity(MIDetailActivity.class,
                new Intent(corner, MIDetailActivity.class).putExtra(AppHost.SECTION_ID, 205)).create().start().postCreate(null).resume().get();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        MINewsHeadlinesFragment news = (MINewsHeadlinesFragment) headlines.getContentViewFragment();
        news.onResponse("{\"s11530\":\"OK\",\"s11532\":{\"News\":[{\"ID\":\"n1\",\"Headline\":\"Listing\"}]}}");

        // The tutorial that the screen opened first is set aside.
        shadowOf(headlines).clearNextStartedActivities();
        ((ListView) news.getView().findViewById(R.id.news_headlines_list)).performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult story = shadowOf(headlines).getNextStartedActivityForResult();
        assertNotNull("no story opened", story);
        assertEquals(MINewsDetailActivity.class.getName(), story.intent.getComponent().getClassName());
        // The story's id is written under the key the source is read from (s9175).
        assertEquals("n1", story.intent.getStringExtra("s9175"));
    }
}
