/*
 * Lists a fund's historical prices, one row per MIHistoricalPrice in mDataList. Each row shows the
 * effective date with a session-based meridiem suffix, plus the NAV, bid and offer prices. Each
 * price that is null or empty falls back to its own placeholder string. Every field is rewritten
 * on each bind, so a recycled row carries nothing over.
 */
package com.lannelor.androidpws.adapter.fund.detail;

import android.app.Fragment;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MIBaseAdapter;
import com.lannelor.androidpws.common.util.section.helper.MIFundDetailHelper;
import com.lannelor.androidpws.data.model.fund.detail.MIHistoricalPrice;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

public class MIFundHistoricalPriceAdapter extends MIBaseAdapter {

    static {
        // Runs once, when the class is first loaded and before any constructor or method of it.
        NativeHelper.initClass(MIFundHistoricalPriceAdapter.class);
    }

    private final static String TAG = MIFundHistoricalPriceAdapter.class.getSimpleName();
    private final Fragment mFragment;

    public MIFundHistoricalPriceAdapter(Context context, Fragment fragment) {
        super(context, true);
        mFragment = fragment;
    }

    @Override
    protected View inflateItem(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_fund_historical_price, parent, false);
    }

    @Override
    protected Object initItemViewHolder(View convertView) {
        HistoricalRecordViewHolder itemHodler = new HistoricalRecordViewHolder();

        itemHodler.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
        itemHodler.tvNav = (TextView) convertView.findViewById(R.id.tvNav);
        itemHodler.tvBid = (TextView) convertView.findViewById(R.id.tvBid);
        itemHodler.tvOffer = (TextView) convertView.findViewById(R.id.tvOffer);

        return itemHodler;
    }

    @Override
    protected void getItemView(int position, View convertView, ViewGroup parent) {
        // position must be a valid index into mDataList, whose entries must be MIHistoricalPrice.
        MIHistoricalPrice data = (MIHistoricalPrice) this.mDataList.get(position);
        HistoricalRecordViewHolder holder = (HistoricalRecordViewHolder) this.mItemViewHolder;

        // The NAV column shows the close price; the three prices use separate placeholder ids
        // 6327, 6328 and 6329, so a missing bid does not affect the other columns.
        String statusNav = StringUtil.isNullOrEmpty(data.getClosePrice()) ? NativeHelper.getString(6327) : data.getClosePrice();
        String statusBid = StringUtil.isNullOrEmpty(data.getBidPrice()) ? NativeHelper.getString(6328) : data.getBidPrice();
        String statusOffer = StringUtil.isNullOrEmpty(data.getOfferPrice()) ? NativeHelper.getString(6329) : data.getOfferPrice();

        // The suffix comes from MIFundDetailHelper, using the record's session id and the context.
        // It is appended directly after the date, with no separator added here.
        holder.tvDate.setText(data.getEffectiveDate() + MIFundDetailHelper.getPriceDateMeridiemIndicator(data.getSessionId
                (), mContext));
        holder.tvNav.setText(statusNav);
        holder.tvBid.setText(statusBid);
        holder.tvOffer.setText(statusOffer);

    }

    static class HistoricalRecordViewHolder {
        TextView tvDate;
        TextView tvNav;
        TextView tvBid;
        TextView tvOffer;
    }

}
