/*
 * Drives a three-mode soft keyboard (letters, symbols, alternate symbols) attached to a
 * SecureEditText. Letter layouts come from a static language map that is built on first load and
 * shared by all instances, with the letters_us layout as fallback. Every mode change ends in
 * setMode, which installs the keyboard, notifies the base class, applies its state and records the
 * mode. The shift state lives on the letters keyboard and is kept across layout reloads and
 * language changes.
 */
package app.guard;

import android.app.Activity;
import android.inputmethodservice.Keyboard;

import java.util.HashMap;
import java.util.Locale;

class KeyboardSwitcher extends BaseKeyboardSwitcher {
    private static final int MODE_LETTERS = 0;
    private static final int MODE_SYMBOLS = 1;
    private static final int MODE_SYMBOLS_ALT = 2;

    /**
     * Static, so every instance shares it; it stays null until the first loadLayout call runs
     * initLayouts.
     */
    private static HashMap<String, Integer> layoutsByLanguage;
    private static Integer defaultLayoutId;

    private String languageCode;
    private String systemLanguage;
    private int mode;
    private Keyboard lettersKeyboard;
    private Keyboard symbolsKeyboard;
    private Keyboard symbolsAltKeyboard;

    public KeyboardSwitcher(Activity parent, String language, SecureEditText keyboardView) {
        super(parent);

        // A two-letter language code from the default locale. setLanguage compares incoming
        // codes against it.
        this.systemLanguage = Locale.getDefault().getLanguage();
        // All three keyboards must be built before setMode runs, because setMode installs one of
        // them.
        this.mode = MODE_LETTERS;

        this.languageCode = language;
        this.lettersKeyboard = loadLayout(language);
        this.symbolsKeyboard = new Keyboard(parent, getLayoutResId("symbols"));
        this.symbolsAltKeyboard = new Keyboard(parent, getLayoutResId("symbols_alt"));

        attachTo(keyboardView);
        this.setMode(MODE_LETTERS);
        this.setShifted(false);
    }

    private Keyboard loadLayout(String language) {
        if (layoutsByLanguage == null)
            this.initLayouts();

        // Unmapped codes fall back to the default: "fr" finds no entry and gets letters_us, while
        // "nb" and "nn" share the "no" layout.
        Integer layoutSet = layoutsByLanguage.get(language);

        if (layoutSet == null)
            layoutSet = defaultLayoutId;

        return new Keyboard(context, layoutSet.intValue());
    }

    private void setMode(int mode) {
        Keyboard switchToKeyboard;

        switch (mode) {
            case MODE_SYMBOLS:
                switchToKeyboard = this.symbolsKeyboard;
                break;
            case MODE_SYMBOLS_ALT:
                switchToKeyboard = this.symbolsAltKeyboard;
                break;
            case MODE_LETTERS:
            // Any unrecognised mode value shows the letters keyboard.
            default:
                switchToKeyboard = this.lettersKeyboard;
        }

        this.setKeyboard(switchToKeyboard);
        this.onKeyboardChanged();
        this.applyKeyboardState(this.getKeyboard());
        // The mode is recorded only after the keyboard is installed and its state applied.
        this.mode = mode;
    }

    private void initLayouts() {
        // Assigns the static fields through the instance, so the map built by the first instance
        // serves every later one.
        this.layoutsByLanguage = new HashMap<String, Integer>();
        this.layoutsByLanguage.put("no", getLayoutResId("letters_no"));
        this.layoutsByLanguage.put("nb", getLayoutResId("letters_no"));
        this.layoutsByLanguage.put("nn", getLayoutResId("letters_no"));
        this.layoutsByLanguage.put("sv", getLayoutResId("letters_se"));
        this.layoutsByLanguage.put("da", getLayoutResId("letters_dk"));
        this.layoutsByLanguage.put("de", getLayoutResId("letters_de"));

        this.defaultLayoutId = getLayoutResId("letters_us");
    }

    @Override
    protected final void toggleSymbolsAlt() {
        // From symbols this goes to alternate symbols; from alternate symbols or from letters it
        // goes to symbols.
        this.setMode(this.mode == MODE_SYMBOLS ? MODE_SYMBOLS_ALT : MODE_SYMBOLS);
    }

    @Override
    protected final void toggleSymbols() {
        // Letters switches to symbols, and either symbols mode switches back to letters. Shift is
        // cleared on the letters keyboard afterwards, so letters always return unshifted.
        this.setMode(this.mode == MODE_LETTERS ? MODE_SYMBOLS : MODE_LETTERS);
        this.lettersKeyboard.setShifted(false);
    }

    @Override
    protected final void toggleShift() {
        // Shift applies only to letters; in either symbols mode the call does nothing.
        if (this.mode != MODE_LETTERS)
            return;

        this.setShifted(!this.isShifted());
    }

    @Override
    public final void reloadLayouts() {
        // Captures the shift state before rebuilding, then setMode(this.mode) reinstalls the
        // current mode using the fresh keyboards. The letters layout is reloaded from
        // languageCode, which setLanguage does not update.
        boolean wasShifted = (this.lettersKeyboard != null ? this.lettersKeyboard.isShifted() : false);
        this.lettersKeyboard = loadLayout(this.languageCode);
        this.lettersKeyboard.setShifted(wasShifted);
        this.symbolsKeyboard = new Keyboard(context, getLayoutResId("symbols"));
        this.symbolsAltKeyboard = new Keyboard(context, getLayoutResId("symbols_alt"));
        this.setMode(this.mode);
    }

    @Override
    public final void setLanguage(String language) {
        // A code equal to the device language leaves the current layout in place. For example, on
        // a "de" device setLanguage("de") changes nothing.
        if (this.systemLanguage.equals(language))
            return;

        Keyboard previousLayout = this.lettersKeyboard;

        this.lettersKeyboard = loadLayout(language);

        if (previousLayout != null)
            this.lettersKeyboard.setShifted(previousLayout.isShifted());

        this.setMode(this.mode);
    }

    @Override
    protected final void showLetters() {
        this.setMode(MODE_LETTERS);
        this.lettersKeyboard.setShifted(false);
    }

    @Override
    public final void resetMode() {
        // The mode is set before setMode, and shift is cleared on the letters keyboard, so the
        // reset always shows unshifted letters.
        this.mode = MODE_LETTERS;
        this.lettersKeyboard.setShifted(false);
        this.setMode(this.mode);
    }
}
