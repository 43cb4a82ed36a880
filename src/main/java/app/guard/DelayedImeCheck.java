package app.guard;

/**
 * Re-checks the input method of the view that owns the given ScreenReceiver.
 */
class DelayedImeCheck implements Runnable {

    final ScreenReceiver owner;

    DelayedImeCheck(ScreenReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Re-check the input method, skipping the switch if it did not change.
        this.owner.owner.checkInputMethod(true);
    }

}
