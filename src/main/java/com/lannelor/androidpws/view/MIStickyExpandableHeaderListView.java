/*
 * Overlays a copy of the first visible group's header row above an expandable list, so that
 * group's title stays pinned while its children scroll. The list's scroll events go to a
 * ListViewScrollDistCalculator, which calls onScrollDistanceChanged here and forwards the events
 * to any listener given to setOnScrollListener. Each callback rebuilds the pinned view when the
 * first visible group changes. Once the group's last child is on top, or the group is collapsed,
 * the callback moves the pinned view up through its top margin so the next group's header pushes
 * it away. setAdapter must be called before scrolling, because the callback reads mAdapter without
 * a null check.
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
import com.prisavex.utils.Log;
import com.prisavex.view.scrollview.NestedExpandableListView;

import app.guard.NativeHelper;

public class MIStickyExpandableHeaderListView extends FrameLayout implements ListViewScrollDistCalculator.ScrollDistanceListener {
    private static final String TAG = null;
    LinearLayout mLinearLayout;
    NestedExpandableListView mListView;
    ListViewScrollDistCalculator mListViewScrollDistCalculator;
    MIExpandHeaderAdapter mAdapter;
    AbsListView.OnScrollListener mOnScrollListener;
    /**
     * Index of the group currently shown in the pinned container; it stays -1 until the first
     * rebuild.
     */
    private int headerPos = -1;
    private View mHeader;
    private int childGroupGap;

    static {
        NativeHelper.registerClass(MIStickyExpandableHeaderListView.class);
    }

    public MIStickyExpandableHeaderListView(Context context) {
        super(context);
        init();
    }

    public MIStickyExpandableHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MIStickyExpandableHeaderListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        View v = inflate(getContext(), R.layout.sticky_expandable_header_listview, this);
        mLinearLayout = (LinearLayout) v.findViewById(R.id.linearLayout);
        mListView = (NestedExpandableListView) v.findViewById(R.id.listView);

        mListViewScrollDistCalculator = new ListViewScrollDistCalculator();
        mListViewScrollDistCalculator.setScrollDistanceListener(this);
        mListView.setOnScrollListener(mListViewScrollDistCalculator);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener){
        mListViewScrollDistCalculator.setOnScrollListener(onScrollListener);
    }

    public void setAdapter(MIExpandHeaderAdapter adapter){
        mAdapter = adapter;
        mListView.setAdapter(adapter);
    }

    /**
     * The packed position decodes to -1 when the top row is a group header rather than a child.
     */
    public int getFirstVisibleChild(){
        int firstViewPos = mListView.getFirstVisiblePosition();
        return NestedExpandableListView.getPackedPositionChild(mListView.getExpandableListPosition(firstViewPos));
    }

    public int getFirstVisibleGroup(){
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

        final int firstVisGroupPos = getFirstVisibleGroup();
        int firstVisChildPos = getFirstVisibleChild();

        // Rebuilds when a new group reaches the top, and on every callback while the list is at
        // its top, so the pinned view there reflects the group's current expanded state.
        if((headerPos != firstVisGroupPos
                && firstVisGroupPos != -1) || listIsAtTop() ) {

            mLinearLayout.removeAllViews();

            headerPos = firstVisGroupPos;

            boolean isExpanded = mListView.isGroupExpanded(firstVisGroupPos);
            // A null convertView makes the adapter build a new view; the click handler later
            // passes mHeader back, so the same view is rebound after the group toggles.
            mHeader = mAdapter.getGroupView(firstVisGroupPos, isExpanded, null, mLinearLayout);
            mHeader.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListView.isGroupExpanded(firstVisGroupPos)){
                        mListView.collapseGroup(firstVisGroupPos);
                    }else {
                        mListView.expandGroup(firstVisGroupPos);
                    }
                    mHeader = mAdapter.getGroupView(firstVisGroupPos, mListView.isGroupExpanded(firstVisGroupPos), mHeader, mLinearLayout);
                }
            });
            mLinearLayout.addView(mHeader);

            // Uses the container's height from its last layout to shift the new header fully out
            // of view when top is positive.
            if (top > 0) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLinearLayout.getChildAt(0).getLayoutParams();
                Log.debug(TAG, NativeHelper.getString(2874) + mLinearLayout.getHeight());
                lp.topMargin = -mLinearLayout.getHeight();
                mLinearLayout.getChildAt(0).setLayoutParams(lp);
            }
        }
        // The group object must be an MIExpandHeader. Its section count is compared with the child
        // index, so the group's last child is at size minus one.
        MIExpandHeader header = (MIExpandHeader) mAdapter.getGroup(headerPos);

        // last child of the group reached or the group is collapsed
        if((firstVisChildPos == header.getSections().size()-1|| ! header.isExpanded())) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLinearLayout.getChildAt(0).getLayoutParams();
            View groupHeaderView = mLinearLayout.getChildAt(0);
            final int groupHeaderViewHeight = groupHeaderView.getHeight();

            // calculate the position of the second item
            //  that is visible so we can calculate the moving effect
            //  of the list header
            View nextChildGroupHeaderView = mListView.getChildAt(1);
            // With no second row, MAX_VALUE keeps the next check false, so the header stays where
            // it is.
            int nextGroupHeaderTop = nextChildGroupHeaderView == null ? Integer.MAX_VALUE : nextChildGroupHeaderView.getTop();

            // Only while the next row overlaps the pinned header does top shift the margin,
            // clamped between minus the header height and zero. With a 100 px header, margin -20
            // and top -30 give -50; margin -90 and top -30 would give -120, which is clamped to
            // -100; margin -10 and top 30 are clamped to 0.
            if(nextGroupHeaderTop <=groupHeaderViewHeight) {
                if (lp.topMargin + top >= -groupHeaderViewHeight
                        && lp.topMargin + top <= 0) {
                    lp.topMargin = lp.topMargin + top;
                    mLinearLayout.getChildAt(0).setLayoutParams(lp);
                } else if (lp.topMargin + top < -groupHeaderViewHeight) {
                    lp.topMargin = -groupHeaderViewHeight;
                    mLinearLayout.getChildAt(0).setLayoutParams(lp);
                } else if (lp.topMargin + top > 0) {
                    lp.topMargin = 0;
                    mLinearLayout.getChildAt(0).setLayoutParams(lp);
                }
            }

        }
    }


}
