/*
 * Generic base for two-level lists: groups come from one list, and children are looked up in a map
 * keyed by the group object. Group and child views follow the same flow. The adapter reuses the
 * holder in a recycled view's tag, or inflates a view and creates a new holder. It then passes
 * that holder to the subclass's typed binding method. G and C are the holder types for groups and
 * children. The constructor also caches the current language from MILanguageManager for
 * subclasses.
 */
package com.lannelor.androidpws.adapter.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.enums.MILanguage;

import app.guard.NativeHelper;

import java.util.HashMap;
import java.util.List;

public abstract class MIBaseExpandableListAdapter<G, C> extends BaseExpandableListAdapter {

	private static final String TAG = null;
	// Data
	protected List<?> mGroupList;
	/**
	 * Keyed by the group objects themselves, so a group's children are found through its list
	 * entry, not its index.
	 */
	protected HashMap<?, List<?>> mChildList;
	protected G mGroupViewHolder;
	protected C mChildViewHolder;

	// UI components
	protected Context mContext;
	protected LayoutInflater mInflater;

	static {
		NativeHelper.registerClass(MIBaseExpandableListAdapter.class);
	}

	public MIBaseExpandableListAdapter(Context context) {
		mContext = context;
		mInflater = (LayoutInflater)mContext.getSystemService(NativeHelper.decodeString(10753));
		// load language
		getLanguage();
	}

    /* Utility methods */

	public void setDataList(List<?> groupList,  HashMap<?, List<?>> childList) {
		mGroupList = groupList;
		// Both containers are kept as passed. A child map without an entry for a group gives that
		// group no children.
		mChildList = childList;
		notifyDataSetChanged();
	}

	/* BaseExpandableListAdapter methods */

	@Override
	public int getGroupCount() {
		// When there are no groups, the count comes from getDefaultItemCount, which subclasses can
		// raise to 1 for a placeholder group.
		return hasContent() ? mGroupList.size() : getDefaultItemCount();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		if(mChildList == null) return 0;
		// The group object at this position is the key into the child map.
		List<?> list = mChildList.get(mGroupList.get(groupPosition));
		if (list == null) return 0;
		return list.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		if (mGroupList == null) return null;
		return mGroupList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		if (mChildList == null) return null;
		List<?> list = mChildList.get(mGroupList.get(groupPosition));
		// A missing list, or an index at or past its size, gives null.
		if (list == null || childPosition >= list.size()) return null;
		return list.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, consistent with hasStableIds returning false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// inflate view
		setGroupViewHolder(null);
		if (convertView == null) {

			convertView = inflateGroupView(mInflater, parent);
			if (convertView == null) return null;
			// initialize group viewHolder
			setGroupViewHolder(initGroupViewHolder(convertView));
			convertView.setTag(getGroupViewHolder());
		} else {
			// A recycled view without a tag keeps the null holder, and that null is what the
			// binding method receives.
			if(convertView.getTag() != null)
				setGroupViewHolder((G)convertView.getTag());
		}

		// set data
		getGroupView(groupPosition, isExpanded, convertView, parent, getGroupViewHolder());

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// inflate view
		setChildViewHolder(null);
		if (convertView == null) {

			convertView = inflateChildView(mInflater, parent);
			if (convertView == null) return null;
			// initialize child viewHolder
			setChildViewHolder(initChildViewHolder(convertView));
			convertView.setTag(getChildViewHolder());
		} else {
			if(convertView.getTag() != null)
				setChildViewHolder((C)convertView.getTag());
		}

		// set data
		getChildView(groupPosition, childPosition, isLastChild, convertView, parent, getChildViewHolder());

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/* Helper methods */

	public boolean hasContent() {
		return mGroupList != null && mGroupList.size() > 0;
	}

	protected void setGroupViewHolder(G groupViewHolder){
		this.mGroupViewHolder = groupViewHolder;
	}

	protected G getGroupViewHolder(){
		return mGroupViewHolder;
	}

	protected void setChildViewHolder(C childViewHolder){
		this.mChildViewHolder = childViewHolder;
	}

	protected C getChildViewHolder(){
		return mChildViewHolder;
	}

	protected MILanguage mLanguage;

    /**
     * Fetched on the first call, which the constructor makes, and cached afterwards. Later changes
     * in MILanguageManager are not re-read by this adapter.
     */
    protected final MILanguage getLanguage() {
        if (mLanguage == null) {
            mLanguage = MILanguageManager.getInstance().getLanguage();
        }

        return mLanguage;
    }

	/* Abstract methods */

	abstract protected View inflateGroupView(LayoutInflater inflater, ViewGroup parent);

	abstract protected View inflateChildView(LayoutInflater inflater, ViewGroup parent);

	/**
	 * Called once per newly inflated group view; the result becomes the view's tag.
	 */
	abstract protected G initGroupViewHolder(View convertView);

	abstract protected C initChildViewHolder(View convertView);

	/**
	 * Receives the holder directly, typed as G, rather than through a getter.
	 */
	abstract protected void getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent, G viewHolder);

	abstract protected void getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent, C viewHolder);

	/* Subclass override methods */

	protected int getDefaultItemCount() {
		// Group count used when the group list is null or empty.
		return 0;
	}

	
}
