/*
 * Emulator probe result holding one boolean under key 0x0201, read by isEmulator.
 */
package app.guard;

public class EmulatorStatus extends ProbeResult {
    private EmulatorStatus(boolean result) {
        super(ThreatCategory.EMULATOR);

        values.put(0x0201, result);
    }

    public boolean isEmulator() {
        return getBoolean(0x0201);
    }
}
