/*
 * Builds and runs the settings screen: a language list, an up/down colour list, a list of
 * statement pages, four push-notification switches, a help button, a debug section and a tutorial
 * reset button, all wired in onViewCreated. Choosing a language applies it through
 * MILanguageManager and resends the stored push-notification states to the server. While the
 * fragment is resumed it is registered as the language listener, so onLanguageChanged can relabel
 * this screen, the drawer and the keypads. Each switch change is sent to the server or saved
 * locally, depending on a stored update-all flag. When a network update fails, the dialog's
 * dismiss handler restores the switch.
 */
package com.lannelor.androidpws.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.lannelor.androidpws.MIAppConfig;
import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.MIMainActivity;
import com.lannelor.androidpws.adapter.settings.MISettingsArrowColorAdapter;
import com.lannelor.androidpws.adapter.settings.MISettingsCheckableAdapter;
import com.lannelor.androidpws.adapter.settings.MISettingsSelectableAdapter;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.enums.MILanguage;
import com.lannelor.androidpws.common.enums.MIStockUpDownColorType;
import com.lannelor.androidpws.common.enums.MIUpdateType;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.MITealium;
import com.lannelor.androidpws.data.MITealiumManager;
import com.lannelor.androidpws.data.model.app.MITutorialSetting;
import com.lannelor.androidpws.dialog.MIDialogBuilder;
import com.lannelor.androidpws.fragment.core.MITealiumTrackingFragment;
import com.lannelor.androidpws.listener.OnLanguageChangedListener;
import com.prisavex.network.HttpCallback;
import com.prisavex.network.HttpError;
import com.prisavex.network.PNStatusUpdate;
import com.prisavex.utils.Log;
import com.prisavex.utils.Utils;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Represents Settings Fragment
 */
public class MISettingsFragment extends MITealiumTrackingFragment implements OnLanguageChangedListener {

    static {
        // Runs once, when the class is loaded and before any instance exists, passing this class
        // to NativeHelper.verifyClass.
        NativeHelper.verifyClass(MISettingsFragment.class);
    }

    private static final String TAG = null;
    public static final int SECTION_ID = 0;

    /**
     * These four lists stay null until onViewCreated assigns them. onResume and the switch
     * listener read mLvPushNotification's adapter, so they depend on onViewCreated having run
     * first.
     */
    private ListView mLvLanguage;
    private ListView mLvUpDownColor;
    private ListView mLvMore;
    private ListView mLvPushNotification;

    /**
     * Takes no arguments and sets no Bundle, so every instance starts out the same.
     */
    public static MISettingsFragment newInstance() {
        return new MISettingsFragment();
    }

