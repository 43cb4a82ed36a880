/*
 * Binds a list of MIFXCurrency items into rows that each show a title and a paragraph, on top of
 * MINoInfoAdapter. inflateItem builds a row from list_item_fx_today_focus_more_currency, and
 * initItemViewHolder caches its two TextViews. For a position, getItemView reads that item from
 * mDataList and fetches both texts through MIMethodInvokeHelper.getterWithLang, using keys from
 * NativeHelper.getString. inflateNoInfo supplies the no_info_layout view.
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
import com.lannelor.androidpws.data.model.fx.todayfocus.MIFXCurrency;

import app.guard.NativeHelper;

/**
 * Adapter with no info for showing more currency
 * 
 */
public class MIFXTodayFocusMoreCurrencyAdapter extends MINoInfoAdapter
{

    // ~ Static fields/initializers
    // ============================================================================================

    private static final String TAG = null;

    static
    {
        NativeHelper.initClass(MIFXTodayFocusMoreCurrencyAdapter.class);
    }

    // ~ Constructor
    // ===============================================================================================

    public MIFXTodayFocusMoreCurrencyAdapter(Context context)
    {
        // Passes false as the base-class flag, where the moving-average and support/resistance
        // adapters pass true; what the flag does is decided inside MINoInfoAdapter.
        super(context, false);
    }

    @Override
    protected View inflateItem(LayoutInflater inflater, ViewGroup parent)
    {
        // attachToRoot is false, so parent only supplies layout parameters and the list adds the
        // row itself.
        return inflater.inflate(R.layout.list_item_fx_today_focus_more_currency, parent, false);
    }

    @Override
    protected Object initItemViewHolder(View view)
    {
        // Looks up both TextViews once per inflated row, so later binds reuse them instead of
        // calling findViewById again.
        MIFXTodayFocusMoreCurrencyViewHolder itemViewHolder = new MIFXTodayFocusMoreCurrencyViewHolder();

        itemViewHolder.tvTitle = (TextView) view.findViewById(R.id.title_tv);
        itemViewHolder.tvPara = (TextView) view.findViewById(R.id.para_tv);

        return itemViewHolder;
    }

    @Override
    protected void getItemView(int position, View view, ViewGroup parent)
    {
        // The holder comes from the base class rather than from view, so this cast must match the
        // type created in initItemViewHolder.
        MIFXTodayFocusMoreCurrencyViewHolder itemViewHolder = (MIFXTodayFocusMoreCurrencyViewHolder) getItemViewHolder();

        // Every element of mDataList must be an MIFXCurrency, or this cast throws
        // ClassCastException.
        MIFXCurrency afComp = (MIFXCurrency) mDataList.get(position);

        // Each text is the result of getterWithLang on the item, keyed by a NativeHelper string
        // and cast to String; a result of another type would throw ClassCastException.
        itemViewHolder.tvTitle.setText((String) MIMethodInvokeHelper.getterWithLang(afComp, NativeHelper.getString(20884)));
        itemViewHolder.tvPara.setText((String) MIMethodInvokeHelper.getterWithLang(afComp, NativeHelper.getString(20885)));

    }

    @Override
    protected View inflateNoInfo(LayoutInflater inflater, ViewGroup parent)
    {
        return inflater.inflate(R.layout.no_info_layout, parent, false);
    }

    // ~ Private classes
    // ============================================================================================

    private static class MIFXTodayFocusMoreCurrencyViewHolder
    {

        /**
         * Filled once in initItemViewHolder and reused on every bind of the same row.
         */
        TextView tvTitle;
        TextView tvPara;

    }

}
