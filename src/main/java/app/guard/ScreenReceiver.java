package app.guard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears input method changes and re-checks its view once the change has settled.
 */
class ScreenReceiver extends BroadcastReceiver {
    final SecureEditText owner;

    ScreenReceiver(SecureEditText owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.postDelayed(new DelayedImeCheck(this), TimeoutConstants.HALF_SECOND);
    }
}
