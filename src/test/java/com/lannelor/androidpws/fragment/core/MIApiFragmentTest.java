/*
 * Tests MIApiFragment.callAPI through Screen, a minimal subclass shown in a MIDetailActivity that
 * AppHost opens. AppHost holds each outgoing request under its full URL, BASE + PATH. Tests
 * inspect a request's method, header map, body and content type, and AppHost.answer delivers a
 * response body to the callback. The callback records each result as "response <body>" or "failure
 * <error>" in calls. The tests also follow the requested orientation: it is held at the screen's
 * landscape while a request is pending and goes back to portrait after the answer or an immediate
 * failure. The last test uses the screen itself as the callback, so parsing and the error display
 * can be seen.
 */
package com.lannelor.androidpws.fragment.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannelor.androidpws.AppHost;
import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.MIDetailActivity;
import com.lannelor.androidpws.activity.core.MIBaseActivity.MIOrientation;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.app.MIAppControlData;
import com.lannelor.androidpws.data.parser.MIAppInfoParser;
import com.prisavex.network.HttpCallback;
import com.prisavex.network.HttpError;
import com.prisavex.network.Request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Which request a screen's fragment makes for each call, and what reaches its callback.
 */
@RunWith(RobolectricTestRunner.class)
public class MIApiFragmentTest {

    /** The default base address (hidden) and a path of a screen. */
    private static final String BASE = "s20079";
    /**
     * Appended to BASE to form the key that AppHost holds the request under.
     */
    private static final String PATH = "/quote";

    /**
     * Its view holds only no_info_text_view, which the base class shows or hides. It asks for
     * landscape so that the orientation held during a call differs from the portrait one seen
     * afterwards. It keeps whatever onDataReady receives.
     */
    public static class Screen extends MIApiFragment {
        MIBaseData data;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout view = new FrameLayout(getActivity());
            TextView noInfo = new TextView(getActivity());
            noInfo.setId(R.id.no_info_text_view);
            view.addView(noInfo);
            return view;
        }

        @Override
        public MIOrientation getDisplayOrientation() {
            return MIOrientation.Landscape;
        }

        @Override
        protected void onDataReady(MIBaseData data) {
            // Holds the last parsed result so the final test can read it.
            this.data = data;
        }
    }

    private MIDetailActivity activity;
    private Screen screen;
    private final List<String> calls = new ArrayList<>();

    /**
     * Each outcome becomes a string, so a whole sequence of outcomes can be compared as one list.
     */
    private final HttpCallback<String> callback = new HttpCallback<String>() {
        @Override
        public void onResponse(String result) {
            calls.add("response " + result);
        }

        @Override
        public void onFailure(HttpError error) {
            calls.add("failure " + error);
        }
    };

    @Before
    public void setUp() {
        AppHost.prepare();
        activity = AppHost.openSection(0).get();
        screen = new Screen();
        // Idling lets the fragment replacement finish, so the screen's view exists before any call
        // or findViewById.
        activity.replaceFragment(screen);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPlainCallIsAGetThatHoldsTheDisplayOrientationUntilItsAnswer() {
        // The arguments are base, path, callback, a false flag, no body and no query value.
        screen.callAPI(BASE, PATH, callback, false, null, null);

        Request<?> request = AppHost.request(BASE + PATH);
        assertEquals(Request.Method.GET, request.getMethod());
        // With no query value, the request carries no header map at all, rather than an empty one.
        assertNull(request.getRequestHeader());
        // While the request is unanswered, the activity is held at the screen's landscape
        // orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        AppHost.answer(BASE + PATH, "body");
        assertEquals(Arrays.asList("response body"), calls);
        // The answer releases the hold, and the activity returns to portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void aQueryValueGoesWithTheGetUnderItsKey() {
        // In this overload the query value is sent as a single-entry header map under the key
        // checked below.
        screen.callAPI(BASE, PATH, "0005", callback, false);

        Request<?> request = AppHost.request(BASE + PATH);
        assertEquals(Request.Method.GET, request.getMethod());
        assertEquals(Collections.singletonMap("s20083", "0005"), request.getRequestHeader());
    }

    @Test
    public void aBodyMakesAPostAndTheQueryValueIsDropped() {
        // When both a body and a query value are given, the body wins: the method is POST, the
        // body is sent unchanged, and no header map is set.
        screen.callAPI(BASE, PATH, callback, false, "{\"code\":\"0005\"}", "0005");

        Request<?> request = AppHost.request(BASE + PATH);
        assertEquals(Request.Method.POST, request.getMethod());
        assertEquals("{\"code\":\"0005\"}", request.getRequestBody());
        assertEquals("s20082", request.getContentType());
        assertNull(request.getRequestHeader());
    }

    @Test
    public void offlineTheFailureArrivesAtOnceAndAnEmptyPathIsIgnored() {
        // An empty or null path makes no request and calls the callback with nothing.
        screen.callAPI(BASE, "", callback, false, null, null);
        screen.callAPI(BASE, null, callback, false, null, null);
        assertTrue(calls.isEmpty());
        assertTrue(AppHost.pending().isEmpty());

        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network means the next call fails at once with NO_NETWORK. Nothing
        // is queued, and the orientation stays portrait.
        shadowOf(manager).setActiveNetworkInfo(null);
        screen.callAPI(BASE, PATH, callback, false, null, null);
        assertEquals(Arrays.asList("failure NO_NETWORK"), calls);
        assertTrue(AppHost.pending().isEmpty());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void theScreenParsesItsAnswerOrWarnsThatTheServiceIsDown() {
        View noInfo = screen.getView().findViewById(R.id.no_info_text_view);
        // With a parser set and the screen passed as its own callback, answers go through the
        // parser into onDataReady.
        screen.setParser(new MIAppInfoParser());

        screen.callAPI(BASE, PATH, screen, false, null, null);
        // The bannerControl field ends up as the banner URL of an MIAppControlData, and a
        // successful parse hides the no-info view.
        AppHost.answer(BASE + PATH, "{\"bannerControl\":\"b\"}");
        assertEquals("b", ((MIAppControlData) screen.data).getBannerUrl());
        assertEquals(View.GONE, noInfo.getVisibility());

        // An answer the parser cannot read counts as a server error.
        screen.callAPI(BASE, PATH, screen, false, null, null);
        // A body that cannot be parsed shows the no-info view and opens an alert with the
        // no-service message.
        AppHost.answer(BASE + PATH, "not json");
        assertEquals(View.VISIBLE, noInfo.getVisibility());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertNotNull(alert);
        assertEquals(activity.getString(R.string.achq_alert_no_service),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }
}
