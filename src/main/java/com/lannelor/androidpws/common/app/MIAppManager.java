/*
 * Process-wide singleton that fetches the app-control result over HTTP, keeps the last accepted
 * copy and acts on it. The response is parsed, its app info is picked by OS, a changed agreement
 * version is persisted, MIAppControlValidator decides whether anything changed, and
 * MIAppVersionHelper.compareAppVersion turns the version codes into a status that picks the update
 * dialog and the callback value. Static flags (one per process) and a stored timestamp decide
 * whether the disclaimer and agreement dialogs are shown again. setActivity must be called before
 * any method that reads prefs, shows dialogs or checks connectivity through mActivity.
 */
package com.lannelor.androidpws.common.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;
import android.widget.Toast;

import com.lannelor.androidpws.MIAppConfig;
import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.MIMainActivity;
import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.common.MILanguageManager.MILanguageHelper;
import com.lannelor.androidpws.common.util.MIFormatHelper;
import com.lannelor.androidpws.common.util.MISharedPrefHelper;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.model.app.MIAppControlData;
import com.lannelor.androidpws.data.model.app.MIAppInfo;
import com.lannelor.androidpws.data.parser.MIAppInfoParser;
import com.lannelor.androidpws.dialog.MIDialogBuilder;
import com.lannelor.androidpws.dialog.MIDialogBuilder.DialogEventListener;
import com.lannelor.androidpws.fragment.dialogfragment.MIAgreementDialogFragment;
import com.lannelor.androidpws.fragment.dialogfragment.MIAgreementDialogFragment.OnAgreementCallback;
import com.lannelor.androidpws.fragment.dialogfragment.MIBaseDialogFragment;
import com.lannelor.androidpws.listener.OnDialogClickEventListener;
import com.prisavex.network.Connectivity;
import com.prisavex.network.HttpCallback;
import com.prisavex.network.HttpError;
import com.prisavex.network.MHKHttpClient;
import com.prisavex.utils.Log;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Used to store app-wide state,
 * including App Control API result and disclaimer states.
 *
 */
public class MIAppManager {

	private static final String TAG = null;

	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static MIAppManager sInstance;

	/**
	 * Context for shared preferences, dialogs, connectivity and intents. The network error paths
	 * cast it to MIBaseActivity, so it must be one when a fetch fails.
	 */
	private Activity mActivity =  null;

	/**
	 * Last accepted app-control result. It stays null until the first successful fetch with a
	 * non-force status, and updateAppInfoFromAPIFromHome fetches only while it is null.
	 */
	private MIAppControlData mAppControlData;

	// A list of fund detail pages which the user has viewed.
	private static List<String> mWatchedFundDetailCodes = new ArrayList<String>();

	private MHKHttpClient mHttpClient;

	/* APIs */
	private static final String API_PATH = null;
	private static final String APP_OS_NAME = null;

	/**
	 * Set by updateAppInfoFromAPI and read later by the asynchronous response. A second request
	 * made before the first response arrives replaces it, so the first caller is never notified.
	 */
	private OnCompleteCallback mCheckAppUpdateCallback;
	private OnCompleteCallback mBasicAuthCallback;

	/**
	 * The three disclaimer flags are static and set only when the user agrees, so they last until
	 * the process ends; forceQuit or a restart clears them.
	 */
	private static boolean hasFundDisclaimerShown = false;
	private static boolean hasMXIDisclaimerShown = false;
	private static boolean hasFundImportantMattersShown = false;

	/**
	 * Holds the most recent user-profile dialog, so that building a new one first dismisses the
	 * previous one.
	 */
	private static Dialog userProfileDialog = null;

	static {
		// Static initialization handled by NativeHelper
		NativeHelper.initClass(MIAppManager.class);
	}

	/**
	 * Status values used in this class: 0 means carry on, 1 means an optional update was declined
	 * (or a force update in DEV), and 2 means a force update.
	 */
	public interface OnCompleteCallback {
		void onComplete(int status);
	}

