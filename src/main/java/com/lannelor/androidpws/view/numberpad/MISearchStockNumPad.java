/*
 * A CustomKeyboard that only supplies the search-stock layout. Unlike MINumPad and MIDotNumPad it
 * extends CustomKeyboard directly, so it has no focus bar and no next, previous or done handling.
 */
package com.lannelor.androidpws.view.numberpad;

import android.content.Context;
import android.util.AttributeSet;

import com.lannelor.androidpws.R;
import com.prisavex.view.keyboard.CustomKeyboard;

import app.guard.NativeHelper;

public class MISearchStockNumPad extends CustomKeyboard {
    private static final String TAG = null;
    
    static {
        NativeHelper.registerClass(MISearchStockNumPad.class);
    }
    
    /* 
     * Constructor
     */
    public MISearchStockNumPad(Context context) {
        super(context);
    }
    
    public MISearchStockNumPad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public MISearchStockNumPad(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    /**
     * The layout need not contain the focus-bar button ids, because no focus-bar lookup runs here.
     */
    @Override
    protected int getLayoutID() {
        return R.layout.num_pad_search_stock;
    }
}
