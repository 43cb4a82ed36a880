/*
 * Hot offer page that fills four banner web views from the banner control API and shows a "no
 * offer" text when none of them is displayed or the call fails. It has no data API of its own, so
 * doRefresh only hides the progress bar and onDataReady does nothing. It also supplies a tracking
 * page type and a title resource.
 */
package com.lannelor.androidpws.fragment.fund;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.common.banner.MIBannerManager;
import com.lannelor.androidpws.data.MITealium;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.listener.OnBannerResponseListener;

import app.guard.NativeHelper;

public class MIFundHotOfferFragment extends MIFundFragment {

	private static final String TAG = null;

	// Registers this class with the native helper on class load
	static {
		NativeHelper.register(MIFundHotOfferFragment.class);
	}
	
	public static MIFundHotOfferFragment newInstance() {
		MIFundHotOfferFragment fragment = new MIFundHotOfferFragment();
		return fragment;
	}

	@Override
	protected MITealium.TrackingPageType getTrackingPageType() {
		return MITealium.TrackingPageType.FundHotOfferHomePage;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_fund_hot_offer_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		final TextView noHotOfferTV = (TextView) view.findViewById(R.id.fund_hot_offer_no_offer_textview);
		// The response arrives through a callback, possibly after the fragment has left its
		// activity.
		MIBannerManager.callBannerControlAPI(new OnBannerResponseListener() {
			@Override
			public void onResponse(String result) {
				// Every banner setup needs the activity, so a detached fragment does nothing.
				if (getMIActivity() == null) {
					return;
				}
				// Each slot takes its URL from the response by a key and passes this fragment and
				// a second string. The returned flag tells whether that banner was shown.
				boolean displayBanner1 = MIBannerManager.setBannerWebView(getMIActivity(), R.id.fund_hot_offer_banner_1_webview, MIBannerManager.getBannerUrl(result, NativeHelper.getString(16998)), MIFundHotOfferFragment.this, NativeHelper.getString(16999));
				boolean displayBanner2 = MIBannerManager.setBannerWebView(getMIActivity(), R.id.fund_hot_offer_banner_2_webview, MIBannerManager.getBannerUrl(result, NativeHelper.getString(17000)), MIFundHotOfferFragment.this, NativeHelper.getString(17001));
				boolean displayBanner3 = MIBannerManager.setBannerWebView(getMIActivity(), R.id.fund_hot_offer_banner_3_webview, MIBannerManager.getBannerUrl(result, NativeHelper.getString(17002)), MIFundHotOfferFragment.this, NativeHelper.getString(17003));
				boolean displayBanner4 = MIBannerManager.setBannerWebView(getMIActivity(), R.id.fund_hot_offer_banner_4_webview, MIBannerManager.getBannerUrl(result, NativeHelper.getString(17004)), MIFundHotOfferFragment.this, NativeHelper.getString(17005));
				// The text appears only if all four flags are false; if only banner 3 displays,
				// the text keeps its layout visibility.
				if (!displayBanner1 && !displayBanner2 && !displayBanner3 && !displayBanner4) {
					if (noHotOfferTV != null) {
						noHotOfferTV.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void onFailure() {
				// A failed call always shows the text, provided the layout contains that view.
				if (noHotOfferTV != null) {
					noHotOfferTV.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	protected void doRefresh() {
		// There is nothing to load, so a refresh just clears the spinner.
		hideProgressBar();
	}

	
	@Override
	protected int getDisplayTitleId() {
		return R.string.fund_hot_offer_title;
	}

	@Override
	protected void onDataReady(MIBaseData baseData) {

	}
}