    @Override
    protected MIMainActivity getMIActivity() {
        // Narrows the base activity to MIMainActivity so that setToolBarTitle and
        // refreshDrawerFragment can be called. The cast throws ClassCastException if another
        // activity type hosts this fragment.
        return (MIMainActivity) super.getMIActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mLvLanguage = (ListView) view.findViewById(R.id.lv_settings_language);
        mLvUpDownColor = (ListView) view.findViewById(R.id.lv_settings_up_down_color);
        mLvMore = (ListView) view.findViewById(R.id.lv_settings_more);
        mLvPushNotification = (ListView) view.findViewById(R.id.lv_settings_push_notification);
        LinearLayout updateBtnContainer = (LinearLayout) view.findViewById(R.id.ll_settings_push_notification_update_btn_container);
        TextView updateBtn = (TextView) view.findViewById(R.id.tv_settings_push_notification_update_btn);
        ImageView helpBtn = (ImageView) view.findViewById(R.id.iv_common_list_item_checkable_help);

        // Language
        List<String> languages = new ArrayList<>(Arrays.asList(getStringArray(R.array.languages)));
        // The saved language's value is used as the selected row. mLanguageClickListener maps rows
        // back to languages: 1 is TC, 2 is SC and any other row is EN.
        MILanguage savedLanguage = MILanguageManager.getInstance().getSavedLanguage(getMIActivity());
        mLvLanguage.setAdapter(new MISettingsSelectableAdapter(getMIActivity(), languages, savedLanguage.getValue()));
        mLvLanguage.setOnItemClickListener(mLanguageClickListener);
        // Color
        MIStockUpDownColorType savedStockColor = MIDataManager.getInstance().getSavedUpDownColorValue(getMIActivity());
        Log.debug(TAG, NativeHelper.lookup(22573) + savedStockColor.getValue());
        // The saved colour value becomes the selected row. mColorClickListener saves row 0 as HK
        // and row 1 as CN.
        mLvUpDownColor.setAdapter(new MISettingsArrowColorAdapter(getMIActivity(), savedStockColor.getValue()));
        mLvUpDownColor.setOnItemClickListener(mColorClickListener);

        // More
        TextView more = (TextView) view.findViewById(R.id.tv_settings_more_text);
        more.setText(NativeHelper.lookup(22574));
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.notice_personal_data_collection_statement));
        items.add(getString(R.string.notice_privacy_statement));
        items.add(getString(R.string.menu_notice_security_statement));
        // A selected position of -1 leaves every row unselected. mMoreClickListener never updates
        // the selection, so these rows behave like links.
        mLvMore.setAdapter(new MISettingsSelectableAdapter(getMIActivity(), items, -1));
        mLvMore.setOnItemClickListener(mMoreClickListener);

        helpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The base URL and the help path are joined and tracked as a page view. The path
                // is then rewritten by replacePathWithLanguageCode before showNoticeWithHTML
                // displays it under the push-notifications title.
                String url = NativeHelper.lookup(6268);
                String path = NativeHelper.lookup(6269);

                // get the whole url
                String fullUrl = url + path;

                // track page view
                MITealiumManager.trackView(MITealium.TrackingPageType.SettingsPushNotificationHelpPage);

                // replace the path with language code
                String replacedUrl = MISettingsFragment.this.replacePathWithLanguageCode(fullUrl);
                MISettingsFragment.this.showNoticeWithHTML(R.string.more_push_notifications, replacedUrl);
            }
        });

        // Push Notification Language, Side menu, Repositioning, Price Alert
        List<String> pushNotificationItems = new ArrayList<>();
        // The order of these four rows must match the four-entry state list and the positions that
        // onItemCheckedChangeListener passes to PNStatusUpdate.
        pushNotificationItems.add(getString(R.string.more_push_notification_language));
        pushNotificationItems.add(getString(R.string.more_push_notification_side_menu_alert));
        pushNotificationItems.add(getString(R.string.more_push_notification_repositioning));
        pushNotificationItems.add(getString(R.string.more_push_notification_price_alert));

        // saved state list, all off while notifications are disabled
        List<Boolean> savedStateList;
        // While system notifications are off, all four switches show as unchecked. The stored list
        // is left as it is, so the user's earlier choices come back once notifications are
        // enabled.
        if (!Utils.isNotificationEnabled(getMIActivity())) {
            savedStateList = Arrays.asList(false, false, false, false);
        } else {
            savedStateList = MIDataManager.getInstance().getPushNotificationStateList(getMIActivity());
        }

        // onItemCheckedChangeListener is an instance field initializer, so it is already set by
        // the time onViewCreated runs.
        mLvPushNotification.setAdapter(new MISettingsCheckableAdapter(getMIActivity(), pushNotificationItems, savedStateList, onItemCheckedChangeListener));

        TextView tokenTitle = (TextView) view.findViewById(R.id.tv_debug_fcm_token_title);
        tokenTitle.setText(NativeHelper.lookup(22575));

        // This second setText replaces the one above. The title starts invisible and the
        // environment switch below may reveal it.
        tokenTitle.setText(NativeHelper.lookup(22576));
        tokenTitle.setVisibility(View.INVISIBLE);
        TextView tokenLabel = (TextView) view.findViewById(R.id.tv_debug_fcm_token_label);
        String token = Utils.getFCMToken();
        // TextUtils.isEmpty covers both a null and an empty token, and in either case the fallback
        // text is shown after the prefix instead of a token.
        tokenLabel.setText(NativeHelper.lookup(22577) + (TextUtils.isEmpty(token) ? NativeHelper.lookup(22578) : token));
        tokenLabel.setVisibility(View.GONE);
        LinearLayout developmentView = (LinearLayout) view.findViewById(R.id.ll_common_debug_section);

        // DEV shows the whole debug section and both token views. UAT shows only the token views
        // and leaves the section's layout visibility unchanged. Every other environment keeps the
        // title invisible and the label gone.
        switch (MIAppConfig.ENVIRONMENT) {
            case DEV:
                developmentView.setVisibility(View.VISIBLE);
                tokenTitle.setVisibility(View.VISIBLE);
                tokenLabel.setVisibility(View.VISIBLE);
                break;
            case UAT:
                tokenTitle.setVisibility(View.VISIBLE);
                tokenLabel.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        Button tutorialResetBtn = (Button) view.findViewById(R.id.btn_settings_tutorial_reset);
        tutorialResetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving a freshly constructed MITutorialSetting replaces the stored tutorial
                // setting with default values.
                MITutorialSetting tutorialSetting = new MITutorialSetting();
                MIDataManager.getInstance().saveTutorialSetting(getActivity(), tutorialSetting);
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is set here because the activity is needed. getDisplayTitleId returns the same
        // resource.
        getMIActivity().setToolBarTitle(R.string.title_fragment_settings);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered only while the fragment is resumed, and onPause sets it back
        // to null.
        MILanguageManager.getInstance().setListener(this);
        List<Boolean> savedStateList;
        // The state list is rebuilt on every resume, so if the user comes back from system
        // settings after turning notifications on, the stored states appear. setmStateList
        // replaces the adapter's list.
        if (!Utils.isNotificationEnabled(getMIActivity())) {
            savedStateList = Arrays.asList(false, false, false, false);
        } else {
            savedStateList = MIDataManager.getInstance().getPushNotificationStateList(getMIActivity());
        }
        ((MISettingsCheckableAdapter) mLvPushNotification.getAdapter()).setmStateList(savedStateList);
    }

    @Override
    public void onPause() {
        super.onPause();
        MILanguageManager.getInstance().setListener(null);
    }

    /**
     * Handles a language row tap. It updates the selection, applies the language and resends the
     * device's push-notification states.
     */
    private final AdapterView.OnItemClickListener mLanguageClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            MISettingsSelectableAdapter adapter = (MISettingsSelectableAdapter) parent.getAdapter();
            // Tapping the language that is already selected returns early, so no language change
            // and no network request happen.
            if (adapter.getSelectedPosition() == position)
                return;
            else
                adapter.setSelectedPosition(position);

            adapter.notifyDataSetChanged();

            MILanguageManager languageManager = MILanguageManager.getInstance();
            // set OnLanguageChangedListener
            languageManager.setListener(MISettingsFragment.this);

            MILanguage language;
            switch (position) {
                case 1:
                    // Tc
                    language = MILanguage.TC;
                    break;
                case 2:
                    // Sc
                    language = MILanguage.SC;
                    break;
                default:
                    // En
                    language = MILanguage.EN;
                    break;
            }
            languageManager.setLanguage(getMIActivity(), language);

            // push notification language
            // resend the saved PN state list with the current FCM token
            final List<Boolean> stateList = MIDataManager.getInstance().getPushNotificationStateList(getMIActivity());
            final String token = Utils.getFCMToken();

            // UPDATE_DEVICE sends every state along with the token. A failure only marks the info
            // as not updated. A success stores the token, marks the info as updated and may show
            // the one-time pop-up.
            new PNStatusUpdate(MIUpdateType.UPDATE_DEVICE, stateList, token, getMIActivity(), new HttpCallback<String>() {
                @Override
                public void onFailure(HttpError httpError) {
                    MIDataManager.getInstance().savePNInfoUpdatedState(getMIActivity(), false);
                }

                @Override
                public void onResponse(String response) {
                    MIDataManager.getInstance().saveFCMDeviceToken(getMIActivity(), token);
                    MIDataManager.getInstance().savePNInfoUpdatedState(getMIActivity(), true);

                    // check the pop up state
                    if (!MIDataManager.getInstance().getPNChangedState(getMIActivity())) {
                        // The dialog appears only while the changed-state flag is false. Saving
                        // true right after showing it means later successful updates skip it.
                        MIDialogBuilder.createAlertDialog(getMIActivity(),
                                0, R.string.pn_turn_on_pop_up_title, R.string.ok, 0, null, false).show();
                        MIDataManager.getInstance().savePNChangedState(getMIActivity(), true);
                    }

                }
            }).excute();

        }

    };

    private final AdapterView.OnItemClickListener mColorClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            MISettingsArrowColorAdapter adapter = (MISettingsArrowColorAdapter) parent.getAdapter();

            // Tapping the colour that is already selected returns before anything is saved.
            if (adapter.getSelectedPosition() == position)
                return;
            else
                adapter.setSelectedPosition(position);

            adapter.notifyDataSetChanged();

            MIDataManager dataManager = MIDataManager.getInstance();
            // Only rows 0 and 1 are saved. Any other row would move the selection without saving a
            // preference.
            switch (position) {
                case 0:
                    dataManager.saveUpDownColorPrefs(getMIActivity(), MIStockUpDownColorType.HK);
                    break;
                case 1:
                    dataManager.saveUpDownColorPrefs(getMIActivity(), MIStockUpDownColorType.CN);
                    break;
            }
        }

    };

    private final AdapterView.OnItemClickListener mMoreClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String urlVal;
            int titleResId = 0;
            // The base URL is shared by all three rows. Each case appends its own path, sets the
            // matching title and tracks its own page view.
            String url = NativeHelper.lookup(6205);
            switch (position) {
                case 0:
                    urlVal = NativeHelper.lookup(6208);
                    titleResId = R.string.notice_personal_data_collection_statement;
                    MITealiumManager.trackView(MITealium.TrackingPageType.SettingsEulaPage);
                    break;
                case 1:
                    urlVal = NativeHelper.lookup(6207);
                    titleResId = R.string.notice_privacy_statement;
                    MITealiumManager.trackView(MITealium.TrackingPageType.SettingsPrivacyPage);
                    break;
                case 2:
                    urlVal = NativeHelper.lookup(6206);
                    titleResId = R.string.menu_notice_security_statement;
                    MITealiumManager.trackView(MITealium.TrackingPageType.SettingsSecurityPage);
                    break;
                // The adapter holds three rows, so taps produce positions 0 to 2. The default case
                // leaves the base URL unchanged and the title as 0.
                default:
                    urlVal = "";
                    titleResId = 0;
                    break;
            }

            // For example, position 1 gives the base URL followed by the privacy path, which
            // replacePathWithLanguageCode then adjusts before display.
            url += urlVal;

            // replace the url to the language code
            String replacedUrl = MISettingsFragment.this.replacePathWithLanguageCode(url);
            MISettingsFragment.this.showNoticeWithHTML(titleResId, replacedUrl);
        }
    };

    @Override
    public void onLanguageChanged() {

        // Refreshes this fragment and the drawer, then sets the side-menu and keypad labels again
        // from the resources, which now follow the new language.
        refreshFragment();
        getMIActivity().refreshDrawerFragment();

        // Side Menu
        ((TextView) getMIActivity().findViewById(R.id.tv_menu_personalization)).setText(R.string.my_personalization);
        ((TextView) getMIActivity().findViewById(R.id.tv_menu_plain)).setText(R.string.my_plain);
        ((TextView) getMIActivity().findViewById(R.id.tv_menu_settings)).setText(R.string.menu_settings);

        // keypad
        View viewKeypad = getMIActivity().findViewById(R.id.ll_balance_buy_keypad);
        // Both keypad layouts must be in the activity's view hierarchy, because
        // numPadOnLanguageChanged calls findViewById on the view it receives.
        numPadOnLanguageChanged(viewKeypad);
        View viewKeypadSell = getMIActivity().findViewById(R.id.ll_balance_sell_keypad);
        numPadOnLanguageChanged(viewKeypadSell);
    }

    /**
     * Re-reads the clear, back and confirm labels for a single keypad view.
     */
    private void numPadOnLanguageChanged(View keypadView) {
        ((TextView) keypadView.findViewById(R.id.tv_num_pad_keypad_hand)).setText(R.string.action_clear);
        ((TextView) keypadView.findViewById(R.id.tv_num_pad_keypad_back_space)).setText(R.string.action_back);
        ((TextView) keypadView.findViewById(R.id.tv_keypad_custom_confirm)).setText(R.string.confirm);
    }

    @Override
    protected int getDisplayTitleId() {
        // Returns the same resource that onActivityCreated puts on the toolbar.
        return R.string.title_fragment_settings;
    }

    /**
     * The adapter calls this whenever a push-notification switch is toggled. clickedItem is the
     * row position, from 0 to 3.
     */
    private OnItemCheckedChangeListener onItemCheckedChangeListener = new OnItemCheckedChangeListener() {
        @Override
        public void onItemCheckedChanged(final View view, final boolean isChecked, final int position) {

            // On API 19 and above, a switch cannot be turned on while system notifications are
            // off. The alert is shown, the switch is forced off and the method returns before the
            // adapter or stored state changes. Below API 19 this check is skipped.
            if (Build.VERSION.SDK_INT >= 19) {
                if (!Utils.isNotificationEnabled(getMIActivity())) {
                    showSettingAlert();
                    ((Switch) view).setChecked(false);
                    return;
                }
            }

            final MISettingsCheckableAdapter adapter = (MISettingsCheckableAdapter) mLvPushNotification.getAdapter();
            // The adapter is updated first, so stateList holds all four current states, including
            // the new value at this position.
            adapter.setItemChecked(position, isChecked);
            final List<Boolean> stateList = adapter.getmStateList();
            final String token = Utils.getFCMToken();
            // the FCM token is not written to the log
            Log.info(TAG, NativeHelper.lookup(6312));
            final MIDataManager dataManager = MIDataManager.getInstance();
            // If the update-all flag is set, the state is sent to the server and saved only on
            // success. Otherwise the list is saved locally with no request.
            if (dataManager.getPNUpdateAllState(getMIActivity())) {
                // UPDATE_PRODUCT also carries the position of the toggled row along with the full
                // state list.
                new PNStatusUpdate(MIUpdateType.UPDATE_PRODUCT, stateList, position, token, getMIActivity(), new HttpCallback<String>() {
                    @Override
                    public void onFailure(HttpError httpError) {
                        // NO_NETWORK, SERVER_ERROR and TIME_OUT each show a dialog whose dismiss
                        // handler flips the row back to !isChecked. NO_FCM_TOKEN only marks the
                        // info as not updated and keeps the new switch value. Any other error does
                        // nothing.
                        if (httpError == HttpError.NO_NETWORK) {
                            MIDialogBuilder.createNoNetworkDialog(getMIActivity(), new MIDialogBuilder.DialogEventListener() {
                                @Override
                                public void onPositiveClick(DialogInterface dialog) {

                                }

                                @Override
                                public void onNegativeClick(DialogInterface dialog) {

                                }

                                @Override
                                public void onDialogDismiss(DialogInterface dialog) {
                                    // restore the state of check box
                                    adapter.setItemChecked(position, !isChecked);
                                }
                            }, true).show();
                        } else if (httpError == HttpError.NO_FCM_TOKEN) {
                            dataManager.savePNInfoUpdatedState(getMIActivity(), false);
                        } else if (httpError == HttpError.SERVER_ERROR || httpError == HttpError.TIME_OUT) {
                            MIDialogBuilder.createNoResponseDialog(getMIActivity(), new MIDialogBuilder.DialogEventListener() {
                                @Override
                                public void onPositiveClick(DialogInterface dialog) {

                                }

                                @Override
                                public void onNegativeClick(DialogInterface dialog) {

                                }

                                @Override
                                public void onDialogDismiss(DialogInterface dialog) {
                                    // restore the state of check box
                                    adapter.setItemChecked(position, !isChecked);
                                }
                            }, true).show();
                        }
                    }

                    @Override
                    public void onResponse(String response) {

                        // save PN info
                        dataManager.savePNInfoUpdatedState(getMIActivity(), true);
                        // In this branch the token and the state list are persisted only after the
                        // server accepts the change.
                        dataManager.saveFCMDeviceToken(getMIActivity(), token);
                        dataManager.savePushNotificationStateList(getMIActivity(), stateList);

                        // check the pop up state
                        if (!dataManager.getPNChangedState(getMIActivity())) {
                            MIDialogBuilder.createAlertDialog(getMIActivity(),
                                    0, R.string.pn_turn_on_pop_up_title, R.string.ok, 0, null, false).show();
                            dataManager.savePNChangedState(getMIActivity(), true);
                        }

                    }
                }).excute();

            } else {
                // save PN info
                dataManager.savePushNotificationStateList(getMIActivity(), stateList);
            }
        }
    };

    /**
     * Callback passed to MISettingsCheckableAdapter, which reports the toggled Switch view so that
     * a listener can force it back off.
     */
    public interface OnItemCheckedChangeListener {

        /**
         * Called when items checked state change.
         *
         * @param view        The toggled item view.
         * @param isChecked   The items checked state. If the item was checked, the isChecked will be true, otherwise, the
         *                    isChecked will be false.
         * @param clickedItem The position on list.
         */
        void onItemCheckedChanged(View view, boolean isChecked, int clickedItem);

    }

    /**
     * Shows a short toast, then a dialog. Its positive button opens the system notification
     * settings and its negative button only closes the dialog.
     */
    private void showSettingAlert() {

        Toast.makeText(getMIActivity(), NativeHelper.lookup(22572), Toast.LENGTH_SHORT).show();

        AlertDialog.Builder builder = new AlertDialog.Builder(getMIActivity());
        builder.setMessage(getString(R.string.pn_enable_message));
        builder.setPositiveButton(getString(R.string.des_settings), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                goToSetting();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

    private void goToSetting() {
        Intent intent;
        // Up to Lollipop the intent is built from an action alone. Later versions also pass a URI
        // made from this app's package name.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            intent = new Intent(NativeHelper.lookup(22569));
        } else {
            Uri uri = Uri.parse(NativeHelper.lookup(22570) + getMIActivity().getPackageName());

            intent = new Intent(NativeHelper.lookup(22571), uri);
        }
        // startActivity throws ActivityNotFoundException if no activity on the device handles the
        // intent.
        startActivity(intent);
    }

}