	private MIAppManager() {
		mHttpClient = MHKHttpClient.getInstance();
	}

	public static MIAppManager getInstance() {
		if (sInstance == null) {
			sInstance = new MIAppManager();
		}
		return sInstance;
	}

	public static boolean isHasFundDisclaimerShown(){
		return hasFundDisclaimerShown;
	}

	public void setActivity(Activity activity) {
		this.mActivity = activity;
	}

	public void setAppControlData(MIAppControlData data) {
		this.mAppControlData = data;
	}

	public MIAppControlData getAppControlData() {
		return mAppControlData;
	}

	/**
	 * Falls back to compareAppVersion(0, 0, 0), which is 0 (no update), when the installed version
	 * cannot be parsed (-1), no data is held, or the app info list does not hold exactly 2
	 * entries. For example, with latest 1.5 and min 1.3, an installed 1.4 gives 1, 1.2 gives 2,
	 * 1.5 gives 0 and 1.6 gives -1.
	 */
	public int checkAppVersionUpdates() {

		float currentAppVersionCode = MIAppVersionHelper.getCurrentAppVersion(mActivity);

		if (currentAppVersionCode < 0 ||  mAppControlData == null || mAppControlData.getAppInfos().size() != 2) {
			return MIAppVersionHelper.compareAppVersion(0, 0, 0);
		}

		MIAppInfo appInfo = mAppControlData.getAppInfo();

		int status = MIAppVersionHelper.compareAppVersion(appInfo.getLatestVersionCode(),appInfo.getMinVersionCode(), currentAppVersionCode);

		return status;
	}

	/**
	 * Same check as above, but on a result that is passed in. onResponse uses it to rate new data
	 * before deciding whether to store it.
	 */
	public int checkAppVersionUpdates(MIAppControlData appControlData) {

		float currentAppVersionCode = MIAppVersionHelper.getCurrentAppVersion(mActivity);

		if (currentAppVersionCode < 0 || appControlData == null || appControlData.getAppInfos().size() != 2) {
			return MIAppVersionHelper.compareAppVersion(0, 0, 0);
		}

		MIAppInfo appInfo = appControlData.getAppInfo();

		int status = MIAppVersionHelper.compareAppVersion(appInfo.getLatestVersionCode(),appInfo.getMinVersionCode(), currentAppVersionCode);

		return status;
	}
	
	/**
	 * The callback is stored before the fetch because the response arrives asynchronously. When
	 * the device is offline the fetch returns at once and the callback is never called.
	 */
	public void updateAppInfoFromAPI(OnCompleteCallback callback) {
		mCheckAppUpdateCallback = callback;
		callAppControlAPI();
	}
	
	/**
	 * Fetches only when nothing is cached; otherwise the callback is told 0 at once, without any
	 * network request.
	 */
	public void updateAppInfoFromAPIFromHome(OnCompleteCallback callback) {
		if (this.mAppControlData == null) {
			updateAppInfoFromAPI(callback);
		}
		else {
			if (callback != null) {
				callback.onComplete(0);
			}
		}
	}

	public boolean isClearedTask() {
		return MISharedPrefHelper.getBooleanFromSharedPreferences(mActivity, NativeHelper.getString(19288));
	}

	public void setClearedTask(boolean isClearedTask) {
		MISharedPrefHelper.saveBooleanToSharedPreferences(mActivity, NativeHelper.getString(19293), isClearedTask);
	}

	public boolean getHasShowEula() {
		return MISharedPrefHelper.getBooleanFromSharedPreferences(mActivity, NativeHelper.getString(19287));
	}

