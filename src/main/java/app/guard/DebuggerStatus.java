/*
 * Debugger probe result holding one boolean under key 0x0301, which isDebuggerAttached reads back.
 */
package app.guard;

public class DebuggerStatus extends ProbeResult {
    private DebuggerStatus(boolean result) {
        super(ThreatCategory.DEBUGGER);

        values.put(0x0301, result);
    }

    public boolean isDebuggerAttached() {
        return getBoolean(0x0301);
    }
}
