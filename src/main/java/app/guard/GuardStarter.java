package app.guard;

/**
 * GuardInitializer under another name.
 */
public class GuardStarter extends GuardInitializer {
}
