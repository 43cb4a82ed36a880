/*
 * Shows the keyboard once the view has a window token; otherwise it starts one WindowWaitThread to
 * wait for the token.
 */
package app.guard;

class WindowTokenPoller implements Runnable {
    final SecureEditText view;

    WindowTokenPoller(SecureEditText view) {
        super();
        this.view = view;
    }

    @Override
    public void run() {
        if(this.view.getWindowToken() != null) {
            if(this.view.secureImeActive) {
                this.view.attachKeyboardView();
            }
            else {
                this.view.showSoftInput();
            }

            this.view.imeSwitched = false;
        }
        else {
            // imeSwitched stops a second wait thread from starting while one is pending; it is
            // reset once the token appears.
            if(this.view.imeSwitched) {
                return;
            }

            this.view.imeSwitched = true;
            new WindowWaitThread(this).start();
        }
    }
}