	/**
	 * Already accepted: the callback gets 0 at once and no dialog is shown. Otherwise agreeing
	 * persists true and then calls the callback, while disagreeing does nothing, so the callback
	 * never fires.
	 */
	public void showEULA(FragmentManager fragmentManager, final OnCompleteCallback callback) {

		boolean hasAccept = getHasShowEula();
		if (hasAccept) {
			if (callback != null) {
				callback.onComplete(0);
			}
			return;
		}

		final String content = MILanguageHelper.replaceLanguage(NativeHelper.getString(19295));
		
		Log.debug(TAG, NativeHelper.getString(19296) + content);
		// The final true passes isCancelable to newInstance; the disclaimer dialogs below pass
		// false.
		final MIAgreementDialogFragment agreementDialogFragment = MIAgreementDialogFragment.newInstance(R.string.common_eula_title, content, true);
		agreementDialogFragment.setOnAcceptCallback(new OnAgreementCallback() {

			@Override
			public void onDisagree() {

			}

			@Override
			public void onAgree() {
				MISharedPrefHelper.saveBooleanToSharedPreferences(mActivity, NativeHelper.getString(22008), true);
				if (callback != null) {
					callback.onComplete(0);
				}
			}
		});

		agreementDialogFragment.show(fragmentManager, NativeHelper.getString(19297));

	}

	/**
	 * The dialog is returned after show() so that the caller can dismiss it later.
	 */
	public static Dialog showPNAllowAlertDialog(Context activity, DialogEventListener listener) {
		Dialog dialog = MIDialogBuilder.createAlertDialog(activity, R.string.common_dialog_pn_enabled_title, R.string.common_dialog_pn_enabled_body, R.string.dialog_positive_button,
				R.string.dialog_negative_button, listener, true);
		dialog.show();
		return dialog;
	}

	/**
	 * Each of the three listed environments completes with 0 straight away and shows nothing.
	 */
	public void showBasicAuthDialog(final OnCompleteCallback callback) {

		switch (MIAppConfig.ENVIRONMENT) {
		
		case PRODUCTION:
			if (callback != null) {
				callback.onComplete(0);
			}
			break;
		case UAT:
			// No Basic Authentication
			if (callback != null) {
				callback.onComplete(0);
			}
			break;

		case DEV:
			if (callback != null) {
				callback.onComplete(0);
			}
			break;
		}

	}

	/**
	 * A profile counts as existing when the stored string is neither null nor empty.
	 */
	public boolean isUserProfileExist(Context context) {
		return !StringUtil.isNullOrEmpty(MIDataManager.getInstance().getUserProfile(context));
	}
	
	/**
	 * Static, so one dialog is shared across all callers. The earlier dialog is dismissed before
	 * it is replaced, so no orphaned dialog is left on screen.
	 */
	public static Dialog getUserProfileDialogInstance(Context context, OnDialogClickEventListener callback){
		if (userProfileDialog!=null){
			userProfileDialog.dismiss();
		}
		userProfileDialog = MIDialogBuilder.createCustomViewDialog(context,
				0,
                R.string.mi_common_user_profile,
				R.layout.dialog_popup_user_profile_view,
				context.getString(R.string.mi_common_skip),
				null,
				false,
				callback);
		return userProfileDialog;
	}

	public static void showUserProfileInputDialog(Context context, OnDialogClickEventListener callback) {
		Dialog dialog = getUserProfileDialogInstance(context, callback);
		
        // Asks for the soft keyboard to open together with the dialog, so the user can type the
        // profile straight away.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
	}

	/**
	 * Returns null when the dialog is skipped and the shown fragment otherwise. The flag is set
	 * only on agreement, so a refusal brings the dialog back on the next call.
	 */
	public MIBaseDialogFragment showMXIDisclaimer(FragmentManager fragmentManager, final OnCompleteCallback callback) {
		if (hasMXIDisclaimerShown) {
			if (callback != null) {
				callback.onComplete(0);
			}
			return null;
		}
		else {
			String message = MILanguageHelper.replaceLanguage(NativeHelper.getString(19300));
			return showAgreementDialog(fragmentManager, R.string.common_mobile_trading_hk_disclaimer, message, false, new OnAgreementCallback() {

				@Override
				public void onDisagree() {
					// On refusal the section change is undone visually by highlighting the menu
					// item again for the current section.
					if (mActivity instanceof MIMainActivity) {
						((MIMainActivity) mActivity).highlightMenuItemByCurrentSectionID();
					}
				}

				@Override
				public void onAgree() {
					hasMXIDisclaimerShown = true;
					if (callback != null) {
						callback.onComplete(0);
					}
				}
			});
		}

	}

