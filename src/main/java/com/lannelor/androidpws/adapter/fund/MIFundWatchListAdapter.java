/*
 * Drives the saved-fund watch list, where String entries in mDataList are section headers and
 * MIFundRecord entries are fund rows. When saveListEmpty is true, an extra no-info row sits at
 * position 0 and every other row moves down by one. getCount, getItem, getSeparatorView,
 * getItemView and the separator positions recorded in setDataList all apply that same offset.
 * setSaveListEmpty must be called before setDataList, because separator positions are computed
 * there from the flag's current value.
 */
package com.lannelor.androidpws.adapter.fund;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MISeparatorAdapter;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.util.section.helper.MIFundDetailHelper;
import com.lannelor.androidpws.data.model.fund.MIFundRecord;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import java.util.List;

public class MIFundWatchListAdapter extends MISeparatorAdapter{
    private static final String TAG = null;

    /**
     * When true, position 0 is the no-info row and list index i sits at adapter position i+1.
     */
    private boolean saveListEmpty = false;

    static {
        NativeHelper.verifyClass(MIFundWatchListAdapter.class);
    }

    public MIFundWatchListAdapter(Context context, boolean headerNeedToXXXX) {
        super(context, headerNeedToXXXX);
    }

    @Override
    protected View inflateNoInfo(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_fund_display_no_info, parent, false);

        TextView tvNoInfo = (TextView) view.findViewById(R.id.tv_no_info);

        tvNoInfo.setText(mContext.getString(R.string.save_no_fund_hint));

        return view;
    }

    @Override
    public void setDataList(List<?> list) {
        super.setDataList(list);

        // Example with the flag true and data ["Equity", fundA]: the header at index 0 is recorded
        // at position 1, fundA appears at position 2, and getCount returns 3.
        for(int i=0; i<mDataList.size(); i++){
            if(mDataList.get(i) instanceof String){
                addSeparatorPosition(i+(isSaveListEmpty()? 1 : 0));
            }
        }
    }

    @Override
    protected View inflateSeparator(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_fund_watch_list_section_header, parent, false);
        return view;
    }

    public boolean isSaveListEmpty() {
        return saveListEmpty;
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0 && isSaveListEmpty()){
            // first row shows the no-info view
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getCount() {

        Log.debug(TAG, mDataList.size() +
                (isSaveListEmpty()?1:0) +
                NativeHelper.getString(6530));
        // Adds one row for the no-info view when the flag is set. The log line above adds the two
        // numbers first and then appends the text, so it reports the same sum.
        return (mDataList.size() + (isSaveListEmpty()? 1:0));
    }

    public void setSaveListEmpty(boolean saveListEmpty) {
        this.saveListEmpty = saveListEmpty;
    }

    @Override
    protected Object initSeparatorViewHolder(View view) {
        HeaderViewHolder headerViewHolder = new HeaderViewHolder();
        headerViewHolder.tvTitle = (TextView)view.findViewById(R.id.title);
        return headerViewHolder;
    }

    @Override
    protected void getSeparatorView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder)this.getSeparatorViewHolder();

        // Maps the adapter position back to a list index before reading, so with the flag set,
        // position 1 reads index 0.
        if(mDataList.get(position - (isSaveListEmpty()? 1:0)) instanceof String){
            String section = (String) mDataList.get(position - (isSaveListEmpty()? 1:0));
            // All three languages set the same text, and any other language value leaves the title
            // as the view already had it.
            switch (MILanguageManager.getInstance().getLanguage()){
                case SC:
                    headerViewHolder.tvTitle.setText(section);
                    break;
                case TC:
                    headerViewHolder.tvTitle.setText(section);
                    break;
                case EN:
                    headerViewHolder.tvTitle.setText(section);
                    break;

            }
        }
    }

    @Override
    public Object getItem(int position) {
        // Position 0 is passed through unshifted even when the flag is set, so it returns the
        // first list entry, while positions above 0 move back by one.
        Log.debug(TAG, NativeHelper.getString(6531) + Integer.toString(position - (isSaveListEmpty()&&position!=0?1:0)));
        return super.getItem(position - (isSaveListEmpty()&&position!=0?1:0));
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
        ViewHolder viewHolder = (ViewHolder)this.mItemViewHolder;

        // Uses the same offset as getSeparatorView: with the flag set, adapter position 2 reads
        // list index 1.
        MIFundRecord fundRecord = (MIFundRecord) mDataList.get(position - (isSaveListEmpty()? 1:0));

        viewHolder.tvFundCode.setText(fundRecord.getHsFundCode());
        // As in MIFundListAdapter, the name is upper-cased and the date text gets the meridiem
        // indicator built from the session id.
        viewHolder.tvFundName.setText(fundRecord.getFundName().toUpperCase());
        viewHolder.tvRiskLevel.setText(NativeHelper.getString(6532) + fundRecord.getHsRiskLevel());
        viewHolder.tvUnitPrice.setText(fundRecord.getCurrencyName() + NativeHelper.getString(6533) + fundRecord.getRedemptionPrice());
        viewHolder.tvLastUpdate.setText(fundRecord.getRedemptionPriceDate() + MIFundDetailHelper.getPriceDateMeridiemIndicator(NativeHelper.getString(6534) + fundRecord.getSessionId(), mContext));
    }

    static class ViewHolder {
            public TextView tvFundCode;
            public TextView tvFundName;
            public TextView tvLastUpdate;
            public TextView tvUnitPrice;
            public TextView tvRiskLevel;
    }

    static class HeaderViewHolder {
            TextView tvTitle;
    }

}
