/*
 * Button-based key holding a KeyCode read from the Key styleable when inflated from XML, and
 * replaceable later.
 */
package com.prisavex.view.keyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import com.lannelor.androidpws.R;

public class Key extends Button
{
	private int mCode;
	private KeyCode mKeyCode;

	public Key(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		TypedArray mInflaterTypedArray = context.obtainStyledAttributes(attrs, R.styleable.Key, 0, 0);
		// Index 0 of the Key styleable, default 0 when the attribute is absent.
		mCode = mInflaterTypedArray.getInt(0, 0);
		mInflaterTypedArray.recycle();
		mKeyCode = KeyCode.fromInteger(mCode);
		
	}

	/**
	 * Keeps the int and the KeyCode in step; a null code throws NullPointerException at getId.
	 */
	public void setCode(KeyCode mCode)
	{
		this.mKeyCode = mCode;
		this.mCode = mKeyCode.getId();
	}

	public KeyCode getCode()
	{
		return mKeyCode;
	}
}
