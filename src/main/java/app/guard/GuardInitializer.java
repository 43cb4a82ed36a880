/*
 * Runs one-time startup for the guard. The first call through either entry point opens the APK,
 * starts the error listener and loads the native library. The first call with a non-null context
 * also installs an activity monitor through a native method. Static flags, read and cleared inside
 * a synchronized method, make repeated calls do nothing.
 */
package app.guard;

import android.app.Instrumentation;
import android.content.Context;

import java.io.IOException;

public class GuardInitializer {
    private static boolean initPending = true;
    private static boolean contextPending = true;
    private static ActivityLifecycleMonitor instrumentation = null;
    private static long startTime = 0;

    public static void startDefault() {
        if(initPending) {
            startInternal(null);
        }
    }

    public static void start(Context context) {
        if(context == null) {
            throw new NullPointerException();
        }
        startInternal(context);
    }

    private static synchronized void startInternal(Context context) {
        try {
            // Only the first call records a start time; later calls keep it.
            if(startTime == 0) {
                startTime = System.currentTimeMillis();
            }
            if(initPending) {
                // The flag is cleared before the checks run, so a check that throws is not retried
                // on a later call.
                initPending = false;
                runChecks();
            }
            if(contextPending && context != null) {
                contextPending = false;
                installHooks(context);
            }
            return;
        }
        catch(IOException e) {
            // The IOException from the checks is rethrown unchecked, so callers need no throws
            // clause.
            throw new RuntimeException(e);
        }
    }

    private static void runChecks() throws IOException {
        ApkFile apk = new ApkFile();
        ErrorReporter.startListener();
        NativeLibLoader loader = new NativeLibLoader(apk);
        loader.load();
    }

    private static void installHooks(Context context) {
        if(instrumentation == null) {
            instrumentation = new ActivityLifecycleMonitor();
        }
        qi14w924(context, instrumentation);
    }

    public native static void qi14w924(Context context, Instrumentation instrumentation);
}
