/*
 * Robolectric tests of the guard layer: starting it, native string lookup, threat reporting to a
 * DetectionListener, the dispatcher that routes probe results, category name parsing, error-code
 * reporting, and SecureEditText with its keyboards. Before each test the guard is started again
 * and a default input method is set. RecordingListener turns callbacks into strings so a whole
 * sequence is checked with one list comparison, and result builds probe objects through
 * reflection.
 */
package app.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.provider.Settings;
import android.text.InputType;

import com.lannelor.androidpws.BuildConfig;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GuardTest {

    /** Records each callback as "name=value". */
    static class RecordingListener implements DetectionListener {
        /**
         * Order matters: tests compare this list element by element with List.of.
         */
        final List<String> calls = new ArrayList<String>();
        public void onKeyboardChanged(boolean c) { calls.add("keyboard=" + c); }
        public void onScreenReaderChanged(boolean c) { calls.add("screenReader=" + c); }
        public void onEmulatorDetected(boolean c) { calls.add("emulator=" + c); }
        public void onRepackagingDetected(boolean c) { calls.add("repackaging=" + c); }
        /**
         * The rooting callback also records its mask, for example rooting=true/26.
         */
        public void onRootingDetected(boolean c, int mask) { calls.add("rooting=" + c + "/" + mask); }
        public void onNativeHookDetected(boolean c) { calls.add("nativeHook=" + c); }
        public void onDebuggerDetected(boolean c) { calls.add("debugger=" + c); }
        public void onHookingFrameworkDetected(boolean c) { calls.add("hookingFramework=" + c); }
    }

    static <T> T result(Class<T> type, Class<?>[] params, Object... args) throws Exception {
        Constructor<T> constructor = type.getDeclaredConstructor(params);
        // Lets the test call constructors that are not public; params must match a declared
        // constructor exactly or getDeclaredConstructor throws.
        constructor.setAccessible(true);
        return constructor.newInstance(args);
    }

    @Before
    public void startGuard() {
        // Runs before every test; guardStartLoadsTheLibraryOnce relies on the code this start
        // leaves in ErrorReporter.
        GuardInitializer.startDefault();
        // A device always names its default input method.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD, "com.example.ime/.Ime");
    }

    @Test
    public void guardStartLoadsTheLibraryOnce() {
        // Code left by the start in the @Before method; it must be non-negative.
        int pipe = ErrorReporter.lastErrorCode;
        assertTrue(pipe >= 0);
        // A second start, directly and through the GuardStarter subclass, must leave that code
        // unchanged.
        GuardInitializer.startDefault();
        GuardStarter.startDefault();
        assertEquals(pipe, ErrorReporter.lastErrorCode);
    }

    @Test
    public void stringLookupAndClassRegistrationGoThroughNativeHelper() {
        // Each expected string follows the number passed in, written in decimal, also for the hex
        // literal 0x7.
        assertEquals("s8168", NativeHelper.getString(8168));
        assertEquals("s16358", NativeHelper.getString(16358));
        assertEquals("s7", NativeHelper.decodeString(0x7));
        // BuildConfig registers itself: its hidden constants get their own names.
        assertEquals("APPLICATION_ID", BuildConfig.APPLICATION_ID);
        assertEquals(0, BuildConfig.VERSION_CODE);
    }

    @Test
    public void threatMonitorReportsEachCategoryToTheListener() {
        RecordingListener listener = new RecordingListener();
        ThreatMonitor.register(RuntimeEnvironment.getApplication(), listener);
        // register reports each of the eight categories once, all false with rooting mask 0, in
        // exactly this order.
        assertEquals(List.of("rooting=false/0", "repackaging=false", "emulator=false", "debugger=false",
                "keyboard=false", "screenReader=false", "nativeHook=false", "hookingFramework=false"), listener.calls);
    }

    @Test
    public void dispatcherPassesValuesAndDropsCategoriesWithoutCallback() throws Exception {
        RecordingListener listener = new RecordingListener();
        DetectionEventDispatcher dispatcher = new DetectionEventDispatcher(listener);
        // Builds a SecurityFlags of (true, 26); the dispatcher passes both values on as
        // rooting=true/26.
        dispatcher.onProbeResult(result(SecurityFlags.class, new Class<?>[]{boolean.class, int.class}, true, 26));
        dispatcher.onProbeResult(result(KeyboardStatus.class, new Class<?>[]{boolean.class, String.class, String.class,
                String.class, String.class}, true, "m", "v", "l", "d"));
        // ScreenMirroringReport and FileSystemReport have no listener callback, so these two add
        // nothing to calls.
        dispatcher.onProbeResult(result(ScreenMirroringReport.class, new Class<?>[]{boolean.class, boolean.class}, true, true));
        dispatcher.onProbeResult(result(FileSystemReport.class, new Class<?>[]{String.class, boolean.class, boolean.class}, "/", true, true));
        // Only the two reports with callbacks appear, in the order they were sent.
        assertEquals(List.of("rooting=true/26", "keyboard=true"), listener.calls);
        try {
            // A null listener is rejected in the constructor, not on first dispatch.
            new DetectionEventDispatcher(null);
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void categoryNamesAreExact() {
        assertSame(ThreatCategory.SCREEN_MIRRORING, ThreatCategory.fromName("SCREEN_MIRRORING"));
        // Matching is case-sensitive and exact: a lowercase form and a name no constant has are
        // each rejected with IllegalArgumentException.
        for (String name : new String[]{"screen_mirroring", "ROOT", ""}) {
            try {
                ThreatCategory.fromName(name);
                fail(name);
            } catch (IllegalArgumentException expected) {
            }
        }
        try {
            // Null fails differently, with NullPointerException.
            ThreatCategory.fromName(null);
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void reportedErrorCodesChooseTheViolation() {
        List<Throwable> reported = new ArrayList<Throwable>();
        Thread.UncaughtExceptionHandler previous = ErrorReporter.exceptionHandler;
        // Swaps the handler so reported exceptions are collected instead of reaching the previous
        // handler.
        ErrorReporter.exceptionHandler = (thread, e) -> reported.add(e);
        try {
            // Each report adds one throwable, so reported.get(i) belongs to the i-th string here,
            // null included.
            for (String report : new String[]{"00x", "06x", "0ax", "15x", "16x", "17x", "ffx", null}) {
                ErrorReporter.report(report);
            }
        } finally {
            // Restored in finally so later tests see the original handler even if a report throws.
            ErrorReporter.exceptionHandler = previous;
        }
        // 0ax, ffx and null all give DebugException, and 17x gives Violation03Exception.
        Class<?>[] expected = {Violation00Exception.class, Violation06Exception.class, DebugException.class,
                Violation15Exception.class, Violation16Exception.class, Violation03Exception.class,
                DebugException.class, DebugException.class};
        for (int i = 0; i < expected.length; i++) {
            assertSame(expected[i], reported.get(i).getClass());
        }
        assertEquals("!null", reported.get(7).getMessage());
    }

    @Test
    public void secureEditTextFollowsTheForcedKeyboardState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SecureEditText field = new SecureEditText(activity);
        // The stand-in trusts no input method, so the system keyboard stays.
        assertFalse(field.secureImeActive);

        field.onInAppImeDetected();
        // The change is posted to the main looper, so the test idles it before checking the flags.
        ShadowLooper.idleMainLooper();
        assertEquals("in-app", field.getInputMethodPackage());
        assertTrue(field.forceEnabled);

        // A global input method then overrides the in-app one, and forcing flips to disabled.
        field.onGlobalImeDetected();
        ShadowLooper.idleMainLooper();
        assertTrue(field.forceDisabled);
        assertFalse(field.secureImeActive);

        // The disable task clears forceDisabled and turns automatic switching on.
        field.postDisableTask();
        ShadowLooper.idleMainLooper();
        assertFalse(field.forceDisabled);
        assertTrue(field.autoSwitchEnabled);
    }

    @Test
    public void typedCharactersReachListenersButPastesDoNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SecureEditText field = new SecureEditText(activity);
        StringBuilder typed = new StringBuilder();
        InputEventListener listener = new InputEventListener() {
            public void onPointerEvent(long timestamp, int x, int y) { }
            public void onCharInput(long timestamp, char input) { typed.append(input); }
        };
        field.addListener(listener);
        // Adding the same listener twice still yields one call per character.
        field.addListener(listener);
        field.append("a");
        // A multi-character insert counts as a paste and is not reported.
        field.append("bc");
        // A single character is reported even when inserted at the start, so typed ends as ax.
        field.getText().insert(0, "x");
        assertEquals("ax", typed.toString());
    }

    @Test
    public void keyboardSwitcherChoosesLayoutsByLanguageAndMode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SecureEditText field = new SecureEditText(activity);
        KeyboardSwitcher german = new KeyboardSwitcher(activity, "de", field);
        // Key 5 reads z on the German layout, and y for the unknown code xx below.
        assertEquals("z", label(german, 5));

        german.toggleShift();
        assertTrue(german.isShifted());
        german.toggleSymbols();
        assertEquals("1", label(german, 0));
        german.toggleShift(); // no shift on the symbols page
        // The alternate symbols page starts with ~ instead of 1.
        german.toggleSymbolsAlt();
        assertEquals("~", label(german, 0));
        // Toggling symbols again returns to the German letters with shift cleared, though shift
        // was on before.
        german.toggleSymbols();
        assertEquals("z", label(german, 5));
        assertFalse(german.isShifted());

        KeyboardSwitcher unknown = new KeyboardSwitcher(activity, "xx", field);
        assertEquals("y", label(unknown, 5));

        SecureEditText number = new SecureEditText(activity);
        number.setInputType(InputType.TYPE_CLASS_NUMBER);
        // A number input type leads NumericKeyboard to a layout whose first key is 1.
        assertEquals("1", label(new NumericKeyboard(activity, number), 0));
    }

    private static String label(BaseKeyboardSwitcher view, int index) {
        List<Keyboard.Key> keys = view.getKeyboard().getKeys();
        // String.valueOf turns a key with no label into the text null.
        return String.valueOf(keys.get(index).label);
    }
}
