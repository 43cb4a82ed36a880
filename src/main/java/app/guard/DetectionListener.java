/*
 * Callbacks with one method per threat category; each call carries a flag saying whether that
 * threat is present, and rooting also passes a bitmask.
 */
package app.guard;

public interface DetectionListener {

    void onKeyboardChanged(boolean compromised);

    void onScreenReaderChanged(boolean compromised);

    void onEmulatorDetected(boolean compromised);

    void onRepackagingDetected(boolean compromised);

    void onRootingDetected(boolean compromised, int problemsBitmask);

    void onNativeHookDetected(boolean compromised);

    void onDebuggerDetected(boolean compromised);

    void onHookingFrameworkDetected(boolean compromised);

}
