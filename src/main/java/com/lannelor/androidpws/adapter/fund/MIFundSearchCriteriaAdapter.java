/*
 * Lists fund search filter criteria. Each row shows a criterion's name and a tick image that is
 * visible only when the criterion is selected. It follows the MIBaseAdapter steps: inflating
 * item_fund_in_search_criteria, finding the name and tick views in initItemViewHolder, and filling
 * them in getItemView.
 */
package com.lannelor.androidpws.adapter.fund;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MIBaseAdapter;
import com.lannelor.androidpws.data.model.fund.search.MIFundSearchFilterCriteria;

import app.guard.NativeHelper;

public class MIFundSearchCriteriaAdapter extends MIBaseAdapter {
    private static final String TAG = null;

    static {
        NativeHelper.verifyClass(MIFundSearchCriteriaAdapter.class);
    }

    public MIFundSearchCriteriaAdapter(Context context) {
        super(context, false);
    }

    @Override
    protected View inflateItem(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_fund_in_search_criteria, viewGroup, false);
        return view;
    }

    @Override
    protected Object initItemViewHolder(View view) {
        CriteriaViewHolder criteriaViewHolder = new CriteriaViewHolder();
        criteriaViewHolder.tvCriteriaName = (TextView)view.findViewById(R.id.fund_criteria_name);
        criteriaViewHolder.ivSelectedTick = (ImageView)view.findViewById(R.id.selected_tick);

        return criteriaViewHolder;
    }

    @Override
    protected void getItemView(int i, View itemView, ViewGroup viewGroup) {
        // The holder comes through getItemViewHolder, so this relies on initItemViewHolder having
        // produced a CriteriaViewHolder.
        CriteriaViewHolder criteriaViewHolder = (CriteriaViewHolder)this.getItemViewHolder();
        MIFundSearchFilterCriteria fundSearchFilterCriteria = (MIFundSearchFilterCriteria)mDataList.get(i);

        criteriaViewHolder.tvCriteriaName.setText(fundSearchFilterCriteria.getName());

        // Both branches set visibility, so a row view bound again for an unselected criterion
        // cannot keep a tick from an earlier binding. GONE also frees the tick's space in the row.
        if(fundSearchFilterCriteria.isSelected()){
            criteriaViewHolder.ivSelectedTick.setVisibility(View.VISIBLE);
        }else{
            criteriaViewHolder.ivSelectedTick.setVisibility(View.GONE);
        }
    }

    static class CriteriaViewHolder{
        TextView tvCriteriaName;
        ImageView ivSelectedTick;
    }
}
