package app.guard;

/**
 * GuardInitializer under another name.
 */
public class RuntimeGuard extends GuardInitializer {
}
