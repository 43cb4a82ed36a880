/*
 * Callbacks from CustomKeyboard, receiving the keyboard, the clicked view and its KeyCode.
 */
package com.prisavex.view.keyboard;

import android.view.View;

public interface OnKeyClickListener
{
	public void onKeyClick(CustomKeyboard keyboard, View keyView, KeyCode keyCode);

	public void onEnterClick(CustomKeyboard keyboard, View keyView);

}
