/*
 * Lists offering document titles from a String array instead of from mDataList. The row count and
 * items come from mTitle, and each row shows what StringUtil.getStringById returns for its entry.
 */
package com.lannelor.androidpws.adapter.fund.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MIBaseAdapter;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

public class MIFundOfferingDocAdapter extends MIBaseAdapter {

    static {
        NativeHelper.initClass(MIFundOfferingDocAdapter.class);
    }

    private final static String TAG = MIFundOfferingDocAdapter.class.getSimpleName();

    /**
     * Source of every row; set by either constructor and not reassigned anywhere in this class.
     */
    private String[] mTitle;

    public MIFundOfferingDocAdapter(Context context) {
        super(context, true);
        // Default titles come from the array_fund_offering_doc_titles resource.
        mTitle = mContext.getResources().getStringArray(R.array.array_fund_offering_doc_titles);
    }

    public MIFundOfferingDocAdapter(Context context, String[] title) {
        super(context, true);
        mTitle = title;

    }


    @Override
    protected View inflateItem(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_fund_offering_doc, parent, false);
    }

    @Override
    protected Object initItemViewHolder(View convertView) {
        OfferingDocViewHolder holder = new OfferingDocViewHolder();
        holder.tvDocTitle = (TextView) convertView.findViewById(R.id.tvDocTitle);
        return holder;
    }

    @Override
    public int getCount() {
        // The row count is the array length, so an empty array gives no rows.
        return mTitle.length;
    }

    @Override
    public Object getItem(int position) {
        if (mTitle != null) {
            // Returns the raw array entry, not the resolved text shown in the row.
            return mTitle[position];
        }
        return null;
    }

    @Override
    protected void getItemView(int position, View convertView, ViewGroup parent) {

        // The holder is fetched through the base class's getItemViewHolder() accessor.
        OfferingDocViewHolder holder = (OfferingDocViewHolder) this.getItemViewHolder();

        // The displayed text is the lookup result for the entry, so each entry must be something
        // getStringById can resolve.
        holder.tvDocTitle.setText(StringUtil.getStringById(mContext, mTitle[position]));

    }

    static class OfferingDocViewHolder {
        TextView tvDocTitle;
    }
}
