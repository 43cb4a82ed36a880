package com.lannelor.androidpws;

import android.app.Activity;

import com.lannelor.androidpws.activity.MISplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, as Android runs it (README: mvn -B test -Dtest=AppStart): the manifest's
 * application, then the launcher, which runs the threat check and the app-control check and
 * opens the main screen; then each section of the menu as the detail activity opens it. Each
 * screen that opens is saved as target/screens/NAME.png; where one stops, the line says why.
 * Not part of the tests' run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    static final int[] SECTIONS = {0, 1, 101, 102, 201, 202, 203, 204, 205, 211, 212, 213, 214, 221, 222, 223,
            301, 311, 401, 403, 404, 405, 411, 412, 501, 502, 503, 504, 511, 512, 513, 514, 515, 516, 521, 601};

    @Test
    public void start() {
        AppHost.prepare();
        Activity splash = Robolectric.buildActivity(MISplashActivity.class).setup().get();
        show(splash, "splash");
        AppHost.answer(AppHost.APP_CONTROL, AppHost.APP_CONTROL_RESPONSE);
        AppHost.idle(3);
        try {
            show(AppHost.follow(splash).get(), "main");
        } catch (RuntimeException e) {
            stopped("main", e);
        }
        for (int section : SECTIONS) {
            AppHost.prepare();
            try {
                Activity detail = AppHost.openSection(section).get();
                AppHost.idle(1);
                show(detail, "section_" + section);
            } catch (RuntimeException e) {
                stopped("section_" + section, e);
            }
        }
    }

    private static void show(Activity activity, String name) {
        AppHost.screenshot(activity, name);
        System.out.println("screen " + name + ": " + activity.getClass().getSimpleName() + " -> target/screens/" + name + ".png");
    }

    private static void stopped(String name, Throwable e) {
        Throwable cause = e;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        StackTraceElement where = null;
        for (StackTraceElement frame : cause.getStackTrace()) {
            if (frame.getClassName().startsWith("com.lannelor") || frame.getClassName().startsWith("com.prisavex")) {
                where = frame;
                break;
            }
        }
        System.out.println("screen " + name + " stopped: " + cause + (where == null ? "" : " at " + where));
    }
}
