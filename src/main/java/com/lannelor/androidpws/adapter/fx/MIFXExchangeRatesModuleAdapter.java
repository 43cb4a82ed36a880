/*
 * Fills a compact list of exchange rates showing only each currency's code with its buy and sell
 * rates, through MINoInfoAdapter's inflation, holder and binding hooks. Its no-information row
 * uses its own error layout rather than the one used by the other rate lists.
 */
package com.lannelor.androidpws.adapter.fx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MINoInfoAdapter;
import com.lannelor.androidpws.data.model.fx.MIFXExchangeRateCurrency;

import app.guard.NativeHelper;

/**
 * Adapter - Exchange Rates Module
 */
public class MIFXExchangeRatesModuleAdapter extends MINoInfoAdapter {

    private static final String TAG = null;

    static {
        NativeHelper.verifyClass(MIFXExchangeRatesModuleAdapter.class);
    }

    public MIFXExchangeRatesModuleAdapter(Context context) {
        super(context, true);
    }

    @Override
    protected View inflateNoInfo(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.x_listitem_error_no_info, parent, false);
    }

    @Override
    protected View inflateItem(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.listitem_fx_exchange_rate_module, parent, false);
    }

    @Override
    protected Object initItemViewHolder(View view) {
        ViewHolder holder = new ViewHolder();

        holder.tvCcyName = (TextView) view.findViewById(R.id.tvCcy);
        holder.tvCcyBuy = (TextView) view.findViewById(R.id.tvBuy);
        holder.tvCcySell = (TextView) view.findViewById(R.id.tvSell);

        return holder;
    }

    @Override
    protected void getItemView(int position, View convertView, ViewGroup parent) {
        // The holder comes from the base class; mDataList must hold MIFXExchangeRateCurrency
        // objects or the cast below fails.
        ViewHolder holder = (ViewHolder) getItemViewHolder();

        MIFXExchangeRateCurrency currency = (MIFXExchangeRateCurrency) mDataList.get(position);
        // Always the code, with no language lookup or display-name setting.
        holder.tvCcyName.setText(currency.getCode());
        // Rates are shown as the model's strings, unformatted.
        holder.tvCcyBuy.setText(currency.getBuyRate());
        holder.tvCcySell.setText(currency.getSellRate());
    }

    static class ViewHolder {
        TextView tvCcyName;
        TextView tvCcyBuy;
        TextView tvCcySell;
    }
}
