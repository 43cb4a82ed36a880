/*
 * Shows a web page inside a dialog, with a title bar and a back icon that step back through the
 * WebView's history before closing the dialog. onCreate reads the target URL from the arguments.
 * onViewCreated then either loads that URL straight into the WebView or, when a desired tag is
 * set, fetches it through MHKHttpClient, cuts out the text between two markers and loads that text
 * as data. NoticeWebViewClient shows and hides the progress bar, retitles sub-pages from the
 * previous history entry and routes links. It also turns main-frame load errors into onFailure
 * followed by clearContent. The back key and the back icon both go through goBack.
 */
package com.lannelor.androidpws.fragment.dialogfragment;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.common.MIProgressBarHelper;
import com.lannelor.androidpws.dialog.MIDialogBuilder;
import com.lannelor.androidpws.hscertpinning.HSCPMIConfig;
import com.lannelor.hscertpinninglib.HSCPWebViewClient;
import com.prisavex.network.HttpCallback;
import com.prisavex.network.HttpError;
import com.prisavex.network.MHKHttpClient;
import com.prisavex.utils.Log;
import com.prisavex.view.web.ObservableWebView;

import app.guard.NativeHelper;

public class MINoticeDialogFragment extends MIBaseDialogFragment {

    public static final String TAG_NOTICE = null;

    private static final String TAG = null;

    protected static final String ARGUMENT_URL = null;
    protected String mURL;

    static {
        NativeHelper.verifyClass(MINoticeDialogFragment.class);
    }

    /**
     * Each check is a plain substring test of the URL against string-table entries, so one URL can
     * match more than one category.
     */
    private static class NotesUrlChecker {

        public static boolean isGeneralNotes(String url){
            return (url.contains(NativeHelper.getString(1525)) || url.contains(NativeHelper.getString(1526)) );
        }

        public static boolean isSecurityTips(String url){
            return (url.contains(NativeHelper.getString(1528)));
        }

        public static boolean isRMBRiskNotes(String url){
            return (url.contains(NativeHelper.getString(1527)) );
        }
        
        public static boolean isDisclaimer(String url){
            return (url.contains(NativeHelper.getString(1524)) );
        }        
    }

