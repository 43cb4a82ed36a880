/*
 * Base for fund lists shown as expandable groups of headers. Subclasses supply the expandable
 * adapter and the child-click handling. The group expand and collapse callbacks record each
 * group's state in isExpanded. loadData reapplies those states each time it sets the adapter with
 * fresh headers. A failed load shows an empty header list.
 */
package com.lannelor.androidpws.fragment.fund;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MIBaseAdapter;
import com.lannelor.androidpws.adapter.core.MIExpandHeaderAdapter;
import com.lannelor.androidpws.view.MIExpandHeader;
import com.prisavex.view.scrollview.NestedExpandableListView;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class MIExpandHeaderFragment<T> extends MIFundListFragment
        implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupExpandListener, ExpandableListView.OnGroupCollapseListener {

    private final static String TAG = null;

    protected NestedExpandableListView lvExpandHeaderFundList;

    protected MIExpandHeaderAdapter<T> mExpandAdapter;
    protected List<MIExpandHeader<T>> mHeaders;
    protected List<Boolean> test;
    /**
     * Holds one flag per group index with the last recorded expansion state; it can also be set
     * from outside through setIsExpanded.
     */
    protected List<Boolean> isExpanded;

    // registers this class with the native helper
    static {
        NativeHelper.register(MIExpandHeaderFragment.class);
    }

    public List<Boolean> getIsExpanded() {
        return isExpanded;
    }

    public void setIsExpanded(List<Boolean> isExpanded) {
        this.isExpanded = isExpanded;
    }

    /**
     * Replaces the recorded state with one true per current group and expands each group;
     * collapseAll does the same with false.
     */
    protected void expandAll() {
        isExpanded = new ArrayList<>();
        for (int i = 0; i < mExpandAdapter.getGroupCount(); i++) {
            isExpanded.add(true);
            lvExpandHeaderFundList.expandGroup(i);
        }
    }

    protected void collapseAll() {
        isExpanded = new ArrayList<>();
        for (int i = 0; i < mExpandAdapter.getGroupCount(); i++) {
            isExpanded.add(false);
            lvExpandHeaderFundList.collapseGroup(i);
        }
    }

    /**
     * When isExpanded is null or empty, groups keep the adapter's default state. Otherwise
     * groups without an entry are collapsed.
     */
    public void handleExpansion() {
        if (getIsExpanded() == null || getIsExpanded().size() == 0) {
            return;
        }
        for (int i = 0; i < mExpandAdapter.getGroupCount(); i++) {
            if (i < getIsExpanded().size() && getIsExpanded().get(i)) {
                lvExpandHeaderFundList.expandGroup(i);
            } else {
                lvExpandHeaderFundList.collapseGroup(i);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // lvFundList comes from the superclass, so the layout must use a NestedExpandableListView
        // or this cast throws.
        lvExpandHeaderFundList = (NestedExpandableListView) lvFundList;
        // The list is cut down to this one view, so index 0 is the no-info view that loadData and
        // onActivityCreated show or hide.
        mNoInfoView.clear();
        mNoInfoView.add(view.findViewById(R.id.layoutNoInfo));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The list is created before the listeners are attached, because setExpanded calls size()
        // on it.
        if (isExpanded == null) {
            isExpanded = new ArrayList<>();
        }
        lvExpandHeaderFundList.setOnChildClickListener(this);
        lvExpandHeaderFundList.setOnGroupExpandListener(this);
        lvExpandHeaderFundList.setOnGroupCollapseListener(this);
        mNoInfoView.get(0).setVisibility(View.GONE);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void loadData() {
        if (!dataListNotEmpty()) {
            if (mNoInfoView.get(0) != null) {
                mNoInfoView.get(0).setVisibility(View.VISIBLE);
            }
        } else if (mNoInfoView.get(0) != null) {
            mNoInfoView.get(0).setVisibility(View.GONE);
        }
        // The adapter is created once, the first time data loads while an activity is attached,
        // and is reused afterwards.
        if (getMIActivity() != null && mExpandAdapter == null) {
            mExpandAdapter = getExpandHeaderAdapterInstance();
        }
        mExpandAdapter.setHeaders(mHeaders);
        lvExpandHeaderFundList.setAdapter(mExpandAdapter);
        // Called after setAdapter so the groups take back their recorded state.
        handleExpansion();
    }

    @Override
    protected void handleFailure() {
        // On failure, old data is replaced by an empty list. The list view may not exist yet,
        // hence the null check.
        mHeaders = new ArrayList<>();
        if(mExpandAdapter == null) {
            mExpandAdapter = getExpandHeaderAdapterInstance();
        }
        mExpandAdapter.setHeaders(mHeaders);
        if(lvExpandHeaderFundList != null) {
            lvExpandHeaderFundList.setAdapter(mExpandAdapter);
        }
    }

    @Override
    protected boolean dataListNotEmpty() {
        return mHeaders != null && !mHeaders.isEmpty();
    }

    public void setHeaders(List<MIExpandHeader<T>> mHeaders) {
        this.mHeaders = mHeaders;
    }

    @Override
    public void onGroupCollapse(int i) {
        // isExpanded is grown as needed so that it has an entry at i.
        setExpanded(i, false);
    }

    @Override
    public void onGroupExpand(int i) {
        setExpanded(i, true);
    }

    /**
     * Pads with false up to index i and then sets that entry. For example, with two entries and i
     * = 4, entries 2, 3 and 4 are added as false, and entry 4 is then set to expanded.
     */
    private void setExpanded(int i, boolean expanded) {
        while (isExpanded.size() <= i) {
            isExpanded.add(false);
        }
        isExpanded.set(i, expanded);
    }

    @Override
    protected MIBaseAdapter getAdapterInstance() {
        // Returns null because this class lists its data through the adapter from
        // getExpandHeaderAdapterInstance.
        return null;
    }

    protected abstract MIExpandHeaderAdapter<T> getExpandHeaderAdapterInstance();

    @Override
    public abstract boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l);
}
