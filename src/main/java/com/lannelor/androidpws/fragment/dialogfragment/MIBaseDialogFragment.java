/*
 * Base for the app's translucent dialogs: a subclass gives a layout id, and this class inflates
 * it, wires an optional close icon and reads a title id from the arguments. While the dialog is
 * shown, the host activity's orientation is locked to the current content fragment's display
 * orientation; on dismiss, that fragment's supported orientation is restored. Both steps are
 * skipped unless the host is an MIBaseActivity with a content fragment. show and
 * dismissDialogFragment fall back to state-loss commits when the normal calls throw, as
 * FragmentTransaction does after the activity has saved its state.
 */
package com.lannelor.androidpws.fragment.dialogfragment;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.fragment.core.MIBaseFragment;
import com.lannelor.androidpws.view.MITextView;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

public abstract class MIBaseDialogFragment extends DialogFragment {

    private static final String TAG = null;

    protected static final String ARGUMENT_TITLE = null;

    protected MITextView mTvTitle;
    protected ImageView mCloseBtn;

    protected int mTitleID;

    static {
        NativeHelper.initClass(MIBaseDialogFragment.class);
    }

    protected abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title translucent theme is the default; a landscape host gets the fullscreen
        // variant in its place.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);

        if (getMIActivity() != null
                && (getMIActivity().getCurrentOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || getMIActivity().getCurrentOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)) {
            setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        }

        // Without arguments, mTitleID stays 0 and no orientation lock is applied, though onDismiss
        // still runs unlockOrientation.
        if (getArguments() == null) {
            return;
        }

        mTitleID = getArguments().getInt(NativeHelper.getString(24940), 0);

        lockOrientation();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Layouts without textView2 leave this null, so subclasses that set the title must provide
        // it.
        mTvTitle = (MITextView) view.findViewById(R.id.textView2);

        mCloseBtn = (ImageView) view.findViewById(R.id.imageViewCloseDialog);
        // The close icon is optional per layout; when present, it takes the same dismiss path as
        // the buttons.
        if (mCloseBtn != null) {
            mCloseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialogFragment();
                }
            });
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        unlockOrientation();
    }

    /**
     * dismiss throws once state is saved; the fallback still removes the dialog, but the removal
     * is not kept in any restored state.
     */
    public void dismissDialogFragment() {
        try {
            dismiss();
        } catch (Exception e) {
            dismissAllowingStateLoss();
        }
    }

    /*
      While this dialog is shown, lock the orientation to the content fragment's display orientation
     */

    private void lockOrientation() {
        if (getContentViewFragment() == null) {
            return;
        }

        getMIActivity().lockOrientation(getContentViewFragment().getDisplayOrientation(), false);
    }

    private void unlockOrientation() {
        if (getContentViewFragment() == null) {
            return;
        }

        getMIActivity().lockOrientation(getContentViewFragment().getSupportedOrientation(), false);
    }

    protected MIBaseActivity getMIActivity() {
        if (getActivity() instanceof MIBaseActivity) {
            return (MIBaseActivity) getActivity();
        }
        return null;
    }

    /**
     * Null when the host is not an MIBaseActivity or has no content fragment, which makes both
     * orientation helpers return early.
     */
    private MIBaseFragment getContentViewFragment() {
        if (getMIActivity() != null && getMIActivity().getContentViewFragment() != null) {
            return getMIActivity().getContentViewFragment();
        }
        return null;
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            Log.error(TAG, e.getMessage());
            try {
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(this, tag);
                ft.commitAllowingStateLoss();
            } catch (Exception e2) {
                Log.error(TAG, e2.getMessage());
            }
        }
    }
}
