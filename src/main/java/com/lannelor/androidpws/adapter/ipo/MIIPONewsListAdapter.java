/*
 * Lists IPO news headlines with their creation date and time, and a no-info row with a fixed
 * message when there is nothing to show. Besides the item methods it also overrides
 * initNoInfoViewHolder and getNoInfoView, so the empty row's text is set through its own holder.
 */
package com.lannelor.androidpws.adapter.ipo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MINoInfoAdapter;
import com.lannelor.androidpws.data.model.stock.MIStockNews;

import app.guard.NativeHelper;

public class MIIPONewsListAdapter extends MINoInfoAdapter {
	public MIIPONewsListAdapter(Context context) {
		super(context, true);
	}
	
	@Override
	protected View inflateItem(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.view_ipo_news_list_item, parent, false);
	}
	
	@Override
	protected Object initItemViewHolder(View position) {
		StockNewsViewHolder holder = new StockNewsViewHolder();
		holder.tvNewsHeadline = (TextView) position.findViewById(R.id.news_headline_tv);
		holder.tvCreateDate = (TextView) position.findViewById(R.id.news_date_tv);
		return holder;
	}
	
	@Override
	protected void getItemView(int position, View convertView, ViewGroup parent) {
		StockNewsViewHolder holder = (StockNewsViewHolder) getItemViewHolder();
		MIStockNews item = (MIStockNews) mDataList.get(position);
		holder.tvNewsHeadline.setText(item.getHeadline());
		// Date and time are joined by a fixed separator string; a null part would appear as the
		// text "null" through string concatenation.
		holder.tvCreateDate.setText(item.getCreateDate() + NativeHelper.getString(8202) + item.getCreateTime());
	}
	
	@Override
	protected View inflateNoInfo(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.view_noinfo_item, parent, false);
	}
	
	@Override
	protected Object initNoInfoViewHolder(View position, int positionInt) {
		NoInfoViewHolder holder = new NoInfoViewHolder();
		holder.tvNoInfo = (TextView) position.findViewById(R.id.no_info_text);
		return holder;
	}
	
	@Override
	protected void getNoInfoView(int position, View convertView, ViewGroup parent) {
		NoInfoViewHolder holder = (NoInfoViewHolder) getNoInfoViewHolder();
		// The same message is shown whatever the position.
		holder.tvNoInfo.setText(R.string.str54);
	}
	
	//@formatter:off
    static class NoInfoViewHolder {
    	TextView tvNoInfo;
    }
    
    static class StockNewsViewHolder{
    	TextView tvNewsHeadline;
    	TextView tvCreateDate;
    }
}
