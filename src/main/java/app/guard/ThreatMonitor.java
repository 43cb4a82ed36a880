/*
 * Starts native threat monitoring with a ProbeListener. The deprecated register path wraps a
 * DetectionListener in DetectionEventDispatcher, so both paths reach the same native entry point.
 */
package app.guard;

import android.content.Context;

public final class ThreatMonitor {

    @Deprecated
    public static void register(Context context, DetectionListener listener) {
        XqwzcS9V(context, new DetectionEventDispatcher(listener));
    }

    /**
     * Reports each probe result to the listener as it is.
     */
    public static void start(Context context, ProbeListener listener) {
        XqwzcS9V(context, listener);
    }

    public static native void XqwzcS9V(Context context, ProbeListener probeListener);

    public static native void eQbkQhtc();

}
