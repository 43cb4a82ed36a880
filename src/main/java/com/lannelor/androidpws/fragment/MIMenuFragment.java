/*
 * Side menu that lists categories from MIDataManager as expandable groups, each holding only its
 * shown sections, and reports child taps to an OnMenuClickedListener. A child is highlighted only
 * when the listener's onItemClick returns true. Only one group stays expanded at a time. The logo
 * view resets the menu to item (0,0,0), and highlightMenuItem and highlightMenuItemById let other
 * code move the selection, doing nothing until onViewCreated has built the adapter.
 */
package com.lannelor.androidpws.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.adapter.MIMenuListAdapter;
import com.lannelor.androidpws.common.app.MIAppManager;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.model.menu.MIMenuCategory;
import com.lannelor.androidpws.data.model.menu.MIMenuSection;
import com.lannelor.androidpws.fragment.core.MIBaseFragment;
import com.lannelor.androidpws.listener.OnMenuClickedListener;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MIMenuFragment extends MIBaseFragment {
	private static final String TAG = null;

	ExpandableListView expListView;
	List<String> listDataHeader;
	HashMap<String, List<MIMenuSection>> listDataChild;
	MIMenuListAdapter mListAdapter;
	/**
	 * -1 means no group is expanded. The field starts at 0, Java's default, so group 0 counts as
	 * the last expanded group until another group opens.
	 */
	private int mLastExpandedPosition;

	private OnMenuClickedListener mOnMenuClickedListener;

	static {
		NativeHelper.registerClass(MIMenuFragment.class);
	}

	public static MIMenuFragment newInstance() {
		MIMenuFragment fragment = new MIMenuFragment();
		return fragment;
	}

	/**
	 * Without a listener, child taps and logo clicks do nothing.
	 */
	public void setOnMenuClickedListener(OnMenuClickedListener onMenuClickedListener) {
		mOnMenuClickedListener = onMenuClickedListener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_menu, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// Found through the activity's view hierarchy rather than this fragment's view.
		expListView = (ExpandableListView) getMIActivity().findViewById(R.id.lvExp);
		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// Always returns true, so every child click counts as handled.
				if (mOnMenuClickedListener != null) {
					MIMenuSection sectionItem = (MIMenuSection) mListAdapter.getChild(groupPosition, childPosition);
					if (mOnMenuClickedListener.onItemClick(groupPosition, childPosition, ((MIMenuSection) sectionItem).getId())) {
						mListAdapter.setSelectedPos(groupPosition, childPosition);
					}
				}
				return true;
			}
		});

		expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {
				// Groups the adapter marks as clickable open a deep link instead, and
				// mLastExpandedPosition is left unchanged.
				if (mListAdapter.isGroupClickable(groupPosition)) {
					MIAppManager.openDeepLinkForHaserbapp(getMIActivity(), NativeHelper.getString(5569));
					return;
				}

				// Collapses the previously open group so that only one stays expanded.
				if (mLastExpandedPosition >= 0 && mLastExpandedPosition != groupPosition) {
					expListView.collapseGroup(mLastExpandedPosition);
				}
				mLastExpandedPosition = groupPosition;
			}
		});

		getMIActivity().findViewById(R.id.ivHaserbPWS).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reports item (0,0,0), clears the highlight with (-1,-1), collapses the open
				// group and marks none as expanded.
				if (mOnMenuClickedListener != null) {
					mOnMenuClickedListener.onItemClick(0, 0, 0);
					mListAdapter.setSelectedPos(-1, -1);
					expListView.collapseGroup(mLastExpandedPosition);
					mLastExpandedPosition = -1;
				}
			}
		});

		expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Returning false keeps the default expand and collapse behaviour on group taps.
				return false;
			}
		});

		// preparing list data
		prepareListData();

		// The listeners above read mListAdapter only when an event fires, so creating it after
		// attaching them works.
		mListAdapter = new MIMenuListAdapter(this.getActivity(), listDataHeader, listDataChild);

		// setting list adapter
		expListView.setAdapter(mListAdapter);

		mListAdapter.setSelectedPos(-1, -1);
	}

	/*
	 * Preparing the list data
	 */
	private void prepareListData() {
		// A null menu leaves both collections empty. The child map is keyed by category name, so
		// two categories with the same name share the list put last.
		List<MIMenuCategory> menuList = MIDataManager.getInstance().getMenuList();

		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<MIMenuSection>>();

		if (menuList == null)
			return;

		List<MIMenuSection> sections;
		for (MIMenuCategory category: menuList) {
			sections = category.getSections();
			List<MIMenuSection> sectionFilteredList = new ArrayList<>();
			for (MIMenuSection section: sections) {
				if (section.isShown()) {
					sectionFilteredList.add(section);
				}
			}

			listDataHeader.add(category.getName());
			listDataChild.put(category.getName(), sectionFilteredList);
		}
	}

	/**
	 * Turns the category id into a name, then into a group position through the adapter. An
	 * unknown id is ignored.
	 */
	public void highlightMenuItemById(int categoryId, int childPosition) {
		if (mListAdapter == null || expListView == null)
			return;

		if (MIDataManager.getInstance().getCategoryById(categoryId) != null)
		highlightMenuItem(mListAdapter.getPosByCatName(MIDataManager.getInstance().getCategoryById(categoryId).getName()), childPosition);
	}

	/**
	 * A group position of 0 or more expands that group, which fires onGroupExpand and collapses
	 * the previously open group. A negative position reports item (0,0,0), collapses the open
	 * group and stores the negative value as none.
	 */
	public void highlightMenuItem(int groupPosition, int childPosition) {
		if (mListAdapter == null || expListView == null)
			return;

		mListAdapter.setSelectedPos(groupPosition, childPosition);
		if (groupPosition >= 0) {
			expListView.expandGroup(groupPosition);
		}
		else {
			if (mOnMenuClickedListener != null) {
				mOnMenuClickedListener.onItemClick(0, 0, 0);
			}
			expListView.collapseGroup(mLastExpandedPosition);
			mLastExpandedPosition = groupPosition;
		}
	}

	@Override
	protected int getDisplayTitleId() {
		// -1 means the menu shows no title.
		return (-1);
	}


	@Override
	public MIBaseActivity.MIOrientation getSupportedOrientation() {
		return null;
	}

	@Override
	public MIBaseActivity.MIOrientation getDisplayOrientation() {
		return null;
	}
}
