/*
 * A keyboard view that edits an attached SecureEditText directly. onKey sends the shift,
 * mode-change and alt keys to the subclass's layout toggles. It deletes the character before the
 * selection end, and inserts any other key code as a character, upper-cased while the view is
 * shifted. A subclass builds its layouts, calls attachTo so this view becomes its own action
 * listener, and sets a keyboard. prepareView then reapplies that keyboard's shift state.
 */
package app.guard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;

/**
 * The in-app keyboard view: types into the SecureEditText it is attached to and leaves the
 * choice of layouts to its subclass.
 */
abstract class BaseKeyboardSwitcher extends KeyboardView implements KeyboardView.OnKeyboardActionListener {
    protected final Context context;
    /**
     * attachTo must run before the first key or text event, since onKey and onText both read the
     * text through this field.
     */
    private SecureEditText target;

    BaseKeyboardSwitcher(Activity parent) {
        super(parent, null);
        this.context = parent;
    }

    /**
     * The id of a keyboard layout in res/xml, 0 when there is none of that name.
     */
    protected final int getLayoutResId(String name) {
        // getIdentifier searches only this app's xml resources, so "numeric" resolves to
        // res/xml/numeric.xml.
        return context.getResources().getIdentifier(name, "xml", context.getPackageName());
    }

    protected final void attachTo(SecureEditText editText) {
        this.target = editText;
        // The listener is set only after target, so no key event can arrive while target is unset.
        setOnKeyboardActionListener(this);
    }

    protected void onKeyboardChanged() {
        // Redraws every key, so labels follow the new layout and shift state.
        invalidateAllKeys();
    }

    /**
     * Shows the shift state that the given keyboard holds.
     */
    protected void applyKeyboardState(Keyboard keyboard) {
        if (keyboard != null) {
            setShifted(keyboard.isShifted());
        }
    }

    void prepareView() {
        applyKeyboardState(getKeyboard());
    }

    protected abstract void toggleSymbolsAlt();

    protected abstract void toggleSymbols();

    protected abstract void toggleShift();

    protected abstract void showLetters();

    public abstract void reloadLayouts();

    public abstract void setLanguage(String language);

    public abstract void resetMode();

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        switch (primaryCode) {
            case Keyboard.KEYCODE_SHIFT:
                toggleShift();
                break;
            case Keyboard.KEYCODE_MODE_CHANGE:
                toggleSymbols();
                break;
            case Keyboard.KEYCODE_ALT:
                toggleSymbolsAlt();
                break;
            case Keyboard.KEYCODE_DELETE:
                // Removes only the one character just before the selection end, not a selected
                // range: with end 5, the range from 4 to 5 goes. At end 0 there is nothing before
                // it to delete.
                int end = target.getSelectionEnd();
                if (end > 0) {
                    target.getText().delete(end - 1, end);
                }
                break;
            default:
                // The key code is cast to a single UTF-16 char, and shift upper-cases it: code 97,
                // 'a', is typed as 'A'.
                char c = (char) primaryCode;
                Editable text = target.getText();
                text.insert(target.getSelectionEnd(), String.valueOf(isShifted() ? Character.toUpperCase(c) : c));
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
        // Inserts at the selection end without replacing any selected text.
        target.getText().insert(target.getSelectionEnd(), text);
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
