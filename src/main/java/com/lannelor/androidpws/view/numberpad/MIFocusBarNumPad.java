/*
 * A CustomKeyboard with a focus bar of next, previous and done buttons whose clicks are passed to
 * one OnChangeFocusViewClickListener. init binds the three buttons to this class as their click
 * handler. setPreviousClickable and setNextClickable detach or reattach that handler and dim the
 * button. onClick maps the clicked button to a NEXT or PREVIOUS focus change or to onFinish.
 * Subclasses supply the layout, which must hold all three button ids.
 */
package com.lannelor.androidpws.view.numberpad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.common.enums.MIFocusViewChangeType;
import com.lannelor.androidpws.listener.OnChangeFocusViewClickListener;
import com.prisavex.view.keyboard.CustomKeyboard;

import app.guard.NativeHelper;

public class MIFocusBarNumPad extends CustomKeyboard
							 implements View.OnClickListener {
	private static final String TAG = null;
	
	/**
	 * Null until setOnFocusViewChangeListener is called, and onClick ignores every click while it
	 * is null.
	 */
	private OnChangeFocusViewClickListener mListener;
	private Button mFocusNext;
	private Button mFocusPrevious;
	private Button mDone;
	
	static {
		NativeHelper.registerClass(MIFocusBarNumPad.class);
	}
	
	public MIFocusBarNumPad(Context context) {
		super(context);
	}
	
	public MIFocusBarNumPad(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MIFocusBarNumPad(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setOnFocusViewChangeListener(OnChangeFocusViewClickListener listener) {
		mListener = listener;
	}
	
	@Override
	protected void init() {
		super.init();
		// A layout without one of these ids makes the setOnClickListener calls below throw.
		mFocusNext = (Button) findViewById(R.id.keyFocusNext);
		mFocusPrevious = (Button) findViewById(R.id.keyFocusPrevious);
		mDone = (Button) findViewById(R.id.keyDone);
		
		mFocusNext.setOnClickListener(this);
		mFocusPrevious.setOnClickListener(this);
		mDone.setOnClickListener(this);
	}
	
	/**
	 * Enables the previous button if <code>enable</code> is set to <code>true</code>,
	 * if <code>enable</code> is set to <code>false</code>, the previous button will
	 * be disabled.
	 * 
	 * @param enable
	 */
	public void setPreviousClickable(boolean enable) {
		setViewClickable(mFocusPrevious, enable);
	}
	
	/**
	 * Enables the next button if <code>enable</code> is set to <code>true</code>,
	 * if <code>enable</code> is set to <code>false</code>, the next button will
	 * be disabled.
	 * 
	 * @param enable
	 */
	public void setNextClickable(boolean enable) {
		setViewClickable(mFocusNext, enable);
	}
	
	/**
	 * Disabling removes the click listener instead of calling setEnabled, so the button stays
	 * visible at half alpha and clicks on it do nothing. Enabling restores full alpha and this
	 * handler. The done button has no such toggle.
	 */
	private void setViewClickable(View view, boolean clickable) {
		if (clickable) {
			view.setOnClickListener(this);
			view.setAlpha(1f);
		} else {
			view.setOnClickListener(null);
			view.setAlpha(0.5f);
		}
	}
	
	@Override
	public void onClick(View v) {
		if (mListener == null) {
			return;
		}
		
		// Matches by identity against the stored buttons, and a view that matches none of them is
		// ignored.
		if (v == mFocusNext) {
			mListener.onFocusChange(MIFocusViewChangeType.NEXT);
		} else if (v == mFocusPrevious) {
			mListener.onFocusChange(MIFocusViewChangeType.PREVIOUS);
		} else if (v == mDone) {
			mListener.onFinish();
		}
	}
}
