/*
 * Main screen activity. It hosts a drawer with a menu fragment on one side and a bookmark fragment
 * on the other, and swaps the content fragment by numeric section id. Deep links and
 * push-notification extras are turned into section changes. It keeps the device's push token in
 * step with the server and shows one of three on-screen number pads. Menu clicks, bookmark clicks,
 * deep links and notification actions all end in replaceMainFragment, which may first show a
 * disclaimer dialog and then calls configFragmentChange. configFragmentChange records
 * mCurrentSectionId and passes it to the bookmark fragment before the content is replaced.
 * onResume registers the token broadcast receiver, syncs the token and runs any pending
 * notification action, and onPause unregisters the receiver.
 */
package com.lannelor.androidpws.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.activity.core.MIDrawerActivity;
import com.lannelor.androidpws.common.app.MIAppManager;
import com.lannelor.androidpws.common.enums.MINumPadType;
import com.lannelor.androidpws.common.enums.MIUpdateType;
import com.lannelor.androidpws.common.util.MIFragmentUtil;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.model.menu.MIMenuSection;
import com.lannelor.androidpws.dialog.MIDialogBuilder;
import com.lannelor.androidpws.fragment.MIBookmarkFragment;
import com.lannelor.androidpws.fragment.MIHomeFragment;
import com.lannelor.androidpws.fragment.MIMenuFragment;
import com.lannelor.androidpws.fragment.core.MIBaseFragment;
import com.lannelor.androidpws.fragment.core.MIOpenDetailPageFragment;
import com.lannelor.androidpws.fragment.dialogfragment.MIBaseDialogFragment;
import com.lannelor.androidpws.fragment.dialogfragment.MINoticeDialogFragment;
import com.lannelor.androidpws.listener.OnBookmarkItemClickedListener;
import com.lannelor.androidpws.listener.OnMenuClickedListener;
import com.lannelor.androidpws.view.numberpad.MIDotNumPad;
import com.lannelor.androidpws.view.numberpad.MINumPad;
import com.lannelor.androidpws.view.numberpad.MISearchStockNumPad;
import com.prisavex.network.HttpCallback;
import com.prisavex.network.HttpError;
import com.prisavex.network.MHKHttpClient;
import com.prisavex.network.PNStatusUpdate;
import com.prisavex.utils.Log;
import com.prisavex.utils.Utils;
import com.prisavex.view.keyboard.CustomKeyboard;
import com.prisavex.view.keyboard.OnKeyClickListener;

import app.guard.NativeHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Uses mDrawer, mNavigationViewStart, mNavigationViewEnd, mContentView, mCoordinatorView and
 * mFooterLayout, which are not declared here and so come from the superclasses.
 */
public class MIMainActivity extends MIDrawerActivity {

    public static final String PUSH_NOTIFICATION_DATA_TAG = null;

    private static final String FRAGMENT_TAG_MENU_LIST_VIEW = null;

    private static final String FRAGMENT_TAG_BOOKMARK_LIST_VIEW = null;

    private static final String TAG = null;

    private static final String SAVED_SECTION_ID_KEY = null;

    public static final int DETAIL_REQUEST_CODE = 0;

    public static final int TUTORIAL_REQUEST_CODE = 0;

    public static final int RETURN_FROM_DETAIL_DEFAULT = 0;

    static {
        // Runs once when the class is initialised, before any instance of this activity calls
        // NativeHelper.getString.
        NativeHelper.register(MIMainActivity.class);
    }

    /**
     * Set by replaceMainFragment to 501, 204 or 301 when a detail page is opened for fund, IPO or
     * index sections, and reset to RETURN_FROM_DETAIL_DEFAULT for first-level sections. It is
     * public and read through the getter.
     */
    public int returnFromDetailFragmentId = RETURN_FROM_DETAIL_DEFAULT;

    /**
     * Id of the section now shown, 0 until a section is chosen. It is saved in onSaveInstanceState
     * and restored in onCreate. replaceMainFragment compares against it to skip reloading the same
     * section, and only values above 0 trigger menu highlighting.
     */
    private int mCurrentSectionId;

    private MIMenuFragment mMenuFragment;

    private MIBookmarkFragment mBookmarkFragment;

    /**
     * Whichever number pad showCustomKeyboard picked last; null until the first call, so the hide,
     * visibility and target helpers all check it for null.
     */
    private CustomKeyboard mNumPad;

    /**
     * Footer note whose child layout direction follows the device orientation, vertical in
     * portrait and horizontal in landscape.
     */
    private LinearLayout mFooterNote;

    public CustomKeyboard getCustomKeyboard() {
        return mNumPad;
    }

    public int getReturnFromDetailFragmentId() {
        return returnFromDetailFragmentId;
    }

    public void setReturnFromDetailFragmentId(final int returnFromDetailFragmentId) {
        this.returnFromDetailFragmentId = returnFromDetailFragmentId;
    }

