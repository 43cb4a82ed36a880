/*
 * Extends Instrumentation so that activity create, pause and resume calls pass through native code
 * before the framework handles them. The constructor calls f5ctJzdt and finalize calls ynvoTJFF,
 * which pairs native setup with teardown. Each lifecycle override first calls its native method
 * with the activity and only then the superclass method. Native code therefore runs before the
 * activity's own callback.
 */
package app.guard;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Bundle;

class ActivityLifecycleMonitor extends Instrumentation {

    private long monitorStartTime;

    public ActivityLifecycleMonitor() {
        f5ctJzdt();
    }

    private native void f5ctJzdt();

    private native void ynvoTJFF();

    private native void LeoSAnC2(
            Activity activity
    );

    private native void jYwbPq9l(
            Activity activity
    );

    private native void k42VvX8A(
            Activity activity
    );

    @Override
    protected void finalize() throws Throwable {
        try {
            ynvoTJFF();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
        k42VvX8A(activity);

        super.callActivityOnCreate(activity, icicle);
    }

    @Override
    public void callActivityOnPause(Activity activity) {
        LeoSAnC2(activity);

        super.callActivityOnPause(activity);
    }

    @Override
    public void callActivityOnResume(Activity activity) {
        jYwbPq9l(activity);

        super.callActivityOnResume(activity);
    }

}
