/*
 * Fills portrait watch-list rows with a stock's name or code, nominal price and coloured change
 * with arrow, and fills separator rows with a bold last-quoted title. It does this by overriding
 * MISeparatorAdapter's hooks, while how positions map to separators is left to that class. Each
 * inflate method creates a view, the matching init method caches its children in a holder, and the
 * matching get method fills that holder for a position. Display-name type and colour scheme are
 * fixed at construction from saved settings or arguments. Only the name type can be changed later,
 * through setDisplayNameType.
 */
package com.lannelor.androidpws.adapter.stock;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MISeparatorAdapter;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.enums.MIStockDisplayNameType;
import com.lannelor.androidpws.common.enums.MIStockUpDownColorType;
import com.lannelor.androidpws.common.util.MIFormatHelper;
import com.lannelor.androidpws.common.util.section.helper.MIStockHelper;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.model.stock.MIStock;

import app.guard.NativeHelper;

/**
 * 
 * Adapter for Stock Watchlist portrait layout
 * 
 */
public class MIStockWatchListPortraitAdapter extends MISeparatorAdapter implements MIStockAdapter {

    private static final String TAG = null;
    private MIStockDisplayNameType mDisplayNameType;
    private MIStockUpDownColorType mUpDownColorType;

    /**
     * Runs once when the class is first loaded.
     */
    static
    {
        NativeHelper.verifyClass(MIStockWatchListPortraitAdapter.class);
    }

    /**
     * Layout returned when the base class asks for its no-info view; both constructors pass true
     * to the base class.
     */
    @Override
    protected View inflateNoInfo(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.view_stock_no_info, parent, false);
    }

    /**
     * Takes both the name type and the colour scheme from saved settings via MIDataManager,
     * reading mContext only after super() has run.
     */
    public MIStockWatchListPortraitAdapter(Context context) {
        super(context, true);
        mDisplayNameType = MIDataManager.getInstance().getStockDisplayNameType(mContext);
        mUpDownColorType = MIDataManager.getInstance().getSavedUpDownColorValue(mContext);
    }

    /**
     * Uses the caller's name type instead of the saved one; the colour scheme is still read from
     * settings.
     */
    public MIStockWatchListPortraitAdapter(Context context, MIStockDisplayNameType displayNameType) {
        super(context, true);
        mDisplayNameType = displayNameType;
        mUpDownColorType = MIDataManager.getInstance().getSavedUpDownColorValue(mContext);
    }

    /**
     * Affects only rows bound after the call; views already filled keep their text until bound
     * again.
     */
    @Override
    public void setDisplayNameType(MIStockDisplayNameType displayNameType) {
        mDisplayNameType = displayNameType;
    }

    @Override
    protected View inflateItem(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_stock_portrait, parent, false);
    }

    @Override
    protected Object initItemViewHolder(View itemView) {
        StockPortraitViewHolder holder = new StockPortraitViewHolder();
        holder.tvDisplayName = (TextView) itemView.findViewById(R.id.tv_display_name);
        holder.tvNominal = (TextView) itemView.findViewById(R.id.tv_nominal);
        holder.ivArrow = (ImageView) itemView.findViewById(R.id.iv_change_arrow);
        holder.tvChange = (TextView) itemView.findViewById(R.id.tv_change);
        holder.tvChangePercentage = (TextView) itemView.findViewById(R.id.tv_change_percentage);

        return holder;
    }

    @Override
    protected void getItemView(int position, View itemView, ViewGroup parent) {
        // The holder must be the StockPortraitViewHolder built in initItemViewHolder, and items
        // must be MIStock or the cast fails.
        StockPortraitViewHolder holder = (StockPortraitViewHolder) getItemViewHolder();
        MIStock stock = (MIStock) mDataList.get(position);

        if (mDisplayNameType == MIStockDisplayNameType.CODE) {
            holder.tvDisplayName.setText(stock.getCode());
        } else {
            // Other languages reach the default branch and leave the name view's text unchanged.
            switch (MILanguageManager.getInstance().getLanguage()) {
            case EN:
                holder.tvDisplayName.setText(stock.getCompanyNameEN());
                break;
            case TC:
                holder.tvDisplayName.setText(stock.getCompanyNameTC());
                break;
            case SC:
                holder.tvDisplayName.setText(stock.getCompanyNameSC());
                break;
            default:
                break;
            }
        }

        // Non-null nominal text must parse as a double and shows with three decimals; null shows
        // formatted zero. Unlike the landscape adapter, nothing is logged and no P&L is computed.
        String nominalFormat = stock.getNominalPrice() != null ? MIFormatHelper.formatDecimal(
                Double.parseDouble(stock.getNominalPrice()), 3)
                : MIFormatHelper.formatDecimal(0.0);

        holder.tvNominal.setText(nominalFormat);

        // Change, percentage and arrow come from MIStockHelper with the colour scheme fixed at
        // construction.
        MIStockHelper.setStockChangeColorWithArrow(mContext, holder.ivArrow, holder.tvChange,
                holder.tvChangePercentage, stock, false, mUpDownColorType, 3);
    }

    @Override
    protected View inflateSeparator(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_stock_separator, parent, false);
    }

    @Override
    protected Object initSeparatorViewHolder(View separatorView) {
        StockHistorySeparatorViewHolder holder = new StockHistorySeparatorViewHolder();
        holder.tvTitle = (TextView) separatorView.findViewById(R.id.tv_name);

        return holder;
    }

    @Override
    protected void getSeparatorView(int position, View separatorView, ViewGroup parent) {
        // Position is not used, so every separator shows the same title.
        StockHistorySeparatorViewHolder holder = (StockHistorySeparatorViewHolder) getSeparatorViewHolder();
        holder.tvTitle.setText(mContext.getString(R.string.watch_list_last_quoted));
        // A null typeface with Typeface.BOLD makes TextView use the default family in bold.
        holder.tvTitle.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Caches the five child views of an item row between initItemViewHolder and getItemView.
     */
    static class StockPortraitViewHolder {

        TextView tvDisplayName;
        TextView tvNominal;
        ImageView ivArrow;
        TextView tvChange;
        TextView tvChangePercentage;
    }

    /**
     * Holds the single title view of a separator row.
     */
    static class StockHistorySeparatorViewHolder {

        TextView tvTitle;
    }

}
