/*
 * Repackaging probe result holding one boolean under key 0x0101, which isRepackaged returns.
 */
package app.guard;

public class RepackagingStatus extends ProbeResult {
    private RepackagingStatus(boolean result) {
        super(ThreatCategory.REPACKAGING);

        values.put(0x0101, result);
    }

    public boolean isRepackaged() {
        return getBoolean(0x0101);
    }
}
