/*
 * Inflates a layout that holds a NonScrollListView and a load-more footer into this LinearLayout,
 * and forwards list calls to it. setAdapter and setParentScroll pass straight through to the inner
 * list. Clicks on the footer are passed to whichever OnLoadMoreClickListener is registered at the
 * time of the click. Every constructor chains to the three-argument one, which calls init, so both
 * child views exist once construction finishes.
 */
package com.lannelor.androidpws.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MIBaseAdapter;
import com.prisavex.view.scrollview.NonScrollListView;

import app.guard.NativeHelper;

/**
 * This component is used for showing scrollable list view with load more
 * footer button.
 *
 */
public class MILoadMoreListView extends LinearLayout {

    private static final String TAG = null;
    private NonScrollListView mListView;
    private RelativeLayout mLoadMore;
    private OnLoadMoreClickListener mLoadMoreClickListener;
    /**
     * The footer keeps this fixed listener, so the callback can be set, replaced or cleared at any
     * time; a click with no callback does nothing.
     */
    private View.OnClickListener mLoadMoreOnClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mLoadMoreClickListener != null) {
                        mLoadMoreClickListener.onLoadMore();
                    }
                }
            };

    static {
        NativeHelper.registerClass(MILoadMoreListView.class);
    }

    public MILoadMoreListView(Context context) {
        this(context, null);
    }

    public MILoadMoreListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MILoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setAdapter(MIBaseAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    public void setLoadMoreClickListener(OnLoadMoreClickListener listener) {
        mLoadMoreClickListener = listener;
    }

    /**
     * GONE removes the footer from layout entirely, so it takes no space when hidden.
     */
    public void setLoadMoreVisible(boolean isVisible) {
        if (isVisible) {
            mLoadMore.setVisibility(View.VISIBLE);
        } else {
            mLoadMore.setVisibility(View.GONE);
        }
    }

    public void setParentScroll(ScrollView scrollView) {
        mListView.setParentScroll(scrollView);
    }

    private void init() {
        // The service name comes from NativeHelper.getString and the result is cast to
        // LayoutInflater.
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService
                (NativeHelper.getString(15602));
        // attachToRoot is true, so the inflated children are added to this view and findViewById
        // on this finds them.
        layoutInflater
                .inflate(R.layout.load_more_list_view, this, true);
        mListView = (NonScrollListView) findViewById(R.id.base_list);
        mLoadMore = (RelativeLayout) findViewById(R.id.load_more);
        mLoadMore.setOnClickListener(mLoadMoreOnClickListener);
    }

    /**
     * Create a callback interface when user click on the footer button and
     * get informed when he click the load more button.
     *
     */
    public interface OnLoadMoreClickListener {

        /**
         * Informed to the listener when user click load more button
         */
        void onLoadMore();
    }


}
