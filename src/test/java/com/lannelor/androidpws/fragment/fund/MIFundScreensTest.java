package com.lannelor.androidpws.fragment.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lannelor.androidpws.AppHost;
import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.MIDetailActivity;
import com.lannelor.androidpws.activity.fund.MIFundDetailActivity;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.data.model.fund.MIFundRecord;
import com.lannelor.androidpws.data.model.fund.MIFundWatchList;
import com.lannelor.androidpws.data.parser.json.MIJSONParser;
import com.lannelor.androidpws.fragment.dialogfragment.MIAgreementDialogFragment;
import com.lannelor.androidpws.view.MISortLabelView;
import com.lannelor.androidpws.view.draggable.MIDraggableItemViewHolder;
import com.lannelor.androidpws.view.draggable.MIDraggableListView;
import com.prisavex.network.HttpError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The fund screens as the app opens them, as far as each gets here. Every list row of an
 * MIBaseAdapter is inflated through getSystemService under a hidden name (s8497), which gives
 * null, so a list stops at its first row once it is laid out; the screens whose rules are checked
 * past that point are created in a detail activity that is not yet shown, where no row is drawn.
 */
@RunWith(RobolectricTestRunner.class)
public class MIFundScreensTest {

    /** The settings file, and the keys the fund watch list is read from and saved under. */
    private static final String SETTINGS = "s23527";
    private static final String WATCH_LIST_READ = "s15204";
    private static final String WATCH_LIST_SAVED = "s15232";

    /** Three funds, A1, C3, B2 in this order; each sort key ranks them in another order. */
    private static final String FUNDS = ("["
            + "{'hsFundCode':'A1','FundName':'Gamma','CurrencyName':'HKD','RedemptionPrice':1,'IsNewFDIS':'N','IsFDIS':'N','hsRiskLevel':2,"
            + "'ReturnYTD':3,'Return1Y':3,'Return2Y':2,'Return3Y':1,'Return4Y':2,'Return5Y':1},"
            + "{'hsFundCode':'C3','FundName':'Alpha','CurrencyName':'EUR','RedemptionPrice':1,'IsNewFDIS':'N','IsFDIS':'N','hsRiskLevel':3,"
            + "'ReturnYTD':2,'Return1Y':1,'Return2Y':3,'Return3Y':3,'Return4Y':1,'Return5Y':2},"
            + "{'hsFundCode':'B2','FundName':'Beta','CurrencyName':'USD','RedemptionPrice':1,'IsNewFDIS':'N','IsFDIS':'N','hsRiskLevel':1,"
            + "'ReturnYTD':1,'Return1Y':2,'Return2Y':1,'Return3Y':2,'Return4Y':3,'Return5Y':3}]").replace('\'', '"');

    @Before
    public void setUp() {
        AppHost.prepare();
    }

    private static List<Object> funds() {
        return new ArrayList<Object>(Arrays.asList(MIJSONParser.fromJson(FUNDS, MIFundRecord[].class)));
    }

    private static String codes(List<?> records) {
        StringBuilder codes = new StringBuilder();
        for (Object record : records) {
            codes.append(codes.length() == 0 ? "" : " ").append(((MIFundRecord) record).getHsFundCode());
        }
        return codes.toString();
    }

    private static Throwable rootOf(Throwable e) {
        while (e.getCause() != null) {
            e = e.getCause();
        }
        return e;
    }

    /** Asserts that the action stops with a NullPointerException thrown in the given app frame. */
    private static void assertStops(Runnable action, String className, String method, String message) {
        try {
            action.run();
        } catch (RuntimeException e) {
            Throwable root = rootOf(e);
            assertTrue(root.toString(), root instanceof NullPointerException && root.getMessage().contains(message));
            StackTraceElement frame = root.getStackTrace()[0];
            assertEquals(className + "." + method, frame.getClassName() + "." + frame.getMethodName());
            return;
        }
        fail("did not stop");
    }

    /** A detail activity that is created but not shown, holding the given fund screen. */
    private static MIDetailActivity hostUnshown(MIFundListFragment fragment) {
        MIDetailActivity detail = Robolectric.buildActivity(MIDetailActivity.class).create().get();
        detail.replaceFragment(fragment);
        AppHost.idle(1);
        return detail;
    }

