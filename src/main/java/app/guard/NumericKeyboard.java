/*
 * A BaseKeyboardSwitcher with a single layout, read from res/xml/numeric. The shift, symbol and
 * letter toggles and setLanguage do nothing. resetMode and reloadLayouts both put that one layout
 * back on the view.
 */
package app.guard;

import android.app.Activity;
import android.inputmethodservice.Keyboard;

/**
 * The in-app keyboard for number, date and phone fields: one layout, whatever the language.
 */
class NumericKeyboard extends BaseKeyboardSwitcher {
    private Keyboard numbersKeyboard;

    NumericKeyboard(Activity parent, SecureEditText keyboardView) {
        super(parent);
        // The layout is built before resetMode runs, because resetMode sets this field on the
        // view.
        this.numbersKeyboard = new Keyboard(parent, getLayoutResId("numeric"));
        attachTo(keyboardView);
        resetMode();
    }

    @Override
    protected void toggleSymbolsAlt() {
    }

    @Override
    protected void toggleSymbols() {
    }

    @Override
    protected void toggleShift() {
    }

    @Override
    protected void showLetters() {
    }

    @Override
    public void reloadLayouts() {
        // Builds a fresh Keyboard from the resources, which resetMode then shows.
        this.numbersKeyboard = new Keyboard(context, getLayoutResId("numeric"));
        resetMode();
    }

    @Override
    public void setLanguage(String language) {
    }

    @Override
    public void resetMode() {
        setKeyboard(numbersKeyboard);
        onKeyboardChanged();
    }
}
