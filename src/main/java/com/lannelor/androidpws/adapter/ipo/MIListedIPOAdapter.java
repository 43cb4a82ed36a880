/*
 * Lists IPOs that are already listed, each row showing stock code, date and a name chosen by the
 * current app language. Rows are MIListedIPOItem entries from mDataList; when there are none the
 * base class shows the view_nodata_item layout.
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
import com.lannelor.androidpws.data.model.listipo.MIListedIPOItem;

public class MIListedIPOAdapter extends MINoInfoAdapter {
	public MIListedIPOAdapter(Context context) {
		super(context, true);
	}
	
	@Override
	protected View inflateItem(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.view_listed_ipo_list_item, parent, false);
	}
	
	@Override
	protected Object initItemViewHolder(View view) {
		ListedIPOViewHolder holder = new ListedIPOViewHolder();
		// The code and name view ids are the same ones used by the current-IPO list row.
		holder.code = (TextView) view.findViewById(R.id.current_ipo_listitem_stock_code_tv);
		holder.name = (TextView) view.findViewById(R.id.stock_list_tv_stock_name);
		holder.date = (TextView) view.findViewById(R.id.listed_ipo_listitem_tv_stock_date);
		return holder;
	}
	
	@Override
	protected void getItemView(int position, View convertView, ViewGroup parent) {
		ListedIPOViewHolder holder = (ListedIPOViewHolder) getItemViewHolder();
		MIListedIPOItem item = (MIListedIPOItem) mDataList.get(position);
		holder.code.setText(item.getStockCode());
		holder.date.setText(item.getDate());
		// Languages other than TC, SC and EN leave the name of a recycled row unchanged.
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
	protected View inflateNoInfo(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.view_nodata_item, parent, false);
	}
	
	//@formatter:off
    static class ListedIPOViewHolder {
    	TextView code;
    	TextView name;
		TextView date;
	}
}
