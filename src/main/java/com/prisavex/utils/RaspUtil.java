/*
 * Runs runtime-protection checks through MIStatus and reports the outcome to one shared
 * RaspCallback. Each start method stores the callback, then runs its checker once. A status of 1
 * makes the callback load a URL whose path is localized; otherwise it calls doNext. The debugger,
 * emulator and repackaging checker polls while results are pending, but the root checker looks
 * only once.
 */
package com.prisavex.utils;

import android.os.Handler;

import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.MIStatus;
import com.lannelor.androidpws.rasp.RaspCallback;

import app.guard.NativeHelper;

public class RaspUtil {

    public static final String TAG = null;
    /**
     * Both checkers read this at run time and every start call replaces it, so a pending poll
     * reports to the latest callback.
     */
    private static RaspCallback mRaspCallback;

    static {
        NativeHelper.registerClass(RaspUtil.class);
    }

    static Runnable raspDebugEmuRepStatusChecker = new Runnable() {
        @Override
        public void run() {
            if (MIStatus.doneDebugEmuRepRasp()) {
                Log.info(NativeHelper.getString(15525), NativeHelper.getString(15526) + MIStatus.debuggerStatus);
                Log.info(NativeHelper.getString(15527), NativeHelper.getString(15528) + MIStatus.emulatorStatus);
                Log.info(NativeHelper.getString(15529), NativeHelper.getString(15530) + MIStatus.repackagingStatus);

                if (MIStatus.debuggerStatus == 1 || MIStatus.emulatorStatus == 1 || MIStatus.repackagingStatus == 1) {
                    String url = replacePathWithLanguageCode(NativeHelper.getString(15531));
                    mRaspCallback.loadUrl(url);
                } else {
                    mRaspCallback.doNext();
                }
            } else {
                // Each pending poll uses up one attempt, and at zero the flow goes on with doNext.
                // For example, starting at 3 the checker reposts twice, about 4 s, then gives up.
                // new Handler() binds to the calling thread's Looper, so that thread must have
                // one.
                MIStatus.raspCheckCount--;
                if (MIStatus.raspCheckCount == 0) {
                    mRaspCallback.doNext();
                } else {
                    new Handler().postDelayed(raspDebugEmuRepStatusChecker, 2000L);
                }
                Log.info(NativeHelper.getString(15532), NativeHelper.getString(15533) + MIStatus.raspCheckCount);
            }
        }
    };

    static Runnable raspRootStatusChecker = new Runnable() {
        @Override
        public void run() {
            if (MIStatus.doneRootRasp()) {
                Log.info(NativeHelper.getString(15603), NativeHelper.getString(15604) + MIStatus.rootingStatus);

                if (MIStatus.rootingStatus == 1) {
                    String url = replacePathWithLanguageCode(NativeHelper.getString(15605));
                    mRaspCallback.loadUrl(url);
                } else {
                    mRaspCallback.doNext();
                }
            } else {
                mRaspCallback.doNext();
            }
        }
    };

    public static void startCheckRootRasp(RaspCallback raspCallback) {
        mRaspCallback = raspCallback;
        raspRootStatusChecker.run();
    }

    public static void startRepeatCheckDebugEmuRepRasp(RaspCallback raspCallback) {
        mRaspCallback = raspCallback;
        raspDebugEmuRepStatusChecker.run();
    }

    public static String replacePathWithLanguageCode(String path){
        return MILanguageManager.MILanguageHelper.replaceLanguage(path);
    }
}
