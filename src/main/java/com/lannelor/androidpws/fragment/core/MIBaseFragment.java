/*
 * Ties a fragment's screen orientation to its host MIBaseActivity. onCreate registers a content
 * observer on a system setting whose changes come back through onChange, and onDestroy unregisters
 * it. onViewCreated, onStart and onChange lock the activity to getSupportedOrientation. onStart
 * also registers the fragment as the activity's orientation listener when it implements
 * OnOrientationChangeListener. It also sets the toolbar title from an intent extra and offers
 * helpers for notice dialogs.
 */
package com.lannelor.androidpws.fragment.core;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import com.lannelor.androidpws.activity.core.MIActionBarActivity;
import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.activity.core.MIBaseActivity.MIOrientation;
import com.lannelor.androidpws.android.contentobserver.MIAccelerometerRotationContentObserver;
import com.lannelor.androidpws.android.contentobserver.OnSettingChangedListener;
import com.lannelor.androidpws.common.MILanguageManager.MILanguageHelper;
import com.lannelor.androidpws.fragment.dialogfragment.MINoticeDialogFragment;
import com.lannelor.androidpws.fragment.dialogfragment.MIWarningDialogFragment;
import com.lannelor.androidpws.listener.OnOrientationChangeListener;
import com.prisavex.android.OrientationLockChecker;

import app.guard.NativeHelper;

public abstract class MIBaseFragment extends Fragment implements OnSettingChangedListener {
    private static final String TAG = null;

    public static final String TAG_DISPLAY_TITLE = null;
    private Handler mSettingHandler;
    private ContentObserver mObserver;
    /**
     * When false, lockOrientation does nothing, including the unlock calls from MIApiFragment's
     * request wrappers.
     */
    protected boolean mOrientationChangeEnabled = true;

    static {
        NativeHelper.verifyClass(MIBaseFragment.class);
    }

    /**
     * Gives -1 when there is no intent or the extra is missing. onActivityCreated shows a title
     * for a positive id and the logo for 0, and leaves the toolbar alone for negative ids.
     * Requires an attached activity.
     */
    protected int getDisplayTitleId() {
        Intent intent = getActivity().getIntent();
        return (intent != null) ? intent.getIntExtra(NativeHelper.getString(16358), -1) : -1;
    }

    /**
     * The cast throws if the host is not an MIBaseActivity; a null activity passes through as
     * null.
     */
    protected MIBaseActivity getMIActivity() {
        return (MIBaseActivity) getActivity();
    }

