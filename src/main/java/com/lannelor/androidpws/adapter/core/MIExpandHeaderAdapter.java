/*
 * Base adapter for an expandable list whose groups are MIExpandHeader objects, each holding its
 * own children in getSections. Expand and collapse callbacks write the state back into the header,
 * so it persists across rebinds. Group and child views use the same reuse-or-inflate flow. The
 * subclass's holder is stored in the view tag and in a shared field, which getHeaderViewHolder or
 * getItemViewHolder exposes during the binding call. Group ids come from each header, and child
 * ids are left to subclasses.
 */
package com.lannelor.androidpws.adapter.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.lannelor.androidpws.view.MIExpandHeader;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import java.util.List;

public abstract class MIExpandHeaderAdapter<T> extends BaseExpandableListAdapter {

	static private final String TAG = null;

	/* Constant */

	private static final int TYPE_NO_INFO = 0;
	private static final int TYPE_GROUP = 0;

	/* Variables */

	// Data
	protected List<MIExpandHeader<T>> mHeaders;
	/**
	 * Set during each getGroupView and read by subclasses through getHeaderViewHolder inside
	 * getHeaderView.
	 */
	protected Object mHeaderViewHolder;
	protected Object mItemViewHolder;

	// UI components
	protected LayoutInflater mInflater;
	protected Context mContext;

	static {
		NativeHelper.registerClass(MIExpandHeaderAdapter.class);
	}

	/* System */

	@Override
	public void onGroupExpanded(int groupPosition) {
		// Requires setHeaders to have been given a list that covers this position.
		mHeaders.get(groupPosition).setExpanded(true);
		super.onGroupExpanded(groupPosition);
	}

	@Override
	public void onGroupCollapsed(int groupPosition) {
		mHeaders.get(groupPosition).setExpanded(false);
		super.onGroupCollapsed(groupPosition);
	}

	/* Initialization */

	public MIExpandHeaderAdapter(Context context) {
		mContext = context;
		mInflater = (LayoutInflater)mContext.getSystemService(NativeHelper.decodeString(3921));
	}

	public MIExpandHeaderAdapter(Context context, List headers) {
		// Runs the one-argument constructor first, so the inflater exists before the headers are
		// stored.
		this(context);
		setHeaders(headers);
	}

	/* Interface */

	@Override
	public int getGroupType(int groupPosition) {
		return !hasContent() ? 1 : 0;
	}

	public void setHeaders(List<MIExpandHeader<T>> headers) {
		// Stored without calling notifyDataSetChanged, so callers must notify the list themselves
		// after replacing the headers.
		mHeaders = headers;
	}

	@Override
	public int getGroupCount() {
		// With no headers, this falls to the private getDefaultItemCount, which returns 0, so an
		// empty adapter shows no groups.
		return hasContent() ? mHeaders.size() : getDefaultItemCount();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		if (!hasContent()) return 0;
		// The child count is the size of the header's own section list.
		return mHeaders.get(groupPosition).getSections().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Bounds are checked against getGroupCount, so with a null header list the count is 0 and
		// any position returns null.
		if (groupPosition < 0 || groupPosition >= getGroupCount()) return null;
		return mHeaders.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// A null header entry yields null. Otherwise the section at childPosition is returned from
		// the header's list.
		if (mHeaders.get(groupPosition) == null) return null;
		return mHeaders.get(groupPosition).getSections().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group ids come from the header's getId, and 0 is used when there are no headers.
		return hasContent() ? mHeaders.get(groupPosition).getId() : 0;
	}

	@Override
	public abstract long getChildId(int groupPosition, int childPosition);

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Cleared first, so the previous group's holder is not exposed when inflation returns
		// null.
		mHeaderViewHolder = null;
		if (convertView == null) {
			// inflate header
			convertView = inflateHeader(mInflater, parent);
			if (convertView == null)
				return null;
			Log.debug(TAG, NativeHelper.decodeString(3923));

			// initialize header viewHolder
			mHeaderViewHolder = initHeaderViewHolder(convertView);
			convertView.setTag(mHeaderViewHolder);
		} else {
			// A recycled view already carries the holder created when it was inflated.
			mHeaderViewHolder = convertView.getTag();
		}
		// update view
		getHeaderView(groupPosition, isExpanded, convertView, parent);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		mItemViewHolder = null;
		Log.debug(TAG, NativeHelper.decodeString(3922));
		if (convertView == null) {
			// inflate item
			convertView = inflateItem(mInflater, parent);
			if (convertView == null)
				return null;

			// initialize item viewHolder
			mItemViewHolder = initItemViewHolder(convertView);
			convertView.setTag(mItemViewHolder);
		} else {
			mItemViewHolder = convertView.getTag();
		}

		// update view
		getItemView(groupPosition, childPosition, convertView, parent);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/* Utility */

	protected final Object getHeaderViewHolder() {
		return mHeaderViewHolder;
	}

	protected final Object getItemViewHolder() {
		return mItemViewHolder;
	}

	protected boolean hasContent() {
		return mHeaders != null && mHeaders.size() > 0;
	}

	/* Override Method */

	abstract protected View inflateHeader(LayoutInflater inflater, ViewGroup parent);

	abstract protected View inflateItem(LayoutInflater inflater, ViewGroup parent);

	abstract protected View inflateNoInfo(LayoutInflater inflater, ViewGroup parent);

	abstract protected Object initHeaderViewHolder(View convertView);

	abstract protected Object initItemViewHolder(View convertView);


	abstract protected void getHeaderView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent);

	abstract protected void getItemView(int groupPosition, int childPosition, View convertView, ViewGroup parent);

	// Default getGroupTypeCount return 1
	@Override
	public int getGroupTypeCount() {
		return super.getGroupTypeCount();
	}


	private int getDefaultItemCount() {
		// Being private, this count cannot be changed by subclasses.
		return 0;
	}

	
}
