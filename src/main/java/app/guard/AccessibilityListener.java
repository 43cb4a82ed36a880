/*
 * Forwards each accessibility on/off change reported by the system's AccessibilityManager to the
 * native method MIFlfH2k.
 */
package app.guard;

import android.view.accessibility.AccessibilityManager;

public class AccessibilityListener implements AccessibilityManager.AccessibilityStateChangeListener {

    @Override
    public void onAccessibilityStateChanged(boolean enabled) {
        MIFlfH2k(enabled);
    }

    public static native void MIFlfH2k(boolean enabled);

}
