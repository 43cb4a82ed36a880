/*
 * Builds AlertDialog instances. A custom-view dialog sends its button clicks, together with the
 * inflated view, to an OnDialogClickEventListener. Text alert dialogs send clicks and dismissal to
 * a DialogEventListener, and mDefaultListener is used when none is given. The resource-id
 * overloads turn each id above zero into a string and zero into null, then delegate to the String
 * or CharSequence builders. Every dialog turns off all-caps on its buttons once shown, and the
 * named factories at the end only choose the strings, buttons and cancelability for common
 * messages.
 */
package com.lannelor.androidpws.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.listener.OnDialogClickEventListener;
import com.prisavex.utils.Log;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

public class MIDialogBuilder {

	private static final String TAG = null;
	
	/**
	 * Fallback used by createAlertDialog and createCharSequenceAlertDialog when the caller passes
	 * null: both buttons just dismiss, and dismissal does nothing. It is created once at class
	 * load and shared by every such dialog.
	 */
	private static DialogEventListener mDefaultListener;

	static {
		NativeHelper.verifyClass(MIDialogBuilder.class);
		mDefaultListener = new DialogEventListener() {

			public void onPositiveClick(DialogInterface dialog) {
				dialog.dismiss();
			}

			public void onNegativeClick(DialogInterface dialog) {
				dialog.dismiss();
			}

			public void onDialogDismiss(DialogInterface dialog) {
			}
		};
	}

	/**
	 * Callbacks for the text alert dialogs; each receives the dialog that raised the event.
	 */
	public static interface DialogEventListener {
		public abstract void onPositiveClick(DialogInterface dialog);

		public abstract void onNegativeClick(DialogInterface dialog);

		public abstract void onDialogDismiss(DialogInterface dialog);
	}
	
