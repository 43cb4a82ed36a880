/*
 * Holds one hooking-framework result as a boolean under key 5633 of the inherited values.
 */
package app.guard;

public class FrameworkHookFlag extends ProbeResult {
    private FrameworkHookFlag(boolean hooking) {
        super(ThreatCategory.HOOKING_FRAMEWORKS);
        values.put(5633, hooking);
    }

    public boolean isHookingEnabled() {
        return getBoolean(5633);
    }
}
