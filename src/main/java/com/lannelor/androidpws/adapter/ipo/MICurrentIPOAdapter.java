/*
 * Lists current IPOs by stock code and a name picked by app language, and sets the message on the
 * no-data row according to showNoCurrentIPO. getView lets the base class build every row and, only
 * for rows of view type 1, overwrites the no_info_text view afterwards. The flag starts false and
 * is changed through setShowNoCurrentIPO.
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
import com.lannelor.androidpws.data.model.currentipo.MICurrentIPOItem;

public class MICurrentIPOAdapter extends MINoInfoAdapter {
	/**
	 * Chooses which of two messages the no-data row shows; false selects str54.
	 */
	private boolean showNoCurrentIPO;
	
	public MICurrentIPOAdapter(Context context) {
		super(context, true);
		showNoCurrentIPO = false;
	}
	
	@Override
	protected View inflateItem(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.view_current_ipo_list_item, parent, false);
	}
	
	@Override
	protected Object initItemViewHolder(View position) {
		StockNewsViewHolder holder = new StockNewsViewHolder();
		holder.code = (TextView) position.findViewById(R.id.current_ipo_listitem_stock_code_tv);
		holder.name = (TextView) position.findViewById(R.id.stock_list_tv_stock_name);
		return holder;
	}
	
	@Override
	protected void getItemView(int position, View convertView, ViewGroup parent) {
		StockNewsViewHolder holder = (StockNewsViewHolder) getItemViewHolder();
		MICurrentIPOItem item = (MICurrentIPOItem) mDataList.get(position);
		holder.code.setText(item.getStockCode());
		// Any language other than TC, SC or EN leaves the name text untouched.
		switch (MILanguageManager.getInstance().getLanguage()) {
		case TC:
			holder.name.setText(item.getStockNameTC());
			break;
		case SC:
			holder.name.setText(item.getStockNameSC());
			break;
		case EN:
			holder.name.setText(item.getStockNameEN());
			break;
		default:
			break;
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// View type 1 is the no-data row; every other row is a normal item and needs no extra
		// work.
		if (getItemViewType(position) != 1) {
			return super.getView(position, convertView, parent);
		}
		// The base view is built first so its text can be overwritten; view_nodata_item must
		// contain no_info_text for the lookup to succeed.
		View infoView = super.getView(position, convertView, parent);
		TextView tvNoData = (TextView) infoView.findViewById(R.id.no_info_text);
		if (showNoCurrentIPO) {
			tvNoData.setText(mContext.getText(R.string.str49));
		} else {
			tvNoData.setText(mContext.getText(R.string.str54));
		}
		return infoView;
	}
	
	/**
	 * Does not notify the list, so the new message appears only when the no-data row is next
	 * drawn.
	 */
	public void setShowNoCurrentIPO(boolean showNoCurrentIPO) {
		this.showNoCurrentIPO = showNoCurrentIPO;
	}
	
	@Override
	protected View inflateNoInfo(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.view_nodata_item, parent, false);
	}
	
	//@formatter:off
    static class StockNewsViewHolder {
    	TextView code;
    	TextView name;
	}
}
