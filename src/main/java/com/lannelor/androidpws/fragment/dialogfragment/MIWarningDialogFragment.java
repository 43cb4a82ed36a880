/*
 * Shows a web page in a dialog that cannot be closed by an outside touch, by cancelling or through
 * a close button. A back-key press instead asks whether to quit the whole app. onCreate reads the
 * URL from the arguments. onViewCreated loads it directly or, with a desired tag, fetches it
 * through MHKHttpClient and loads the marked section as data. NoticeWebViewClient handles the
 * progress bar, sub-page titles, link routing and error alerts, while the on-screen back icon
 * still steps back through page history via goBack before dismissing.
 */
package com.lannelor.androidpws.fragment.dialogfragment;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.MIExitActivity;
import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.common.MIProgressBarHelper;
import com.lannelor.androidpws.common.app.MIAppManager;
import com.lannelor.androidpws.dialog.MIDialogBuilder;
import com.lannelor.androidpws.hscertpinning.HSCPMIConfig;
import com.lannelor.hscertpinninglib.HSCPWebViewClient;
import com.prisavex.network.HttpCallback;
import com.prisavex.network.HttpError;
import com.prisavex.network.MHKHttpClient;
import com.prisavex.utils.Log;
import com.prisavex.view.web.ObservableWebView;

import app.guard.NativeHelper;

public class MIWarningDialogFragment extends MIBaseDialogFragment {

	public static final String TAG_NOTICE = null;

	private static final String TAG = null;

	protected static final String ARGUMENT_URL = null;
	protected String mURL;
	
	private LinearLayout mNoticeContainer;

	static {
		NativeHelper.verifyClass(MIWarningDialogFragment.class);
	}

	/**
	 * Substring tests of the URL against string-table entries; a URL can match several, and there
	 * is no disclaimer test.
	 */
	private static class NotesUrlChecker {

		public static boolean isGeneralNotes(String url) {
			return (url.contains(NativeHelper.getString(8504)) || url.contains(NativeHelper.getString(8505)));
		}

		public static boolean isSecurityTips(String url) {
			return (url.contains(NativeHelper.getString(8507)));
		}

		public static boolean isRMBRiskNotes(String url) {
			return (url.contains(NativeHelper.getString(8506)));
		}
	}

	/*
	 * Generate the instance
	 */
	public static MIWarningDialogFragment newInstance(int titleId, String content) {
		// Without a desired tag, onViewCreated loads mURL straight into the WebView.
		MIWarningDialogFragment fragment = new MIWarningDialogFragment();
		Bundle args = new Bundle();
		args.putInt(NativeHelper.getString(22474), titleId);
		args.putString(NativeHelper.getString(22475), content);
		fragment.setArguments(args);
		return fragment;
	}
	
	public static MIWarningDialogFragment newInstance(String content) {
		// Stores a title id of 0; a zero mTitleID makes onViewCreated hide both title views.
		MIWarningDialogFragment fragment = new MIWarningDialogFragment();
		Bundle args = new Bundle();
		args.putInt(NativeHelper.getString(22478), 0);
		args.putString(NativeHelper.getString(22479), content);
		fragment.setArguments(args);
		return fragment;
	}

	public static MIWarningDialogFragment newInstance(int titleId, String content, String desiredTag) {
		// A non-null desired tag, kept in a field rather than the Bundle, makes onViewCreated
		// download the page and show only its marked section.
		MIWarningDialogFragment fragment = new MIWarningDialogFragment();
		Bundle args = new Bundle();
		args.putInt(NativeHelper.getString(22476), titleId);
		args.putString(NativeHelper.getString(22477), content);
		fragment.setDesiredTag(desiredTag);
		fragment.setArguments(args);
		return fragment;
	}

	private ImageView mIvBack;
	protected ObservableWebView mWebView;

	public String getDesiredTag() {
		return desiredTag;
	}

	public void setDesiredTag(String desiredTag) {
		this.desiredTag = desiredTag;
	}

