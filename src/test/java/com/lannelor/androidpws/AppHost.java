package com.lannelor.androidpws;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.google.firebase.provider.FirebaseInitProvider;
import com.lannelor.androidpws.activity.MIDetailActivity;
import com.lannelor.androidpws.common.app.MIAppManager;
import com.prisavex.network.HttpCallback;
import com.prisavex.network.HttpError;
import com.prisavex.network.MHKHttpClient;
import com.prisavex.network.NetworkService;
import com.prisavex.network.Request;
import com.prisavex.network.RequestGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Hosts the app as Android does, under Robolectric, and answers for the servers: every request
 * address is a hidden string, so no server can be reached. Network tasks wait, and a test hands
 * the waiting request's own callback the response (or the failure) that a server would give.
 */
public final class AppHost {

    /** The app-control request that the splash makes, and a response that offers no update. */
    public static final String APP_CONTROL = "s19277";
    public static final String APP_CONTROL_RESPONSE = ("{'update':[{'os':'s21931','latestVersionCode':1.0,"
            + "'minVersionCode':1.0,'endUserAgreementVersion':1}],'bannerControl':'b','TTChart':['USD']}").replace('\'', '"');

    /** The intent extra that MIDetailActivity reads its section id from. */
    public static final String SECTION_ID = "s5710";

    /** The settings file and the keys that the colour and display-name getters read. */
    private static final String SETTINGS = "s23527";
    private static final String[] DEFAULT_INT_SETTINGS = {"s15217", "s15218", "s15199"};

    private static final List<Runnable> WAITING_TASKS = new ArrayList<Runnable>();

    private AppHost() {
    }

    /**
     * What Android provides before the launcher starts: the app's bound network service, the
     * manifest's content providers, and settings that hold their defaults under the keys their
     * getters read (each setter writes under another hidden key here).
     */
    public static void prepare() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NetworkService.class),
                Robolectric.setupService(NetworkService.class).onBind(null));
        Robolectric.setupContentProvider(FirebaseInitProvider.class, app.getPackageName() + ".firebaseinitprovider");
        // A new process has no requests waiting, no app manager and so no app-control answer.
        if (MHKHttpClient.initialized()) {
            MHKHttpClient.getInstance().cancelAll();
        }
        try {
            Field manager = MIAppManager.class.getDeclaredField("sInstance");
            manager.setAccessible(true);
            manager.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        WAITING_TASKS.clear();
        ShadowPausedAsyncTask.overrideExecutor(WAITING_TASKS::add);
        android.content.SharedPreferences.Editor settings = app.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).edit();
        for (String key : DEFAULT_INT_SETTINGS) {
            settings.putInt(key, 0);
        }
        settings.commit();
    }

    /** Starts the launcher, answers its app-control request, and returns the main screen it opens. */
    public static ActivityController<? extends Activity> startToMain() {
        prepare();
        Activity splash = Robolectric.buildActivity(com.lannelor.androidpws.activity.MISplashActivity.class).setup().get();
        answer(APP_CONTROL, APP_CONTROL_RESPONSE);
        idle(3);
        return follow(splash);
    }

    /**
     * Opens a section as MIDetailActivity does for a section id in its intent. The menu and the
     * lists write that id under other hidden keys than the one the activity reads, so the id is
     * put under the key it reads.
     */
    public static ActivityController<MIDetailActivity> openSection(int sectionId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MIDetailActivity.class);
        intent.putExtra(SECTION_ID, sectionId);
        return Robolectric.buildActivity(MIDetailActivity.class, intent).setup();
    }

    /** The activity that the given one started, created and resumed. */
    public static ActivityController<? extends Activity> follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            fail(from.getClass().getSimpleName() + " started nothing");
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(type, next).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper run the given number of seconds. */
    public static void idle(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The requests made through MHKHttpClient and not answered yet, in no fixed order. */
    public static List<Request<?>> pending() {
        List<Request<?>> result = new ArrayList<Request<?>>();
        try {
            Field requests = MHKHttpClient.class.getDeclaredField("mRequests");
            requests.setAccessible(true);
            for (Object request : ((java.util.Collection<?>) requests.get(MHKHttpClient.getInstance())).toArray()) {
                if (!((Request<?>) request).isCancelled()) {
                    result.add((Request<?>) request);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return result;
    }

    /** The waiting request whose address starts with the given hidden string. */
    public static Request<?> request(String addressStart) {
        List<String> addresses = new ArrayList<String>();
        for (Request<?> request : pending()) {
            if (request.getUrl() != null && request.getUrl().startsWith(addressStart)) {
                return request;
            }
            addresses.add(request.getUrl());
        }
        throw new AssertionError("no request to " + addressStart + "; waiting: " + addresses);
    }

    /** The listener the request reports to: the screen's callback, or the request's group. */
    private static Object listenerOf(Request<?> request) {
        try {
            Field listener = Request.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            return listener.get(request);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The callback that the screen gave its request (a group's callback for a grouped request). */
    @SuppressWarnings("unchecked")
    private static HttpCallback<Object> callbackOf(Request<?> request) {
        Object listener = listenerOf(request);
        return (HttpCallback<Object>) (listener instanceof RequestGroup ? ((RequestGroup<?>) listener).getListener() : listener);
    }

    /** Marks the request, and the rest of its group, answered: none of them reports again. */
    private static void close(Request<?> request) {
        Object listener = listenerOf(request);
        if (listener instanceof RequestGroup) {
            for (Request<?> member : ((RequestGroup<?>) listener).getRequests()) {
                member.cancel();
            }
        }
        request.cancel();
    }

    /** Hands the body to the request's callback, as a server's answer; a group gets one body per request. */
    public static void answer(String addressStart, String... bodies) {
        Request<?> request = request(addressStart);
        HttpCallback<Object> callback = callbackOf(request);
        boolean grouped = listenerOf(request) instanceof RequestGroup;
        close(request);
        callback.onResponse(bodies.length == 1 && !grouped ? bodies[0] : Arrays.asList(bodies));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the failure to the request's callback. */
    public static void failRequest(String addressStart, HttpError error) {
        Request<?> request = request(addressStart);
        HttpCallback<Object> callback = callbackOf(request);
        close(request);
        callback.onFailure(error);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves what the activity shows as target/screens/name.png (needs native graphics). */
    public static void screenshot(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
