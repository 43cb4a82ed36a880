/*
 * Shows an agreement page in the inherited web view and reports the user's choice through
 * OnAgreementCallback. newInstance packs the title id, URL and EULA flag into the arguments.
 * onCreate reads the flag back, and onViewCreated uses it to choose between a single Close button
 * and an Accept/Disagree pair. After each page load, AgreementWebViewClient rewires the accept
 * button: on the first page it listens for scroll-to-bottom, and on pages reached later it hides
 * the button. Accept gets its click listener only once the content reaches the bottom or, checked
 * 500 ms after load, cannot scroll at all; either button notifies the callback, if one is set, and
 * dismisses the dialog.
 */
package com.lannelor.androidpws.fragment.dialogfragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.lannelor.androidpws.R;
import com.prisavex.view.web.ObservableWebView;

import app.guard.NativeHelper;

public class MIAgreementDialogFragment extends MINoticeDialogFragment implements ObservableWebView.OnContentLoadedListener {
    private static final String TAG = null;

    /**
     * Receives the user's choice; a null callback is skipped, so the dialog still closes when none
     * was set.
     */
    public interface OnAgreementCallback {
        void onAgree();

        void onDisagree();
    }

    private static final String ARGUMENT_IS_EULA = null;
    private Button mBtnDisagree;
    private Button mBtnAgree;

    private boolean isEULA;

    private OnAgreementCallback mOnAgreementCallback;

    static {
        NativeHelper.initClass(MIAgreementDialogFragment.class);
    }

    /**
     * The click listeners read this field at click time, so it can be set any time before a button
     * is pressed.
     */
    public void setOnAcceptCallback(OnAgreementCallback onAgreementCallback) {
        mOnAgreementCallback = onAgreementCallback;
    }

    /**
     * onCreate reads the EULA flag with its own NativeHelper lookup; if that key differs from the
     * one written here, getBoolean returns its default and isEULA stays false.
     */
    public static MIAgreementDialogFragment newInstance(int titleId, String url, boolean isEULA) {
        final MIAgreementDialogFragment fragment = new MIAgreementDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt(NativeHelper.getString(23761), titleId);
        bundle.putString(NativeHelper.getString(23762), url);
        bundle.putBoolean(NativeHelper.getString(23763), isEULA);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments, which newInstance always sets; a missing flag means the non-EULA
        // layout.
        isEULA = getArguments().getBoolean(NativeHelper.getString(23764), false);
    }

    @Override
    protected NoticeWebViewClient getWebViewClient() {
        return new AgreementWebViewClient();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBtnDisagree = (Button) view.findViewById(R.id.button1);
        mBtnAgree = (Button) view.findViewById(R.id.buttonCopy);
        // In EULA mode disagree is hidden and accept reads Close; otherwise disagree works at
        // once, while accept stays without a listener until toggleAcceptButtonClickable(true).
        if (isEULA) {
            mBtnDisagree.setVisibility(View.GONE);
            mBtnAgree.setText(R.string.close);
        } else {
            mBtnDisagree.setVisibility(View.VISIBLE);
            mBtnDisagree.setOnClickListener(mOnDisagreeClickListener);
            mBtnAgree.setText(R.string.accept);
        }
        mWebView.setOnContentLoadedListener(this);
    }

    @Override
    protected void goBack() {
        // In EULA mode back only steps through web history and does nothing on the first page;
        // otherwise every back press goes to the inherited behaviour.
        if (isEULA) {
            if (mWebView != null && mWebView.canGoBack()) {
                super.goBack();
            }
        } else {
            super.goBack();
        }
    }

    /**
     * Handed to the base class through getWebViewClient, so these overrides run for every page the
     * web view loads.
     */
    private class AgreementWebViewClient extends NoticeWebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Once there is history behind the current page, scroll tracking stops and accept is
            // hidden; returning to the first page restores both.
            if (mWebView.canGoBack()) {
                mWebView.setOnScrollChangedCallback(null);
                mBtnAgree.setVisibility(View.GONE);
            } else {
                mWebView.setOnScrollChangedCallback(mOnScrollChangedCallback);
                mBtnAgree.setVisibility(View.VISIBLE);
            }

            //add a delay to check the scroll status of the content
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Content too short to scroll never fires onScrollToBottom, so this delayed
                    // check unlocks accept instead, but only while it is visible on the first
                    // page.
                    if (!webViewCanScroll() && mBtnAgree.getVisibility() == View.VISIBLE) {
                        toggleAcceptButtonClickable(true);
                    }
                }
            }, 500);
        }
    }

    /**
     * Reaching the bottom is the only scroll event that matters; nothing here locks the button
     * again once unlocked.
     */
    private ObservableWebView.OnScrollChangedCallback mOnScrollChangedCallback = new ObservableWebView.OnScrollChangedCallback() {
        @Override
        public void onScroll(int x, int y) {
        }

        @Override
        public void onScrollToTop() {
        }

        @Override
        public void onScrollToBottom() {
            toggleAcceptButtonClickable(true);
        }
    };

    /**
     * Attached only by toggleAcceptButtonClickable(true), so taps before that do nothing.
     */
    private View.OnClickListener mOnAgreeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnAgreementCallback != null) {
                mOnAgreementCallback.onAgree();
            }
            dismissDialogFragment();
        }
    };

    private View.OnClickListener mOnDisagreeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnAgreementCallback != null) {
                mOnAgreementCallback.onDisagree();
            }
            dismissDialogFragment();
        }
    };

    /**
     * The disabled look is half alpha with the listener removed rather than setEnabled, so taps
     * are silently ignored.
     */
    private void toggleAcceptButtonClickable(boolean isClickable) {
        if (isClickable) {
            mBtnAgree.setAlpha(1f);
            mBtnAgree.setOnClickListener(mOnAgreeClickListener);
        } else {
            mBtnAgree.setAlpha(0.5f);
            mBtnAgree.setOnClickListener(null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onContentLoaded() {
    }

    @Override
    protected int getLayoutId() {
        // The layout must provide button1 and buttonCopy, which onViewCreated casts and uses
        // without null checks.
        return R.layout.dialog_fragment_agreement;
    }
}
