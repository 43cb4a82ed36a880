package guard;

import app.guard.GuardInitializer;

/**
 * GuardInitializer under another name.
 */
public class StartupGuard extends GuardInitializer {
}
