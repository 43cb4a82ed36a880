package appguard;

import app.guard.GuardInitializer;

/**
 * GuardInitializer's default start under another name.
 */
public class AppGuard {
    public static void init() {
        GuardInitializer.startDefault();
    }
}
