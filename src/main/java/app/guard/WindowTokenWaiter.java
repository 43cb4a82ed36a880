package app.guard;

/**
 * Removes the in-app keyboard and hides the soft input once the view has a window token.
 */
class WindowTokenWaiter implements Runnable {

    final SecureEditText host;

    WindowTokenWaiter(SecureEditText host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.getWindowToken() != null) {
            host.removeKeyboardView();
            host.hideSoftInput();
            // Clearing the flag lets a later run start a new wait thread.
            host.windowWaitPending = false;
            return;
        }
        // No window token yet: start one waiting thread unless one is already pending.
        if (!host.windowWaitPending) {
            host.windowWaitPending = true;
            new WindowWaitThread2(this).start();
        }
    }

}
