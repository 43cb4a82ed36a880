/*
 * An MIEditInputText that handles the back key before the input method sees it. On key release it
 * calls onBackPressed when the context is an MIMainActivity, and it consumes the event. All other
 * keys take the normal pre-IME path.
 */
package com.lannelor.androidpws.view.searchbar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.lannelor.androidpws.activity.MIMainActivity;

import app.guard.NativeHelper;

/**
 * This class catches the back key before the keyboard handles it and passes it
 * to the main activity
 */
public class MISystemKeyboardEditInputText extends MIEditInputText {
    @SuppressWarnings("unused")
    private static final String TAG = null;
    
    static {
        NativeHelper.registerClass(MISystemKeyboardEditInputText.class);
    }
    
    /* 
     * Constructor
     */
    public MISystemKeyboardEditInputText(Context context) {
        super(context);
    }
    
    public MISystemKeyboardEditInputText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public MISystemKeyboardEditInputText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_UP triggers onBackPressed, so one press fires it once. The matching
        // ACTION_DOWN falls through to the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (getContext() instanceof MIMainActivity) {
                ((Activity) getContext()).onBackPressed();
            }
            
            // Returns true even when the context is not an MIMainActivity, so the back release
            // never reaches the input method.
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
