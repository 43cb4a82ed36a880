/*
 * Binds MIFXMovingAverageDetail items into title/value rows for MINoInfoAdapter. inflateItem
 * builds the row and initItemViewHolder caches its two TextViews. getItemView then fills both
 * views for a position from that item through MIMethodInvokeHelper.getterWithLang, using keys from
 * NativeHelper.getString. The empty state reuses the item row layout.
 */
package com.lannelor.androidpws.adapter.fx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MINoInfoAdapter;
import com.lannelor.androidpws.common.util.MIMethodInvokeHelper;
import com.lannelor.androidpws.data.model.fx.todayfocus.MIFXMovingAverageDetail;

import app.guard.NativeHelper;

public class MIFXTodayFocusMovAverAdapter extends MINoInfoAdapter
{

    // ~ Static fields/initializers
    // ============================================================================================

    private static final String TAG = null;

    static
    {
        NativeHelper.initClass(MIFXTodayFocusMovAverAdapter.class);
    }

    // ~ Constructor
    // ===============================================================================================

    public MIFXTodayFocusMovAverAdapter(Context context)
    {
        // Passes true as the base-class flag, like the support/resistance adapter and unlike the
        // more-currency adapter, which passes false.
        super(context, true);
    }

    @Override
    protected View inflateItem(LayoutInflater inflater, ViewGroup parent)
    {
        return inflater.inflate(R.layout.list_item_fx_today_focus_moving_average, parent, false);
    }

    @Override
    protected Object initItemViewHolder(View view)
    {
        TodayFocusMovingAverageViewHolder itemViewHolder = new TodayFocusMovingAverageViewHolder();

        // The title view id here is title, not title_tv as in the more-currency row, so each
        // layout must define the id its adapter looks up.
        itemViewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
        itemViewHolder.tvValue = (TextView) view.findViewById(R.id.value_tv);

        return itemViewHolder;
    }

    @Override
    protected void getItemView(int position, View view, ViewGroup parent)
    {
        // The holder is taken from the base class, so this cast must match the type built in
        // initItemViewHolder.
        TodayFocusMovingAverageViewHolder itemViewHolder = (TodayFocusMovingAverageViewHolder) getItemViewHolder();

        // Every element of mDataList must be an MIFXMovingAverageDetail, or the cast fails.
        MIFXMovingAverageDetail afComp = (MIFXMovingAverageDetail) mDataList.get(position);

        // Both texts come from getterWithLang with different NativeHelper keys; each result is
        // cast to String.
        itemViewHolder.tvTitle.setText((String) MIMethodInvokeHelper.getterWithLang(afComp, NativeHelper.getString(13542)));
        itemViewHolder.tvValue.setText((String) MIMethodInvokeHelper.getterWithLang(afComp, NativeHelper.getString(13543)));
    }

    @Override
    protected View inflateNoInfo(LayoutInflater inflater, ViewGroup parent)
    {
        // The empty-state view is inflated from the same moving-average row layout as the items,
        // not from a separate no-info layout.
        return inflater.inflate(R.layout.list_item_fx_today_focus_moving_average, parent, false);
    }

    // ~ Private classes
    // ============================================================================================

    private static class TodayFocusMovingAverageViewHolder
    {

        /**
         * Cached views for one row; set once and reused on each bind.
         */
        TextView tvTitle;
        TextView tvValue;

    }

}