	/**
	 * Same flow as the MXI disclaimer, with its own static flag and message.
	 */
	public MIBaseDialogFragment showFundDisclaimer(FragmentManager fragmentManager, final OnCompleteCallback callback) {
		if (hasFundDisclaimerShown) {
			if (callback != null) {
				callback.onComplete(0);
			}
			return null;
		}
		else {
			String message = MILanguageHelper.replaceLanguage(NativeHelper.getString(19298));
			return showAgreementDialog(fragmentManager, R.string.mi_common_mutual_fund_investment, message, false, new OnAgreementCallback() {
				
				@Override
				public void onDisagree() {
					if (mActivity instanceof MIMainActivity) {
						((MIMainActivity) mActivity).highlightMenuItemByCurrentSectionID();
					}
				}
				
				@Override
				public void onAgree() {
					hasFundDisclaimerShown = true;
					if (callback != null) {
						callback.onComplete(0);
					}
				}
			});
		}
		
	}

	/**
	 * The elapsed time is divided by 3,600,000 ms and truncated to whole hours before it is
	 * compared with 24. For example, 23 h 59 min ago gives 23, so true; exactly 24 h gives 24, so
	 * false. A missing or unparsable timestamp gives false, and a timestamp in the future gives a
	 * negative count, so true.
	 */
	protected boolean isFundImportantMattersShown() {

		SimpleDateFormat dateFormat = new SimpleDateFormat(NativeHelper.getString(19289), Locale.ENGLISH);

		String showTime = MIDataManager.getInstance().getFundImportantMattersShowTime(mActivity);
		Log.debug(TAG, NativeHelper.getString(19290) + showTime);
		if (showTime == null) {
			return false;
		}

		try {
			Date prevDate = dateFormat.parse(showTime);
			Date now = new Date();
			Log.debug(TAG, now.getTime() + NativeHelper.getString(19291) + prevDate.getTime() + NativeHelper.getString(19292) + ((now.getTime() - prevDate.getTime()) / 3600000));

			// less than 24 hours
			boolean isShown = ((now.getTime() - prevDate.getTime()) / 3600000) < 24 ? true : false;
			return isShown;
		} catch (ParseException e) {
            Log.error(TAG, e);
			return false;
		}

	}

	/**
	 * Stores the current time as formatted text. isFundImportantMattersShown parses it back, so
	 * the two format patterns must agree or the check always fails.
	 */
	protected void setFundImportantMattersShown() {
		SimpleDateFormat dateFormat = new SimpleDateFormat(NativeHelper.getString(19294), Locale.ENGLISH);

		String showTime = dateFormat.format(new Date());
		MIDataManager.getInstance().setFundImportantMattersShowTime(mActivity, showTime);
	}

	/**
	 * Skips the dialog only when both the in-process flag is set and the stored timestamp is under
	 * 24 hours old. After a restart it is therefore shown again even within 24 hours. Refusing
	 * does nothing and leaves the callback uncalled.
	 */
	public void showFundImportantMatters(FragmentManager fragmentManager, String title, final OnCompleteCallback callback) {
				
		if (hasFundImportantMattersShown) {
			if (isFundImportantMattersShown()) {
				if (callback != null) {
					callback.onComplete(0);
				}
				return;
			}
		}
		String message = MILanguageHelper.replaceLanguage(NativeHelper.getString(19299));
		showAgreementDialog(fragmentManager, R.string.mi_common_fund_important_matters, message, false, new OnAgreementCallback() {
			@Override
			public void onDisagree() {
			}

			@Override
			public void onAgree() {
				hasFundImportantMattersShown = true;
				if (callback != null) {
					callback.onComplete(0);
				}
				// The timestamp is saved after the callback has run, so code inside the callback
				// still sees the old time.
				setFundImportantMattersShown();
			}
		});
	}

