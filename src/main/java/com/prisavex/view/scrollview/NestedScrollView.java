package com.prisavex.view.scrollview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A scroll view inside another scroll view; the support library's NestedScrollView shares each
 * scroll with its parent.
 */
public class NestedScrollView extends android.support.v4.widget.NestedScrollView {

    public NestedScrollView(Context context) {
        super(context);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
