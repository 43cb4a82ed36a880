/*
 * Shows support and resistance levels as rows for MINoInfoAdapter, each with a title and two
 * values, one against USD and one against HKD. Unlike the other adapters, getItemView does not
 * bind the item at its own position. Every row reads the first two list elements, a USD detail and
 * an HKD detail, and the position only decides whether the resistance or the support keys are
 * passed to getterWithLang. The list is therefore expected to hold those two details in that
 * order.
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
import com.lannelor.androidpws.data.model.fx.todayfocus.MIFXAgainstDetail;

import app.guard.NativeHelper;

public class MIFXTodayFocusSupResAdapter extends MINoInfoAdapter
{

    // ~ Static fields/initializers
    // ============================================================================================

    private static final String TAG = null;

    static
    {
        NativeHelper.initClass(MIFXTodayFocusSupResAdapter.class);
    }

    // ~ Constructor
    // ===============================================================================================

    public MIFXTodayFocusSupResAdapter(Context context)
    {
        // Passes true as the base-class flag, as the moving-average adapter does.
        super(context, true);
    }

    @Override
    protected View inflateItem(LayoutInflater inflater, ViewGroup parent)
    {
        return inflater.inflate(R.layout.list_item_fx_today_focus_support_resistance, parent, false);
    }

    @Override
    protected Object initItemViewHolder(View view)
    {
        TodayFocusSupResViewHolder itemViewHolder = new TodayFocusSupResViewHolder();

        itemViewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
        // The two value columns are kept apart so that each can be filled from a different list
        // element.
        itemViewHolder.tvAgainstUsd = (TextView) view.findViewById(R.id.against_usd_tv);
        itemViewHolder.tvAgainstHkd = (TextView) view.findViewById(R.id.against_hkd_tv);

        return itemViewHolder;
    }

    @Override
    protected void getItemView(int position, View view, ViewGroup parent)
    {
        TodayFocusSupResViewHolder itemViewHolder = (TodayFocusSupResViewHolder) getItemViewHolder();

        // Elements 0 and 1 are read for every position, so mDataList must hold at least two
        // MIFXAgainstDetail items, or get throws IndexOutOfBoundsException.
        MIFXAgainstDetail afCurrentUsd = (MIFXAgainstDetail) mDataList.get(0);
        MIFXAgainstDetail afCurrentHkd = (MIFXAgainstDetail) mDataList.get(1);

        // Position 1 shows support; any other position, including 0 and anything past 1, shows
        // resistance. With a two-element list, row 0 is resistance and row 1 is support, and each
        // takes its USD value from element 0 and its HKD value from element 1.
        if (position != 1)
        {
            itemViewHolder.tvTitle.setText(R.string.MI_fx_today_focus_resistance);
            // Each branch uses its own pair of NativeHelper keys, and each getterWithLang result
            // is cast to String.
            itemViewHolder.tvAgainstUsd.setText((String) MIMethodInvokeHelper.getterWithLang(afCurrentUsd,
                    NativeHelper.getString(21637)));
            itemViewHolder.tvAgainstHkd.setText((String) MIMethodInvokeHelper.getterWithLang(afCurrentHkd,
                    NativeHelper.getString(21638)));
        }
        else
        {
            itemViewHolder.tvTitle.setText(R.string.MI_fx_today_focus_support);
            itemViewHolder.tvAgainstUsd.setText((String) MIMethodInvokeHelper.getterWithLang(afCurrentUsd,
                    NativeHelper.getString(21639)));
            itemViewHolder.tvAgainstHkd.setText((String) MIMethodInvokeHelper.getterWithLang(afCurrentHkd,
                    NativeHelper.getString(21640)));
        }

    }

    @Override
    protected View inflateNoInfo(LayoutInflater inflater, ViewGroup parent)
    {
        // The empty state uses the shared no_info_layout rather than a row layout.
        return inflater.inflate(R.layout.no_info_layout, parent, false);
    }

    // ~ Private classes
    // ============================================================================================

    private static class TodayFocusSupResViewHolder
    {

        /**
         * Title plus one view for each currency column; all three are filled on every bind.
         */
        TextView tvTitle;
        TextView tvAgainstUsd;
        TextView tvAgainstHkd;

    }

}
