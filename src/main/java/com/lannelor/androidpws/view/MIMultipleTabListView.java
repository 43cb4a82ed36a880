package com.lannelor.androidpws.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MIBaseAdapter;
import com.lannelor.androidpws.listener.OnTabChangeListener;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Container containing multiple ListViews that are separated by tab views.
 */
public class MIMultipleTabListView extends LinearLayout {

    /**
     * The layout inflated below must contain the tab container, the above-list container, the
     * swipe container and the list ids looked up here, or the casts and later calls fail.
     */
    private static final String TAG = null;
    // View
    protected MITabContainerView mTabContainer;
    protected LinearLayout mAboveListContainer;

    protected SwipeRefreshLayout mSwipeRefreshLayout;

    // Content
    protected MIBaseAdapter mAdapter;
    protected List<List<?>> mDataList;
    protected ListView mListView;


    // Callbacks
    protected OnTabChangeListener onTabChangeListener;

    private int tabPosition = 0;

    static {
        NativeHelper.registerClass(MIMultipleTabListView.class);
    }

    public MIMultipleTabListView(Context context) {
        this(context, null);
    }

    public MIMultipleTabListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View v = inflate(getContext(), R.layout.multiple_tab_list_layout, this);
        mTabContainer = (MITabContainerView) v.findViewById(R.id.layout_tabContainer);
        mAboveListContainer = (LinearLayout) v.findViewById(R.id.linearLayout_aboveListView);

        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_container);
        mListView = (ListView) v.findViewById(R.id.listView);

        // Tab changes go through the inner listener so the adapter gets the new tab's data before
        // the external listener is told.
        mTabContainer.setOnTabChangeListener(mOnTabChangeListener);

        float defaultTextSize = getResources().getDimension(R.dimen.normal_font_size);
        // Uses the MITabContainerView styleable; index 1 is the tab text size, with the normal
        // font size as fallback. The TypedArray must be recycled once read.
        TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.MITabContainerView, 0, 0);
        mTabContainer.setTabTextSize(attrArray.getDimension(1, defaultTextSize));
        attrArray.recycle();
    }

    public List<List<?>> getDataList() {
        return mDataList;
    }

    /**
     * Stores the position even when there is no adapter or data yet, so a later setDataList shows
     * this tab. An empty outer list clears the adapter; otherwise position must be a valid index
     * into mDataList.
     */
    protected void onTabChange(int position) {
        tabPosition = position;
        if (mAdapter == null || mDataList == null) {
            return;
        }

        if (mDataList.size() == 0) {
            mAdapter.setDataList(new ArrayList<>());
        } else {
            mAdapter.setDataList(mDataList.get(position));
        }
    }

    public void setTabPosition(int position){
        // Goes through the tab container instead of setting the list data directly.
        mTabContainer.onTabChange(position);
    }

    /**
     * Add a single view to the container above the ListView
     *
     * @param layoutRes the resource Id of the layout to be added to the container
     */
    public void addViewToAboveListContainer(int layoutRes) {
        // Resource ids of zero or below are ignored.
        if (mAboveListContainer == null || layoutRes <= 0) {
            return;
        }
        inflate(getContext(), layoutRes, mAboveListContainer);
    }

    /**
     * Set the titles of the tabs that are separating the ListViews
     *
     * @param tabTitles Titles of tabs
     */
    public final void setTabTitles(List<String> tabTitles) {
        if (mTabContainer == null) {
            return;
        }
        mTabContainer.setTabTitles(tabTitles);
    }

    /**
     * Own handling runs first, then the external listener, so the listener sees the adapter
     * already switched.
     */
    private OnTabChangeListener mOnTabChangeListener = new OnTabChangeListener() {

        @Override
        public void onTabChange(int position) {
            MIMultipleTabListView.this.onTabChange(position);
            if (onTabChangeListener != null) {
                onTabChangeListener.onTabChange(position);
            }
        }
    };

    /**
     * Sets the defined adapter as the adapter for contained ListView(s).
     *
     * @param adapter the adapter to be set
     */
    public final void setAdapter(@NonNull MIBaseAdapter adapter) {
        mAdapter = adapter;
        if (mListView != null) {
            mListView.setAdapter(mAdapter);
        }
    }

    public MIBaseAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Sets list/group of data lists, each of which provides data for each Listviews
     *
     * @param dataList list/group of data lists. Each ListView is associated with each data list
     */
    public final void setDataList(@NonNull List<List<?>> dataList) {
        // Kept by reference, not copied. Re-applying the current tab hands the adapter the inner
        // list for that tab.
        mDataList = dataList;
        mTabContainer.onTabChange(tabPosition);
    }

    /**
     * Sets the defined listener to the contained Listview(s)
     *
     * @param listener the listener for list item clicking
     */
    public final void setOnItemClickListener(@NonNull AdapterView.OnItemClickListener listener) {
        if (mListView != null) {
            mListView.setOnItemClickListener(listener);
        }
    }

    /**
     * Sets the defined listener for tab changing
     *
     * @param listener the listener for tab changing
     */
    public final void setOnTabChangeListener(OnTabChangeListener listener) {
        onTabChangeListener = listener;
    }

    /**
     * Set if swipe to refresh action can be performed
     *
     * @param enabled whether to enable swipe to refresh action
     */
    public void setSwipeToRefreshEnabled(boolean enabled) {
        if (mSwipeRefreshLayout == null) {
            return;
        }
        mSwipeRefreshLayout.setEnabled(enabled);
    }
}