	/**
	 * A titleResId or messageResId of zero or less leaves that part out, and the negative button
	 * is added only when textNegative is non-empty. Button handlers are installed in onShow, so
	 * clicks reach the listener along with the inflated view, and a click does not close the
	 * dialog unless the listener dismisses it.
	 */
	public static Dialog createCustomViewDialog(@NonNull final Context context, final int titleResId, final int messageResId,
			@NonNull final int layoutResId, final String textPositive, final String textNegative, @NonNull final boolean isCancelable,
			@NonNull final OnDialogClickEventListener listener) {
		
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		if (titleResId > 0) {
			builder.setTitle(titleResId);
		}

		if (messageResId > 0) {
			builder.setMessage(messageResId);
		}

		builder.setCancelable(isCancelable);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(NativeHelper.getString(24844));
        // Inflated without a parent; this single view is both shown in the dialog and handed to
        // each button callback.
        final View view = inflater.inflate(layoutResId, null);
		
		builder.setView(view);
		
		// The listener is null because the real handler replaces it in onShow; the label
		// registered now is what makes the button appear.
		builder.setPositiveButton(textPositive, null);

		if (!StringUtil.isNullOrEmpty(textNegative)) {
			builder.setNegativeButton(textNegative, null);
		}
		
		final AlertDialog alertDialog = builder.create();

		// Dialog buttons can be fetched only after the dialog is shown, which is why the click
		// handlers are set here and not on the builder.
		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				if (alertDialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
					alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
					// Replacing the button's own click listener skips AlertDialog's automatic
					// dismiss, so the positive action decides whether the dialog closes.
					alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// With no view, the click is only logged with a looked-up message and
							// the dialog stays open.
							if (view == null) {
								Log.error(TAG, NativeHelper.getString(8370));
							} else {
								listener.onPositiveClick(alertDialog, view);
							}
						}
					});
				}

				if (alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
					alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);

					// Negative clicks follow the same pattern and likewise keep the dialog open
					// unless the listener closes it.
					alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (view == null) {
								Log.error(TAG, NativeHelper.getString(8318));
							} else {
								listener.onNegativeClick(alertDialog, view);
							}
						}
					});
				}
			}
		});

		// Every dismissal, whether triggered by the listener or by cancelling, is reported to
		// onDialogDismiss.
		alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				listener.onDialogDismiss(dialog);
			}
		});
		
		return alertDialog;
	}

	/**
	 * Each id above zero is resolved with context.getString, and zero or less becomes null, which
	 * leaves out that title, message or button; e.g. a negativeBtnTextResId of 0 gives a
	 * one-button dialog.
	 */
	public static Dialog createAlertDialog(Context context, int titleResId, int messageResId, int positiveBtnTextResId, int negativeBtnTextResId, DialogEventListener eventListener,
			boolean cancelable) {

		String strTitle = (titleResId > 0) ? context.getString(titleResId) : null;
		String strMessage = (messageResId > 0) ? context.getString(messageResId) : null;
		String strPositive = (positiveBtnTextResId > 0) ? context.getString(positiveBtnTextResId) : null;
		String strNegative = (negativeBtnTextResId > 0) ? context.getString(negativeBtnTextResId) : null;

		return createAlertDialog(context, strTitle, strMessage, strPositive, strNegative, eventListener, cancelable);
	}

	/**
	 * Takes the title and message as text and resolves only the button labels from ids.
	 */
	public static Dialog createAlertDialog(Context context, String title, String message, int positiveBtnTextResId, int negativeBtnTextResId,
			DialogEventListener eventListener, boolean cancelable) {

		String strPositive = (positiveBtnTextResId > 0) ? context.getString(positiveBtnTextResId) : null;
		String strNegative = (negativeBtnTextResId > 0) ? context.getString(negativeBtnTextResId) : null;

		return createAlertDialog(context, title, message, strPositive, strNegative, eventListener, cancelable);
	}
	
	/**
	 * Takes CharSequence title and message and passes them on without converting them to String;
	 * button ids resolve as in the other overloads.
	 */
	public static Dialog createAlertDialogForCharSequence(Context context, CharSequence title, CharSequence message, int positiveBtnTextResId, int negativeBtnTextResId,
			DialogEventListener eventListener, boolean cancelable) {

		String strPositive = (positiveBtnTextResId > 0) ? context.getString(positiveBtnTextResId) : null;
		String strNegative = (negativeBtnTextResId > 0) ? context.getString(negativeBtnTextResId) : null;

		return createCharSequenceAlertDialog(context, title, message, strPositive, strNegative, eventListener, cancelable);
	}

	/**
	 * A null eventListener is replaced by mDefaultListener, so the callbacks below never see null.
	 * Both buttons are always registered, and a null label keeps that button from showing.
	 */
	public static Dialog createAlertDialog(Context context, String title, String message, String positiveBtnText, String negativeBtnText,
			DialogEventListener eventListener, boolean cancelable) {

		final DialogEventListener finalEventListener = (eventListener == null) ? mDefaultListener : eventListener;

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title).setMessage(message).setCancelable(cancelable);

		builder.setPositiveButton(positiveBtnText, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				finalEventListener.onPositiveClick(dialog);
			}
		});

		builder.setNegativeButton(negativeBtnText, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				finalEventListener.onNegativeClick(dialog);
			}
		});

		AlertDialog alertDialog = builder.create();
		alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				finalEventListener.onDialogDismiss(dialog);
			}
		});
		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {

				// Guards the cast below. All three button kinds are visited, and each getButton
				// result is null-checked before all-caps is turned off.
				if (!(dialog instanceof AlertDialog))
					return;

				int[] buttonIds = new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL, };

				for (int btnId : buttonIds) {
					Button btn = ((AlertDialog) dialog).getButton(btnId);
					if (btn != null)
						btn.setAllCaps(false);
				}

			}
		});
		return alertDialog;
	}
	
	/**
	 * Mirrors the String createAlertDialog with CharSequence texts: the same default listener
	 * fallback, button wiring, dismiss forwarding and all-caps handling apply.
	 */
	public static Dialog createCharSequenceAlertDialog(Context context, CharSequence title, CharSequence message, CharSequence positiveBtnText, CharSequence negativeBtnText,
			DialogEventListener eventListener, boolean cancelable) {

		final DialogEventListener finalEventListener = (eventListener == null) ? mDefaultListener : eventListener;

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title).setMessage(message).setCancelable(cancelable);

		builder.setPositiveButton(positiveBtnText, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				finalEventListener.onPositiveClick(dialog);
			}
		});

		builder.setNegativeButton(negativeBtnText, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				finalEventListener.onNegativeClick(dialog);
			}
		});

		AlertDialog alertDialog = builder.create();
		alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				finalEventListener.onDialogDismiss(dialog);
			}
		});
		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {

				if (!(dialog instanceof AlertDialog))
					return;

				int[] buttonIds = new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL, };

				for (int btnId : buttonIds) {
					Button btn = ((AlertDialog) dialog).getButton(btnId);
					if (btn != null)
						btn.setAllCaps(false);
				}

			}
		});
		return alertDialog;
	}

	/**
	 * Title, body and a single OK button from resources; the negative id of 0 leaves out the
	 * second button.
	 */
	public static Dialog createNoNetworkDialog(Context context, DialogEventListener listener, boolean cancelable) {
		return createAlertDialog(context, R.string.common_dialog_no_network_title, R.string.common_dialog_no_network_body, R.string.common_dialog_ok, 0, listener, cancelable);
	}

	/**
	 * Has no title and cannot be cancelled, so the retry button is the only way to close it.
	 */
	public static Dialog createNetworkRetryDialog(Context context, DialogEventListener listener) {
		return createAlertDialog(context, 0, R.string.common_dialog_no_service_body, R.string.common_dialog_retry, 0, listener, false);
	}

	/**
	 * Shares its body text with createNetworkRetryDialog but offers OK and lets the caller choose
	 * cancelability.
	 */
	public static Dialog createNoResponseDialog(Context context, DialogEventListener listener, boolean cancelable) {
		return createAlertDialog(context, 0, R.string.common_dialog_no_service_body, R.string.common_dialog_ok, 0, listener, cancelable);
	}
	
	/**
	 * Yes/No dialogs such as this one and the next two are cancelable and pass both labels, so
	 * negative clicks reach the listener.
	 */
	public static Dialog createLeaveAppDialog(Context context, DialogEventListener listener) {
		return createAlertDialog(context, 0, R.string.common_dialog_leave_app_body, R.string.common_dialog_yes, R.string.common_dialog_no, listener, true);
	}
	
	public static Dialog createLeaveAppToEBankingDialog(Context context, DialogEventListener listener) {
		return createAlertDialog(context, 0, R.string.common_dialog_leave_app_to_ebanking_body, R.string.common_dialog_yes, R.string.common_dialog_no, listener, true);
	}
	
	public static Dialog createOpenBrowserDialog(Context context, DialogEventListener listener) {
		return createAlertDialog(context, 0, R.string.common_dialog_open_browser_body, R.string.common_dialog_confirm, R.string.common_dialog_cancel, listener, true);
	}

	/**
	 * Passes a null listener, so the OK click falls back to mDefaultListener and just dismisses.
	 */
	public static Dialog createInvalidStockCodeDialog(Context context) {
		return createAlertDialog(context, 0, R.string.common_dialog_invalid_stock_code, R.string.common_dialog_ok, 0, null, true);
	}
	
	/**
	 * The message is fund_watch_list_reach_limit formatted with one argument: a looked-up prefix
	 * joined to maxCount, e.g. a maxCount of 20 appends "20" to that prefix. The title is null, so
	 * none is shown.
	 */
	public static Dialog createFundWatchReachLimitDialog(Context context, int maxCount) {
		return createAlertDialog(context, null, String.format(context.getString(R.string.fund_watch_list_reach_limit), NativeHelper.getString(24845) + maxCount),
				R.string.common_dialog_ok, 0, null, true);
	}

	
}
