/*
 * Runnable that forces the owning field's secure keyboard off: sets forceDisabled, clears
 * forceEnabled and auto-switching, then deactivates it.
 */
package app.guard;

class ActivateStateTask implements Runnable {
    final SecureEditText owner;

    ActivateStateTask(SecureEditText owner) {

        this.owner = owner;
    }

    public void run() {
        owner.forceDisabled = true;
        owner.forceEnabled = false;
        owner.autoSwitchEnabled = false;
        owner.deactivateSecureKeyboard();
    }
}
