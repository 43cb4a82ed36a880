/*
 * Keyboard probe result: the constructor stores one boolean and four strings under keys 0x0401 to
 * 0x0405, and each getter reads one key back. The key links a getter to its value, not the name,
 * so getModel returns the argument passed as name and getDeviceId returns accessApp.
 */
package app.guard;

public class KeyboardStatus extends ProbeResult {
    private KeyboardStatus(boolean disabled, String name, String origin, String lang, String accessApp) {
        super(ThreatCategory.KEYBOARD);

        values.put(0x0401, disabled);
        values.put(0x0402, name);
        values.put(0x0403, origin);
        values.put(0x0404, lang);
        values.put(0x0405, accessApp);
    }

    public boolean isDeviceGrabbed() {
        return getBoolean(0x0401);
    }

    public String getModel() {
        return getString(0x0402);
    }

    public String getVendor() {
        return getString(0x0403);
    }

    public String getLayout() {
        return getString(0x0404);
    }

    public String getDeviceId() {
        return getString(0x0405);
    }

}
