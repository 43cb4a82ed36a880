package app.guard;

/**
 * The rooting result: the flag under key 0x0001, the problems bitmask under key 0x0002.
 */
public class SecurityFlags extends ProbeResult {
    private SecurityFlags(boolean enabled, int problems) {
        super(ThreatCategory.ROOTING);

        values.put(0x0001, enabled);
        values.put(0x0002, problems);
    }

    public boolean isEnabled() {
        return getBoolean(0x0001);
    }

    public int getSecondValue() {
        return getInt(0x0002);
    }
}
