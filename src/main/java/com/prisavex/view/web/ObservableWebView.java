/*
 * A WebView that turns off file access in every constructor and reports scroll events to an
 * optional OnScrollChangedCallback. Reports come from two hooks: onOverScrolled signals top,
 * bottom or an ordinary scroll, and onScrollChanged also signals the bottom whenever the visible
 * area reaches the end of the content. The content-loaded listener and page-loaded flag are only
 * stored here, for callers to set and read.
 */
package com.prisavex.view.web;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.guard.NativeHelper;

public class ObservableWebView extends WebView {

	private static final String TAG = null;
	
	static {
		NativeHelper.verifyClass(ObservableWebView.class);
	}

	private OnScrollChangedCallback mCallback;
	private float mCurrentScale = 1.0f;

	public void setCurrentScale(float currentScale) {
		mCurrentScale = currentScale;
	}

	/**
	 * Turns off file access for this view, plus the file-URL access settings on API 16 and above.
	 * Every constructor calls this.
	 */
	private void initSetting() {
		WebSettings webSettings = this.getSettings();
		webSettings.setAllowFileAccess(false);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			webSettings.setAllowFileAccessFromFileURLs(false);
			webSettings.setAllowUniversalAccessFromFileURLs(false);
		}

	}

	/**
	 * Only one callback is kept; passing null stops scroll reports.
	 */
	public void setOnScrollChangedCallback(
			final OnScrollChangedCallback onScrollChangedCallback) {
		this.mCallback = onScrollChangedCallback;
	}

	/**
	 * Implement in the activity/fragment/view that you want to listen to the
	 * webview
	 */
	public static interface OnScrollChangedCallback {
		void onScroll(int l, int t);

		void onScrollToBottom();

		void onScrollToTop();
	}

	public ObservableWebView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		this.initSetting();
	}

	public ObservableWebView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.initSetting();
	}

	public ObservableWebView(final Context context) {
		super(context);
		this.initSetting();
	}

	private OnContentLoadedListener mOnContentLoadedListener;

	public OnContentLoadedListener getOnContentLoadedListener() {
		return mOnContentLoadedListener;
	}

	public void setOnContentLoadedListener(OnContentLoadedListener listener) {
		mOnContentLoadedListener = listener;
	}

	public static interface OnContentLoadedListener {
		void onContentLoaded();
	}

	private boolean pageLoaded = false;

	public boolean isPageLoaded() {
		return pageLoaded;
	}

	public void setPageLoaded(boolean pageLoaded) {
		this.pageLoaded = pageLoaded;
	}

	private int finalHeight = 0;

	/**
	 * Returns the full scrollable content height, not the view's own height.
	 */
	public int getComputedHeight() {
		int computeVerticalScrollRange = computeVerticalScrollRange();

		return computeVerticalScrollRange;
	}

	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
			boolean clampedY) {

		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

		if (mCallback != null) {
			// Only a clamped scroll counts as an edge: clamped at 0 is the top and clamped above 0
			// is the bottom; anything else is passed on as a plain scroll with its offsets.
			if (scrollY == 0 && clampedY) {
				mCallback.onScrollToTop();
			} else if (scrollY > 0 && clampedY) {
				mCallback.onScrollToBottom();
			} else {
				mCallback.onScroll(scrollX, scrollY);
			}
		}

	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {

		int computeVerticalScrollRange = this.computeVerticalScrollRange();
		int measuredHeight = this.getMeasuredHeight();

		// Example: with 800 pixels visible and a content range of 2000, the bottom is reported
		// once scrollY reaches 1200. This repeats on each scroll event at the end and can coincide
		// with the report from onOverScrolled.
		if ((this.getScrollY() + measuredHeight) >= computeVerticalScrollRange) {
			if (mCallback != null) {
				mCallback.onScrollToBottom();
			}
		}

		super.onScrollChanged(l, t, oldl, oldt);
	}

}