	/**
	 * Offline, this returns silently and leaves mCheckAppUpdateCallback uncalled. The request URL
	 * is a fixed string with the timestamp appended.
	 */
	private void callAppControlAPI() {
		Log.debug(TAG, NativeHelper.getString(19275));

		if (!Connectivity.isConnected(mActivity)) {
			return;
		}

		Log.debug(TAG, NativeHelper.getString(19276));

		mHttpClient.get(NativeHelper.getString(19277) + MIFormatHelper.getTimestamp(), new HttpCallback<String>() {

			@Override
			public void onFailure(HttpError error) {
				Log.debug(TAG, NativeHelper.getString(21929));
				MIDialogBuilder.createNetworkRetryDialog(mActivity, ((MIBaseActivity) mActivity).mEventListener).show();
			}

			@Override
			public void onResponse(String responseBody) {

				MIAppInfoParser parser = new MIAppInfoParser();
				// A parse result of null is treated like a network failure: a retry dialog is
				// shown and no callback is called.
				MIAppControlData appControlData = (MIAppControlData) parser.parse(responseBody);

				if (appControlData == null) {
					Log.debug(TAG, NativeHelper.getString(21930));
					MIDialogBuilder.createNetworkRetryDialog(mActivity, ((MIBaseActivity) mActivity).mEventListener).show();
					return;
				}

				// Picks the app info whose os matches a fixed string, ignoring case. If several
				// match, the last one wins.
				if (appControlData.getAppInfos() != null) {
					for (MIAppInfo appInfo : appControlData.getAppInfos()) {
						if (appInfo.os.equalsIgnoreCase(NativeHelper.getString(21931))) {
							appControlData.setAppInfo(appInfo);
						}
					}
				}

				float newEndUserAgreementVersion = appControlData.getAppInfo().getEndUserAgreementVersion();

				// Save new EULA version
				float currentEULAVersion = MISharedPrefHelper.getFloatFromSharedPreferences(mActivity, NativeHelper.getString(21932));

				// Only a changed agreement version is persisted, and then a boolean preference is
				// reset to false.
				if (newEndUserAgreementVersion != currentEULAVersion) {
					MISharedPrefHelper.saveFloatToSharedPreferences(mActivity, NativeHelper.getString(21933), newEndUserAgreementVersion);
					MISharedPrefHelper.saveBooleanToSharedPreferences(mActivity, NativeHelper.getString(21934), false);
				}

				// Check if any highlight value is updated
				boolean isAppControlUpdate = MIAppControlValidator.isAppControlUpdated(mAppControlData, appControlData, mActivity);
				if (!isAppControlUpdate) {
					if (mCheckAppUpdateCallback != null) {
						mCheckAppUpdateCallback.onComplete(0);
					}
					return;
				}
				else {
					// Update Data; status 1: update available, 2: force update, otherwise no update
					int updateStatus = checkAppVersionUpdates(appControlData);
					// Force-update data is not stored. The held data therefore stays old, and the
					// next fetch compares against it again, detects the change again and prompts
					// again.
					if (updateStatus != 2) {
						mAppControlData = appControlData;
						MIDataManager.getInstance().setTTChart(mAppControlData.getTtChat());
					}
					
					// A status of -1 (installed version newer than the latest, or not comparable)
					// falls to default and clears both stored update flags.
					switch (updateStatus) {
					case 1:
						MIDataManager.getInstance().saveAvailabelUpdate(mActivity, true);
						showUpdateAppDialog(false, mCheckAppUpdateCallback);
						break;
						
					case 2:
						MIDataManager.getInstance().saveForceUpdate(mActivity, true);
						showUpdateAppDialog(true, mCheckAppUpdateCallback);
						// The callback gets 2 right after the dialog is shown, without waiting for
						// the user. In DEV, showUpdateAppDialog has already sent 1, so the
						// callback runs twice, first with 1 and then with 2.
						if (mCheckAppUpdateCallback != null) {
							mCheckAppUpdateCallback.onComplete(2);
						}
						break;
					
					case 0:
					default:
						MIDataManager.getInstance().saveForceUpdate(mActivity, false);
						MIDataManager.getInstance().saveAvailabelUpdate(mActivity, false);
						if (mCheckAppUpdateCallback != null) {
							mCheckAppUpdateCallback.onComplete(0);
						}
						break;
					}
				
				}
				
			}
		});
	}

