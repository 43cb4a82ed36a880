/*
 * A bound Android service that hands clients a reference to itself through a Binder and runs each
 * Request in a new DownloadTask on one of AsyncTask's executors. A client in this package binds,
 * calls MyBinder.getService(), then calls execute().
 */
package com.prisavex.network;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;

import app.guard.NativeHelper;

public class NetworkService extends Service {
    public static final String TAG = null;

    IBinder mBinder = new MyBinder();

    static {
        NativeHelper.registerClass(NetworkService.class);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    public class MyBinder extends Binder {
        NetworkService getService() {
            return NetworkService.this;
        }
    }

    public void execute(Request request, boolean isSerial) {
        DownloadTask task = new DownloadTask(request);
        // Serial tasks wait in one process-wide queue and run one at a time, in order. Other tasks
        // may run in parallel on the shared pool.
        if (isSerial)
            task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        else
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
