/*
 * Shows one line of text per row and treats each entry of mDataList as a String title. It follows
 * the MIBaseAdapter steps: inflateItem builds the row from item_fund_in_focus, initItemViewHolder
 * finds the title view, and getItemView sets the text for the given position.
 */
package com.lannelor.androidpws.adapter.fund;

import android.content.Context;
import android.support.v4.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannelor.androidpws.adapter.core.MIBaseAdapter;

import app.guard.NativeHelper;

public class MIFundInFocusAdapter extends MIBaseAdapter{
    private static final String TAG = null;

    static {
        NativeHelper.verifyClass(MIFundInFocusAdapter.class);
    }

    public MIFundInFocusAdapter(Context context){
        super(context, false);
    }

    @Override
    protected View inflateItem(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View itemView = layoutInflater.inflate(com.lannelor.androidpws.R.layout.item_fund_in_focus, viewGroup, false);
        return itemView;
    }


    @Override
    protected Object initItemViewHolder(View itemView) {
        FundInFocusViewHolder viewHolder = new FundInFocusViewHolder();
        viewHolder.tvTitle = (TextView)itemView.findViewById(R.id.title);
        return viewHolder;
    }

    @Override
    protected void getItemView(int position, View itemView, ViewGroup viewGroup) {
        // The holder is read from mItemViewHolder, so that field must hold the
        // FundInFocusViewHolder made by initItemViewHolder. An entry that is not a String fails
        // the cast.
        FundInFocusViewHolder viewHolder = (FundInFocusViewHolder)mItemViewHolder;
        String title = (String)mDataList.get(position);
        viewHolder.tvTitle.setText(title);
    }

    static class FundInFocusViewHolder{
        TextView tvTitle;
    }
}
