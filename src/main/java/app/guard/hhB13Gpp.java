package app.guard;

/**
 * NativeHelper under another name.
 */
public class hhB13Gpp extends NativeHelper {
}
