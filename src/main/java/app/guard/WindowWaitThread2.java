package app.guard;

class WindowWaitThread2 extends Thread {
    final WindowTokenWaiter owner;

    WindowWaitThread2(WindowTokenWaiter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // Polls once a second while windowWaitPending stays set, and posts the removal task
            // once the view has a window token.
            while (owner.host.windowWaitPending) {
                if (owner.host.getWindowToken() != null) {
                    owner.host.postRemoveKeyboardTask();
                    break;
                }

                Thread.sleep(1000);
            }
        } catch (InterruptedException ex) {
            // stop waiting when interrupted
        }

        owner.host.windowWaitPending = false;
    }
}
