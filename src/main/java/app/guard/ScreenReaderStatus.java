/*
 * Screen reader probe result: one boolean and four strings are stored under keys 0x0501 to 0x0505,
 * and each getter reads one key. The link is by key, so getName returns accessApp, getPath
 * identifiedPath, getHash identifiedHash and getSignature identifiedCert.
 */
package app.guard;

public class ScreenReaderStatus extends ProbeResult {
    private ScreenReaderStatus(boolean running, String accessApp, String identifiedPath, String identifiedHash, String identifiedCert) {
        super(ThreatCategory.SCREENREADER);

        values.put(0x0501, running);
        values.put(0x0502, accessApp);
        values.put(0x0503, identifiedPath);
        values.put(0x0504, identifiedHash);
        values.put(0x0505, identifiedCert);
    }

    public boolean isEnabled() {
        return getBoolean(0x0501);
    }

    public String getName() {
        return getString(0x0502);
    }

    public String getPath() {
        return getString(0x0503);
    }

    public String getHash() {
        return getString(0x0504);
    }

    public String getSignature() {
        return getString(0x0505);
    }
}
