/*
 * Lists current IPOs, keeping only those whose start date-time has passed and whose listing
 * date-time has not yet come. doRefresh puts the language code into a URL template and calls the
 * API with a MICurrentIPODataParser. onDataReady attaches the MICurrentIPOAdapter, drops items
 * that lack dates or fall outside that window, and passes the rest to the adapter. Tapping a row
 * opens the detail screen through startDetailActivity with the stock code and the three stock
 * names, using detail section 222. The adapter lives in the inherited mAdapter and is created
 * lazily by getAdapter.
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
import com.lannelor.androidpws.adapter.ipo.MICurrentIPOAdapter;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.currentipo.MICurrentIPOData;
import com.lannelor.androidpws.data.model.currentipo.MICurrentIPOItem;
import com.lannelor.androidpws.data.parser.MICurrentIPODataParser;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MICurrentIPOFragment extends MIIPOFragment implements AdapterView.OnItemClickListener
{
	private static final String TAG = null;

	private static final String API_PATH = null;

	static
	{
		NativeHelper.registerClass(MICurrentIPOFragment.class);
	}

	public static MICurrentIPOFragment newInstance()
	{
		return new MICurrentIPOFragment();
	}

	@Override
	protected MIBaseAdapter getAdapter(Context context)
	{
		// Creates the adapter on first use; later calls return the same instance, which the base
		// class's setupAdapter and onFailure also use.
		if (mAdapter == null)
		{
			mAdapter = new MICurrentIPOAdapter(context);
		}
		return mAdapter;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_current_ipo, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		setParser(new MICurrentIPODataParser());
		// Starts the first load once the parser is set; super.onActivityCreated has already stored
		// the language code in lang.
		onRefresh();
	}

	@Override
	protected void doRefresh()
	{
		super.doRefresh();
		// No request is made while lang is null or empty; the base doRefresh has already called
		// onRefreshFinish.
		if(!StringUtil.isNullOrEmpty(lang))
		{
            // Clears the adapter's no-current-IPO flag while a request is pending, and onDataReady
            // sets it back to true when a list arrives; this is skipped if no adapter exists yet,
            // so none is created here.
            if(mAdapter != null)
            {
                ((MICurrentIPOAdapter)getAdapter(getMIActivity())).setShowNoCurrentIPO(false);
            }
			String finalUrl = NativeHelper.getString(17727).replaceAll(NativeHelper.getString(17728), lang);
			callAPI(NativeHelper.getString(17729), finalUrl);
		}
	}

	@Override
	protected void onDataReady(MIBaseData response)
	{
		super.onDataReady(response);
		if (response instanceof MICurrentIPOData)
		{
			// Attaches the adapter to the list only if the list has none yet.
			setupAdapter();

			List<MICurrentIPOItem> currentIPOList = ((MICurrentIPOData) response).getItemList();
            ((MICurrentIPOAdapter)getAdapter(getMIActivity())).setShowNoCurrentIPO(true);

			//remove expired items
            if(currentIPOList != null)
            {
                // Filters in place, so the same list object then goes to the adapter; a null list
                // skips filtering and is passed on as null.
                removeOutRangeItems(currentIPOList);
            }
			//update UI
			getAdapter(getMIActivity()).setDataList(currentIPOList);
		}
	}

	private void removeOutRangeItems(List<MICurrentIPOItem> currentIPOList)
	{
		// Items are gathered first and removed after the loop, because removing from the list
		// inside a for-each loop would throw ConcurrentModificationException.
		List<MICurrentIPOItem> itemsToBeRemoved = new ArrayList<>();

		for (MICurrentIPOItem item : currentIPOList)
		{
			//filter no-value object
			if(StringUtil.isNullOrEmpty(item.getStartDate())
					|| StringUtil.isNullOrEmpty(item.getStartTime())
					|| StringUtil.isNullOrEmpty(item.getListingDate())
					|| StringUtil.isNullOrEmpty(item.getListingDate()))
			{
				itemsToBeRemoved.add(item);
				continue;
			}
			if(isItemOutRange(item))
			{
				itemsToBeRemoved.add(item);
			}
		}
		currentIPOList.removeAll(itemsToBeRemoved);
	}

	private boolean isItemOutRange(MICurrentIPOItem item)
	{
		try
		{
			// One format parses both the start date joined to its time and the listing date joined
			// to a fixed suffix; a new SimpleDateFormat is made on each call.
			SimpleDateFormat sdf = new SimpleDateFormat(NativeHelper.getString(17724));
			Date openDateTime = sdf.parse(item.getStartDate() + NativeHelper.getString(17725) + item.getStartTime());
			Date listDate = sdf.parse(item.getListingDate() + NativeHelper.getString(17726));
			Date currentDateTime = new Date();
			//if current time is in between the period, the item is in range
			if(currentDateTime.after(openDateTime) && currentDateTime.before(listDate))
			{
				return false;
			}
		}
		catch (Exception e)
		{
			// Any parse failure marks the item out of range, so it is removed rather than shown
			// with unknown dates.
			e.printStackTrace();
			return true;
		}
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Clicks are ignored unless the list's adapter is a MICurrentIPOAdapter and the tapped row
		// holds a MICurrentIPOItem.
		if (!(parent.getAdapter() instanceof MICurrentIPOAdapter))
		{
			return;
		}
		MICurrentIPOAdapter adapter = (MICurrentIPOAdapter) parent.getAdapter();
		if (adapter.getItem(position) instanceof MICurrentIPOItem)
		{
			MICurrentIPOItem item = (MICurrentIPOItem) adapter.getItem(position);
			startDetailActivity(NativeHelper.getString(17730), item.getStockCode(), item.getStockNameEN(), item.getStockNameTC(), item.getStockNameSC());
		}
	}
	@Override
	protected int getDisplayTitleId()
	{
		return R.string.title_current_ipo;
	}

	@Override
	protected int getDetailSectionId()
	{
		// Read by startDetailActivity in the base class; a non-negative value avoids its error
		// log.
		return 222;
	}
}
