/*
 * Turns each probe result from the guard library into a 0 or 1 flag in a static MIStatus field,
 * logs that flag, and records a tracking page view when it is 1. The result's category picks the
 * branch, and the branch casts the result to the matching subtype, so the category and the object
 * type must agree or a ClassCastException is thrown. Seven categories are handled. The MIStatus
 * fields are static, so any code can read the latest value for each category, and a later result
 * for the same category overwrites the earlier one.
 */
package com.lannelor.androidpws.rasp;

import android.util.Log;

import com.lannelor.androidpws.common.MIStatus;
import com.lannelor.androidpws.data.MITealium;
import com.lannelor.androidpws.data.MITealiumManager;

import app.guard.ThreatCategory;
import app.guard.FrameworkHookFlag;
import app.guard.EmulatorStatus;
import app.guard.NativeHooksStatus;
import app.guard.RepackagingStatus;
import app.guard.DebuggerStatus;
import app.guard.NativeHelper;
import app.guard.ScreenReaderStatus;
import app.guard.ProbeResult;
import app.guard.SecurityFlags;
import app.guard.ProbeListener;

public class RaspExtendedObserver implements ProbeListener {
	public static final String TAG = null;

	static {
		NativeHelper.initClass(RaspExtendedObserver.class);
	}

	@Override
	public void onProbeResult(ProbeResult info) {
			ThreatCategory feature = info.getFeature();

			switch (feature) {

			case ROOTING:
				SecurityFlags rooting = (SecurityFlags) info;
				// Either condition sets the flag. With isEnabled false and a second value of 30,
				// the flag is 1; with isEnabled false and 25, it is 0; the value 26 itself counts
				// as detected.
				if (rooting.isEnabled() || rooting.getSecondValue() >= 26) {
					MIStatus.rootingStatus = 1;
					
				}
				else{
					MIStatus.rootingStatus = 0;
				}
				
				// The tag and the message text come from NativeHelper, and the flag is appended to
				// the message, so the log shows 0 or 1.
				Log.i(NativeHelper.getString(13140), NativeHelper.getString(13141)+MIStatus.rootingStatus );
				
				// The page view is sent only on detection; a 0 result is logged but not tracked.
				if(MIStatus.rootingStatus == 1){
					MITealiumManager.trackView(MITealium.TrackingPageType.RASPRootWarningPage);
				}
				
				break;
			case REPACKAGING:
				RepackagingStatus repackage = (RepackagingStatus) info;
				MIStatus.repackagingStatus = repackage.isRepackaged()?1:0;
				
				Log.i(NativeHelper.getString(13138), NativeHelper.getString(13139)+MIStatus.repackagingStatus );
				if(MIStatus.repackagingStatus == 1){
					MITealiumManager.trackView(MITealium.TrackingPageType.RASPRepackagingPage);
				}

				break;
			case DEBUGGER:
				DebuggerStatus debug = (DebuggerStatus) info;
				MIStatus.debuggerStatus =debug.isDebuggerAttached()?1:0;
				
				Log.i(NativeHelper.getString(13136), NativeHelper.getString(13137)+MIStatus.debuggerStatus );
				
				if(MIStatus.debuggerStatus == 1){
					MITealiumManager.trackView(MITealium.TrackingPageType.RASPDebuggerPage);
				}
				break;
			case EMULATOR:
				EmulatorStatus emulator = (EmulatorStatus) info;
				MIStatus.emulatorStatus =emulator.isEmulator()?1:0;
				Log.i(NativeHelper.getString(13134), NativeHelper.getString(13135)+MIStatus.emulatorStatus );
				

				if(MIStatus.emulatorStatus == 1){
					MITealiumManager.trackView(MITealium.TrackingPageType.RASPEmulatorPage);
				}

				break;
			case SCREENREADER:
				ScreenReaderStatus screenReader = (ScreenReaderStatus) info;
				MIStatus.screenReaderStatus = screenReader.isEnabled()?1:0;
				
				Log.i(NativeHelper.getString(13132), NativeHelper.getString(13133)+MIStatus.screenReaderStatus );
				
				if(MIStatus.screenReaderStatus == 1){
					MITealiumManager.trackView(MITealium.TrackingPageType.RASPCreenreaderPage);
				}
				
				break;
			case NATIVE_CODE_HOOKS:
				NativeHooksStatus hooks = (NativeHooksStatus) info;
				MIStatus.nativeCodeHooksStatus = hooks.hasNativeHooks()?1:0;
				
				Log.i(NativeHelper.getString(13130), NativeHelper.getString(13131)+MIStatus.nativeCodeHooksStatus );
				
				if(MIStatus.nativeCodeHooksStatus == 1){
					MITealiumManager.trackView(MITealium.TrackingPageType.RASPNativeCodeHooksPage);
				}
				
				break;
			case HOOKING_FRAMEWORKS:
				FrameworkHookFlag hookingFrameworks = (FrameworkHookFlag) info;
				MIStatus.hookingFrameworksStatus = hookingFrameworks.isHookingEnabled()?1:0;
				
				Log.i(NativeHelper.getString(13128), NativeHelper.getString(13129)+MIStatus.hookingFrameworksStatus );
				
				if(MIStatus.hookingFrameworksStatus == 1){
					MITealiumManager.trackView(MITealium.TrackingPageType.RASPHookingFrameworksPage);
				}
				
				break;
			   
			// A category without a branch leaves every MIStatus field as it was.
			default:
				break;
			}
			
	}

}
