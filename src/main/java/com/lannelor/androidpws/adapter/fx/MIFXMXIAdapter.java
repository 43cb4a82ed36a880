/*
 * Fills a five-column table from MIFXMXIRow objects, one row per entry, using MINoInfoAdapter's
 * hooks for the empty state, inflation, holder creation and binding. Two columns are text read
 * through MIMethodInvokeHelper.getterWithLang, two are numbers formatted to four decimals, and the
 * last is shown as stored.
 */
package com.lannelor.androidpws.adapter.fx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MINoInfoAdapter;
import com.lannelor.androidpws.common.util.MIFormatHelper;
import com.lannelor.androidpws.common.util.MIMethodInvokeHelper;
import com.lannelor.androidpws.data.model.fx.mxi.MIFXMXIRow;

import app.guard.NativeHelper;

/**
 * Adapter - MXI
 */
public class MIFXMXIAdapter extends MINoInfoAdapter {

    public MIFXMXIAdapter(Context context) {
        super(context, true);
    }

    @Override
    protected View inflateNoInfo(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.no_information, parent, false);
    }

    @Override
    protected View inflateItem(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.listitem_fx_mxi, parent, false);
    }

    @Override
    protected Object initItemViewHolder(View view) {
        MXIViewHolder holder = new MXIViewHolder();

        holder.tvC01 = (TextView) view.findViewById(R.id.tvC01);
        holder.tvC02 = (TextView) view.findViewById(R.id.tvC02);
        holder.tvC03 = (TextView) view.findViewById(R.id.tvC03);
        holder.tvC04 = (TextView) view.findViewById(R.id.tvC04);
        holder.tvC05 = (TextView) view.findViewById(R.id.tvC05);

        return holder;
    }

    @Override
    protected void getItemView(int position, View convertView, ViewGroup parent) {
        MXIViewHolder holder = (MXIViewHolder) getItemViewHolder();
        MIFXMXIRow data = (MIFXMXIRow) mDataList.get(position);

        // The value is fetched by getterWithLang with a fixed key and cast to String; any other
        // return type makes the cast fail.
        holder.tvC01.setText((String) MIMethodInvokeHelper.getterWithLang(data, NativeHelper.getString(7854)));
        // MIFormatHelper.formatDecimal is given four decimal places for this column and for C04.
        holder.tvC02.setText(MIFormatHelper.formatDecimal(data.getC02(), 4));
        // The two replace calls run in order, so the second also acts on text produced by the
        // first; a null result from the getter would throw here.
        holder.tvC03.setText(((String) MIMethodInvokeHelper.getterWithLang(data, NativeHelper.getString(7855)))
                .replace(NativeHelper.getString(7856), NativeHelper.getString(7857)).replace(NativeHelper.getString(7858), NativeHelper.getString(7859)));
        holder.tvC04.setText(MIFormatHelper.formatDecimal(data.getC04(), 4));
        // C05 is set unformatted.
        holder.tvC05.setText(data.getC05());
    }

    private static class MXIViewHolder {
        TextView tvC01;
        TextView tvC02;
        TextView tvC03;
        TextView tvC04;
        TextView tvC05;
    }
}
