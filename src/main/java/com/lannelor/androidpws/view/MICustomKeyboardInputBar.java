/*
 * Extends the search input bar so that a touch on its input box only requests focus for that box
 * and is then consumed, and lets callers attach a click listener to the box.
 */
package com.lannelor.androidpws.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lannelor.androidpws.view.searchbar.MIInputBar;

import app.guard.NativeHelper;

public class MICustomKeyboardInputBar extends MIInputBar {
    private static final String TAG = null;

    /**
     * Returning true consumes the touch, so the box's own touch handling does not run after focus
     * is requested.
     */
    private OnTouchListener mInputViewOnTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.requestFocus();
            return true;
        }
    };

    static {
        NativeHelper.registerClass(MICustomKeyboardInputBar.class);
    }

    public MICustomKeyboardInputBar(Context context) {
        this(context, null);
    }

    public MICustomKeyboardInputBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mEtInputBox is set up by the superclass constructor, so the listener can only be
        // installed after super returns.
        mEtInputBox.setOnTouchListener(mInputViewOnTouchListener);
    }

    public void setOnInputViewClickListener(OnClickListener listener) {
        // Does nothing when the superclass has no input box.
        if (mEtInputBox == null) {
            return;
        }
        mEtInputBox.setOnClickListener(listener);
    }

}
