package com.prisavex.view.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * A list that is as tall as all its rows and never scrolls itself, for use inside a scroll view,
 * which does the scrolling.
 */
public class NonScrollListView extends ListView {

    private ScrollView mParentScroll;

    public NonScrollListView(Context context) {
        super(context);
    }

    public NonScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The scroll view that holds this list.
     */
    public void setParentScroll(ScrollView parentScroll) {
        mParentScroll = parentScroll;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured against a height no row list reaches, so every row gets its place.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
