/*
 * Base list adapter that keeps its rows in one list and leaves inflating, holder creation and
 * binding to subclasses. getView reuses a recycled row when given one; otherwise it inflates a new
 * row and stores the subclass's holder in the row's tag. It then calls the subclass to bind data
 * and, if enabled in the constructor, paints alternating background colors. The current row's
 * holder sits in a shared field, so the binding step can read it through getItemViewHolder during
 * that one call.
 */
package com.lannelor.androidpws.adapter.core;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lannelor.androidpws.R;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.List;

abstract public class MIBaseAdapter extends BaseAdapter {

    // Data
    protected List mDataList;
    /**
     * Holder of the row being built. It is set at the start of each getView and is only meaningful
     * until that call returns.
     */
    protected Object mItemViewHolder;

    // UI components
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected boolean mIsAlterBackgroundColor;

	public MIBaseAdapter(Context context, boolean isAlterBackgroundColor) {
		mContext = context;
		mInflater = (LayoutInflater)mContext.getSystemService(NativeHelper.decodeString(8497));
        mIsAlterBackgroundColor = isAlterBackgroundColor;
        // Starting with an empty list lets addItem work before any setDataList call.
        mDataList = new ArrayList<>();
	}
	
    /* Base methods */

    public void setDataList(List<? extends Object> data) {
        // The given list is kept rather than copied, so later changes made by the caller show up
        // here.
        mDataList = data;
        notifyDataSetChanged();
    }

    public final List<? extends Object> getDataList() {
        return mDataList;
    }

    public void addItem(Object object) {
        mDataList.add(object);
        notifyDataSetChanged();
    }

	protected final Object getItemViewHolder() {
		return mItemViewHolder;
	}
	
	/* BaseAdapter methods */

	@Override
	public int getCount() {
		// With no rows, the count falls back to getDefaultItemCount, which is 0 here and can be
		// raised by subclasses to show a placeholder row.
		return hasContent() ? mDataList.size() : getDefaultItemCount();
	}


	@Override
	public Object getItem(int position) {
		// check array
		if (!hasContent()) return null;
		// Positions at or past the list size return null instead of throwing.
		if (mDataList.size() <= position) return null;
		// return item
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        // Cleared first, so the previous row's holder is not left behind when inflation returns
        // null.
        mItemViewHolder = null;
        if (convertView == null) {
            // inflate item
            convertView = inflateItem(mInflater, parent);
            if (convertView == null) return null;
            // initialize item viewHolder
            mItemViewHolder = initItemViewHolder(convertView);
            convertView.setTag(mItemViewHolder);
        } else {
            // A recycled row already carries the holder that was set in its tag when it was first
            // inflated.
            mItemViewHolder = convertView.getTag();
        }

        // set data
        getItemView(position, convertView, parent);

        // alternating item background color
        if (mIsAlterBackgroundColor) {
            alternatingItemBackgroundColor(position, convertView);
        }

        return convertView;
	}

    /* Helper methods */

    protected boolean hasContent() {
        return mDataList != null && mDataList.size() > 0;
    }

    protected void alternatingItemBackgroundColor(int position, View convertView) {
        // Odd positions get the light white color and even ones plain white, so position 3 is
        // light white and position 4 is white.
        if (position % 2 == 1) {
            convertView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.com_dot_light_white));
        } else {
            convertView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.com_white));
        }
    }

    /* Abstract methods */

    abstract protected View inflateItem(LayoutInflater inflater, ViewGroup parent);

    /**
     * Called once per newly inflated row; the returned holder becomes the row's tag.
     */
    abstract protected Object initItemViewHolder(View convertView);

    /**
     * Binds data for the position. The holder is available through getItemViewHolder during this
     * call.
     */
    abstract protected void getItemView(int position, View convertView, ViewGroup parent);

    /* Subclass override methods */

    protected int getDefaultItemCount() {
        // Row count reported when the list is null or empty.
        return 0;
    }
}
