/*
 * Native-hooks probe result holding one boolean under key 0x0601, which hasNativeHooks returns.
 */
package app.guard;

public class NativeHooksStatus extends ProbeResult {
    private NativeHooksStatus(boolean result) {
        super(ThreatCategory.NATIVE_CODE_HOOKS);

        values.put(0x0601, result);
    }

    public boolean hasNativeHooks() {
        return getBoolean(0x0601);
    }
}
