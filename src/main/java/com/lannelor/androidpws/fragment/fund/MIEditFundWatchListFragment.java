/*
 * Lets the user reorder the fund watch list handed to newInstance in a draggable list. Pressing
 * the edit button reads the adapter's items in their current order and stores their fund codes as
 * the watch list's saved funds. It then writes the watch list through MIDataManager and leaves the
 * screen. If the fragment is recreated from saved state, it leaves at once.
 */
package com.lannelor.androidpws.fragment.fund;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.adapter.fund.MIEditFundWatchListAdapter;
import com.lannelor.androidpws.common.util.section.helper.MIStockHelper;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.fund.MIFundRecord;
import com.lannelor.androidpws.data.model.fund.MIFundWatchList;
import com.lannelor.androidpws.fragment.core.MIBaseFragment;
import com.lannelor.androidpws.fragment.core.swiperefresh.MISwipeRefreshFragment;
import com.lannelor.androidpws.view.draggable.MIDraggableListView;
import com.prisavex.view.recycler.ItemTouchHelperCallback;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.List;

public class MIEditFundWatchListFragment extends MISwipeRefreshFragment {
	private final static String TAG = null;

	private MIDraggableListView mEditFundWatchListView;
	private MIEditFundWatchListAdapter mEditFundWatchListAdapter;
	private MIFundWatchList mWatchList;

	private List<Object> mSavedList;
	private List<Object> mLastViewedList;
	private boolean mListViewActionEnabled;

	/**
	 * Saving happens before leaving, so the new order is written while the adapter still holds it.
	 */
	private View.OnClickListener mOnEditButtonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			saveEditedFundToSharePref();
			getMIActivity().onBackPressed();
		}
	};

	// registers this class with the native helper
	static {
		NativeHelper.register(MIEditFundWatchListFragment.class);
	}

	public List<Object> getmSavedList() {
		return mSavedList;
	}

	public void setSavedList(List<Object> mSavedList) {
		this.mSavedList = mSavedList;
	}

	public List<Object> getLastViewedList() {
		return mLastViewedList;
	}

	public void setLastViewedList(List<Object> mLastViewedList) {
		this.mLastViewedList = mLastViewedList;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.layout__edit_fund_watchlist_fragment, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Button mBtnEdit = (Button) view.findViewById(R.id.btnEdit);
		mBtnEdit.setOnClickListener(mOnEditButtonClickListener);

	    mEditFundWatchListView = (MIDraggableListView) view.findViewById(R.id.editFundWatchListView);

		TextView mTvFundNumber = (TextView) view.findViewById(R.id.tvFundNumber);
		mTvFundNumber.setText(MIStockHelper.getUserProfile(getActivity(), getString(R.string.fund_number)));
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The stored watch list is loaded here so that saving can replace its saved fund codes and
		// write it back.
		mWatchList = MIDataManager.getInstance().getFundWatchList(
				getMIActivity());

		mEditFundWatchListAdapter = new MIEditFundWatchListAdapter(
				getMIActivity());
		// The adapter shows the caller's list; drag reordering goes through the
		// ItemTouchHelperCallback set just below.
		mEditFundWatchListAdapter.setDataList(mSavedList);

		mEditFundWatchListView.setAdapter(mEditFundWatchListAdapter);
		mEditFundWatchListView.setItemTouchHelperCallback(new ItemTouchHelperCallback(mEditFundWatchListAdapter));
		mEditFundWatchListView.setEditable(true);

		mEditFundWatchListAdapter.notifyDataSetChanged();

		// mSavedList comes only through newInstance and is never put in the Bundle, so after
		// recreation there is no list to show and the screen closes.
		if (savedInstanceState != null) {
			getMIActivity().onBackPressed();
		}
	}

	@Override
	public MIBaseActivity.MIOrientation getSupportedOrientation() {
		return MIBaseActivity.MIOrientation.Portrait;
	}

	@Override
	public MIBaseActivity.MIOrientation getDisplayOrientation() {
		return MIBaseActivity.MIOrientation.Portrait;
	}

	public static MIBaseFragment newInstance(List<Object> savedList) {
		MIEditFundWatchListFragment instance = new MIEditFundWatchListFragment();
		// The caller's list is kept by reference, so reordering in the adapter acts on that same
		// list object.
		instance.setSavedList(savedList);
		return instance;
	}

	@Override
	protected void doRefresh() {
	}

	@Override
	protected void onDataReady(MIBaseData data) {
	}

	/**
	 * Each record's fund code is stored in the adapter's current order, and every item must be an
	 * MIFundRecord or the loop's cast throws. When the adapter has no list, nothing is saved, yet
	 * the click handler still leaves the screen.
	 */
	private void saveEditedFundToSharePref() {
		List<String> editedFundList = new ArrayList<>();
		mEditFundWatchListAdapter.notifyDataSetChanged();
		List adapterDataList = ((MIEditFundWatchListAdapter) mEditFundWatchListView
				.getAdapter()).getDataList();
		if (adapterDataList != null) {
			for (MIFundRecord record : (List<MIFundRecord>) adapterDataList) {
				editedFundList.add(record.getHsFundCode());
			}
			mWatchList.setSavedFunds(editedFundList);
			MIDataManager.getInstance().saveFundWatchList(getMIActivity(),
					mWatchList);
		}
	}
}
