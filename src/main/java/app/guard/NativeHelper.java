package app.guard;

/**
 * Static entry points to native methods; verifyClass only forwards to CVoMexcv.
 */
public class NativeHelper {

    // Passes the given class to native code.
    public static void verifyClass(Class<?> clz) {
        CVoMexcv(clz);
    }

    public static native void CVoMexcv(Class<?> clazz);

    public static native String IbBtGYp4(int lineNumOffset);

    public static native void vnE22I0S(String className);

}