    private static List<MISortLabelView> labels(View view, List<MISortLabelView> found) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                labels(((ViewGroup) view).getChildAt(i), found);
            }
        }
        if (view instanceof MISortLabelView) {
            found.add((MISortLabelView) view);
        }
        return found;
    }

    /** Clicks each label once and returns the order the list then shows, one entry a label. */
    private static List<String> sortByEachLabel(MIFundListFragment list) {
        List<String> orders = new ArrayList<>();
        for (MISortLabelView label : labels(list.headerView, new ArrayList<MISortLabelView>())) {
            label.performClick();
            orders.add(codes(list.mAdapter.getDataList()));
        }
        return orders;
    }

    @Test
    public void hotOfferShowsTheBannersTheControlTurnsOnOrTheNoOfferText() {
        Activity offers = AppHost.openSection(504).get();
        String page = "{'s19978':true,'s19979':{'" + MILanguageManager.getInstance().getLanguageKey() + "':'PAGE'}}";
        AppHost.answer("s19977", ("{'s16998':" + page.replace("PAGE", "one.html") + ",'s17000':{'s19978':false},'s17002':"
                + page.replace("PAGE", "three.html") + "}").replace('\'', '"'));

        // A banner that is on loads its page for the current language; one that is off or missing
        // gets the fallback address, a hidden string (s19982) that is not empty, so it loads too.
        int[] banners = {R.id.fund_hot_offer_banner_1_webview, R.id.fund_hot_offer_banner_2_webview,
                R.id.fund_hot_offer_banner_3_webview, R.id.fund_hot_offer_banner_4_webview};
        String[] loaded = {"s1998one.html", "s19982", "s1998three.html", "s19982"};
        for (int i = 0; i < banners.length; i++) {
            WebView banner = offers.findViewById(banners[i]);
            assertEquals(loaded[i], shadowOf(banner).getLastLoadedUrl());
            assertEquals(View.VISIBLE, banner.getVisibility());
        }
        assertEquals(View.GONE, offers.findViewById(R.id.fund_hot_offer_no_offer_textview).getVisibility());

        AppHost.prepare();
        offers = AppHost.openSection(504).get();
        AppHost.failRequest("s19977", HttpError.SERVER_ERROR);
        assertEquals(View.VISIBLE, offers.findViewById(R.id.fund_hot_offer_no_offer_textview).getVisibility());
    }

    @Test
    public void fundListStopsAtItsFirstRow() {
        MIFundListFragment list = MIFundListFragment.newInstance(R.string.search_result, "path", true);
        list.setDataList(funds());
        MIDetailActivity detail = AppHost.openSection(0).get();
        assertStops(() -> {
            detail.replaceFragment(list);
            AppHost.idle(1);
        }, "com.lannelor.androidpws.adapter.fund.MIFundListAdapter", "inflateItem", "layoutInflater");
    }

    @Test
    public void fundListSortsByEachLabel() {
        // A label's first click orders the funds from the highest; the name label's charsets are
        // hidden (s8930...), so every two names compare equal and the list only turns round. The
        // portrait list's fifth label does not sort.
        MIFundListFragment portrait = MIFundListFragment.newInstance(R.string.search_result, "path", true);
        portrait.setDataList(funds());
        hostUnshown(portrait);
        assertEquals(Arrays.asList("C3 B2 A1", "B2 C3 A1", "B2 A1 C3", "C3 A1 B2", "C3 A1 B2"), sortByEachLabel(portrait));
        // A click hands the sorted list on once.
        List<String> handedOn = new ArrayList<>();
        portrait.headerView.setOnSortListener(sorted -> handedOn.add(codes(sorted)));
        labels(portrait.headerView, new ArrayList<MISortLabelView>()).get(1).performClick();
        assertEquals(Arrays.asList("B2 C3 A1"), handedOn);

        MIFundListLandscapeFragment landscape = MIFundListLandscapeFragment.newInstance(portrait);
        landscape.setDataList(funds());
        hostUnshown(landscape);
        assertEquals(Arrays.asList("C3 B2 A1", "B2 C3 A1", "B2 A1 C3", "A1 C3 B2", "A1 B2 C3", "C3 A1 B2", "C3 B2 A1",
                "B2 A1 C3", "B2 C3 A1", "C3 A1 B2"), sortByEachLabel(landscape));
    }

    @Test
    public void aListRowOpensTheFundDetailOnceTheImportantMattersAreAccepted() {
        MIFundListFragment list = MIFundListFragment.newInstance(R.string.search_result, "path", true);
        list.setDataList(funds());
        MIDetailActivity host = hostUnshown(list);
        list.lvFundList.performItemClick(null, 1, 0);
        AppHost.idle(1);

        MIAgreementDialogFragment matters = null;
        for (Fragment fragment : host.getFragmentManager().getFragments()) {
            if (fragment instanceof MIAgreementDialogFragment) {
                matters = (MIAgreementDialogFragment) fragment;
            }
        }
        // The page the dialog shows finishes loading.
        WebView page = matters.getView().findViewById(R.id.webView);
        shadowOf(page).getWebViewClient().onPageFinished(page, "about:blank");
        AppHost.idle(1);
        matters.getView().findViewById(R.id.buttonCopy).performClick();

        // The list writes the section (521) and the fund code under hidden keys; the detail
        // activity reads its section under another (s5710), so it opens with no section in it.
        Intent opened = shadowOf(host).peekNextStartedActivity();
        assertEquals(MIFundDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(521, opened.getIntExtra("s4885", 0));
        assertEquals("C3", opened.getStringExtra("s4886"));
        assertNull(((MIFundDetailActivity) AppHost.follow(host).get()).getContentViewFragment());

        // Opened with the section under the key it reads, the detail stops at its first
        // expandable header, which asks getSystemService for its inflater under a hidden name.
        assertStops(() -> AppHost.openSection(521), "com.lannelor.androidpws.view.expandable.MIExpandableHeader", "<init>", "inflater");
    }

    @Test
    public void anEditedWatchListIsSavedInItsNewOrder() {
        // The watch list stored before, where its getter reads it.
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).edit()
                .putString(WATCH_LIST_READ, "{\"savedFunds\":[\"A1\",\"C3\",\"B2\"],\"lastViewedFunds\":[\"D4\"]}").commit();
        MIDetailActivity detail = AppHost.openSection(0).get();
        detail.pushFragment(MIEditFundWatchListFragment.newInstance(funds()));
        AppHost.idle(1);

        MIDraggableListView rows = detail.findViewById(R.id.editFundWatchListView);
        rows.getItemTouchHelperCallback().onMove(rows, row(rows, 0), row(rows, 1));
        AppHost.idle(1);
        answerRemoval(rows, 0, DialogInterface.BUTTON_NEGATIVE);
        answerRemoval(rows, 2, DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, rows.getAdapter().getItemCount());

        detail.findViewById(R.id.btnEdit).performClick();
        AppHost.idle(1);
        MIFundWatchList saved = MIJSONParser.fromJson(app.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE)
                .getString(WATCH_LIST_SAVED, null), MIFundWatchList.class);
        assertEquals(Arrays.asList("C3", "A1"), saved.getSavedFunds());
        assertEquals(Arrays.asList("D4"), saved.getLastViewedFunds());
    }

    private static MIDraggableItemViewHolder row(RecyclerView rows, int position) {
        return (MIDraggableItemViewHolder) rows.findViewHolderForAdapterPosition(position);
    }

    private static void answerRemoval(RecyclerView rows, int position, int button) {
        row(rows, position).deleteView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        dialog.dismiss();
        AppHost.idle(1);
    }

    private static String categories(String... names) {
        StringBuilder categories = new StringBuilder();
        for (String name : names) {
            categories.append(categories.length() == 0 ? "" : ",").append("{'CategoryName':'" + name + "'}");
        }
        return ("{'s24581':{'TopBottomCategoryPerformance':[" + categories + "]}}").replace('\'', '"');
    }

    @Test
    @Config(qualifiers = "land")
    public void sectorsAnsweredAgainWithMoreCategoriesShowThemAllCollapsed() {
        // The portrait sectors (section 515) stop at their tab buttons; the landscape ones, on a
        // device on its side, are opened offline, where their request fails at once with
        // NO_NETWORK, and the screen, the callback of its requests, is then handed two answers.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MITopBottomSectorsLandscapeFragment sectors = new MITopBottomSectorsLandscapeFragment();
        Robolectric.buildActivity(MIDetailActivity.class).create().start().postCreate(null).resume().get().replaceFragment(sectors);
        AppHost.idle(1);
        shadowOf(connectivity).setActiveNetworkInfo(network);

        sectors.onResponse(categories("Equity"));
        sectors.onResponse(categories("Equity", "Bond"));
        assertEquals(2, sectors.lvExpandHeaderFundList.getExpandableListAdapter().getGroupCount());
        assertFalse(sectors.lvExpandHeaderFundList.isGroupExpanded(0) || sectors.lvExpandHeaderFundList.isGroupExpanded(1));
    }
}
