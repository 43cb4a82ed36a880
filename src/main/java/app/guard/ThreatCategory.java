/*
 * Lists the kinds of threat a result can report; fromName throws IllegalArgumentException for an
 * unknown name, and copyOfValues returns a fresh array.
 */
package app.guard;

public enum ThreatCategory {
    ROOTING,
    REPACKAGING,
    EMULATOR,
    DEBUGGER,
    KEYBOARD,
    SCREENREADER,
    NATIVE_CODE_HOOKS,
    HOOKING_FRAMEWORKS,
    FOREGROUND_OVERRIDE,
    FILESYSTEM_SCANNING,
    FILESYSTEM_WATCHING,
    SCREEN_MIRRORING;

    public static ThreatCategory fromName(String name) {
        return Enum.valueOf(ThreatCategory.class, name);
    }

    public static ThreatCategory[] copyOfValues() {
        return (ThreatCategory[]) values().clone();
    }
}