	private void showNoResponseDialog() {
		MIDialogBuilder.createNoResponseDialog(mActivity, new DialogEventListener() {

			@Override
			public void onPositiveClick(DialogInterface dialogInterface) {
			}

			@Override
			public void onNegativeClick(DialogInterface dialogInterface) {
			}

			@Override
			public void onDialogDismiss(DialogInterface dialog) {
			}
		}, false).show();
	}

	/**
	 * The positive button opens the store and then kills the process. The negative button clears
	 * the available-update flag and reports 2 or 1 according to isForceUpdate. A force update in
	 * DEV shows a toast instead of a dialog, and the force dialog is built with a negative button
	 * resource of 0.
	 */
	private void showUpdateAppDialog(boolean isForceUpdate, final OnCompleteCallback callback) {
		String message = null;
		int negativeButtonResource = 0;
		DialogEventListener listener = new DialogEventListener() {

			@Override
			public void onPositiveClick(DialogInterface dialogInterface) {
				openGooglePlayStore();
				forceQuit();
			}

			@Override
			public void onNegativeClick(DialogInterface dialogInterface) {
				MIDataManager.getInstance().saveAvailabelUpdate(mActivity, false);
				if (callback != null) {
						if (isForceUpdate) {
							callback.onComplete(2);
						}
						else {
							callback.onComplete(1);
						}
					}
			}

			@Override
			public void onDialogDismiss(DialogInterface dialog) {

			}
		};

		if (isForceUpdate) {
			message = mActivity.getString(R.string.common_dialog_force_update_body);
			
			switch (MIAppConfig.ENVIRONMENT) {
			case DEV:
				if (callback != null) {
					callback.onComplete(1);
				}
				Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
				break;

			default:
				MIDialogBuilder.createAlertDialog(mActivity, null, message, R.string.common_dialog_update_positive_button, negativeButtonResource, listener, false).show();
				break;
			}

		}
		else {
			message = mActivity.getString(R.string.common_dialog_available_update_body);
			negativeButtonResource = R.string.common_dialog_available_update_negative_button;
			MIDialogBuilder.createAlertDialog(mActivity, null, message, R.string.common_dialog_update_positive_button, negativeButtonResource, listener, false).show();
		}


	}

	/**
	 * Wraps the caller's callback: on refusal the fragment is dismissed first and the caller is
	 * notified after, while on agreement the call is only forwarded. The callback is called
	 * without a null check, so it must not be null.
	 */
	private MIBaseDialogFragment showAgreementDialog(FragmentManager fragmentManager, int titleRes, String message, boolean isCancelable, final OnAgreementCallback callback) {
		final MIAgreementDialogFragment fragment = MIAgreementDialogFragment.newInstance(titleRes, message, isCancelable);

		fragment.setOnAcceptCallback(new OnAgreementCallback() {

			@Override
			public void onDisagree() {
				fragment.dismissDialogFragment();
				callback.onDisagree();
			}

			@Override
			public void onAgree() {
				callback.onAgree();
			}
		});
		fragment.show(fragmentManager, NativeHelper.getString(19286));
		return fragment;
	}

