/*
 * Runnable that forces the owning field's secure keyboard on: sets forceEnabled, clears
 * forceDisabled and auto-switching, then activates it.
 */
package app.guard;

class ResumeStateTask implements Runnable {
    final SecureEditText owner;

    ResumeStateTask(SecureEditText owner) {

        this.owner = owner;
    }

    public void run() {
        owner.forceDisabled = false;
        owner.forceEnabled = true;
        owner.autoSwitchEnabled = false;
        owner.activateSecureKeyboard();
    }
}