    /*
	 * Generate the instance
	 */
	public static MINoticeDialogFragment newInstance(int titleId, String content) {
		// Only the title id and content go into the arguments; desiredTag stays null, so
		// onViewCreated loads mURL directly instead of fetching it.
		MINoticeDialogFragment fragment = new MINoticeDialogFragment();
		Bundle args = new Bundle();
		args.putInt(NativeHelper.getString(13897), titleId);
		args.putString(NativeHelper.getString(13898), content);
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * The desired tag is kept in a plain field rather than the Bundle; any non-null tag makes
	 * onViewCreated download the page and load only its marked section.
	 */
	public static MINoticeDialogFragment newInstance(int titleId, String content,String desiredTag) {
		MINoticeDialogFragment fragment = new MINoticeDialogFragment();
		Bundle args = new Bundle();
		args.putInt(NativeHelper.getString(13899), titleId);
		args.putString(NativeHelper.getString(13900), content);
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
    	// Overriding onBackPressed sends the hardware back key to goBack, so it steps back through
    	// page history first and closes the dialog only when no history is left.
    	return new Dialog(getActivity(), getTheme()){
		     @Override
		    public void onBackPressed() {
		    	goBack();
		    }};
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() must be non-null here, which holds for instances built by either
		// newInstance factory, since both set arguments.
		mURL = getArguments().getString(NativeHelper.getString(13901));
	}

	protected NoticeWebViewClient getWebViewClient()
	{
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
        
        Log.debug(TAG, mTitleID + NativeHelper.getString(13904) + "2131624196");
        // Only the important-notice title drops the WebView's side margins; other titles keep the
        // margins from the layout.
        if(mTitleID==R.string.notice_title_important){
        	LinearLayout.LayoutParams wlp = (LinearLayout.LayoutParams)mWebView.getLayoutParams();
        	wlp.rightMargin=0;
        	wlp.leftMargin=0;
        	mWebView.setLayoutParams(wlp);
        }
        // A null tag loads mURL as a normal navigation, so history builds up and the client
        // callbacks run; otherwise the page is downloaded and only a slice of it is shown.
        if(getDesiredTag()==null){
        	mWebView.loadUrl(mURL);
        }else{
        	Log.debug(TAG, mURL);
        	httpClient=MHKHttpClient.getInstance();
        	httpClient.get(mURL, new HttpCallback<String>() {
				@Override
				public void onResponse(String responseObject) {
					int start = responseObject.indexOf(NativeHelper.getString(4000));
					int end = responseObject.indexOf(NativeHelper.getString(4001));
					// This rejects a missing start marker, and an end marker that is absent (-1)
					// or sits before start + 4; that also keeps substring from throwing. Example:
					// start 10 and end 30 keep characters 14 to 29, 16 in all, while end equal to
					// start + 4 loads an empty string.
					if (start < 0 || end < start + 4) {
						MINoticeDialogFragment.this.onFailure(HttpError.SERVER_ERROR);
						return;
					}
					responseObject = responseObject.substring(start+4, end);
					mWebView.loadData(responseObject, NativeHelper.getString(4002), NativeHelper.getString(4003));
				}
				
				@Override
				public void onFailure(HttpError error) {
					MINoticeDialogFragment.this.onFailure(error);
				}
        	});
        }
        
        // A title id of 0 or below hides both the title text and its container, leaving only the
        // web content.
        if (mTitleID > 0) {
			mTvTitle.setText(mTitleID);
		} else {
			mTvTitle.setVisibility(View.GONE);
			mTitle.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Hiding the back icon here is undone by onPageFinished if history remains. The title resets
	 * to mTitleID because sub-page titles are set only when a page finishes.
	 */
	protected void goBack()
	{
		if (mWebView != null && mWebView.canGoBack()) {
			if (mIvBack != null) {
				mIvBack.setVisibility(View.GONE);
			}
			mWebView.goBack();
			mTvTitle.setText(mTitleID);
		} else {
			dismissDialogFragment();
		}
	}

	/**
	 * Handles HTTP callback errors and WebView load errors alike. The progress bar is hidden
	 * first, and the alert is built only while an activity is attached; otherwise the error is
	 * only logged.
	 */
	public void onFailure(HttpError error) {
		Log.error(TAG, error.toString());
		MIProgressBarHelper.hide();
		String title = NativeHelper.getString(13902);
		String message = NativeHelper.getString(13903);
		if (getMIActivity() != null) {
			// Server, network and timeout errors all swap in the shared no-service message; any
			// other error keeps the default message.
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
	 * True when the rendered content is taller than the view; for example, a height of 800 against
	 * a computed height of 1200 returns true.
	 */
	protected boolean webViewCanScroll() {
		Log.debug(TAG, NativeHelper.getString(13905) + mWebView.getHeight() + NativeHelper.getString(13906) + mWebView.getComputedHeight());
		return mWebView.getHeight() < mWebView.getComputedHeight();
	}

	/**
	 * The client is built on HSCPWebViewClient with an HSCPMIConfig. Every callback here calls
	 * super before its own work, except shouldOverrideUrlLoading.
	 */
	protected class NoticeWebViewClient extends HSCPWebViewClient {

		public NoticeWebViewClient() {
			super(new HSCPMIConfig());
		}

		@TargetApi(Build.VERSION_CODES.M)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);
			// Errors on sub-resources are ignored; only a failed main page raises the alert and
			// clears the view.
			if(request.isForMainFrame() && error.getErrorCode()!=200){
				onFailure(HttpError.SERVER_ERROR);
				clearContent();
			}
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// This older callback carries no frame information, so any error code other than 200
			// counts as a page failure.
			if(errorCode!=200){
				onFailure(HttpError.SERVER_ERROR);
				clearContent();
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			MIProgressBarHelper.show(getActivity(), view);
		}

		@Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.debug(TAG, url);
			// Links ending with the string-table suffix go to startPDFActivity, and the cast fails
			// unless the host activity is an MIBaseActivity. Every other link is loaded in this
			// same WebView, and returning true in both cases stops the WebView from handling the
			// link itself.
			if (url.endsWith(NativeHelper.getString(13880))) {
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
			    int size=list.getCurrentIndex()-1;
			    String previousUrl=list.getItemAtIndex(size).getUrl();
				if (mIvBack != null) {
					mIvBack.setVisibility(View.VISIBLE);
				}

                // Sub-page titles are set only when the previous entry is a general notes
                // page. A disclaimer page gets its title whatever came before it.
                if (NotesUrlChecker.isGeneralNotes(previousUrl)) {
                    // Both checks run in turn, so a URL matching both markers ends with the RMB
                    // risk title.
                    if (NotesUrlChecker.isSecurityTips(url)) {
                        mTvTitle.setText(getString(R.string.notice_title_security_tips));
                    }

                    if (NotesUrlChecker.isRMBRiskNotes(url)) {
                        mTvTitle.setText(getString(R.string.notice_title_rmb_risk));
                    }
                } else if (NotesUrlChecker.isDisclaimer(url)) {
                    mTvTitle.setText(getString(R.string.notice_title_disclaimer));
                }
			}
			// An exact match with one string-table URL hides the back icon, even if the block
			// above has just shown it.
			if(url.compareTo(NativeHelper.getString(13879))==0){
				mIvBack.setVisibility(View.GONE);
			}
		}

		@Override
		public void onScaleChanged(WebView view, float oldScale, float newScale) {
			super.onScaleChanged(view, oldScale, newScale);
			// The new zoom factor is recorded only on an ObservableWebView; other WebView types
			// get just the base handling.
			if (view instanceof ObservableWebView) {
				((ObservableWebView) view).setCurrentScale(newScale);
			}
		}
	}
	
	/**
	 * Below API 18 clearView blanks the page; newer versions load a string-table URL instead.
	 * clearHistory then drops the earlier entries that goBack would otherwise step back through.
	 */
	private void clearContent() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			mWebView.clearView();
	    } else {
	    	mWebView.loadUrl(NativeHelper.getString(13896));
	    }
		mWebView.clearHistory();
	}
}
