package com.ixmefen.android.automatic;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Instruments each activity of the application whenever it resumes, through the activity
 * lifecycle callbacks that came with API level 14. Wrapping is done once the resume has run, so
 * that listeners set in onResume are found; a view already wrapped is left as it is.
 */
public class AutoInstrumentApiLevel14 {

    private AutoInstrumentApiLevel14() {}

    public static void instrument(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(final Activity activity) {
                activity.getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        AutoInstrument.instrument(activity);
                    }
                });
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

            @Override
            public void onActivityStarted(Activity activity) {}

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivityStopped(Activity activity) {}

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override
            public void onActivityDestroyed(Activity activity) {}
        });
    }
}
