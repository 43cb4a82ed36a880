/*
 * Fills in MINoInfoAdapter's hooks for a news headline list. One pair of hooks inflates and binds
 * a row with a headline and its creation date and time, and the other pair does the same for the
 * no-info row. Each binder takes its holder from the base class's getItemViewHolder or
 * getNoInfoViewHolder instead of from the view's tag.
 */
package com.lannelor.androidpws.adapter.stock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MINoInfoAdapter;
import com.lannelor.androidpws.data.model.stock.MIStockNews;

import app.guard.NativeHelper;

/**
 * An adapter for a list of news headlines.
 * This adapter manages both the item views and the view shown when there is no data.
 */
public class MINewsHeadlinesListAdapter extends MINoInfoAdapter {
    public MINewsHeadlinesListAdapter(Context context) {
        super(context, true);
    }

    static class StockNewsViewHolder {
        TextView tvNewsHeadline;
        TextView tvCreateDate;
    }

    @Override
    protected View inflateItem(LayoutInflater vi, ViewGroup parent) {
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // without adding the view; the list attaches it.
        return vi.inflate(R.layout.item_stock_news, parent, false);
    }

    @Override
    protected Object initItemViewHolder(View view) {
        StockNewsViewHolder newsViewHolder = new StockNewsViewHolder();

        newsViewHolder.tvNewsHeadline = (TextView) view.findViewById(R.id.tvNewsHeadline);
        newsViewHolder.tvCreateDate = (TextView) view.findViewById(R.id.tvCreateDate);

        return newsViewHolder;
    }

    @Override
    protected void getItemView(int position, View convertView, ViewGroup parent) {
        StockNewsViewHolder newsViewHolder = (StockNewsViewHolder) getItemViewHolder();
        // Every mDataList entry must be an MIStockNews, or this cast fails.
        MIStockNews stockNews = (MIStockNews) mDataList.get(position);

        newsViewHolder.tvNewsHeadline.setText(stockNews.getHeadline());
        // Joins the creation date, a fixed separator string and the creation time into one line.
        newsViewHolder.tvCreateDate.setText(stockNews.getCreateDate() + NativeHelper.getString(5245) + stockNews.getCreateTime());
    }

    static class NoInfoViewHolder {
        TextView tvNoInfo;
    }

    @Override
    protected View inflateNoInfo(LayoutInflater vi, ViewGroup parent) {
        return vi.inflate(R.layout.view_stock_news_no_info, parent, false);
    }

    @Override
    protected Object initNoInfoViewHolder(View view, int position) {
        // The position is not used, so every no-info row gets the same kind of holder.
        NoInfoViewHolder noInfoViewHolder = new NoInfoViewHolder();
        noInfoViewHolder.tvNoInfo = (TextView) view.findViewById(R.id.tvNoInfo);

        return noInfoViewHolder;
    }

    @Override
    protected void getNoInfoView(int position, View convertView, ViewGroup parent) {
        NoInfoViewHolder noInfoViewHolder = (NoInfoViewHolder) getNoInfoViewHolder();

        // The text here does not depend on mDataList, unlike MIStockNewsListAdapter's, which
        // changes with whether the list is null.
        noInfoViewHolder.tvNoInfo.setText(R.string.common_no_information);
    }
}
