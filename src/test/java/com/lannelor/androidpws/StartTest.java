/*
 * Runs the app's launcher, its checks and its sections under Robolectric through AppHost, which
 * hands each waiting request the response or failure a server would give. Every test calls
 * AppHost.prepare first, so no request, waiting task or app manager carries over from the one
 * before. The tests cover the splash going on to the main screen, the retry dialog while offline,
 * a detected threat keeping the splash on its notice, a notice page lacking its markers, and
 * document downloads from a local HTTP server. The last test records, for each section id, either
 * the screen it opens or the exception where it stops, named by stop().
 */
package com.lannelor.androidpws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.Button;
import android.widget.TextView;

import com.lannelor.androidpws.activity.MIDetailActivity;
import com.lannelor.androidpws.activity.MIMainActivity;
import com.lannelor.androidpws.activity.MISplashActivity;
import com.lannelor.androidpws.common.MIStatus;
import com.lannelor.androidpws.fragment.core.MIWebViewFragment;
import com.lannelor.androidpws.fragment.dialogfragment.MIWarningDialogFragment;
import com.lannelor.androidpws.fragment.fund.MIFundHotOfferFragment;
import com.lannelor.androidpws.fragment.stock.ipo.MIIPOCornerFragment;
import com.lannelor.androidpws.pdf.DownloadFile;
import com.lannelor.androidpws.rasp.RaspExtendedObserver;

