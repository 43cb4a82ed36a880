/*
 * Extends the base list adapter with a placeholder row shown when the data list is empty. While
 * mShowNoInfo is true, an empty list counts as 1 row of view type 1. getView routes that row to
 * inflateNoInfo and the optional holder and binding hooks instead of the normal row path. Two view
 * types are declared so the list recycles placeholder and data rows separately.
 */
package com.lannelor.androidpws.adapter.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.guard.NativeHelper;

abstract public class MINoInfoAdapter extends MIBaseAdapter {

    /* Definition */

    static private final String TAG = null;

	/* Constant */

	static protected final int TYPE_ITEM = 0;
	static protected final int TYPE_NO_INFO = 0;
	protected static final int TYPE_MAX_COUNT = 0;

    // Data
    protected Object mNoInfoViewHolder;

	static {
		NativeHelper.registerClass(MINoInfoAdapter.class);
	}

	public MINoInfoAdapter(Context context, boolean isAlterBackgroundColor) {
		super(context, isAlterBackgroundColor);
	}

	/* Interface */

	protected boolean mShowNoInfo = true;

	public void setShowNoInfo(boolean showNoInfo) {
		// Does not call notifyDataSetChanged itself.
		mShowNoInfo = showNoInfo;
	}

	@Override
	protected int getDefaultItemCount() {
		return mShowNoInfo ? 1 : 0;
	}

	@Override
	public int getItemViewType(int position) {
		// Every position is type 1 while the list is empty and type 0 otherwise.
		return !hasContent() ? 1 : 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (getItemViewType(position) != 1) {
			return super.getView(position, convertView, parent);
		} else {
			// Reset so that a recycled view with no tag leaves the holder null, rather than
			// keeping the last placeholder's holder.
			mNoInfoViewHolder = null;
			if (convertView == null) {
			    // inflate no info view
			    convertView = inflateNoInfo(mInflater, parent);
			    if (convertView == null) return null;
			    // initialize no info viewHolder
                mNoInfoViewHolder = initNoInfoViewHolder(convertView, position);
                convertView.setTag(mNoInfoViewHolder);
            } else {
                mNoInfoViewHolder = convertView.getTag();
            }
			// update no info view
			getNoInfoView(position, convertView, parent);
			return convertView;
		}
	}

    /* Utility */

    protected Object getNoInfoViewHolder() {
        return mNoInfoViewHolder;
    }

	/** Abstract methods */

	abstract protected View inflateNoInfo(LayoutInflater inflater, ViewGroup parent);

	/** Subclass override methods */

	protected Object initNoInfoViewHolder(View convertView, int position) {
		return null;
	}

	/**
	 * Empty by default, so the inflated layout is shown as it is.
	 */
	protected void getNoInfoView(int position, View convertView, ViewGroup parent) {
	}

}
