package app.guard;

import android.content.DialogInterface;

/**
 * Closes the untrusted keyboard warning of its SecureEditText.
 */
class DialogClickListener implements DialogInterface.OnClickListener {
    final SecureEditText owner;

    DialogClickListener(SecureEditText owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