    /**
     * The intent data string that checkIsDeepLink read last; null when that intent carried no
     * data.
     */
    private String deepLink;

    /**
     * Treats any intent with a data string as a deep link, whatever its contents.
     */
    private boolean isFromDeepLink(Intent intent) {
        return intent.getDataString() != null;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(final String deepLink) {
        this.deepLink = deepLink;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.info(NativeHelper.getString(16136), NativeHelper.getString(16137));
        // Both drawer fragments are attached before the branch below, because the restore path
        // calls setSectionId on mBookmarkFragment straight away.
        attachMenuToDrawer();
        attachBookmarkToDrawer();
        // Saved state is restored only when the activity is recreated and was not opened by a
        // push-notification action. A notification launch takes the fresh-start path even when a
        // bundle exists.
        if (savedInstanceState != null && !MIDataManager.getInstance().isPNMessageAction(this)) {
            Log.info(NativeHelper.getString(16138), NativeHelper.getString(16139));
            mCurrentSectionId = savedInstanceState.getInt(NativeHelper.getString(16140), 0);
            mBookmarkFragment.setSectionId(mCurrentSectionId);
        } else {
            // Clears the notification flag so that a later recreation restores the saved section
            // normally.
            MIDataManager.getInstance().setPNMessageAction(this, false);
            // Fresh start or push-notification launch: handle a possible deep link once basic auth completes
            Log.info(NativeHelper.getString(16141), NativeHelper.getString(16142));
            // Portrait is locked while the basic auth dialog is up; handleDeepLink unlocks it to
            // sensor once the dialog completes.
            lockOrientation(MIBaseActivity.MIOrientation.Portrait, false);
            MIAppManager.getInstance().showBasicAuthDialog(new MIAppManager.OnCompleteCallback() {
                @Override
                public void onComplete(int result) {
                    // Reads getIntent() at completion time, so an intent set by onNewIntent in the
                    // meantime is the one handled.
                    handleDeepLink(getIntent());
                }
            });
        }
    }

    /**
     * Loads the menu list on first use. It reuses a menu fragment the FragmentManager still holds
     * under its tag after recreation, and otherwise adds a new one to the service drawer.
     */
    private void attachMenuToDrawer() {
        if (MIDataManager.getInstance().getMenuList() == null) {
            MIDataManager.getInstance().loadMenuList(this);
        }
        MIMenuFragment menuFragment = null;
        if (getFragmentManager().findFragmentByTag(NativeHelper.getString(16093)) instanceof MIMenuFragment) {
            menuFragment = (MIMenuFragment) getFragmentManager().findFragmentByTag(
                    NativeHelper.getString(16094));
        }
        if (menuFragment == null) {
            mMenuFragment = MIMenuFragment.newInstance();
            getFragmentManager().beginTransaction().add(R.id.service_drawer, mMenuFragment,
                    NativeHelper.getString(16095)).commit();
        } else {
            mMenuFragment = menuFragment;
        }
        // Set on both the reused and the new fragment, so menu clicks reach this activity
        // instance.
        mMenuFragment.setOnMenuClickedListener(mMenuOnClickListener);
    }

    private void attachBookmarkToDrawer() {
        if (mBookmarkFragment == null) {
            Fragment restored = getFragmentManager().findFragmentByTag(NativeHelper.getString(16092));
            // A fragment restored under the tag is adopted and the method returns early, so the
            // same fragment is not added to the drawer a second time.
            if (restored instanceof MIBookmarkFragment) {
                mBookmarkFragment = (MIBookmarkFragment) restored;
                mBookmarkFragment.setOnBookmarkItemClickedListener(mBookmarkOnClickListener);
                return;
            }
            mBookmarkFragment = MIBookmarkFragment.newInstance();
        }
        mBookmarkFragment.setOnBookmarkItemClickedListener(mBookmarkOnClickListener);
        getFragmentManager().beginTransaction().add(R.id.account_drawer,
                mBookmarkFragment, NativeHelper.getString(16092)).commit();
    }


    /**
     * checkIsDeepLink has already switched to the linked section when it returns true. Otherwise
     * the home fragment is shown.
     */
    public void handleDeepLink(Intent intent) {
        boolean isDeepLink = checkIsDeepLink(intent);
        Log.info(NativeHelper.getString(16130), NativeHelper.getString(16131) + isDeepLink);
        if (!isDeepLink) {
            replaceFragment(MIHomeFragment.newInstance());
        } else if (!MIAppManager.getInstance().isClearedTask()) {
            MIAppManager.getInstance().setClearedTask(true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MIAppManager.getInstance().setClearedTask(false);
                }
            }, 5000);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            //Must call finish() to destroy current activity
            finish();
        }
        // Releases the portrait lock from onCreate. It runs on every path, including after
        // finish().
        lockOrientation(MIBaseActivity.MIOrientation.Sensor, false);
    }

    /**
     * Stores the data string as deepLink, then acts only when the EULA was shown and a user
     * profile exists. In that case any notice dialog is dismissed and the section parsed from the
     * link is opened with isFromDeepLink true, so even the current section is reloaded. The result
     * is whether that replacement happened. In every other case any notice dialog is still
     * dismissed and false is returned.
     */
    public boolean checkIsDeepLink(Intent intent) {
        String dataString = intent.getDataString();
        setDeepLink(dataString);
        if (MIAppManager.getInstance().getHasShowEula()
                && MIAppManager.getInstance().isUserProfileExist(this)) {
            if (dataString != null) {
                MINoticeDialogFragment fragment = (MINoticeDialogFragment) getFragmentManager().findFragmentByTag(NativeHelper.getString(16116));
                if (fragment != null) {
                    fragment.dismissDialogFragment();
                }
                return replaceMainFragmentWithHighlightMenuItem(MIFragmentUtil.getSectionIdFromDeepLink(dataString), true);
            } else {
                return false;
            }
        } else {
            MINoticeDialogFragment fragment = (MINoticeDialogFragment) getFragmentManager().findFragmentByTag(NativeHelper.getString(16117));
            if (fragment != null) {
                fragment.dismissDialogFragment();
            }
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // The listener runs first but does not stop the handling below, which still applies its
        // own priority. That order is: custom keyboard, focused text field, open drawer, fragment
        // back stack, and last the leave-app dialog.
        if (mOnBackPressedListener != null) {
            mOnBackPressedListener.onBackPressed();
        }
        if (isCustomKeyboardVisible()) {
            /*
             * When the custom keyboard is visible,
             * 1. If the target view of the keyboard is a text field,
             * then clear the text field, when press back.
             */
            if (getCustomKeyboardTargetView() instanceof EditText) {
                ((EditText) getCustomKeyboardTargetView()).setText(NativeHelper.getString(16134));
            }
            // Hiding the pad also restores the footer and clears the target view's focus.
            hideCustomKeyboard();
        } else if (getCurrentFocus() instanceof EditText) {
            /*
             * When a text field has the focus,
             * 1. Clear the text field.
             * 2. Remove the focus from it.
             */
            ((EditText) getCurrentFocus()).setText(NativeHelper.getString(16135));
            getCurrentFocus().clearFocus();
        } else if ((mNavigationViewStart != null && mDrawer.isDrawerOpen(mNavigationViewStart))
                || (mNavigationViewEnd != null && mDrawer.isDrawerOpen(mNavigationViewEnd))) {
            mDrawer.closeDrawers();
        } else {
            // Pops one fragment back-stack entry. Only when the stack is empty does back ask
            // whether to leave the app.
            if (getFragmentManager().getBackStackEntryCount() > 0) {
                getFragmentManager().popBackStack();
            } else {
                MIDialogBuilder.createLeaveAppDialog(this, new MIDialogBuilder.DialogEventListener() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog) {
                        // On confirmation the exit activity is started and the process is
                        // force-quit.
                        MIExitActivity.exitApplication(getApplicationContext());
                        MIAppManager.forceQuit();
                    }

                    @Override
                    public void onDialogDismiss(DialogInterface dialog) {

                    }

                    @Override
                    public void onNegativeClick(DialogInterface dialog) {

                    }
                }).show();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saves the section id that onCreate reads back when the activity is recreated, outside a
        // notification launch.
        savedInstanceState.putInt(NativeHelper.getString(16151), mCurrentSectionId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // One receiver is registered for two actions. It listens only between onResume and
        // onPause, where it is unregistered.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter(NativeHelper.getString(16145)));
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter(NativeHelper.getString(16146)));
        Log.info(NativeHelper.getString(16147), NativeHelper.getString(16148) + mCurrentSectionId);
        // Section 0 means nothing has been chosen yet, so it is not highlighted here.
        if (mCurrentSectionId > 0) {
            highlightMenuItemByCurrentSectionID();
        }

        final String fcmToken = Utils.getFCMToken();
        Log.info(NativeHelper.getString(16149), NativeHelper.getString(16150) + fcmToken);
        // If the updated flag is set or no token is cached yet, the Play services check in
        // startFCMService runs first. Otherwise the cached token goes straight to
        // commitDeviceToken. Both paths end in commitDeviceToken, which decides whether a request
        // is sent.
        if (MIDataManager.getInstance().getPNInfoUpdatedState(this) || TextUtils.isEmpty(fcmToken)) {
            startFCMService();
        } else {
            commitDeviceToken(fcmToken, getPnStateList());
        }

        // Runs on every resume, independent of the branch above; sendMonthlyToken sends only when
        // at least 30 days have passed.
        sendMonthlyToken(fcmToken, getPnStateList());

        // A pending notification action runs only when isPNStatusOk finds the app ready for it.
        if (isPNStatusOk()) {
            doClickAction();
        }
    }

    /**
     * When notifications are disabled for the app at system level, four false flags are sent
     * instead of the stored preferences.
     */
    private List<Boolean> getPnStateList() {
        List<Boolean> pnStateList = null;
        if (!Utils.isNotificationEnabled(this)) {
            pnStateList = Arrays.asList(false, false, false, false);
        } else {
            pnStateList = MIDataManager.getInstance().getPushNotificationStateList(this);
        }
        return pnStateList;
    }

    /**
     * Resends every preference with the token once 30 or more whole days have passed since the
     * last saved update. A stored time of 0, meaning never saved, is skipped.
     */
    private void sendMonthlyToken(final String token, final List<Boolean> pnStateList) {
        final long lastUpdateTime = MIDataManager.getInstance().getPNTokenUpdateTimeMillis(this);
        final long currentTime = System.currentTimeMillis();
        // Integer division by 86,400,000 ms per day. For example, an update 30.9 days ago gives 30
        // and is resent, while 29.9 days gives 29 and is not.
        final long diffDays = (currentTime - lastUpdateTime) / (1000 * 60 * 60 * 24);

        Log.info(NativeHelper.getString(16108), NativeHelper.getString(16109) + lastUpdateTime + NativeHelper.getString(16110) + currentTime + NativeHelper.getString(16111) + diffDays);
        if (diffDays >= 30 && lastUpdateTime > 0) {
            new PNStatusUpdate(MIUpdateType.UPDATE_ALL, pnStateList, token, this, new HttpCallback<String>() {
                @Override
                public void onResponse(String result) {
                    Log.info(NativeHelper.getString(13142), NativeHelper.getString(13143));
                    // Only a successful reply restarts the 30-day count. A failure leaves the old
                    // time, so the next resume tries again.
                    MIDataManager.getInstance().savePNTokenUpdateTimeMillis(getApplicationContext(), System.currentTimeMillis());
                }

                @Override
                public void onFailure(HttpError error) {
                }

            }).excute();
        }
    }

    /**
     * An error code of 0 is success from Google Play services, and only then is the current FCM
     * token committed. A user-recoverable error shows the system error notification; other errors
     * are only logged.
     */
    private void startFCMService() {
        final GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
        final int errorCode = instance.isGooglePlayServicesAvailable(this);
        if (errorCode != 0) {
            if (GooglePlayServicesUtil.isUserRecoverableError(errorCode)) {
                Log.error(NativeHelper.getString(16112), NativeHelper.getString(16113));
                GooglePlayServicesUtil.showErrorNotification(errorCode, this);
            } else {
                Log.error(NativeHelper.getString(16114), NativeHelper.getString(16115));
            }
        } else {
            commitDeviceToken(Utils.getFCMToken(), getPnStateList());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Replacing the stored intent lets onResume and doClickAction see extras of a
            // notification that arrives while the activity is running; a null intent keeps the old
            // one.
            setIntent(intent);
        }
    }

    /**
     * The state list actually sent is recomputed here the same way getPnStateList builds it.
     */
    private void commitDeviceToken(final String token, List<Boolean> pnStateList) {

        List<Boolean> pnStateListFinal = null;
        if (!Utils.isNotificationEnabled(this)) {
            pnStateListFinal = Arrays.asList(false, false, false, false);
        } else {
            pnStateListFinal = MIDataManager.getInstance().getPushNotificationStateList(this);
        }

        // first condition: token has been updated and not empty and allow PN, update new token
        // second condition: token update failed last time, update it again
        if ((!MIDataManager.getInstance().getFCMDeviceToken(this).equals(token)
                && !TextUtils.isEmpty(token)
                && MIDataManager.getInstance().getPNAllowState(this))
                || (!MIDataManager.getInstance().getPNInfoUpdatedState(this)
                && MIDataManager.getInstance().getPNAllowState(this))) {

            new PNStatusUpdate(MIUpdateType.UPDATE_ALL, pnStateListFinal, token, this, new HttpCallback<String>() {

                @Override
                public void onResponse(String result) {
                    // On success the token is stored and the updated flag is set. The next call
                    // with the same token therefore sends nothing.
                    MIDataManager.getInstance().saveFCMDeviceToken(
                            getApplicationContext(), token);
                    MIDataManager.getInstance().savePNInfoUpdatedState(
                            getApplicationContext(), true);
                }

                @Override
                public void onFailure(HttpError error) {
                    // On failure the stored token is overwritten with a fixed string and the flag
                    // cleared. Both the differs-from-stored and the failed-last-time conditions
                    // then allow a retry.
                    MIDataManager.getInstance().saveFCMDeviceToken(
                            getApplicationContext(), NativeHelper.getString(13172));
                    MIDataManager.getInstance().savePNInfoUpdatedState(getApplicationContext(), false);
                }
            }).excute();

        }
    }

    /**
     * For the first action, the token in the broadcast's extra is passed to commitDeviceToken. Any
     * other action is only logged as an error.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(NativeHelper.getString(13112))) {
                // Take the token delivered with the broadcast and send it to the server
                // if it needs updating.
                final String token = intent.getStringExtra(NativeHelper.getString(13113));
                commitDeviceToken(token, getPnStateList());
            } else if (intent.getAction().equals(NativeHelper.getString(13114))) {
                Log.error(NativeHelper.getString(13115), NativeHelper.getString(13116));
            } else {
                Log.error(NativeHelper.getString(13117), NativeHelper.getString(13118));
            }

        }
    };

    /**
     * Checks whether the app is in a state where the action of a received
     * push notification may be carried out.
     */
    private boolean isPNStatusOk() {
        final boolean isEulaShown = MIAppManager.getInstance().getHasShowEula();
        final boolean isAppTutorialShown = MIDataManager.getInstance().getTutorialSetting(this).isHomeTutorialShown();
        final boolean isUserProfileExisting = MIAppManager.getInstance().isUserProfileExist(this);
        final boolean isAvailableUpdate = MIDataManager.getInstance().isAvailableUpdate(this);
        final boolean isForceUpdate = MIDataManager.getInstance().isForceUpdate(this);
        final boolean isDataFromAppKilled = MIDataManager.getInstance().isDataFromAppKilled(this);

        Log.info(NativeHelper.getString(16096), NativeHelper.getString(16097) + isEulaShown);
        Log.info(NativeHelper.getString(16098), NativeHelper.getString(16099) + isAppTutorialShown);
        Log.info(NativeHelper.getString(16100), NativeHelper.getString(16101) + isUserProfileExisting);
        Log.info(NativeHelper.getString(16102), NativeHelper.getString(16103) + isAvailableUpdate);
        Log.info(NativeHelper.getString(16104), NativeHelper.getString(16105) + isForceUpdate);
        Log.info(NativeHelper.getString(16106), NativeHelper.getString(16107) + isDataFromAppKilled);

        return !isDataFromAppKilled
                && !isAvailableUpdate && !isForceUpdate
                && isEulaShown && isAppTutorialShown && isUserProfileExisting;
    }

    /**
     * Carries out the action of a received push notification, such as opening
     * a section or showing the message in a dialog.
     */
    public void doClickAction() {

        // Reads notification data from the current intent. When no notification bundle with the
        // expected key is present, msgType keeps its default and only the check at the end runs.
        final Intent intent = getIntent();

        if (intent == null) {
            return;
        }

        final Bundle pnBundle = intent.getParcelableExtra(NativeHelper.getString(16118));
        final String NONEMSGTYPE = NativeHelper.getString(16119);
        final String NONEMSGTITLE = NativeHelper.getString(16120);
        final String NONEMSGTEXT = NativeHelper.getString(16121);

        String msgType = NONEMSGTYPE;
        String msgTitle = NONEMSGTITLE;
        String msgText = NONEMSGTEXT;

        if (pnBundle != null && pnBundle.containsKey(NativeHelper.getString(16122))) {
            // The map supplies type, title and text. The type doubles as the deep-link value the
            // target section is parsed from.
            final HashMap<String, String> dataMap = (HashMap<String, String>) pnBundle.getSerializable(NativeHelper.getString(16123));

            if (dataMap != null) {
                msgType = dataMap.get(NativeHelper.getString(16124));
                msgTitle = dataMap.get(NativeHelper.getString(16125));
                msgText = dataMap.get(NativeHelper.getString(16126));
            }

            // -1 is the fallback when the type names no section. In that case the content is left
            // as it is.
            int secID = MIFragmentUtil.getSectionIdFromDeepLink(msgType, -1);
            if (secID != -1) {
                replaceMainFragment(secID);
                // The section id is recorded after replaceMainFragment, so the highlight below
                // uses the target even when that call opened a dialog or a deferred detail page.
                mCurrentSectionId = secID;
                if (mCurrentSectionId > 0) {
                    highlightMenuItemByCurrentSectionID();
                }
            }

            // For sections 102 and 101 this extra is left on the intent; for every other value,
            // including -1, it is removed.
            if (secID != 102
                    && secID != 101) {
                intent.removeExtra(NativeHelper.getString(16127));
            }
        }

        // Only one message type shows a dialog. The title and text are HTML-unescaped and shown if
        // either is non-empty, and then its extra is removed from the intent.
        if (TextUtils.isEmpty(msgType) || !NativeHelper.getString(16128).equals(msgType)) {
            //Empty Action
        } else {
            if (!TextUtils.isEmpty(msgTitle) || !TextUtils.isEmpty(msgText)) {
                MIDialogBuilder.createAlertDialogForCharSequence(this,
                        Utils.unescapeHTML(msgTitle),
                        Utils.unescapeHTML(msgText), R.string.ok,
                        0, null, false).show();
            }

            intent.removeExtra(NativeHelper.getString(16129));
        }
    }

    @Override
    protected void onPause() {
        // The receiver is unregistered before the superclass pause. A notification extra is
        // removed here when present.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        if (getIntent() != null && getIntent().hasExtra(NativeHelper.getString(16143))) {
            getIntent().removeExtra(NativeHelper.getString(16144));
        }
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 10002 is the request code startTutorialActivity always uses. On return, the menu
        // highlight is reapplied for the section that was current before the tutorial.
        switch (requestCode) {
            case 10002: {
                highlightMenuItemByCurrentSectionID();
                break;
            }
            default:
                break;
        }
    }

    public void highlightMenuItemByCurrentSectionID() {
        highlightMenuItemBySectionID(mCurrentSectionId);
    }

    /**
     * A section that is known and shown highlights its category and position in the menu. Id 0
     * clears the highlight with -1, -1. Any other id, unknown or hidden, leaves the highlight
     * unchanged.
     */
    public void highlightMenuItemBySectionID(final int mSectionId) {
        final MIMenuSection section = MIDataManager.getInstance().getSectionById(mSectionId);
        if (section != null && section.isShown()) {
            mMenuFragment.highlightMenuItemById(section.getCatId(),
                    MIDataManager.getInstance().getSectionPosById(mSectionId));
        } else if (mSectionId == 0) {
            mMenuFragment.highlightMenuItem(-1,
                    -1);
        }
    }

    /**
     * Menu item clicks switch the content to the clicked section. The return value reports whether
     * the fragment was replaced.
     */
    private OnMenuClickedListener mMenuOnClickListener = new OnMenuClickedListener() {

        @Override
        public boolean onItemClick(int catId, int pos, int sectionId) {

            Log.debug(NativeHelper.getString(13231), NativeHelper.getString(13232) + sectionId);

            return replaceMainFragment(sectionId);
        }
    };

    /**
     * Highlights first, so the menu reflects the target even when replacement returns false
     * because it is already the current section.
     */
    public boolean replaceMainFragmentWithHighlightMenuItem(final int sectionId) {
        highlightMenuItemBySectionID(sectionId);
        return replaceMainFragment(sectionId);
    }

    public boolean replaceMainFragmentWithHighlightMenuItem(final int sectionId, final boolean isFromDeepLink) {
        Log.info(NativeHelper.getString(16158), NativeHelper.getString(16159) + sectionId);
        highlightMenuItemBySectionID(sectionId);
        return replaceMainFragment(sectionId, isFromDeepLink);
    }

    public boolean replaceMainFragment(int sectionId) {
        Log.info(NativeHelper.getString(16152), NativeHelper.getString(16153) + sectionId);
        return replaceMainFragment(sectionId, false);
    }

    /**
     * @param finalSectionId
     * @return false when the fragment was not replaced
     */
    public boolean replaceMainFragment(final int finalSectionId, final boolean isFromDeepLink) {
        Log.info(NativeHelper.getString(16154), NativeHelper.getString(16155) + finalSectionId);

        //Remove the unnecessary fragment BackStack in FragmentManager
        try {
            // Clears the whole back stack before every switch. The IllegalStateException the
            // FragmentManager throws, for example after state has been saved, is logged and the
            // switch goes on.
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (IllegalStateException e) {
            Log.error(NativeHelper.getString(16156), e);
        }

        // Reselecting the current section only closes the drawers. A deep link bypasses this so
        // the linked page is always reloaded.
        if (mCurrentSectionId == finalSectionId && !isFromDeepLink) {
            mDrawer.closeDrawer(mNavigationViewStart);
            mDrawer.closeDrawer(mNavigationViewEnd);
            return false;
        }

        // Section 602 starts the tutorial activity instead of a fragment. The current section and
        // its highlight are kept.
        if (finalSectionId == 602) {
            mDrawer.closeDrawer(mNavigationViewStart);
            mDrawer.closeDrawer(mNavigationViewEnd);
            highlightMenuItemByCurrentSectionID();
            startTutorialActivity(TUTORIAL_REQUEST_CODE);
            return true;
        }

        final MIBaseFragment finalFragment = MIFragmentUtil.getFragmentBySectionId(finalSectionId, getCurrentOrientation());

        // With no fragment for the id, a toast is shown and the drawers stay open.
        if (finalFragment == null) {
            Toast.makeText(MIMainActivity.this, NativeHelper.getString(16157), Toast.LENGTH_SHORT)
                    .show();
            return false;
        }

        mDrawer.closeDrawer(mNavigationViewStart);
        mDrawer.closeDrawer(mNavigationViewEnd);

        // For a deep link whose intent carries data, section 0's fragment is put in place first,
        // so mCurrentSectionId is 0 before the target section opens.
        if (isFromDeepLink && isFromDeepLink(getIntent())) {
            configFragmentChange(MIFragmentUtil.getFragmentBySectionId(
                    0, getCurrentOrientation()), 0);
        }

        // Any open disclaimer of either kind is dismissed before a new fund disclaimer is shown.
        // The section switch happens only in the completion callback, while true is returned at
        // once.
        if (MIFragmentUtil.isShowFundDisclaimerSection(finalSectionId)) {
            if (fundFragment != null) {
                fundFragment.dismissDialogFragment();
            }
            if (mxiFragment != null) {
                mxiFragment.dismissDialogFragment();
            }
            fundFragment = MIAppManager.getInstance().showFundDisclaimer(getFragmentManager(),
                    new MIAppManager.OnCompleteCallback() {
                        @Override
                        public void onComplete(int result) {
                            // Fund detail sections open inside the current content fragment with
                            // return id 501, and the fragment is not replaced.
                            if (MIFragmentUtil.isFundDetailSections(finalSectionId)) {
                                openDetailFragmentWithDelay(finalSectionId);
                                setReturnFromDetailFragmentId(501);
                                return;
                            }
                            if (MIFragmentUtil.isFirstLevel(finalSectionId)) {
                                setReturnFromDetailFragmentId(RETURN_FROM_DETAIL_DEFAULT);
                            }
                            configFragmentChange(finalFragment, finalSectionId);
                            if (mCurrentSectionId > 0) {
                                highlightMenuItemByCurrentSectionID();
                            }
                            fundFragment = null;
                        }
                    });
        } else if (MIFragmentUtil.isShowMXIDisclaimerSection(finalSectionId)) {
            if (mxiFragment != null) {
                mxiFragment.dismissDialogFragment();
            }
            if (fundFragment != null) {
                fundFragment.dismissDialogFragment();
            }

            mxiFragment = MIAppManager.getInstance().showMXIDisclaimer(getFragmentManager(),
                    new MIAppManager.OnCompleteCallback() {
                        @Override
                        public void onComplete(int result) {
                            configFragmentChange(finalFragment, finalSectionId);
                            if (mCurrentSectionId > 0) {
                                highlightMenuItemByCurrentSectionID();
                            }
                            mxiFragment = null;
                        }
                    });
        } else {
            // IPO and index detail sections open inside the current content fragment with return
            // ids 204 and 301. The section id is recorded without replacing the fragment.
            if (MIFragmentUtil.isIPODetailSections(finalSectionId)) {
                openDetailFragmentWithDelay(finalSectionId);
                setReturnFromDetailFragmentId(204);
                mCurrentSectionId = finalSectionId;
                return true;
            } else if (MIFragmentUtil.isIndexDetailSections(finalSectionId)) {
                openDetailFragmentWithDelay(finalSectionId);
                setReturnFromDetailFragmentId(301);
                mCurrentSectionId = finalSectionId;
                return true;
            } else if (MIFragmentUtil.isFirstLevel(finalSectionId)) {
                setReturnFromDetailFragmentId(RETURN_FROM_DETAIL_DEFAULT);
            }

            configFragmentChange(finalFragment, finalSectionId);

        }

        return true;
    }

    /**
     * Single place where a section switch is committed. It records the id, makes sure the bookmark
     * fragment exists and is told the id, then replaces the content.
     */
    private void configFragmentChange(MIBaseFragment fragment, int sectionId) {
        mCurrentSectionId = sectionId;

        if (mBookmarkFragment == null) {
            attachBookmarkToDrawer();
        }
        mBookmarkFragment.setSectionId(sectionId);
        replaceFragment(fragment);
    }

    /**
     * Opens the detail page of the given section in the current content fragment,
     * posted to run on a later pass of the message loop.
     *
     * @param sectionId The detail section id.
     */
    private void openDetailFragmentWithDelay(final int sectionId) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getContentViewFragment() instanceof MIOpenDetailPageFragment) {
                    ((MIOpenDetailPageFragment) getContentViewFragment()).openBookmarkDetail(sectionId);
                }
            }
        }, 0);
    }

    /**
     * Bookmark clicks highlight the section's menu item and then switch to it.
     */
    private OnBookmarkItemClickedListener mBookmarkOnClickListener = new OnBookmarkItemClickedListener() {

        @Override
        public void onItemClick(int sectionId) {
            replaceMainFragmentWithHighlightMenuItem(sectionId);
        }
    };

    @Override
    protected void initViews() {
        super.initViews();
        Log.debug(NativeHelper.getString(16132), NativeHelper.getString(16133));
        // Fills the inherited content and coordinator view fields from this activity's layout.
        mContentView = (FrameLayout) findViewById(R.id.content_view_layout);
        mCoordinatorView = (CoordinatorLayout) findViewById(R.id.content_coordinator_layout);

        setToolbarLogoVisible(true);

        mFooterNote = (LinearLayout) findViewById(R.id.footer_note);
    }

    @Override
    protected void onDevicePortrait() {
        super.onDevicePortrait();

        // Portrait leaves full screen and stacks the footer note vertically.
        setFullScreen(false);
        mFooterNote.setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onDeviceLandscape() {
        super.onDeviceLandscape();

        // Landscape goes full screen and lays the footer note out horizontally.
        setFullScreen(true);
        mFooterNote.setOrientation(LinearLayout.HORIZONTAL);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.mi_main_activity;
    }

    @Override
    public void replaceFragment(MIBaseFragment fragment) {
        // Before any content swap, all requests of the HTTP client are cancelled if it has been
        // set up, so pending requests from the outgoing page are dropped.
        if (MHKHttpClient.initialized()) {
            MHKHttpClient.getInstance().cancelAll();
        }
        super.replaceFragment(fragment);
    }

    /**
     * Shows or hides the inherited footer layout; does nothing while that layout is null.
     */
    public void setFooterVisibility(final boolean isFooterShown) {

        if (mFooterLayout == null) {
            return;
        }

        int visibilityFlag = View.GONE;

        if (isFooterShown) {
            visibilityFlag = View.VISIBLE;
        }
        mFooterLayout.setVisibility(visibilityFlag);
    }

    /**
     * The fund and MXI disclaimer dialogs currently open, if any. replaceMainFragment dismisses
     * both before showing a new one, and completion callbacks reset them to null.
     */
    private MIBaseDialogFragment fundFragment = null, mxiFragment = null;
    /**
     * ****************** Start of custom keyboard *******************
     */

    public void showCustomKeyboard(View target, MINumPadType numPadType,
                                   OnKeyClickListener listener) {
        // Any visible pad is hidden first, so switching pad type leaves only one visible. The
        // footer is hidden while a pad shows.
        if (isCustomKeyboardVisible()) {
            hideCustomKeyboard();
        }
        setFooterVisibility(false);

        // The pad type chooses which of three number-pad views in the layout becomes mNumPad.
        switch (numPadType) {
            case STOCK:
                mNumPad = (MISearchStockNumPad) findViewById(R.id.num_pad_stock);
                break;
            case DIGIT_DOT:
                mNumPad = (MIDotNumPad) findViewById(R.id.mhk_custom_num_pad_dot);
                break;
            case DIGIT:
                mNumPad = (MINumPad) findViewById(R.id.num_pad);
                break;
            default:
                break;
        }
        mNumPad.setFocusView(target);
        mNumPad.setOnKeyClickListener(listener);
        mNumPad.setVisibility(View.VISIBLE);

        // For a non-null target, the system soft keyboard is hidden for the target's window, so it
        // does not sit over the custom pad.
        if (target != null) {
            InputMethodManager keyboard = (InputMethodManager) getSystemService(NativeHelper.getString(16160));
            keyboard.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    /**
     * Undoes showCustomKeyboard: the footer returns, the pad hides, and the target loses focus and
     * is unbound from the pad.
     */
    public void hideCustomKeyboard() {
        if (mNumPad == null) {
            return;
        }
        setFooterVisibility(true);
        mNumPad.setVisibility(View.GONE);
        if (getCustomKeyboardTargetView() != null) {
            getCustomKeyboardTargetView().clearFocus();
            mNumPad.setFocusView(null);
        }
    }

    public View getCustomKeyboardTargetView() {
        if (mNumPad == null) {
            return null;
        }

        return mNumPad.getFocusView();
    }

    /**
     * True only after a pad has been chosen and while it is visible.
     */
    public boolean isCustomKeyboardVisible() {
        return mNumPad != null && mNumPad.getVisibility() == View.VISIBLE;
    }

    /**
     * ****************** End of custom keyboard *******************
     */

    /**
     * Refreshes the drawer fragments: Menu + Bookmark
     */
    public void refreshDrawerFragment() {
        Fragment fragment = getFragmentManager().findFragmentById(R.id.service_drawer);
        if (fragment != null && fragment instanceof MIMenuFragment) {
            MIBaseFragment menuFragment = (MIBaseFragment) fragment;
            menuFragment.refreshFragment();
        }
        Fragment bookmarkFragment = getFragmentManager().findFragmentById(R.id.account_drawer);
        if (bookmarkFragment != null && bookmarkFragment instanceof MIBookmarkFragment) {
            MIBaseFragment menuFragment = (MIBaseFragment) bookmarkFragment;
            menuFragment.refreshFragment();
        }
    }

    /**
     * Attaches the bookmark drawer when it is missing; otherwise refreshes the existing one.
     */
    public void reloadBookmark() {
        if (mBookmarkFragment == null) {
            attachBookmarkToDrawer();
        } else {
            mBookmarkFragment.refreshFragment();
        }
    }

    /**
     * The given code travels only as an extra. The result always comes back with request code
     * 10002, which onActivityResult handles.
     */
    public void startTutorialActivity(final int requestCode) {
        Intent intent = new Intent(this, MITutorialActivity.class);
        intent.putExtra(NativeHelper.getString(16161), requestCode);
        startActivityForResult(intent, 10002);
    }
}
