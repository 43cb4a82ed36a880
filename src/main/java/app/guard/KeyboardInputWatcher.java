/*
 * Watches text changes in a SecureEditText. When the text grows by one character, that character
 * and a nanosecond timestamp go to each registered listener. The previous text is kept in the
 * editor's inputMethodName field, compared with the new text and then replaced, after which the
 * editor rechecks its input method.
 */
package app.guard;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Iterator;

class KeyboardInputWatcher implements TextWatcher {
    final SecureEditText editor;

    KeyboardInputWatcher(SecureEditText editor) {
        super();
        this.editor = editor;
    }

    // Returns the one character inserted into before to give after, or '\0' if the text did not grow by exactly one.
    private static char findAddedChar(String before, String after) {
        char c;
        if(after.length() - before.length() != 1) {
            c = '\0';
        }
        else {
            // The first position that differs holds the added character; if none differs, it was
            // appended. Example: "ab" to "axb" gives 'x' at index 1, and "ab" to "abc" gives 'c'.
            int i = 0;
            while(i < before.length()) {
                if(before.charAt(i) != after.charAt(i)) {
                    c = after.charAt(i);
                    return c;
                }

                ++i;
            }

            c = after.charAt(after.length() - 1);
        }

        return c;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence oldText, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        InputEventListener listener;
        long now = System.nanoTime();
        String newInput = text.toString();
        // Only a net insertion of one character is examined; deletions, pastes and replacements
        // skip the listeners but still update the stored text.
        if(count - before == 1) {
            char ch = KeyboardInputWatcher.findAddedChar(this.editor.inputMethodName, newInput);
            // A zero char means the stored text and the new text do not differ in length by
            // exactly one.
            if(ch != 0) {
                Iterator iterator1 = this.editor.listeners.iterator();
                while(iterator1.hasNext()) {
                    Object rawListener = iterator1.next();
                    listener = (InputEventListener)rawListener;
                    listener.onCharInput(now, ch);
                }
            }
        }

        this.editor.inputMethodName = newInput;
        this.editor.checkInputMethod(true);
    }
}
