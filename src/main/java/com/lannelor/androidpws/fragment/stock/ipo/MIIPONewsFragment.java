/*
 * Shows IPO news. After the base class reads the language code, it sets a MIStockNewsDataParser
 * and refreshes; the refresh puts the language into a URL template and calls the API. A
 * MIStockNewsData response is shown through a lazily created MIIPONewsListAdapter, capped at the
 * first 30 items. Tapping a news row opens the news detail with the item's id and this screen's
 * title.
 */
package com.lannelor.androidpws.fragment.stock.ipo;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MIBaseAdapter;
import com.lannelor.androidpws.adapter.ipo.MIIPONewsListAdapter;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.stock.MIStockNews;
import com.lannelor.androidpws.data.model.stock.MIStockNewsData;
import com.lannelor.androidpws.data.parser.MIStockNewsDataParser;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

public class MIIPONewsFragment extends MIIPOFragment
{
	private static final String TAG = null;

	private static final String API_PATH = null;

	public static final String NEWS_TYPE = null;

	static
	{
		NativeHelper.registerClass(MIIPONewsFragment.class);
	}

	public static MIIPONewsFragment newInstance()
	{
		return new MIIPONewsFragment();
	}

	@Override
	protected MIBaseAdapter getAdapter(Context context)
	{
		// Created on first use and then reused by setupAdapter and the base onFailure.
		if (mAdapter == null)
		{
			mAdapter = new MIIPONewsListAdapter(context);
		}
		return mAdapter;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_ipo_news, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		mLvIPO.setOnItemClickListener(this);

		setParser(new MIStockNewsDataParser());

		// Starts the first load only after the parser is set, so the response can be parsed.
		onRefresh();
	}

	@Override
	protected void doRefresh()
	{
		super.doRefresh();
		if (!StringUtil.isNullOrEmpty(lang))
		{
			String finalUrl = NativeHelper.getString(17211).replaceAll(NativeHelper.getString(17212), lang);
			callAPI(NativeHelper.getString(17213), finalUrl);
		}
	}

	@Override
	protected void onDataReady(MIBaseData response)
	{
		super.onDataReady(response);
		if (response instanceof MIStockNewsData)
		{
			setupAdapter();
			try
			{
				// subList(0, 30) throws IndexOutOfBoundsException when there are fewer than 30
				// items, so the catch shows the whole list instead; e.g. 12 items show all 12,
				// while 45 show the first 30. A null list also lands in the catch and is passed on
				// as null.
				mAdapter.setDataList(((MIStockNewsData) response).getNewsList().subList(0, 30));
			}
			catch (Exception e)
			{
				mAdapter.setDataList(((MIStockNewsData) response).getNewsList());
			}

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Clicks are ignored unless the adapter is a MIIPONewsListAdapter and the row holds a
		// MIStockNews.
		if (!(parent.getAdapter() instanceof MIIPONewsListAdapter))
		{
			return;
		}
		MIIPONewsListAdapter adapter = (MIIPONewsListAdapter) parent.getAdapter();
		if (adapter.getItem(position) instanceof MIStockNews)
		{
			MIStockNews item = (MIStockNews) adapter.getItem(position);
			// The screen's own title id is passed so the detail screen opens under the IPO news
			// title.
			openNewsDetail(NativeHelper.getString(17214), item.getId(), getDisplayTitleId());
		}
	}

	@Override
	protected int getDisplayTitleId()
	{
		return R.string.title_ipo_news;
	}
}
