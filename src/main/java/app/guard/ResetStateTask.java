/*
 * Runnable that returns the owning field to automatic mode: clears both force flags, enables
 * auto-switching and rechecks the input method.
 */
package app.guard;

class ResetStateTask implements Runnable {
    final SecureEditText owner;

    ResetStateTask(SecureEditText owner) {

        this.owner = owner;
    }

    public void run() {
        owner.forceDisabled = false;
        owner.forceEnabled = false;
        owner.autoSwitchEnabled = true;
        owner.checkInputMethod(false);
    }
}