	private String desiredTag;
	private MHKHttpClient httpClient;
	
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // onBackPressed maps to goBack, but the key listener set in onViewCreated sees back-key
        // events first and consumes the up event. As a result, the hardware back key shows the
        // leave-app dialog rather than reaching this override.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                goBack();
            }
        };
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() must be non-null, which holds for instances built by the newInstance
		// factories.
		mURL = getArguments().getString(NativeHelper.getString(22480));
	}
	
	

	protected NoticeWebViewClient getWebViewClient() {
		return new NoticeWebViewClient();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_fragment_notice;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		View mTitle = view.findViewById(R.id.mTitle);

		mIvBack = (ImageView) view.findViewById(R.id.ivBack);
		mIvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});

		mWebView = (ObservableWebView) view.findViewById(R.id.webView);
        mWebView.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.notice_web_view_font_size));
		mWebView.setWebViewClient(getWebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        
        // Unlike a title-based choice, the side margins are cleared for every instance.
        LinearLayout.LayoutParams wlp = (LinearLayout.LayoutParams)mWebView.getLayoutParams();
    	wlp.rightMargin=0;
    	wlp.leftMargin=0;
    	mWebView.setLayoutParams(wlp);
        
        // mCloseBtn is inherited. With it hidden and both cancel paths off, the ways out are
        // goBack's dismiss via the back icon and the quit option in the leave-app dialog.
        mCloseBtn.setVisibility(View.GONE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        
        // Back key asks whether to leave the app instead of closing the dialog
        this.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() 
        {  
            @Override  
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) 
            {  
                // Returning false for the down event lets the dialog's normal key processing see
                // it; the leave-app dialog is shown on the up event, so one press shows it once.
                if (keyCode ==KeyEvent.KEYCODE_BACK) 
                { 
                         int action = event.getAction();  
                         if (action == KeyEvent.ACTION_DOWN)  
                         {  
                             return false;  
                         } 
                         else if (action == KeyEvent.ACTION_UP) 
                         {  
                             MIDialogBuilder.createLeaveAppDialog(getMIActivity(), 
                             new MIDialogBuilder.DialogEventListener() {
                          	    @Override
                          	    public void onPositiveClick(DialogInterface dialog) {
                          	    	// Confirming quits the application through MIExitActivity and
                          	    	// then MIAppManager; declining or dismissing leaves this
                          	    	// dialog showing unchanged.
                          	    	MIExitActivity.exitApplication(getMIActivity().getApplicationContext());
                          	    	MIAppManager.forceQuit();
                          	    }

                      		    @Override
                          	    public void onNegativeClick(DialogInterface dialog) {
                         	
                          	    }

                          	    @Override
                          	    public void onDialogDismiss(DialogInterface dialog) {
                          	    	
                          	    }
                        }).show();
                             
                             return true;  
                         }  
                         // Back events that are neither down nor up are consumed without action.
                         return true;  
                                         
                     }  
  
                 // Keys other than back fall through to the dialog's default handling.
                 return false;  
             }  
         });  
        

		// A null tag loads mURL as a normal navigation with history; otherwise only a slice of the
		// downloaded text is loaded.
		if (getDesiredTag() == null) {
			mWebView.loadUrl(mURL);
		} else {
			Log.debug(TAG, mURL);
			httpClient = MHKHttpClient.getInstance();
			httpClient.get(mURL, new HttpCallback<String>() {
				@Override
				public void onResponse(String responseObject) {
					int start = responseObject.indexOf(NativeHelper.getString(10965));
					int end = responseObject.indexOf(NativeHelper.getString(10966));
					// This rejects a missing start marker, and an end marker that is absent (-1)
					// or sits before start + 4, which keeps substring in range. Example: start 0
					// and end 4 give an empty slice, while start 5 and end 20 keep characters 9 to
					// 19.
					if (start < 0 || end < start + 4) {
						MIWarningDialogFragment.this.onFailure(HttpError.SERVER_ERROR);
						return;
					}
					responseObject = responseObject.substring(start + 4, end);
					mWebView.loadData(responseObject, NativeHelper.getString(10967), NativeHelper.getString(10968));
				}

				@Override
				public void onFailure(HttpError error) {
					MIWarningDialogFragment.this.onFailure(error);
				}
			});
		}

		// A title id of 0 or below hides the title text and its container.
		if (mTitleID > 0) {
			mTvTitle.setText(mTitleID);
		} else {
			mTvTitle.setVisibility(View.GONE);
			mTitle.setVisibility(View.GONE);
		}
	}

	/**
	 * onPageFinished shows the back icon again if history remains after this step. The title
	 * returns to mTitleID because sub-page titles are set only when a page finishes.
	 */
	protected void goBack() {
		if (mWebView != null && mWebView.canGoBack()) {
			if (mIvBack != null) {
				mIvBack.setVisibility(View.GONE);
			}
			mWebView.goBack();
			mTvTitle.setText(mTitleID);
		}else {
			dismissDialogFragment();
		}
	}

	/**
	 * Serves both the HTTP callback and WebView errors. The alert appears only while an activity
	 * is attached; the progress bar is hidden either way.
	 */
	public void onFailure(HttpError error) {
		Log.error(TAG, error.toString());
		MIProgressBarHelper.hide();
		String title = NativeHelper.getString(22481);
		String message = NativeHelper.getString(22482);
		if (getMIActivity() != null) {
			// Server, network and timeout errors use the shared no-service message; others keep
			// the default one.
			switch (error) {
			case SERVER_ERROR:
			case NO_NETWORK:
			case TIME_OUT:
				message = getString(R.string.common_dialog_no_service_body);
				break;
			default:
				break;
			}
			MIDialogBuilder.createAlertDialog(getMIActivity(), title, message,
					R.string.common_dialog_ok, 0, null, false).show();
		}
	}

	/**
	 * True when the content is taller than the view; for example, a height of 600 against a
	 * computed height of 900 gives true.
	 */
	protected boolean webViewCanScroll() {
		Log.debug(TAG, NativeHelper.getString(22483) + mWebView.getHeight() + NativeHelper.getString(22484)
				+ mWebView.getComputedHeight());
		return mWebView.getHeight() < mWebView.getComputedHeight();
	}

	/**
	 * The client is built on HSCPWebViewClient with an HSCPMIConfig; each callback but
	 * shouldOverrideUrlLoading calls super first.
	 */
	protected class NoticeWebViewClient extends HSCPWebViewClient {

		public NoticeWebViewClient() {
			super(new HSCPMIConfig());
		}

		@TargetApi(Build.VERSION_CODES.M)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);
			// Any main-frame error counts here, whatever its code; sub-resource errors are
			// ignored.
			if (request.isForMainFrame()) {
				onFailure(HttpError.SERVER_ERROR);
				clearContent();
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// The older callback has no frame flag, so any code other than 200 is treated as a
			// page failure.
			if (errorCode != 200) {
				onFailure(HttpError.SERVER_ERROR);
				clearContent();
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// The progress bar shown here is hidden in onPageFinished or onFailure.
			MIProgressBarHelper.show(getActivity(), view);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.debug(TAG, url);
			// Links ending with the string-table suffix go to startPDFActivity, which needs the
			// host to be an MIBaseActivity for the cast. Every other link loads in this WebView,
			// and returning true keeps the WebView from handling the link itself.
			if (url.endsWith(NativeHelper.getString(24515))) {
				((MIBaseActivity) getActivity()).startPDFActivity(url);
				return true;
			}
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			MIProgressBarHelper.hide();
			// If canGoBack is true the current index is at least 1, so the entry before it exists.
			// With the current index at 2 it reads index 1.
			if (mWebView.canGoBack()) {
				WebBackForwardList list = mWebView.copyBackForwardList();
				int size = list.getCurrentIndex() - 1;
				String previousUrl = list.getItemAtIndex(size).getUrl();
				if (mIvBack != null) {
					mIvBack.setVisibility(View.VISIBLE);
				}

				// Sub-page titles are set only when the previous entry is a general notes
				// page. There is no disclaimer title here.
				if (NotesUrlChecker.isGeneralNotes(previousUrl)) {
					// Both checks run, so a URL matching both markers ends with the RMB risk
					// title.
					if (NotesUrlChecker.isSecurityTips(url)) {
						mTvTitle.setText(getString(R.string.notice_title_security_tips));
					}

					if (NotesUrlChecker.isRMBRiskNotes(url)) {
						mTvTitle.setText(getString(R.string.notice_title_rmb_risk));
					}
				}
			}
			// An exact match with one string-table URL hides the back icon, overriding the
			// visibility set just above.
			if (url.compareTo(NativeHelper.getString(24514)) == 0) {
				mIvBack.setVisibility(View.GONE);
			}
		}

		@Override
		public void onScaleChanged(WebView view, float oldScale, float newScale) {
			super.onScaleChanged(view, oldScale, newScale);
			// Only an ObservableWebView records the new zoom factor.
			if (view instanceof ObservableWebView) {
				((ObservableWebView) view).setCurrentScale(newScale);
			}
		}
	}

	/**
	 * Below API 18 clearView blanks the page; newer versions load a string-table URL instead.
	 * clearHistory then drops the entries goBack would step back through.
	 */
	private void clearContent() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			mWebView.clearView();
		} else {
			mWebView.loadUrl(NativeHelper.getString(22473));
		}
		mWebView.clearHistory();
	}
}
