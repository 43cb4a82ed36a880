/*
 * Adds a single placeholder group to the generic expandable adapter when it has no groups.
 * getDefaultItemCount reports 1 group while mShowNoInfo is true, and getGroupType marks it as type
 * 1. getGroupView then inflates it through inflateNoInfo instead of using the holder-based path.
 */
package com.lannelor.androidpws.adapter.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.guard.NativeHelper;

public abstract class MINoInfoExpandableListAdapter<G, C> extends MIBaseExpandableListAdapter<G, C> {

	static private final String TAG = null;

	/* Constant */

	protected static final int TYPE_NO_INFO = 0;
	protected static final int TYPE_GROUP_ITEM = 0;
	protected static final int TYPE_MAX_COUNT = 0;

	static {
		NativeHelper.registerClass(MINoInfoExpandableListAdapter.class);
	}

	public MINoInfoExpandableListAdapter(Context context) {
		super(context);
	}

	/* Interface */

	protected boolean mShowNoInfo = true;

	@Override
	protected int getDefaultItemCount() {
		return mShowNoInfo ? 1 : super.getDefaultItemCount();
	}

	@Override
	public int getGroupType(int groupPosition) {
		return !hasContent() ? 1 : 0;
	}

	@Override
	public int getGroupTypeCount() {
		// Two types keep placeholder and normal group views in separate recycle pools.
		return 2;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (getGroupType(groupPosition) != 1) {
			return super.getGroupView(groupPosition, isExpanded, convertView, parent);
		} else {
			// inflate no info view
			convertView = inflateNoInfo(mInflater, parent);
			return convertView;
		}
	}

	/** Abstract methods */

	abstract protected View inflateNoInfo(LayoutInflater inflater, ViewGroup parent);

}
