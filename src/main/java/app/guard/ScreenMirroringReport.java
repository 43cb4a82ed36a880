/*
 * Probe result for SCREEN_MIRRORING that keeps a mirrored flag and a capture flag in the inherited
 * values map under keys 0x1801 and 0x1802.
 */
package app.guard;

public class ScreenMirroringReport extends ProbeResult {

    private ScreenMirroringReport(boolean screenMirrored, boolean contentBeingCaptured) {
        super(ThreatCategory.SCREEN_MIRRORING);

        values.put(0x1801, screenMirrored);
        values.put(0x1802, contentBeingCaptured);
    }

    public boolean isMirrored() {
        return getBoolean(0x1801);
    }

    public boolean isProjecting() {
        return getBoolean(0x1802);
    }

}
