package app.guard;

import android.content.Context;

public final class ThreatMonitor {

    /**
     * Wraps the listener in a DetectionEventDispatcher, so a null listener throws
     * NullPointerException.
     */
    @Deprecated
    public static void register(Context context, DetectionListener listener) {
        XqwzcS9V(context, new DetectionEventDispatcher(listener));
    }

    public static native void XqwzcS9V(Context context, ProbeListener probeListener);

    public static native void eQbkQhtc();

}
