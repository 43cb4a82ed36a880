/*
 * Shows one current IPO as a fixed table of six rows, each pairing a title from mIPOTitles with a
 * value read from mIpo. setIpo only stores the data, so the caller has to refresh the list. Once
 * mIpo is non-null, getCount returns six and getItemViewType makes every row an item row; before
 * that the base no-info behaviour applies. getItemView reads mIpo for every row and so relies on
 * it being set whenever item rows are drawn.
 */
package com.lannelor.androidpws.adapter.ipo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MINoInfoAdapter;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.util.MIFormatHelper;
import com.lannelor.androidpws.data.model.currentipo.MICurrentIPODetailData;

import app.guard.NativeHelper;

public class MICurrentIPODetailAdapter extends MINoInfoAdapter {
	private MICurrentIPODetailData mIpo;
	private String[] mIPOTitles;
	private static final String TAG = null;
	
	public MICurrentIPODetailAdapter(Context context) {
		super(context, false);
		// Index in this array is the row position: position 0 falls into the default branch of
		// getItemView (listing date), and 1 to 5 match its cases, so reordering titles means
		// reordering that switch.
		mIPOTitles = new String[] {context.getResources().getString(R.string.str25), context.getResources().getString(R.string.str116),
									context.getResources().getString(R.string.str52), context.getResources().getString(R.string.str106),
									context.getResources().getString(R.string.str100), context.getResources().getString(R.string.str41)};
	}
	
	public void setIpo(MICurrentIPODetailData data) {
		mIpo = data;
	}
	
	@Override
	public int getCount() {
		// Without data the base class supplies the no-info count; with data there is one row per
		// title, six.
		if (mIpo == null) {
			return super.getCount();
		} else {
			return mIPOTitles.length;
		}
	}
	
	@Override
	public int getItemViewType(int position) {
		// Type 0 is an item row and 1 the no-info row; data in either mDataList or mIpo makes the
		// row an item.
		if (hasContent() || mIpo != null) {
			return 0;
		} else {
			return 1;
		}
	}
	
	@Override
	protected View inflateNoInfo(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.view_current_ipo_detail_nodataview, parent, false);
	}
	
	@Override
	protected View inflateItem(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.view_current_ipo_detail_item, parent, false);
	}
	
	@Override
	protected Object initItemViewHolder(View position) {
		QuoteDetailViewHolder holder = new QuoteDetailViewHolder();
		holder.tvTitle = (TextView) position.findViewById(R.id.stock_quote_deatil_listitem_tvtitle);
		holder.tvValue = (TextView) position.findViewById(R.id.stock_quote_deatil_listitem_tvvalue);
		holder.tvOnBeforeEN = (TextView) position.findViewById(R.id.stock_quote_deatil_listitem_tvonbefore_EN);
		holder.tvOnBeforeZH = (TextView) position.findViewById(R.id.stock_quote_deatil_listitem_tvonbefore_ZH);
		return holder;
	}
	
	@Override
	protected void getItemView(int position, View convertView, ViewGroup parent) {
		QuoteDetailViewHolder holder = (QuoteDetailViewHolder) getItemViewHolder();
		holder.tvTitle.setText(mIPOTitles[position]);
		String value;
		// A fixed string put in front of every value, including before the currency in row 1.
		String prefix = NativeHelper.getString(18690);
		// Both labels are hidden first because a recycled row may still show one from positions 3
		// to 5.
		holder.tvOnBeforeEN.setVisibility(View.GONE);
		holder.tvOnBeforeZH.setVisibility(View.GONE);
		// Positions 3, 4 and 5 show one extra label: EN uses its own view, while TC and SC share
		// the ZH view.
		if (position >= 3) {
			switch (MILanguageManager.getInstance().getLanguage()) {
			case EN:
				holder.tvOnBeforeEN.setVisibility(View.VISIBLE);
				break;
			case TC:
			case SC:
				holder.tvOnBeforeZH.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
		switch (position) {
		case 1:
			value = prefix + mIpo.getCurrency();
			// Currency followed by the high offer price to 3 decimals; a non-numeric price
			// replaces the whole value, prefix included, with str30.
			try {
				value += MIFormatHelper.formatDecimal(Double.parseDouble(mIpo.getHighOffPrice()), 3);
			} catch (NumberFormatException e) {
				value = mContext.getString(R.string.str30);
			}
			break;
		case 2:
			value = prefix + mIpo.getPriceFixingDate();
			break;
		case 3:
			value = prefix + mIpo.getAllotmentDate();
			break;
		case 4:
			value = prefix + mIpo.getRefundDate();
			break;
		case 5:
			value = prefix + mIpo.getIpoCloseDate();
			break;
		// Reached by position 0 and shows the listing date.
		default:
			value = prefix + mIpo.getListingDate();
			break;
		}
		holder.tvValue.setText(value);
	}
	
	static class QuoteDetailViewHolder {
		TextView tvTitle;
		TextView tvValue;
		TextView tvOnBeforeZH;
		TextView tvOnBeforeEN;
	}
	
	static {
		NativeHelper.verifyClass(MICurrentIPODetailAdapter.class);// guard add
	}
}
