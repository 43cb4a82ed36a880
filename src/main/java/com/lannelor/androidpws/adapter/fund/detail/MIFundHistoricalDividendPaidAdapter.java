/*
 * Shows a fund's historical dividend payments, one row per MIHistoricalDividend in the inherited
 * mDataList, with reinvest date, reinvest price and total distribution. A null or empty price or
 * distribution is replaced by a placeholder string.
 */
package com.lannelor.androidpws.adapter.fund.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MIBaseAdapter;
import com.lannelor.androidpws.data.model.fund.detail.MIHistoricalDividend;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

public class MIFundHistoricalDividendPaidAdapter extends MIBaseAdapter {

    private final static String TAG = MIFundHistoricalPriceAdapter.class.getSimpleName();
    
    public MIFundHistoricalDividendPaidAdapter(Context context) {
        // The second argument, true, is the flag that MIFundManagerAdapter exposes to its callers
        // as isShowArrow; here it is fixed.
        super(context, true);
        
    }

    @Override
    protected View inflateItem(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_fund_dividend_paid, parent, false);
    }

    @Override
    protected Object initItemViewHolder(View convertView) {
        HistoricalDividendRecordViewHolder itemHodler = new HistoricalDividendRecordViewHolder();

        itemHodler.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
        itemHodler.tvNav = (TextView) convertView.findViewById(R.id.tvNav);
        itemHodler.tvDividend = (TextView) convertView.findViewById(R.id.tvDividend);

        return itemHodler;
    }

    @Override
    protected void getItemView(int position, View convertView, ViewGroup parent) {
        // position indexes the inherited mDataList, whose entries must be MIHistoricalDividend or
        // the cast throws.
        MIHistoricalDividend data = (MIHistoricalDividend) this.mDataList.get(position);
        HistoricalDividendRecordViewHolder holder = (HistoricalDividendRecordViewHolder) this.mItemViewHolder;

        // A null or empty reinvest price becomes the string from NativeHelper.getString(14031);
        // any other value is shown unchanged.
        String statusNav = StringUtil.isNullOrEmpty(data.getReinvestPrice()) ? NativeHelper.getString(14031) : data
                .getReinvestPrice();

        // The total distribution follows the same rule, with its own placeholder from
        // NativeHelper.getString(14032).
        String statusDividend = StringUtil.isNullOrEmpty(data.getTotalDistribution()) ? NativeHelper.getString(14032) : data
                .getTotalDistribution();

        // The date has no placeholder and is set exactly as returned.
        holder.tvDate.setText(data.getReinvestDate());
        holder.tvNav.setText(statusNav);
        holder.tvDividend.setText(statusDividend);

    }

    static class HistoricalDividendRecordViewHolder {
        TextView tvDate;
        TextView tvNav;
        TextView tvDividend;
    }

}
