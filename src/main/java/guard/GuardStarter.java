package guard;

import app.guard.GuardInitializer;

/**
 * GuardInitializer under another name.
 */
public class GuardStarter extends GuardInitializer {
}
