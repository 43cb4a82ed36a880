/*
 * Extends the placeholder list adapter with separator rows mixed into the data. Separators are
 * stored as plain Object instances in the data list, and their positions are kept in a sorted set.
 * getItemViewType checks that set first and gives those positions type 2. getView sends separator
 * positions to the separator hooks and all other positions to the placeholder or normal row path.
 * setDataList rebuilds both the list and the set, turning each exact Object entry into a
 * separator.
 */
package com.lannelor.androidpws.adapter.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannelor.androidpws.R;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public abstract class MISeparatorAdapter extends MINoInfoAdapter {

    static private final String TAG = null;

    /**
     * Positions of separator rows in mDataList. These must match the list indices, because view
     * types are looked up by position.
     */
    protected TreeSet<Integer> mSeparatorSet = new TreeSet<>();

    /* Constant */

    protected static final int TYPE_SEPARATOR = 0;
    protected static final int TYPE_MAX_COUNT = 0;

    static {
        NativeHelper.registerClass(MISeparatorAdapter.class);
    }

    public MISeparatorAdapter(Context context, boolean isAlterBackgroundColor) {
        super(context, isAlterBackgroundColor);
    }

    /* Interface */

    @Override
    public void setDataList(List<? extends Object> data) {
        // New containers are built, so the caller's list is copied entry by entry instead of being
        // kept.
        mDataList = new ArrayList<>();
        mSeparatorSet = new TreeSet<>();
        for (Object aData : data) {
            // Null entries are dropped, so later entries move up one index; for input [a, null,
            // b], b lands at index 1.
            if (aData == null) {
                continue;
            }
            // Only an instance of exactly Object counts as a separator. Instances of any subclass
            // are added as data.
            if (aData.getClass() == Object.class) {
                addSeparator();
            } else {
                // addItem also calls notifyDataSetChanged, once per item.
                addItem(aData);
            }
        }

        notifyDataSetChanged();
    }

    // Data
    private Object mSeparatorViewHolder;

    protected final Object getSeparatorViewHolder() {
        return mSeparatorViewHolder;
    }

    public void addSeparator() {
        // Appends the separator at index size, after the current last item. With 3 items it goes
        // at index 3.
        addSeparator(mDataList.size());
    }

    public void addSeparator(int index) {
        // Inserting at this index moves later rows down by one. Positions already in mSeparatorSet
        // are left unchanged.
        mDataList.add(index, new Object());
        mSeparatorSet.add(index);
    }

    public void addSeparatorPosition(int index) {
        // Marks a position as a separator without adding anything to the list, so getItem there
        // still returns the data item.
        mSeparatorSet.add(index);
    }

    @Override
    public int getItemViewType(int position) {
        // Separator positions take priority over the placeholder and normal types. With a set of
        // {0, 4} and a non-empty list, position 4 is type 2 and position 3 is type 0.
        return (mSeparatorSet.contains(position)) ? 2 : super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cleared on every call, so after a non-separator row getSeparatorViewHolder returns null.
        mSeparatorViewHolder = null;
        if (getItemViewType(position) != 2) {
            return super.getView(position, convertView, parent);
        } else {
            if (convertView == null) {
                convertView = inflateSeparator(mInflater, parent);
                // init viewHolder
                mSeparatorViewHolder = initSeparatorViewHolder(convertView);
                // set convertTag
                convertView.setTag(mSeparatorViewHolder);
            } else {
                mSeparatorViewHolder = convertView.getTag();
            }
            // set data
            getSeparatorView(position, convertView, parent);
            return convertView;
        }
    }

    @Override
    protected View inflateNoInfo(LayoutInflater inflater, ViewGroup parent) {
        // The placeholder uses a fixed shared layout, so subclasses do not have to supply one.
        return inflater.inflate(R.layout.com_view_no_info, parent, false);
    }

    /* Abstract methods */

    abstract protected View inflateSeparator(LayoutInflater inflater, ViewGroup parent);

    abstract protected Object initSeparatorViewHolder(View convertView);

    abstract protected void getSeparatorView(int position, View convertView, ViewGroup parent);
}
