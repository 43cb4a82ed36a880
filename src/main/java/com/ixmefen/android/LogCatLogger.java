package com.ixmefen.android;

import android.util.Log;
import android.view.View;

/**
 * The collection agent's log, written to Android's log.
 */
public class LogCatLogger {

    private static final String TAG = "AndroidCSA";

    public void logException( Exception e ) {
        Log.e( TAG, String.valueOf( e.getMessage() ), e );
    }

    public void logInstrumenting( View view ) {
        Log.v( TAG, "instrumenting " + view );
    }
}