import app.guard.DebuggerStatus;
import app.guard.ProbeResult;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Constructor;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The app's start as a user goes: the launcher, its checks, the main screen, and each section.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void clearThreats() {
        // The threat test sets this static field to 1; left in place, it would carry into later
        // tests in the same process.
        MIStatus.debuggerStatus = 0;
    }

    @Test
    public void theSplashChecksTheAppAndOpensTheMainScreenWhichStopsAtItsBookmarkDrawer() {
        AppHost.prepare();
        Activity splash = Robolectric.buildActivity(MISplashActivity.class).setup().get();
        assertNotNull(AppHost.request(AppHost.APP_CONTROL));
        // The app-control request is waiting and nothing has started yet: the splash goes on only
        // once that request is answered.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        AppHost.answer(AppHost.APP_CONTROL, AppHost.APP_CONTROL_RESPONSE);
        AppHost.idle(3);
        // After the answer and three seconds of looper time, the splash has finished and asked for
        // the main activity.
        assertTrue(splash.isFinishing());
        Intent main = shadowOf(splash).peekNextStartedActivity();
        assertEquals(MIMainActivity.class.getName(), main.getComponent().getClassName());
        // The bookmark drawer reads a table whose SQL is a hidden string, so none was created.
        try {
            AppHost.follow(splash);
            // follow is expected to throw while creating the main screen, so reaching fail() means
            // the point where it stops has moved.
            fail();
        } catch (SQLiteException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("no such table: s14425"));
        }
    }

    @Test
    public void offlineTheSplashAsksToRetryUntilConnected() {
        AppHost.prepare();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection, so the splash shows the no-service dialog and
        // makes no request.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity splash = Robolectric.buildActivity(MISplashActivity.class).setup().get();
        assertTrue(AppHost.pending().isEmpty());
        Dialog retry = ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.common_dialog_no_service_body), ((TextView) retry.findViewById(android.R.id.message)).getText().toString());

        retry.findViewById(android.R.id.button1).performClick();
        AppHost.idle(1);
        Dialog again = ShadowDialog.getLatestDialog();
        // Pressing the positive button while still offline checks again and shows a new dialog
        // rather than the same one.
        assertTrue(again != retry && again.isShowing());
        assertTrue(AppHost.pending().isEmpty());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ((Button) again.findViewById(android.R.id.button1)).performClick();
        AppHost.idle(1);
        // Once a connected Wi-Fi network is reported, the same button leads to the app-control
        // request.
        assertNotNull(AppHost.request(AppHost.APP_CONTROL));
    }

    @Test
    public void aDetectedThreatLeadsTheSplashToItsNoticeInsteadOfTheMainScreen() throws Exception {
        AppHost.prepare();
        MISplashActivity splash = Robolectric.buildActivity(MISplashActivity.class).setup().get();
        Constructor<DebuggerStatus> detected = DebuggerStatus.class.getDeclaredConstructor(boolean.class);
        detected.setAccessible(true);
        // Builds a DebuggerStatus through its declared boolean constructor, made accessible, so
        // the observer gets a result with detection set. The observer records it in MIStatus as 1.
        new RaspExtendedObserver().onProbeResult((ProbeResult) detected.newInstance(true));
        assertEquals(1, MIStatus.debuggerStatus);

        AppHost.answer(AppHost.APP_CONTROL, AppHost.APP_CONTROL_RESPONSE);
        AppHost.idle(3);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());
        // With a threat recorded, answering the app-control check starts no activity and keeps the
        // splash open. The warning dialog fragment is added instead, under its class name.
        assertNotNull(splash.getFragmentManager().findFragmentByTag(MIWarningDialogFragment.class.getSimpleName()));
    }

    @Test
    public void aNoticePageWithoutItsMarkersShowsAnAlertInsteadOfCrashing() {
        AppHost.prepare();
        MISplashActivity splash = Robolectric.buildActivity(MISplashActivity.class).setup().get();
        MIWarningDialogFragment notice = MIWarningDialogFragment.newInstance(0, "notice", "terms");
        // The factory writes the address under another hidden key than the one the dialog reads.
        notice.getArguments().putString("s22480", "notice");
        notice.show(splash.getFragmentManager(), MIWarningDialogFragment.class.getSimpleName());
        AppHost.idle(1);

        // The page is HTML without the markers the dialog looks for; the dialog shows the
        // no-service alert instead of failing.
        AppHost.answer("notice", "<html><body>No notice today</body></html>");
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(splash.getString(R.string.common_dialog_no_service_body), ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }

    /** Section 504, whose links download documents, with the storage permissions granted. */
    private static MIDetailActivity openDocumentsSection() {
        AppHost.prepare();
        MIDetailActivity screen = AppHost.openSection(504).get();
        // Granted after the screen is set up but before any download starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return screen;
    }

    @Test
    public void aDocumentLinkDownloadsTheDocumentThenStopsAtItsHiddenFileProvider() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/doc.pdf", exchange -> {
            byte[] body = "%PDF-1.4 fund".getBytes(StandardCharsets.US_ASCII);
            // Sends the 13 ASCII bytes with their exact length, so the saved file can be compared
            // byte for byte.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            MIDetailActivity screen = openDocumentsSection();
            // Runs async tasks at once on the calling thread, replacing the waiting queue that
            // prepare installed, so the download finishes inside startPDFActivity.
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            screen.startPDFActivity("http://127.0.0.1:" + server.getAddress().getPort() + "/doc.pdf");

            // The path is built from the external storage directory, fixed strings on either side
            // of the package name, and the file name from the address.
            File saved = new File(Environment.getExternalStorageDirectory().getPath() + "s22449"
                    + screen.getPackageName() + "s22450", "doc.pdf");
            assertEquals("%PDF-1.4 fund", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.US_ASCII));
            // The dialog that offers to open it asks FileProvider for the provider of an authority
            // that is a hidden string (s7806): there is none.
            try {
                AppHost.idle(1);
                fail();
            } catch (NullPointerException e) {
                // Checks that the failure comes from the FileProvider lookup and not from some
                // other null.
                assertTrue(java.util.Arrays.toString(e.getStackTrace()).contains("FileProvider.getUriForFile"));
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aMissingDocumentIsNotOfferedAndTheNextQueuedDocumentDownloads() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Filled on the server's thread and read on the test thread, so the list is synchronized.
        List<String> asked = Collections.synchronizedList(new ArrayList<String>());
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            // Every path is answered with 404 and no body (length -1), after its path is recorded
            // in order.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            MIDetailActivity screen = openDocumentsSection();
            // An earlier offer in this process stopped at the hidden FileProvider before it was
            // dismissed, so its download may still head the queue; dismissing moves the queue on.
            DownloadFile.executeNext();
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            String address = "http://127.0.0.1:" + server.getAddress().getPort();
            screen.startPDFActivity(address + "/old.pdf");
            // Two downloads are queued, and the first one's failure must not hold back the second.
            screen.startPDFActivity(address + "/new.pdf");
            AppHost.idle(1);

            assertEquals(Arrays.asList("/old.pdf", "/new.pdf"), asked);
            // Both paths were requested in order, and neither 404 led to a dialog offering a file.
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            server.stop(0);
        }
    }

    /**
     * Each section id that MIFragmentUtil handles, opened in the detail activity: the screen it
     * shows, or where a hidden string stops it (the layout inflater, asked for by a hidden service
     * name, is null), or the activity it needs instead.
     */
    @Test
    public void eachSectionOpensItsScreenOrStopsWhereAHiddenStringStopsIt() {
        // Insertion order is kept so that on a mismatch both maps list the sections in the same
        // order; equality itself ignores order.
        Map<Integer, String> expected = new LinkedHashMap<Integer, String>();
        expected.put(1, MIWebViewFragment.class.getSimpleName());
        expected.put(204, MIIPOCornerFragment.class.getSimpleName());
        expected.put(504, MIFundHotOfferFragment.class.getSimpleName());
        for (int id : new int[]{101, 205, 212, 213, 214, 222, 223, 301, 401, 403, 411, 512, 513, 514, 516}) {
            expected.put(id, "NullPointerException at MIProgressBarHelper.show");
        }
        for (int id : new int[]{102, 202, 203, 311, 404, 405, 515}) {
            expected.put(id, "NullPointerException at MITabContainerView.inflateTabView");
        }
        expected.put(412, "NullPointerException at MIRotationIconHelper.show");
        expected.put(501, "NullPointerException at MIModuleHeader.<init>");
        expected.put(521, "NullPointerException at MIExpandableHeader.<init>");
        // The fund watch list is saved and read under two hidden keys, so it reads back nothing.
        expected.put(502, "NullPointerException at MIFundWatchListFragment.onActivityCreated");
        expected.put(511, "NullPointerException at MIUrlEncodeHelper.encodeApi");
        // These sections belong to the main screen or to activities of their own.
        for (int id : new int[]{201, 503, 601}) {
            expected.put(id, "ClassCastException at MIMainActivity");
        }
        expected.put(211, "ClassCastException at MIQuoteDetailActivity");
        expected.put(221, "ClassCastException at MINewsDetailActivity");

        Map<Integer, String> actual = new LinkedHashMap<Integer, String>();
        for (int id : expected.keySet()) {
            // Reset before each section so requests, tasks and the app manager from the previous
            // section do not carry over.
            AppHost.prepare();
            try {
                MIDetailActivity detail = AppHost.openSection(id).get();
                // A section that opens is recorded by the simple class name of its content
                // fragment.
                actual.put(id, detail.getContentViewFragment().getClass().getSimpleName());
            } catch (RuntimeException e) {
                actual.put(id, stop(e));
            }
        }
        assertEquals(expected, actual);
    }

    /**
     * Follows the cause chain to the innermost exception and names where it stopped. A cast
     * failure is named by its target class, and any other failure by its first frame in the app's
     * or network library's packages. If there is no such frame, the exception's own text is used.
     */
    private static String stop(Throwable e) {
        Throwable cause = e;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        if (cause instanceof ClassCastException) {
            String message = cause.getMessage();
            // 14 is the length of "cast to class ", so the substring starts at the class name, and
            // split ends it at the next space. For example, "a.b.MIMainActivity (in ...)" gives
            // MIMainActivity.
            String target = message.substring(message.indexOf("cast to class ") + 14).split(" ")[0];
            return "ClassCastException at " + target.substring(target.lastIndexOf('.') + 1);
        }
        // Frames run from the throw point outward, so the first matching frame is the innermost
        // app method, for example "NullPointerException at MIProgressBarHelper.show".
        for (StackTraceElement frame : cause.getStackTrace()) {
            if (frame.getClassName().startsWith("com.lannelor") || frame.getClassName().startsWith("com.prisavex")) {
                String type = frame.getClassName();
                return cause.getClass().getSimpleName() + " at " + type.substring(type.lastIndexOf('.') + 1) + "." + frame.getMethodName();
            }
        }
        return cause.toString();
    }
}
