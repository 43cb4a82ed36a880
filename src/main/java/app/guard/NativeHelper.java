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

    // Other names of the string lookup, called across the code.
    public static String getString(int index) { return IbBtGYp4(index); }

    public static String decode(int index) { return IbBtGYp4(index); }

    public static String decodeString(int index) { return IbBtGYp4(index); }

    public static String lookup(int index) { return IbBtGYp4(index); }

    public static String lookupString(int index) { return IbBtGYp4(index); }

    public static String loadString(int index) { return IbBtGYp4(index); }

    // Other names of the class registration, called across the code.
    public static void initClass(Class<?> clz) { CVoMexcv(clz); }

    public static void registerClass(Class<?> clz) { CVoMexcv(clz); }

    public static void register(Class<?> clz) { CVoMexcv(clz); }

    public static void init(Class<?> clz) { CVoMexcv(clz); }

    public static void classesInit0(Class<?> clz) { CVoMexcv(clz); }

}
