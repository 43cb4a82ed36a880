package com.lannelor.androidpws.activity.core;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.MIPermissionHelper;
import com.lannelor.androidpws.common.app.MIAppManager;
import com.lannelor.androidpws.dialog.MIDialogBuilder;
import com.lannelor.androidpws.fragment.core.MIBaseFragment;
import com.lannelor.androidpws.fragment.dialogfragment.MIWarningDialogFragment;
import com.lannelor.androidpws.listener.OnBackPressedListener;
import com.lannelor.androidpws.listener.OnOrientationChangeListener;
import com.lannelor.androidpws.pdf.DownloadFile;
import com.prisavex.network.Connectivity;
import com.prisavex.network.MHKHttpClient;

import app.guard.NativeHelper;

import java.io.File;

/**
 * Base of the app's activities: it sets the content view from getContentViewID and calls
 * initViews, applies the saved language, locks the orientation that fragments ask for and tells
 * them when the device turns, places fragments in the content view, opens PDF documents and shows
 * notices.
 */
public abstract class MIBaseActivity extends AppCompatActivity {

    private static final String TAG = null;

    /**
     * The orientations a screen can be held in. Sensor follows the device.
     */
    public enum MIOrientation {
        Portrait, Landscape, Sensor
    }

    protected Toolbar mToolbar;

    /**
     * The container of the content fragment; subclasses set it in initViews.
     */
    protected FrameLayout mContentView;

    protected CoordinatorLayout mCoordinatorView;

    /**
     * The content fragment when it wants to hear of Back, else null.
     */
    protected OnBackPressedListener mOnBackPressedListener;

    protected boolean isNotShownRetryFirst = false;

    private OnOrientationChangeListener mOnOrientationChangeListener;

    /**
     * The PDF that waits for the storage permission.
     */
    private String mPendingPDFUrl;

    /**
     * Listener of the network-retry dialog: once connected again the screen is created anew, so
     * its requests run again; still offline, the dialog comes back.
     */
    public MIDialogBuilder.DialogEventListener mEventListener = new MIDialogBuilder.DialogEventListener() {
        @Override
        public void onPositiveClick(DialogInterface dialog) {
            if (Connectivity.isConnected(MIBaseActivity.this)) {
                recreate();
            } else {
                MIDialogBuilder.createNetworkRetryDialog(MIBaseActivity.this, mEventListener).show();
            }
        }

        @Override
        public void onNegativeClick(DialogInterface dialog) {
        }

        @Override
        public void onDialogDismiss(DialogInterface dialog) {
        }
    };

    static {
        NativeHelper.initClass(MIBaseActivity.class);
    }

    protected abstract int getContentViewID();

    /**
     * Looks up the views of the content view; called once, right after it is set.
     */
    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared HTTP client and the app manager need a context before the first screen asks
        // them for anything.
        if (!MHKHttpClient.initialized()) {
            MHKHttpClient.initialize(getApplicationContext());
        }
        MIAppManager.getInstance().setActivity(this);

        setLanguageToActivity();
        setContentView(getContentViewID());
        initViews();

        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                setOnBackPressedListener(getContentViewFragment());
            }
        });
        onDeviceOrientation(getResources().getConfiguration());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dialogs of the app manager are shown on the screen in front.
        MIAppManager.getInstance().setActivity(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onDeviceOrientation(newConfig);
    }

    private void onDeviceOrientation(Configuration configuration) {
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onDeviceLandscape();
        } else {
            onDevicePortrait();
        }
    }

    /**
     * The device is now upright; the fragment listening to orientation changes is told.
     */
    protected void onDevicePortrait() {
        if (mOnOrientationChangeListener != null) {
            mOnOrientationChangeListener.onPortrait();
        }
    }

    /**
     * The device is now on its side; the fragment listening to orientation changes is told.
     */
    protected void onDeviceLandscape() {
        if (mOnOrientationChangeListener != null) {
            mOnOrientationChangeListener.onLandscape();
        }
    }

    public void setOnOrientationChangeListener(OnOrientationChangeListener listener) {
        mOnOrientationChangeListener = listener;
    }

    /**
     * The device's orientation now, as an ActivityInfo.SCREEN_ORIENTATION_ value: portrait,
     * landscape or their reverse.
     */
    public int getCurrentOrientation() {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270)
                    ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        return rotation == Surface.ROTATION_180
                ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Holds the screen in the given orientation; Sensor lets it follow the device again.
     *
     * @param isForced also asks again when the same orientation is already requested
     */
    public void lockOrientation(MIOrientation orientation, boolean isForced) {
        int requested;
        switch (orientation) {
            case Landscape:
                requested = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
            case Sensor:
                requested = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
                break;
            default:
                requested = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
        }
        if (isForced || getRequestedOrientation() != requested) {
            setRequestedOrientation(requested);
        }
    }

    public void setFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Applies the saved language to this activity's resources.
     */
    public void setLanguageToActivity() {
        MILanguageManager manager = MILanguageManager.getInstance();
        Configuration configuration = getResources().getConfiguration();
        configuration.locale = manager.getLocaleByLanguage(manager.getSavedLanguage(this));
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }

    /**
     * Shows the fragment in the content view in place of the current one.
     */
    public void replaceFragment(MIBaseFragment fragment) {
        getFragmentManager().beginTransaction().replace(mContentView.getId(), fragment).commit();
        setOnBackPressedListener(fragment);
    }

    /**
     * Shows the fragment in the content view; Back returns to the current one.
     */
    public void pushFragment(MIBaseFragment fragment) {
        getFragmentManager().beginTransaction().replace(mContentView.getId(), fragment)
                .addToBackStack(fragment.getClass().getSimpleName()).commit();
        setOnBackPressedListener(fragment);
    }

    /**
     * The fragment in the content view, or null when there is none.
     */
    public MIBaseFragment getContentViewFragment() {
        if (mContentView == null) {
            return null;
        }
        android.app.Fragment fragment = getFragmentManager().findFragmentById(mContentView.getId());
        return (fragment instanceof MIBaseFragment) ? (MIBaseFragment) fragment : null;
    }

    private void setOnBackPressedListener(MIBaseFragment fragment) {
        mOnBackPressedListener = (fragment instanceof OnBackPressedListener) ? (OnBackPressedListener) fragment : null;
    }

    /**
     * Shows a warning notice with the page at noticePath.
     */
    protected void showNoticeWithHTML(Activity activity, String noticePath) {
        MIWarningDialogFragment dialog = MIWarningDialogFragment.newInstance(noticePath);
        dialog.show(activity.getFragmentManager(), MIWarningDialogFragment.class.getSimpleName());
    }

    /**
     * Downloads the PDF at url, which is then offered to a PDF viewer. Without the storage
     * permission it is asked for first, and the download starts once it is granted.
     */
    public void startPDFActivity(String url) {
        if (!MIPermissionHelper.verifyStoragePermissions(this)) {
            mPendingPDFUrl = url;
            return;
        }
        DownloadFile.getInstance(this, url, Uri.parse(url).getLastPathSegment()).executeAndEnqueueTask();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is MIPermissionHelper's storage request.
        if (requestCode == 1 && mPendingPDFUrl != null) {
            String url = mPendingPDFUrl;
            mPendingPDFUrl = null;
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startPDFActivity(url);
            }
        }
    }

    /**
     * Deletes the PDF documents downloaded before.
     */
    public void removePDFFiles() {
        // The folder DownloadFile saves into.
        File[] files = new File(Environment.getExternalStorageDirectory().getPath() + NativeHelper.getString(22449)
                + getPackageName() + NativeHelper.getString(22450)).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            file.delete();
        }
    }
}
