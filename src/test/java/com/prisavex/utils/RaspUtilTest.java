/*
 * Robolectric tests of how RaspUtil's two check entry points answer a RaspCallback from the static
 * MIStatus fields. A status of 0 calls doNext, a status of 1 hands loadUrl a page string put
 * through replacePathWithLanguageCode, and -1 means unfinished: the root check goes on at once,
 * and the repeat check is re-run on the main looper. The callback writes every call into one list,
 * so each assertion checks both which callback ran and in what order. Because the MIStatus fields
 * are static and shared, tearDown resets them after each test.
 */
package com.prisavex.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.MIStatus;
import com.lannelor.androidpws.rasp.RaspCallback;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.guard.NativeHelper;

@RunWith(RobolectricTestRunner.class)
public class RaspUtilTest {

    /**
     * Holds "next" for each doNext and the URL itself for each loadUrl, in the order they arrive.
     */
    private final List<String> calls = new ArrayList<>();
    private final RaspCallback callback = new RaspCallback() {
        @Override
        public void doNext() {
            calls.add("next");
        }

        @Override
        public void loadUrl(String url) {
            calls.add(url);
        }
    };

    @Before
    public void setUp() {
        // As the splash screen's MIBaseActivity does before it starts the checks.
        MILanguageManager.getInstance().getSavedLanguage(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Without this reset, a status or count set in one test would still be in force when the
        // next test starts, since MIStatus fields are static.
        MIStatus.rootingStatus = MIStatus.debuggerStatus = MIStatus.emulatorStatus = MIStatus.repackagingStatus = 0;
        MIStatus.raspCheckCount = 0;
    }

    @Test
    public void aThreatFoundShowsItsPageElseTheAppGoesOn() {
        // Trace: all statuses 0 gives "next"; emulator 1 gives page 15531; root 0 gives "next";
        // root 1 gives page 15605; root -1 gives "next". That is the five entries asserted below.
        RaspUtil.startRepeatCheckDebugEmuRepRasp(callback);
        MIStatus.emulatorStatus = 1;
        RaspUtil.startRepeatCheckDebugEmuRepRasp(callback);
        RaspUtil.startCheckRootRasp(callback);
        MIStatus.rootingStatus = 1;
        RaspUtil.startCheckRootRasp(callback);
        // An unfinished root check lets the app go on at once.
        MIStatus.rootingStatus = -1;
        RaspUtil.startCheckRootRasp(callback);

        // The expected URLs are built through the same NativeHelper and
        // replacePathWithLanguageCode calls as the code under test, so only the choice of string
        // id is checked.
        assertEquals(List.of("next", RaspUtil.replacePathWithLanguageCode(NativeHelper.getString(15531)),
                "next", RaspUtil.replacePathWithLanguageCode(NativeHelper.getString(15605)), "next"), calls);
    }

    @Test
    public void unfinishedChecksAreAskedAgainEveryTwoSecondsUntilTheCountRunsOut() {
        // The debugger check stays unfinished for the whole first half, so the count alone decides
        // when the app goes on.
        MIStatus.debuggerStatus = -1;
        MIStatus.raspCheckCount = 3;
        RaspUtil.startRepeatCheckDebugEmuRepRasp(callback);
        // With a count of 3, nothing may be called at 3999 ms and "next" must come at exactly 4000
        // ms. That means two two-second waits pass before the count runs out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3999));
        assertEquals(List.of(), calls);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(List.of("next"), calls);

        // A check that finishes while waiting is answered on the next run.
        calls.clear();
        // Sets the count again so the second run starts with the same budget as the first.
        MIStatus.raspCheckCount = 3;
        RaspUtil.startRepeatCheckDebugEmuRepRasp(callback);
        // Set after the call, so the first pass still sees -1 and re-posts. The rerun two seconds
        // later sees 1 and loads the page instead of going on.
        MIStatus.debuggerStatus = 1;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of(RaspUtil.replacePathWithLanguageCode(NativeHelper.getString(15531))), calls);
    }
}
