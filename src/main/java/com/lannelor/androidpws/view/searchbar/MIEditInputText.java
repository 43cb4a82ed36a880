/*
 * An EditText that records every TextWatcher in its own list as well as registering it with the
 * superclass, so that clearTextChangedListeners can remove all of them at once. Adding and
 * removing go through the list first and reach the superclass only when the list changed.
 */
package com.lannelor.androidpws.view.searchbar;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.List;

public class MIEditInputText extends EditText {
	private static final String TAG = null;

	/**
	 * Mirrors the watchers registered with the superclass. ArrayList.add always returns true, so
	 * duplicates are kept, and each remove drops one entry.
	 */
	private List<TextWatcher> mTextWatchers = new ArrayList<TextWatcher>();;

	static {
		NativeHelper.registerClass(MIEditInputText.class);
	}

	public MIEditInputText(Context context) {
		super(context);
	}

	public MIEditInputText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MIEditInputText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void addTextChangedListener(TextWatcher watcher) {
		if (mTextWatchers.add(watcher) == true) {
			super.addTextChangedListener(watcher);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.TextView#removeTextChangedListener(android.text.TextWatcher)
	 */
	@Override
	public void removeTextChangedListener(TextWatcher watcher) {
		// remove returns false for a watcher never added here, and in that case the superclass is
		// not asked to remove it.
		if (mTextWatchers.remove(watcher) == true) {
			super.removeTextChangedListener(watcher);
		}
	}

	/**
	 * Remove all watcher from cache list and text view 
	 */
	public void clearTextChangedListeners() {
		// iterate over a copy, since removing changes the cache list
		for (TextWatcher textWatcher : new ArrayList<TextWatcher>(mTextWatchers)) {
			removeTextChangedListener(textWatcher);
		}
	}
}