	private boolean hasWatchedFundDetail(String fundCode) {
		return mWatchedFundDetailCodes.contains(fundCode);
	}
	
	/**
	 * Tries the first intent and falls back to the second only when no activity can handle the
	 * first one.
	 */
	private void openGooglePlayStore() {
		try {
			mActivity.startActivity(new Intent(NativeHelper.getString(19278), Uri.parse(NativeHelper.getString(19279))));
		} catch (android.content.ActivityNotFoundException anfe) {
			mActivity.startActivity(new Intent(NativeHelper.getString(19280), Uri.parse(NativeHelper.getString(19281))));
		}
	}
	
	/**
	 * Opens the link only after the user confirms the leave-app dialog. Any exception while
	 * parsing or starting the intent sends the user to the store page instead.
	 */
	public static void openDeepLinkForHaserbapp(final Context context, final String deepLink){
		Dialog dialog = MIDialogBuilder.createLeaveAppToEBankingDialog(context, new DialogEventListener() {

			@Override
			public void onPositiveClick(DialogInterface dialogInterface) {
				try {
					Uri uri = Uri.parse(deepLink);
					Log.info(TAG, NativeHelper.getString(22064) + uri.toString());
					
					Intent intent = new Intent(NativeHelper.getString(22065), uri);
					intent.addCategory(NativeHelper.getString(22066));
					context.startActivity(intent);
				} catch (Exception e) {
					openGooglePlayStoreForHaserbapp(context);
				}
			}

			@Override
			public void onNegativeClick(DialogInterface dialogInterface) {

			}

			@Override
			public void onDialogDismiss(DialogInterface dialog) {

			}

		});
		dialog.show();
	}
	
	public static void openGooglePlayStoreForHaserbapp(Context context) {
		
		try {
			context.startActivity(new Intent(NativeHelper.getString(19282), Uri.parse(NativeHelper.getString(19283))));
		} catch (android.content.ActivityNotFoundException anfe) {
			context.startActivity(new Intent(NativeHelper.getString(19284), Uri.parse(NativeHelper.getString(19285))));
		}
	}
	
	/**
	 * The positive button starts an intent built from the given URL. This method and the next
	 * differ only in the confirmation dialog they build.
	 */
	public static void openBrowserDialog(final Context context, final String URL) {
		DialogEventListener listener = new DialogEventListener() {
			
			@Override
			public void onPositiveClick(DialogInterface dialogInterface) {
				Intent mIntent = new Intent(NativeHelper.getString(19360), Uri.parse(URL));
				context.startActivity(mIntent);
			}
			
			@Override
			public void onNegativeClick(DialogInterface dialogInterface) {
				
			}

			@Override
			public void onDialogDismiss(DialogInterface dialog) {
				
			}
		};
		Dialog dialog = MIDialogBuilder.createOpenBrowserDialog(context, listener);
		dialog.show();
	}
	
	public static void openBrowserToEBankingDialog(final Context context, final String URL) {

		DialogEventListener listener = new DialogEventListener() {
			
			@Override
			public void onPositiveClick(DialogInterface dialogInterface) {
				Intent mIntent = new Intent(NativeHelper.getString(19352), Uri.parse(URL));
				context.startActivity(mIntent);
			}
			
			@Override
			public void onNegativeClick(DialogInterface dialogInterface) {
				
			}

			@Override
			public void onDialogDismiss(DialogInterface dialog) {
				
			}
		};
		
		Dialog dialog = MIDialogBuilder.createLeaveAppToEBankingDialog(context, listener);
		dialog.show();
	}
	
	
	/**
	 * Ends the process at once. All static state in this class, including the disclaimer flags and
	 * the held dialog, is lost with it.
	 */
	public static void forceQuit() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
