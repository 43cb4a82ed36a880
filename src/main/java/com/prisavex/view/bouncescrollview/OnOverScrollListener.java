/*
 * Receives the view, raw undamped deltaY, current scrollY and scroll range.
 */
package com.prisavex.view.bouncescrollview;

import android.view.View;

public abstract interface OnOverScrollListener
{
	public abstract void OnOverScroll(View overScrollView, int scrollByDistance, int currentPosition, int scrollViewHeight);
}
