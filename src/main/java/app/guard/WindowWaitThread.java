/*
 * Background thread that polls once a second for a window token while the view's imeSwitched flag
 * stays set. Once a token exists, it posts the focused-keyboard task and stops. The flag is
 * cleared when the loop ends or the thread is interrupted.
 */
package app.guard;

class WindowWaitThread extends Thread {
    final WindowTokenPoller owner;

    WindowWaitThread(WindowTokenPoller owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            while (owner.view.imeSwitched) {
                android.os.IBinder windowToken = owner.view.getWindowToken();

                if (windowToken != null) {
                    owner.view.postFocusedKeyboardTask();
                    break;
                }

                Thread.sleep(1000);
            }
        } catch (InterruptedException ex) {
            // stop waiting when interrupted
        }

        owner.view.imeSwitched = false;
    }
}
