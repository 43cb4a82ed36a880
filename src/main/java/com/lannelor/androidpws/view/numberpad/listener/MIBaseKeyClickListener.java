/*
 * Default key handler that edits the EditText the keyboard reports as focused, according to the
 * pressed key code. Backspace rebuilds the text without its last character. DOT appends a
 * looked-up string only under the conditions below. ENTER goes to onEnterClick, which is empty
 * here and can be overridden. Any other key appends the label of the pressed view.
 */
package com.lannelor.androidpws.view.numberpad.listener;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prisavex.utils.Log;
import com.prisavex.utils.StringUtil;
import com.prisavex.view.keyboard.CustomKeyboard;
import com.prisavex.view.keyboard.KeyCode;
import com.prisavex.view.keyboard.OnKeyClickListener;

import app.guard.NativeHelper;

public class MIBaseKeyClickListener implements OnKeyClickListener {
	private static final String TAG = null;
	
	static {
		NativeHelper.registerClass(MIBaseKeyClickListener.class);
	}
	
	@Override
	public void onKeyClick(final CustomKeyboard keyboard, final View v, final KeyCode code) {
		Log.debug(TAG, NativeHelper.lookupString(2512) + code);
		
		// The cast assumes the focus view is an EditText, so any other view type throws
		// ClassCastException. A null focus view turns every key into a no-op.
		final EditText focusView = (EditText) keyboard.getFocusView();
		if (focusView == null) {
			return;
		}
		String inputString = focusView.getText().toString();
		
		switch (code) {
		case UNKNOWN:
			break;
		case BACK_SPACE:
			String modifiedText = StringUtil.removeLastChar(inputString);
			
			focusView.setText(NativeHelper.lookupString(2515));
			focusView.append(modifiedText);
			break;
		case ENTER:
			onEnterClick(keyboard, v);
			break;
		case DOT:
			// Empty input is left unchanged, and once the input contains the checked string,
			// further DOT presses add nothing.
			if (!StringUtil.isNullOrEmpty(inputString) && !inputString.contains(NativeHelper.lookupString(2513))) {
				focusView.append(NativeHelper.lookupString(2514));
			}
			break;
		default:
			// The typed text is the pressed key's own label, so the layout decides what each key
			// inserts. Keys that are not TextViews add nothing.
			if (v instanceof TextView) {
				TextView textView = (TextView) v;
				String clean = textView.getText().toString();
				focusView.append(clean);
			}
			break;
		}
	}
	
	@Override
	public void onEnterClick(CustomKeyboard keyboard, View v) {
	}
	
	/**
	 * Returns the EditText's text, or a looked-up fallback string for any other view, including
	 * null.
	 */
	protected String getFocusViewValue(View focusView) {
		if (focusView instanceof EditText) {
			return ((EditText) focusView).getText().toString();
		}
		return NativeHelper.lookupString(2511);
	}
}
