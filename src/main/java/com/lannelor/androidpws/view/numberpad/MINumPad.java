/*
 * A number pad that keeps all of MIFocusBarNumPad's focus-bar behaviour and changes only the
 * layout it returns from getLayoutID, here the digit layout.
 */
package com.lannelor.androidpws.view.numberpad;

import android.content.Context;
import android.util.AttributeSet;

import app.guard.NativeHelper;
import com.lannelor.androidpws.R;

public class MINumPad extends MIFocusBarNumPad {
	private static final String TAG = null;
	
	static {
		NativeHelper.registerClass(MINumPad.class);
	}
	
	public MINumPad(Context context) {
		super(context);
	}
	
	public MINumPad(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MINumPad(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * This layout must also hold the three focus-bar button ids that the parent's init looks up.
	 */
	@Override
	protected int getLayoutID() {
		return R.layout.num_pad_digit;
	}
}
