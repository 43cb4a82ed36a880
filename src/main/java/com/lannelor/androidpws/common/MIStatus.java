/*
 * Holds seven check statuses and a counter in static fields. When ENABLE_RASP is true, each status
 * starts at -1, meaning still pending; otherwise each starts at 0. The done methods report whether
 * every status in their group has left -1. With ENABLE_RASP false, they return true until some
 * caller sets a status to -1.
 */
package com.lannelor.androidpws.common;

import app.guard.NativeHelper;

public class MIStatus {
    public static final boolean ENABLE_RASP = false;

    /**
     * With ENABLE_RASP false this evaluates to 0, and the same holds for the six statuses below.
     */
    public static int rootingStatus = ENABLE_RASP ? -1 : 0;
    public static int repackagingStatus = ENABLE_RASP ? -1 : 0;
    public static int debuggerStatus = ENABLE_RASP ? -1 : 0;
    public static int emulatorStatus = ENABLE_RASP ? -1 : 0;
    public static int screenReaderStatus = ENABLE_RASP ? -1 : 0;
    public static int nativeCodeHooksStatus = ENABLE_RASP ? -1 : 0;
    public static int hookingFrameworksStatus = ENABLE_RASP ? -1 : 0;
    /**
     * Starts at zero, and no method in this class changes it.
     */
    public static int raspCheckCount = 0;

    static {
        NativeHelper.verifyClass(MIStatus.class);
    }

    /**
     * True only when none of the seven statuses is -1. Any other value, such as 0 or 1, counts as
     * done.
     */
    public static boolean doneRasp() {
        return rootingStatus != -1 &&
               repackagingStatus != -1 &&
               debuggerStatus != -1 &&
               emulatorStatus != -1 &&
               screenReaderStatus != -1 &&
               nativeCodeHooksStatus != -1 &&
               hookingFrameworksStatus != -1 ;
    }

    /**
     * Covers only the repackaging, debugger and emulator statuses and ignores the other four.
     */
    public static boolean doneDebugEmuRepRasp() {
        return repackagingStatus != -1 &&
               debuggerStatus != -1 &&
               emulatorStatus != -1 ;
    }

    public static boolean doneRootRasp() {
        return rootingStatus != -1;
    }
}
