/*
 * Shows fund rows with the code, the upper-cased name, the risk level, the currency and redemption
 * price, and the price date followed by a meridiem indicator from MIFundDetailHelper. It builds on
 * MINoInfoAdapter, which takes a separate no-info view from inflateNoInfo, and that view shows
 * noInfoText when one has been set. MIFundListLandscapeAdapter extends this class for a wider row.
 */
package com.lannelor.androidpws.adapter.fund;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MINoInfoAdapter;
import com.lannelor.androidpws.common.util.section.helper.MIFundDetailHelper;
import com.lannelor.androidpws.data.model.fund.MIFundRecord;

import app.guard.NativeHelper;

public class MIFundListAdapter extends MINoInfoAdapter{
    private static final String TAG = null;

    static {
        NativeHelper.verifyClass(MIFundListAdapter.class);
    }

    /**
     * The no-info text is read only when the no-info view is inflated, so a later change reaches
     * only views inflated after it.
     */
    private String noInfoText;

    public MIFundListAdapter(Context context, boolean headerNeedToXXXXXPosition) {
        super(context, headerNeedToXXXXXPosition);
    }
    public String getNoInfoText() {
        return noInfoText;
    }

    public void setNoInfoText(String noInfoText) {
        this.noInfoText = noInfoText;
    }
    @Override
    protected View inflateNoInfo(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_fund_display_no_info, parent, false);

        TextView tvNoInfo = (TextView) view.findViewById(R.id.tv_no_info);

        // With no text set, the view keeps the text the layout defines.
        if(this.noInfoText != null) {
            tvNoInfo.setText(this.noInfoText);
        }

        return view;
    }

    @Override
    protected View inflateItem(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View itemView = layoutInflater.inflate(R.layout.item_fund_list, viewGroup, false);
        return itemView;
    }

    @Override
    protected Object initItemViewHolder(View view) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tvFundCode = (TextView)view.findViewById(R.id.fund_code);
        viewHolder.tvFundName = (TextView)view.findViewById(R.id.fund_name);
        viewHolder.tvLastUpdate = (TextView)view.findViewById(R.id.last_update);
        viewHolder.tvUnitPrice = (TextView)view.findViewById(R.id.unit_price);
        viewHolder.tvRiskLevel = (TextView)view.findViewById(R.id.risk_level);


        return viewHolder;
    }

    @Override
    protected void getItemView(int position, View convertView, ViewGroup parent) {
        // The holder comes from mItemViewHolder, which must hold this class's ViewHolder for the
        // cast to succeed.
        ViewHolder viewHolder = (ViewHolder)this.mItemViewHolder;

        MIFundRecord fundRecord = (MIFundRecord) mDataList.get(position);

        viewHolder.tvFundCode.setText(fundRecord.getHsFundCode());
        // The name is upper-cased for display only, and the record itself is not changed.
        viewHolder.tvFundName.setText(fundRecord.getFundName().toUpperCase());
        viewHolder.tvRiskLevel.setText(NativeHelper.getString(14272) + fundRecord.getHsRiskLevel());
        viewHolder.tvUnitPrice.setText(fundRecord.getCurrencyName() + NativeHelper.getString(14273) + fundRecord.getRedemptionPrice());
        // The meridiem helper receives a fixed prefix joined with the record's session id, and its
        // result is appended to the price date.
        viewHolder.tvLastUpdate.setText(fundRecord.getRedemptionPriceDate() + MIFundDetailHelper.getPriceDateMeridiemIndicator(NativeHelper.getString(14274)  + fundRecord.getSessionId(), mContext));
    }

    static class ViewHolder {
        public TextView tvFundCode;
        public TextView tvFundName;
        public TextView tvLastUpdate;
        public TextView tvUnitPrice;
        public TextView tvRiskLevel;
    }

}
