/*
 * Touch handler for a SecureEditText: each touch rechecks the input method and posts the
 * focused-keyboard task. While the secure keyboard is active, the field takes focus and consumes
 * the event; otherwise default touch handling proceeds.
 */
package app.guard;

import android.view.MotionEvent;
import android.view.View;

class TouchFocusListener implements View.OnTouchListener {
    final SecureEditText owner;

    TouchFocusListener(SecureEditText owner) {

        this.owner = owner;
    }

    public boolean onTouch(View field, MotionEvent event) {
        owner.checkInputMethod(false);
        owner.postFocusedKeyboardTask();

        if (owner.secureImeActive) {
            field.requestFocus();
            return true;
        }

        return false;
    }
}
