package com.lannelor.androidpws.listener;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Simple extension of {@link DialogInterface.OnClickListener} to include additional callback on negative button.
 * Also allows caller to receive the instance of dialog for further dismissal, while the original listener only
 * returns the interface of dialog.
 *
 */
public interface OnDialogClickEventListener {

    void onPositiveClick(Dialog dialog, View view);

    void onNegativeClick(Dialog dialog, View view);

    void onDialogDismiss(DialogInterface dialog);
}
