/*
 * Wraps an expandable list in the same sticky-header layout and passes selection, header and
 * footer views, scroll listeners and vertical-scroll checks through to that list. Scroll-distance
 * callbacks reach an empty handler, so this class never fills the overlay container, and any focus
 * change on the list clears it. getGroupSizeAt reads child counts from the adapter's
 * MIExpandHeader groups.
 */
package com.lannelor.androidpws.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MIExpandHeaderAdapter;
import com.lannelor.androidpws.listener.ListViewScrollDistCalculator;
import com.prisavex.view.scrollview.NestedExpandableListView;

import app.guard.NativeHelper;

public class MIStickyHeaderListView extends FrameLayout implements ListViewScrollDistCalculator.ScrollDistanceListener {
    private static final String TAG = null;

    LinearLayout mLinearLayout;
    NestedExpandableListView mListView;
    ListViewScrollDistCalculator mListViewScrollDistCalculator;
    MIExpandHeaderAdapter mAdapter;

    private int headerPos = -1;
    private View mHeader;

    static {
        NativeHelper.registerClass(MIStickyHeaderListView.class);
    }


    public MIStickyHeaderListView(Context context) {
        super(context);
        init();
    }

    public MIStickyHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MIStickyHeaderListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Callers that ask this view whether it can scroll get the inner list's answer, which depends
     * on the list's real scroll position rather than the frame's.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return mListView.canScrollVertically(direction);
    }

    private void init() {
        View v = inflate(getContext(), R.layout.sticky_expandable_header_listview, this);
        mLinearLayout = (LinearLayout) v.findViewById(R.id.linearLayout);
        mListView = (NestedExpandableListView) v.findViewById(R.id.listView);


        mListViewScrollDistCalculator = new ListViewScrollDistCalculator();
        mListViewScrollDistCalculator.setScrollDistanceListener(this);
        // The calculator stays the list's scroll listener; a listener passed to
        // setOnScrollListener receives events through the calculator instead of replacing it.
        mListView.setOnScrollListener(mListViewScrollDistCalculator);
        mListView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mLinearLayout.removeAllViews();
            }
        });
        // Fast scrolling is turned off for the inner list.
        mListView.setFastScrollEnabled(false);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        mListViewScrollDistCalculator.setOnScrollListener(onScrollListener);
    }

    public void setAdapter(MIExpandHeaderAdapter adapter) {
        mAdapter = adapter;
        mListView.setAdapter(adapter);
    }

    /**
     * The position counts flat list rows, header views included, not group or child indexes.
     */
    public void setSelection(int position){
        mListView.setSelection(position);
    }

    public void addFooterView(View view) {
        mListView.addFooterView(view);
    }

    public void removeFooterView(View view) {
        mListView.removeFooterView(view);
    }

    public void addHeaderView(View view) {
        mListView.addHeaderView(view);
    }

    public int getFirstVisibleChild() {
        int firstViewPos = mListView.getFirstVisiblePosition();
        return NestedExpandableListView.getPackedPositionChild(mListView.getExpandableListPosition(firstViewPos));
    }

    public int getFirstVisibleGroup() {
        int firstViewPos = mListView.getFirstVisiblePosition();
        return NestedExpandableListView.getPackedPositionGroup(mListView.getExpandableListPosition(firstViewPos));
    }

    /**
     * True for an empty list, or when the first row sits exactly at the list's top edge.
     */
    private boolean listIsAtTop() {
        if (mListView.getChildCount() == 0)
            return true;
        return mListView.getChildAt(0).getTop() == 0;
    }

    @Override
    public void onScrollDistanceChanged(int top, int oldTop) {

    }

    public NestedExpandableListView getListView() {
        return mListView;
    }


    /**
     * Returns 0 when the adapter has no group object at that index; otherwise returns the group's
     * section count, which is its number of children.
     */
    protected int getGroupSizeAt(int groupPotion) {
        MIExpandHeader header = (MIExpandHeader) mAdapter.getGroup(groupPotion);
        if (header == null) {
            return 0;
        }
        return header.getSections().size();
    }


    public void initListViewHeader(){

    }

}
