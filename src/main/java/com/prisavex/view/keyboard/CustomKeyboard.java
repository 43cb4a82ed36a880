/*
 * Inflates a keyboard layout into this FrameLayout, then walks the inflated tree and attaches a
 * click handler to each Key and ImageKey. A click forwards the keyboard, the clicked view and its
 * KeyCode to one OnKeyClickListener. A focus view is also stored for callers.
 */
package com.prisavex.view.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lannelor.androidpws.R;

import app.guard.NativeHelper;

public class CustomKeyboard extends FrameLayout
{
	private OnKeyClickListener mKeyClickListener;
	private static final String TAG = null;
	private View mFocusView;

	static
	{
		NativeHelper.verifyClass(CustomKeyboard.class);
	}

	public void setOnKeyClickListener(OnKeyClickListener keyClickListener)
	{
		this.mKeyClickListener = keyClickListener;
	}

	public CustomKeyboard(Context context)
	{
		super(context);
		this.init();
	}

	public CustomKeyboard(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.init();
	}

	public CustomKeyboard(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.init();
	}

	/**
	 * Runs from each constructor, so a subclass override of getLayoutID executes before that
	 * subclass's own fields are initialized.
	 */
	protected void init()
	{
		// With this as root the layout is attached and this keyboard is returned, so the walk
		// starts at the keyboard itself.
		ViewGroup rootView = (ViewGroup) inflate(getContext(), getLayoutID(), this);
		addClickEventToAllKeys(rootView);
	}

	private void addClickEventToAllKeys(ViewGroup rootView)
	{
		// Depth-first over child views; key views are matched before ViewGroup, so only non-key
		// groups are searched further.
		for (int i = 0; i < rootView.getChildCount(); i++)
		{
			View childView = rootView.getChildAt(i);
			if (childView instanceof Key)
			{
				childView.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Key currentKey = (Key) v;
					
						// Read at click time, so the listener may be set after inflation.
						if (mKeyClickListener != null)
						{
							mKeyClickListener.onKeyClick(CustomKeyboard.this, v, currentKey.getCode());
						}
					}
				});
			}
			else if (childView instanceof ImageKey)
			{
				childView.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						ImageKey currentKey = (ImageKey) v;
						if (mKeyClickListener != null)
						{
							mKeyClickListener.onKeyClick(CustomKeyboard.this, v, currentKey.getCode());
						}
					}
				});
			}
			else if (childView instanceof ViewGroup)
			{
				addClickEventToAllKeys((ViewGroup) childView);
			}
		}
	}

	/**
	 * Overridable so subclasses can inflate a different key layout.
	 */
	protected int getLayoutID()
	{
		return R.layout.custom_keyboard_layout;
	}

	public void setFocusView(View mView)
	{
		mFocusView = mView;
	}

	public View getFocusView()
	{
		return mFocusView;
	}
}
