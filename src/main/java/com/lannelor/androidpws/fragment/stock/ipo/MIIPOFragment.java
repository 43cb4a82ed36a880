/*
 * Shared base for the IPO list screens. It finds the ListView, makes the subclass its click
 * listener and reads the language code that subclasses put into their URLs. It ends the
 * swipe-refresh state both when a refresh starts and when data arrives. Subclasses supply the
 * adapter through getAdapter and attach it with setupAdapter. They open the detail activity with
 * startDetailActivity, which passes type, id and three names as intent extras and takes its
 * section from getDetailSectionId.
 */
package com.lannelor.androidpws.fragment.stock.ipo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MIBaseAdapter;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.fragment.core.swiperefresh.MISwipeRefreshFragment;
import com.prisavex.network.HttpError;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import java.util.ArrayList;

/**
 * Base fragment for the IPO list fragments.
 *
 */
public abstract class MIIPOFragment extends MISwipeRefreshFragment implements AdapterView.OnItemClickListener
{
	private static final String TAG = null;

	protected MIBaseAdapter mAdapter;

	protected ListView mLvIPO;

	/**
	 * Holds this initial value until onActivityCreated replaces it with the current language code;
	 * subclasses skip their request while it is null or empty.
	 */
	protected String lang = NativeHelper.getString(18956);

	static
	{
		NativeHelper.registerClass(MIIPOFragment.class);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		mLvIPO = (ListView) view.findViewById(R.id.lv_ipo);
		mLvIPO.setOnItemClickListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		lang = MILanguageManager.getInstance().getLanguageCode();
	}

	@Override
	protected void doRefresh()
	{
		// Subclasses call this first and then send their request, so the refresh indicator stops
		// at once and onDataReady hides the progress bar later.
		onRefreshFinish();
	}

	@Override
	protected void onDataReady(MIBaseData response)
	{
		super.onDataReady(response);
		hideProgressBar();
		onRefreshFinish();
	}

	@Override
	public void onFailure(HttpError error)
	{
		super.onFailure(error);
		// If a failure comes before any data, the adapter is created and attached first; in every
		// case the list is then emptied, not left with old rows.
		if (mAdapter == null)
		{
			mAdapter = getAdapter(getMIActivity());
			mLvIPO.setAdapter(mAdapter);
		}
		mAdapter.setDataList(new ArrayList());
	}

	protected abstract MIBaseAdapter getAdapter(Context context);

	protected final void setupAdapter()
	{
		// Attaches only once; later calls leave the existing adapter in place.
		if (mLvIPO.getAdapter() == null)
		{
			mLvIPO.setAdapter(getAdapter(getMIActivity()));
		}
	}

	protected int getDetailSectionId()
	{
		// -1 means no detail section; subclasses that open a detail screen override it.
		return -1;
	}

	protected void startDetailActivity(String type, String id)
	{
		// Fills in fixed values for the three names when the caller has none.
		startDetailActivity(type, id, NativeHelper.getString(18957), NativeHelper.getString(18958), NativeHelper.getString(18959));
	}
	protected void startDetailActivity(String type, String id, String nameEN, String nameTC, String nameSC)
	{
		// A negative section is only logged; the intent is still built and started.
		if (getDetailSectionId() < 0)
		{
			Log.error(TAG, NativeHelper.getString(18960));
		}
		Intent intent = getDetailActivityIntent(getDetailSectionId(), false);
		intent.putExtra(NativeHelper.getString(18961), type);
		intent.putExtra(NativeHelper.getString(18962), id);
		intent.putExtra(NativeHelper.getString(18963), nameEN);
		intent.putExtra(NativeHelper.getString(18964), nameTC);
		intent.putExtra(NativeHelper.getString(18965), nameSC);
		startActivity(intent);
	}
}
