/*
 * Sends MHKHttpClient's requests to a real HttpServer on the loopback interface, with
 * NetworkService bound through Robolectric so that the client can be set up. Every handler
 * registered by serve records its request and answers after an optional pause. The tests queue
 * file requests, string GETs and POSTs, request groups, image loads and PDF downloads, then poll
 * with await, which idles the main looper so that callbacks posted there run. Heard keeps every
 * value a callback receives and whether each one arrived on the main thread. Results that hinge on
 * hidden strings are asserted as the failures they lead to.
 */
package com.prisavex.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import app.guard.GuardInitializer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {

    /** What a callback heard, and on which thread. */
    static class Heard<T> implements HttpCallback<T> {
        final List<Object> calls = Collections.synchronizedList(new ArrayList<>());
        volatile boolean onMainThread = true;

        public void onResponse(T data) {
            record(data);
        }

        public void onFailure(HttpError error) {
            record(error);
        }

        private void record(Object value) {
            // Because of &=, a single call off the main thread leaves the flag false for good. The
            // flag starts true, so a Heard that hears nothing also passes the thread check.
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
            calls.add(value);
        }
    }

    private HttpServer server;
    /** "METHOD path header", one for each request the server got. */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private MHKHttpClient client;

    @Before
    public void startServerAndClient() throws IOException {
        GuardInitializer.startDefault();
        // Port 0 lets the system pick a free port, which serve reads back. The cached pool lets a
        // paused handler run while others answer, which the group test needs.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // Android hands a bound service's binder to the client; Robolectric has to be told it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NetworkService.class),
                Robolectric.setupService(NetworkService.class).onBind(null));
        // The main looper is idled after initialize, so anything it posted there has run before
        // getInstance is called.
        MHKHttpClient.initialize(app);
        shadowOf(Looper.getMainLooper()).idle();
        client = MHKHttpClient.getInstance();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Serves body with the given status at path, after a pause; returns its URL. */
    private String serve(final String path, final int status, final byte[] body, final long pauseMillis) {
        // Each path gets its own context, and HttpServer refuses a second context on the same
        // path, so every request in a test uses its own path.
        server.createContext(path, exchange -> {
            requests.add(exchange.getRequestMethod() + " " + path + " " + exchange.getRequestHeaders().getFirst("X-Client"));
            try {
                Thread.sleep(pauseMillis);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // The length given is the body's exact length. For an empty body HttpServer takes 0 to
            // mean chunked, so the 503 and 404 replies are sent as empty chunked bodies.
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Polls the condition every 10 ms for up to 10 seconds and idles the main looper each round,
     * because the client's callbacks are posted there and Robolectric runs them only when the
     * looper is idled. The last idle runs anything posted after the condition first held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("no answer in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private File target(String name) throws IOException {
        // Each target sits in a directory of its own, so files with the same name never clash.
        return new File(Files.createTempDirectory("download").toFile(), name);
    }

    @Test
    public void aGetReachesTheServerAndItsBodyReachesTheCallback() throws Exception {
        Heard<File> file = new Heard<>();
        File target = target("prices.csv");
        // Both requests are queued before the wait, so they are in flight together, and the await
        // needs exactly one call on each.
        client.execute(new FileRequest(serve("/prices", 200, bytes("0005,62.35"), 0), file, target));
        Heard<String> text = new Heard<>();
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Client", "app");
        client.get(serve("/quote", 200, bytes("{}"), 0), headers, text);
        await(() -> file.calls.size() == 1 && text.calls.size() == 1);

        // The file request answers with the target file itself, after the body has been written
        // into it.
        assertEquals(Arrays.asList(target), file.calls);
        assertEquals("0005,62.35", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
        assertTrue(requests.contains("GET /quote app"));
        // StringRequest reads the body in a charset whose name is a hidden string; the guard's
        // stand-in gives a placeholder that names no charset, so the text cannot be read.
        assertEquals(Arrays.asList(HttpError.SERVER_ERROR), text.calls);
        assertTrue(file.onMainThread && text.onMainThread);
    }

    @Test
    public void failuresReachTheCallbackOnceOnTheMainThread() throws Exception {
        Heard<File> serverError = new Heard<>();
        // A 500 status is reported as SERVER_ERROR.
        client.execute(new FileRequest(serve("/broken", 500, bytes("down"), 0), serverError, target("broken")));
        int closedPort;
        // Binding a socket and closing it at once gives a port where nothing listens, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        Heard<File> refused = new Heard<>();
        client.execute(new FileRequest("http://127.0.0.1:" + closedPort + "/x", refused, target("x")));
        // The method names that HttpBodyTask sets are hidden strings too; the placeholders name no
        // HTTP method, so a POST fails before it is sent.
        Heard<String> post = new Heard<>();
        client.post(serve("/order", 200, bytes("{}"), 0), "application/json", "{}", post);
        await(() -> serverError.calls.size() + refused.calls.size() + post.calls.size() == 3);

        assertEquals(Arrays.asList(HttpError.SERVER_ERROR), serverError.calls);
        // A refused connection is reported as SERVER_ERROR too, not as an error of its own kind.
        assertEquals(Arrays.asList(HttpError.SERVER_ERROR), refused.calls);
        assertEquals(Arrays.asList(HttpError.SERVER_ERROR), post.calls);
        assertTrue(serverError.onMainThread && refused.onMainThread && post.onMainThread);
    }

    @Test
    public void aGroupAnswersOnceWithItsResponsesInRequestOrder() throws Exception {
        File slow = target("slow");
        File fast = target("fast");
        Heard<List<File>> group = new Heard<>();
        // The slow request comes first and is answered 300 ms after the fast one, so the group's
        // list follows the order of the array rather than the order of completion. The member
        // requests have null callbacks, so only the group's callback is heard.
        client.execute(new RequestGroup<File>(new FileRequest[] {
                new FileRequest(serve("/slow", 200, bytes("1"), 300), null, slow),
                new FileRequest(serve("/fast", 200, bytes("2"), 0), null, fast)}, group));
        Heard<List<File>> failing = new Heard<>();
        // Both members fail with 503, yet the group reports a single SERVER_ERROR.
        client.execute(new RequestGroup<File>(new FileRequest[] {
                new FileRequest(serve("/down1", 503, bytes(""), 0), null, target("down1")),
                new FileRequest(serve("/down2", 503, bytes(""), 0), null, target("down2"))}, failing));
        // The condition requests.size() == 4 waits until all four member requests have reached the
        // server, so both failures in the failing group have happened. The extra sleep and idle
        // then give any duplicate callback time to arrive before the counts are checked.
        await(() -> group.calls.size() == 1 && requests.size() == 4 && failing.calls.size() == 1);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(Arrays.asList(slow, fast)), group.calls);
        assertEquals(Arrays.asList(HttpError.SERVER_ERROR), failing.calls);
    }

    @Test
    public void aFailingGroupWithNoListenerLeavesTheMainThreadRunning() throws Exception {
        CountDownLatch failed = new CountDownLatch(1);
        // deliverError is overridden to count down a latch after the normal handling, so the test
        // knows the failure was delivered even though the group has no listener.
        FileRequest gone = new FileRequest(serve("/gone", 404, bytes(""), 0), null, target("gone")) {
            @Override
            public void deliverError(HttpError error) {
                super.deliverError(error);
                failed.countDown();
            }
        };
        // The group's callback is null. The test passes if the main looper idles through the
        // group's failure without throwing.
        client.execute(new RequestGroup<File>(new FileRequest[] {gone}, null), true);
        // What the group's failure posts to the main thread runs there once it is heard.
        await(() -> failed.getCount() == 0);
        // Only the one request was sent, and it carried no X-Client header.
        assertEquals(Arrays.asList("GET /gone null"), requests);
    }

    @Test
    public void anImageLoadsIntoItsViewAndTheCacheAnswersTheNextLoad() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] png;
        // The PNG bytes come from a drawable of the utils library, so the server sends a real
        // image that decodes into a bitmap.
        try (InputStream in = app.getResources().openRawResource(com.prisavex.utils.R.drawable.ic_image_blank)) {
            png = in.readAllBytes();
        }
        String url = serve("/chart.png", 200, png, 0);
        // shouldUseCache is a static flag, so the finally block turns it off again and other tests
        // do not load through the cache.
        ImageLoader.shouldUseCache = true;
        try {
            ImageView first = new ImageView(app);
            final int[] shown = new int[1];
            ImageCallback callback = new ImageCallback() {
                public void onSuccess() {
                    shown[0]++;
                }

                public void onError() {
                    fail("the image did not load");
                }
            };
            ImageLoader.load(app, url, first, 0, callback);
            await(() -> shown[0] == 1);
            ImageView second = new ImageView(app);
            // The second load finishes before the next line with no idle, and the server still got
            // only one request, so the bitmap came from the cache synchronously and is the same
            // instance.
            ImageLoader.load(app, url, second, 0, callback);

            assertEquals(2, shown[0]);
            assertEquals(1, requests.size());
            assertSame(((BitmapDrawable) first.getDrawable()).getBitmap(), ((BitmapDrawable) second.getDrawable()).getBitmap());
        } finally {
            ImageLoader.shouldUseCache = false;
        }
    }

    @Test
    public void aPdfDownloadsToAFileAndIsOfferedForOpening() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup because AppCompatActivity requires an AppCompat theme when
        // it is created.
        controller.get().setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        Activity activity = controller.setup().get();
        byte[] pdf = bytes("%PDF-1.4 report");
        PDFDownloader.downloadOrQueue(activity, serve("/docs/report.pdf", 200, pdf, 0), null);
        // The wait ends once a dialog is showing, and that dialog is the download offer whose
        // message is checked below.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Path saved;
        // The folder's name is made of hidden strings, so the file is looked for beside the storage.
        try (Stream<Path> files = Files.walk(Environment.getExternalStorageDirectory().getParentFile().toPath())) {
            saved = files.filter(p -> p.toString().endsWith("report.pdf")).findFirst().orElse(null);
        }
        assertNotNull(saved);
        assertArrayEquals(pdf, Files.readAllBytes(saved));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("report.pdf"));

        // The offer is dismissed and its screen closed; a download asked for from the next
        // screen is offered there.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // The first activity is destroyed before the second download, so the second offer has to
        // appear on the activity passed to that call.
        controller.destroy();
        ActivityController<AppCompatActivity> nextController = Robolectric.buildActivity(AppCompatActivity.class);
        nextController.get().setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        Activity next = nextController.setup().get();
        PDFDownloader.downloadOrQueue(next, serve("/docs/notes.pdf", 200, bytes("%PDF-1.4 notes"), 0), null);
        await(() -> ShadowDialog.getLatestDialog().isShowing());
        Context shownOn = ShadowDialog.getLatestDialog().getContext();
        // The dialog's context may wrap the activity in one or more ContextWrappers, so base
        // contexts are unwrapped until the activity is reached.
        while (!(shownOn instanceof Activity)) {
            shownOn = ((ContextWrapper) shownOn).getBaseContext();
        }
        assertSame(next, shownOn);
    }
}
