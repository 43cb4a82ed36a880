package com.lannelor.androidpws.view.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.prisavex.view.bouncescrollview.BounceScrollView;

import app.guard.NativeHelper;

/**
 * This bounce scroll view can have its scrolling switched off, and it starts enabled.
 */
public class MILockableBounceScrollView extends BounceScrollView {
	private static final String TAG = null;
	
	private boolean mScrollable = true;	// true by default
	
	static {
		NativeHelper.registerClass(MILockableBounceScrollView.class);
	}
	
	public MILockableBounceScrollView(Context context) {
		super(context);
	}
	
	public MILockableBounceScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MILockableBounceScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setScrollingEnabled(boolean enabled) {
		mScrollable = enabled;
	}

    // Return false if scrolling is disabled & user sets finger down on this page
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        // While locked, returning false on ACTION_DOWN declines the gesture, so the rest of it is
        // not delivered to this view.
        case MotionEvent.ACTION_DOWN:
            // if we can scroll pass the event to the superclass
            return mScrollable ? super.onTouchEvent(ev) : mScrollable;
        // Once a gesture has started, later events always reach the parent class.
        default:
            return super.onTouchEvent(ev);
        }
    }

    // Prevent the scrollable view from intercepting touch events.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Don't do anything with intercepted touch events if we're not scrollable.
        return mScrollable ? super.onInterceptTouchEvent(ev) : false;
    }
    
    public boolean isScrollable() {
		return mScrollable;
	}
}
