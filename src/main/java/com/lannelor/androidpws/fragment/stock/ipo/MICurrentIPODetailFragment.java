/*
 * Shows the detail of one current IPO. It reads a type, an id and a stock name in the user's
 * language from the hosting activity's intent. It builds a request URL from a template with the
 * language code and the id, and has the API base class fetch it with an MIIPODetailParser. A
 * parsed MICurrentIPODetailData reaches onDataReady, which puts the stock code in the header and
 * hands the data to a MICurrentIPODetailAdapter shown in the list. A failure clears that adapter
 * and replaces the name with a fixed text. Views are looked up in onViewCreated, which Android
 * runs before onActivityCreated, so the fields exist when the name and request are set.
 */
package com.lannelor.androidpws.fragment.stock.ipo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.ipo.MICurrentIPODetailAdapter;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.enums.MILanguage;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.currentipo.MICurrentIPODetailData;
import com.lannelor.androidpws.data.parser.MIIPODetailParser;
import com.lannelor.androidpws.fragment.core.MIApiFragment;
import com.prisavex.network.HttpError;

import app.guard.NativeHelper;

/**
 * Dependence: MIAPIFragment
 */
public class MICurrentIPODetailFragment extends MIApiFragment
{
	private static final String TAG = null;

	public static final String STOCK_NAME_EN_KEY = null;
	public static final String STOCK_NAME_TC_KEY = null;
	public static final String STOCK_NAME_SC_KEY = null;

	private static final String API_PATH = null;

	private TextView tvCode;

	private TextView tvName;

	private ListView lvIpoDetail;

	private MICurrentIPODetailAdapter mAdapter;

	/**
	 * Read from the intent in onActivityCreated; only id goes into the request URL.
	 */
	private String type;
	private String id;
	private String mStockName;

	static
	{
		NativeHelper.registerClass(MICurrentIPODetailFragment.class);
	}

	public static MICurrentIPODetailFragment newInstance()
	{
		return new MICurrentIPODetailFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_current_ipo_detail, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		type = getActivity().getIntent().getStringExtra(NativeHelper.getString(5851));
		id = getActivity().getIntent().getStringExtra(NativeHelper.getString(5852));
		// The parser is set before callAPI below, so the response is turned into
		// MICurrentIPODetailData.
		setParser(new MIIPODetailParser());

		MILanguage lang = MILanguageManager.getInstance().getLanguage();
		// Picks the intent extra holding the name in the current language; for any other language
		// no case matches and mStockName keeps its prior value, null on first creation.
		switch(lang)
		{
			case EN:
				mStockName = getActivity().getIntent().getStringExtra(NativeHelper.getString(5855));
				break;
			case TC:
				mStockName = getActivity().getIntent().getStringExtra(NativeHelper.getString(5854));
				break;
			case SC:
				mStockName = getActivity().getIntent().getStringExtra(NativeHelper.getString(5853));
				break;
		}
		tvName.setText(mStockName);

		// replaceAll treats its first argument as a regular expression; the language placeholder
		// is replaced first, then the id one, and a null id makes replaceAll throw
		// NullPointerException.
		String finalUrl = NativeHelper.getString(5857)
				.replaceAll(NativeHelper.getString(5858), MILanguageManager.getInstance().getLanguageCode())
				.replaceAll(NativeHelper.getString(5859), id);

		callAPI(NativeHelper.getString(5856), finalUrl);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		tvCode = (TextView) view.findViewById(R.id.tv_ipo_current_detail_stock_code);
		tvName = (TextView) view.findViewById(R.id.tv_ipo_current_detail_stock_name);
		lvIpoDetail = (ListView) view.findViewById(R.id.lv_ipo_current_detail);
	}

	@Override
	public void onFailure(HttpError error)
	{
		super.onFailure(error);
		// A failure can come before any data, so the adapter may need creating and attaching here
		// before it is cleared.
		if (mAdapter == null)
		{
			mAdapter = new MICurrentIPODetailAdapter(getMIActivity());
			lvIpoDetail.setAdapter(mAdapter);
		}
		mAdapter.setIpo(null);
		tvName.setText(NativeHelper.getString(5860));
	}

	@Override
	protected void onDataReady(MIBaseData ipo)
	{
        if (ipo instanceof MICurrentIPODetailData)
        {
            MICurrentIPODetailData data = (MICurrentIPODetailData)ipo;
            tvCode.setText(data.getStockCode());

            // The adapter is created once and reused, while setAdapter runs on every response and
            // re-attaches the same instance.
            if (mAdapter == null)
            {
                mAdapter = new MICurrentIPODetailAdapter(getMIActivity());
            }
            lvIpoDetail.setAdapter(mAdapter);
            mAdapter.setIpo(data);
        }
		// Runs for any response type, so the progress bar is hidden even when the data is not
		// MICurrentIPODetailData.
		hideProgressBar();
	}

	@Override
	protected int getDisplayTitleId()
	{
		return R.string.title_current_ipo;
	}
}