    /**
     * Refresh fragment by detaching and re-attaching it.
     */
    public void refreshFragment() {
        if (getFragmentManager() != null) {
            // setReorderingAllowed exists on framework transactions only from API 26, so older
            // versions use the plain detach and attach. Both recreate the view, which runs
            // onDestroyView and onViewCreated again.
            if (Build.VERSION.SDK_INT >= 26) {
                getFragmentManager().beginTransaction()
                        .setReorderingAllowed(false)
                        .detach(MIBaseFragment.this)
                        .attach(MIBaseFragment.this)
                        .commit();
            } else {
                getFragmentManager().beginTransaction()
                        .detach(MIBaseFragment.this)
                        .attach(MIBaseFragment.this)
                        .commit();
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The Handler is bound to the thread that runs onCreate, so observer callbacks arrive on
        // that thread.
        mSettingHandler = new Handler();
        Uri uri = Settings.System.getUriFor(NativeHelper.getString(16359));
        mObserver = new MIAccelerometerRotationContentObserver(getActivity(), mSettingHandler, this);
        // The second argument true also reports changes to URIs below the setting's URI.
        getActivity().getContentResolver().registerContentObserver(uri, true, mObserver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getSupportedOrientation() != null) {
            lockOrientation(getSupportedOrientation());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getMIActivity() instanceof MIActionBarActivity) {
            if (getDisplayTitleId() > 0) {
                ((MIActionBarActivity) getMIActivity()).setToolBarTitle(getDisplayTitleId());
            } else if (getDisplayTitleId() == 0) {
                //show PWS logo
                ((MIActionBarActivity) getMIActivity()).setToolbarLogoVisible(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reports the current orientation once per resume. Landscape and reverse landscape call
        // onLandscape, and portrait calls onPortrait. Reverse portrait, sensor and any other value
        // call nothing.
        if (this instanceof OnOrientationChangeListener) {
            OnOrientationChangeListener listener = (OnOrientationChangeListener) this;
            switch (getMIActivity().getCurrentOrientation()) {
                case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                    listener.onLandscape();
                    break;
                case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                    listener.onPortrait();
                    break;
                case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                    break;
                case ActivityInfo.SCREEN_ORIENTATION_SENSOR:
                    break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getSupportedOrientation() != null) {
            lockOrientation(getSupportedOrientation());
        }

        // Sets the listener to null when this fragment does not implement the interface, so a
        // listener from an earlier fragment does not stay set on the activity.
        if (this instanceof OnOrientationChangeListener) {
            getMIActivity().setOnOrientationChangeListener((OnOrientationChangeListener) this);
        } else {
            getMIActivity().setOnOrientationChangeListener(null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the observer registered in onCreate; this needs the activity to be attached
        // still.
        getActivity().getContentResolver().unregisterContentObserver(mObserver);
    }
    /**
     * Lock orientation.
     *
     * @param orientation Orientation to be locked
     */
    protected void lockOrientation(MIOrientation orientation) {
        // orientation must be non-null, because a switch on a null enum throws. The calls in this
        // class check for null first.
        if (getMIActivity() == null || !mOrientationChangeEnabled) {
            return;
        }

        // Sensor is applied only when OrientationLockChecker reports orientation as enabled;
        // otherwise the current lock stays. Every other value is passed straight to the activity.
        switch (orientation) {
            case Sensor:
                if (!OrientationLockChecker.isOrientationEnabled(getActivity().getContentResolver())) {
                    return;
                }
                break;
        }

        getMIActivity().lockOrientation(orientation, false);
    }

    public MIOrientation getSupportedOrientation() {
        // Orientation applied at view creation, on start and after requests finish; subclasses
        // override it to allow others.
        return MIOrientation.Portrait;
    }

    public MIOrientation getDisplayOrientation() {
        // Orientation held while MIApiFragment requests are in flight.
        return MIOrientation.Portrait;
    }

    @Override
    public void onChange(String name, boolean selfChange) {
        if (getMIActivity() == null) {
            return;
        }

        if (selfChange) {
            if (getSupportedOrientation() != null) {
                lockOrientation(getSupportedOrientation());
            }

            if (this instanceof OnOrientationChangeListener) {
                getMIActivity().setOnOrientationChangeListener((OnOrientationChangeListener) this);
            }

        } else {
            if (getDisplayOrientation() != null) {
                lockOrientation(MIOrientation.Portrait);
            }
        }
    }

    /**
     * Replace path with language code
     *
     * @param path URL or any text
     * @return new URL string with language code
     */
    protected String replacePathWithLanguageCode(String path) {
        return MILanguageHelper.replaceLanguage(path);
    }

    /**
     * Show a dialog with web view
     */
    protected void showNoticeWithHTML(int titleResId, String  noticePath) {

        // Titled notice dialog shown on the attached activity's fragment manager.
        MINoticeDialogFragment dialog = MINoticeDialogFragment.newInstance(titleResId, noticePath);
        dialog.show(getActivity().getFragmentManager(), NativeHelper.getString(16360));
    }

    /**
     * Show a warning dialog with web view
     */
    protected void showNoticeWithHTML(Activity activity, String noticePath) {
        // Shows an untitled warning dialog on the given activity, so it works even when this
        // fragment is not attached.
        MIWarningDialogFragment dialog = MIWarningDialogFragment.newInstance(noticePath);
        dialog.show(activity.getFragmentManager(), NativeHelper.getString(16362));
    }



    /**
     * Show a dialog with web view
     * Pass authToken into dialog fragment
     */
    protected void showNoticeWithHTML(int titleResId, String path, String authToken) {
        // Same as the titled notice, but authToken is also passed to the dialog.
        MINoticeDialogFragment dialog = MINoticeDialogFragment.newInstance(titleResId, path, authToken);
        dialog.show(getActivity().getFragmentManager(), NativeHelper.getString(16361));
    }


    /**
     * Helper method to get string arrays from resources.
     *
     * @param resourceId resource id
     * @return string array
     */
    protected final String[] getStringArray(int resourceId) {
        return getResources().getStringArray(resourceId);
    }

}
