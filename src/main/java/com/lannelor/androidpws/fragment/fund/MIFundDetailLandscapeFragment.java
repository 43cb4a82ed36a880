/*
 * Shows one fund's historical price chart image with a currency footnote in landscape, while
 * reporting sensor as its supported orientation. Once the activity exists it takes the fund code
 * from the launching intent and calls onRefresh. doRefresh either renders data already handed in
 * through setDataList or requests fund details with a MIFundDetailsDataParser, and onDataReady
 * stores the parsed result and renders it. Turning to portrait replaces this fragment with
 * MIFundDetailFragment, passing on the remembered tab index.
 */
package com.lannelor.androidpws.fragment.fund;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.fund.detail.MIFundDetailInfoData;
import com.lannelor.androidpws.data.parser.MIFundDetailsDataParser;
import com.lannelor.androidpws.listener.OnOrientationChangeListener;
import com.prisavex.network.ImageLoader;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MIFundDetailLandscapeFragment extends MIFundFragment implements OnOrientationChangeListener {

	private static final String TAG = null;

	private ImageView ivHistoricalPriceChart;
	private TextView tvPriceChartFootnote;

	private MIFundDetailInfoData mFundDetailInfoData;
	private int currentTab = 0;
	private String mFundCode;

	// Registers this class with the native helper on class load
	static {
		NativeHelper.register(MIFundDetailLandscapeFragment.class);
	}
	
	public static MIFundDetailLandscapeFragment newInstance() {
		MIFundDetailLandscapeFragment fragment = new MIFundDetailLandscapeFragment();
		return fragment;
	}

	@Override
	public MIBaseActivity.MIOrientation getSupportedOrientation() {
		return MIBaseActivity.MIOrientation.Sensor;
	}

	@Override
	public MIBaseActivity.MIOrientation getDisplayOrientation() {
		return MIBaseActivity.MIOrientation.Landscape;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_fund_detail_landscape_fragment, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		ivHistoricalPriceChart = (ImageView) view.findViewById(R.id.fund_tab_fragment_price_chart_imageview);
		// The footnote is looked up in the activity's view hierarchy, not in this fragment's
		// inflated view.
		tvPriceChartFootnote = (TextView) getActivity().findViewById(R.id.tv_price_chart_footnote_textview);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// With no activity the intent is skipped, so mFundCode keeps whatever setFundCode stored.
		if (getMIActivity() != null) {
			Intent mIntent = getMIActivity().getIntent();
			mFundCode = mIntent.getStringExtra(NativeHelper.getString(23723));
		}

		onRefresh();
	}

	@Override
	protected void doRefresh() {
		// Data supplied earlier through setDataList is drawn directly, with no network call.
		if (mFundDetailInfoData != null) {
			loadFundDetailInfoData();
		} else {
			setParser(new MIFundDetailsDataParser());
			// The fund code is put into a format template to build the request, along with the
			// fund API language code from MILanguageManager.
			callAPI(NativeHelper.getString(23721), String.format(NativeHelper.getString(23722), mFundCode), MILanguageManager.getInstance().getDPFundAPILangCode());
		}
	}

	private void loadFundDetailInfoData() {
		try {
			// The chart path is URL-encoded, formatted into a template and appended to a base
			// string. If encoding fails, the error is logged and the footnote below is still
			// shown.
			String imageUrl = NativeHelper.getString(23718) + String.format(NativeHelper.getString(23719), URLEncoder.encode(mFundDetailInfoData.getChartInfo().getHistoricalPriceChart(), NativeHelper.getString(23720)));
			ImageLoader.load(getActivity(), imageUrl, ivHistoricalPriceChart, 0);
		} catch (UnsupportedEncodingException e) {
			Log.error(TAG, e);
		}

        String sDisclaimerFormat = getString(R.string.fund_products_price_chart_tooltips);
        // The tooltip string resource is filled with the fund's currency from the info header.
        String sDisclaimer = String.format(sDisclaimerFormat, mFundDetailInfoData.getFundInfoHeader().getCurrency());
        tvPriceChartFootnote.setText(sDisclaimer);
        tvPriceChartFootnote.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onDataReady(MIBaseData baseData) {
		// The cast relies on doRefresh having installed MIFundDetailsDataParser for this call.
		mFundDetailInfoData = (MIFundDetailInfoData) baseData;
		loadFundDetailInfoData();
		hideProgressBar();
	}

	
	public void setDataList(MIFundDetailInfoData dataList) {
		mFundDetailInfoData = dataList;
	}

	/**
	 * The value is only stored here and is handed to the portrait fragment in onPortrait.
	 */
	public void setCurrentTab(int position) {
		currentTab = position;
	}
	
	public void setFundCode(String fundCode){
		mFundCode = fundCode;
	}

	@Override
	public void onPortrait() {
		MIFundDetailFragment fragment =  MIFundDetailFragment.newInstance();
		fragment.setCurrentTab(currentTab);
		getMIActivity().replaceFragment(fragment);
	}

	@Override
	public void onLandscape() {
		
	}
	
}
