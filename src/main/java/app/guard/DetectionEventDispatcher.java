/*
 * Adapts the per-result ProbeListener callback to the older DetectionListener interface, which has
 * one method per threat. onProbeResult switches on the result's category, casts the result to the
 * matching subtype and passes that subtype's flags to the listener. Categories without a case,
 * such as FILESYSTEM_WATCHING and SCREEN_MIRRORING, are dropped without any call.
 */
package app.guard;

public class DetectionEventDispatcher implements ProbeListener {

    private DetectionListener listener;

    public DetectionEventDispatcher(DetectionListener listener) {
        // The listener is rejected here if null, so onProbeResult can call it without a check.
        if (listener == null) {
            throw new NullPointerException();
        }

        this.listener = listener;
    }

    @Override
    public void onProbeResult(ProbeResult result) {
        ThreatCategory feature = result.getFeature();
        switch (feature) {
            case ROOTING:
                // Each cast assumes that the category matches the result subtype, and a mismatch
                // throws ClassCastException. For ROOTING, the second value is passed on as the
                // problems bitmask.
                SecurityFlags rootResult = (SecurityFlags) result;
                listener.onRootingDetected(rootResult.isEnabled(), rootResult.getSecondValue());
                break;
            case REPACKAGING:
                RepackagingStatus repackagingResult = (RepackagingStatus) result;
                listener.onRepackagingDetected(repackagingResult.isRepackaged());
                break;
            case EMULATOR:
                EmulatorStatus emulatorResult = (EmulatorStatus) result;
                listener.onEmulatorDetected(emulatorResult.isEmulator());
                break;
            case DEBUGGER:
                DebuggerStatus debuggerResult = (DebuggerStatus) result;
                listener.onDebuggerDetected(debuggerResult.isDebuggerAttached());
                break;
            case KEYBOARD:
                KeyboardStatus keyboardResult = (KeyboardStatus) result;
                listener.onKeyboardChanged(keyboardResult.isDeviceGrabbed());
                break;
            case SCREENREADER:
                ScreenReaderStatus screenReaderResult = (ScreenReaderStatus) result;
                listener.onScreenReaderChanged(screenReaderResult.isEnabled());
                break;
            case NATIVE_CODE_HOOKS:
                NativeHooksStatus nativeHooksResult = (NativeHooksStatus) result;
                listener.onNativeHookDetected(nativeHooksResult.hasNativeHooks());
                break;
            case HOOKING_FRAMEWORKS:
                FrameworkHookFlag hookingEnabledResult = (FrameworkHookFlag) result;
                listener.onHookingFrameworkDetected(hookingEnabledResult.isHookingEnabled());
                break;
        }
    }

}
