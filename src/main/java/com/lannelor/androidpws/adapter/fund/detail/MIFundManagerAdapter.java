/*
 * Lists fund managers, one row per MIFundManager in mDataList, showing the full name and the date
 * the manager started, with a placeholder when no start date is given.
 */
package com.lannelor.androidpws.adapter.fund.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MIBaseAdapter;
import com.lannelor.androidpws.data.model.fund.detail.MIFundManager;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

public class MIFundManagerAdapter extends MIBaseAdapter {

    static {
        NativeHelper.initClass(MIFundManagerAdapter.class);
    }

    private final static String TAG = MIFundManagerAdapter.class.getSimpleName();

    public MIFundManagerAdapter(Context context, boolean isShowArrow) {
        // isShowArrow is passed to MIBaseAdapter unchanged.
        super(context, isShowArrow);
    }

    @Override
    protected View inflateItem(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_fund_manager, parent, false);
    }

    @Override
    protected Object initItemViewHolder(View convertView) {
        FundManagerHolder holder = new FundManagerHolder();
        holder.tvFundManager = (TextView) convertView.findViewById(R.id.tvFundManager);
        holder.tvFundManagerStartDate = (TextView) convertView.findViewById(R.id.tvFundManagerStartDate);
        return holder;
    }

    @Override
    protected void getItemView(int position, View convertView, ViewGroup parent) {
        // position indexes mDataList, whose entries must be MIFundManager.
        MIFundManager fundManager = (MIFundManager) this.mDataList.get(position);
        FundManagerHolder holder = (FundManagerHolder) this.mItemViewHolder;
        // A null or empty start date becomes the string from NativeHelper.getString(140).
        String date = StringUtil.isNullOrEmpty(fundManager.getStartDate()) ? NativeHelper.getString(140) : fundManager.getStartDate();
        // The full name is the given name, then the string from NativeHelper.getString(141), then
        // the family name; neither name part has a fallback.
        holder.tvFundManager.setText(fundManager.getGivenName() + NativeHelper.getString(141) + fundManager.getFamilyName());
        holder.tvFundManagerStartDate.setText(date);

    }

    /**
     * Views found once per inflated row by initItemViewHolder.
     */
    static class FundManagerHolder {
        TextView tvFundManager;
        TextView tvFundManagerStartDate;
    }

}
