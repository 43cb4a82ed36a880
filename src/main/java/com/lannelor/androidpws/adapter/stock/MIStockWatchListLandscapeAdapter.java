/*
 * Binds saved watch-list stocks into landscape list rows by overriding MINoInfoAdapter's hooks:
 * inflateItem and inflateNoInfo create views, initItemViewHolder caches a row's child views, and
 * getItemView fills them for a position from mDataList. The isHomeLand flag, fixed at
 * construction, picks the home layouts and makes each row a quarter of the parent's height. Rows
 * show name or code, nominal price, and change with arrow and colour. When quantity and purchase
 * price are both usable, they also show those two values and the profit or loss.
 */
package com.lannelor.androidpws.adapter.stock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MINoInfoAdapter;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.enums.MIStockDisplayNameType;
import com.lannelor.androidpws.common.enums.MIStockUpDownColorType;
import com.lannelor.androidpws.common.util.MIFormatHelper;
import com.lannelor.androidpws.common.util.section.helper.MIStockHelper;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.model.stock.MISavedStock;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

/**
 * 
 * Adapter for Stock Watchlist landscape layout
 * 
 */
public class MIStockWatchListLandscapeAdapter extends MINoInfoAdapter implements MIStockAdapter {

    private static final String TAG = null;

    /**
     * Runs once when the class is first loaded, before any instance is built.
     */
    static
    {
        NativeHelper.verifyClass(MIStockWatchListLandscapeAdapter.class);
    }

    /**
     * Left null until setDisplayNameType is called; any value other than CODE, null included,
     * shows the company name for the current language.
     */
    private MIStockDisplayNameType mDisplayType;
    /**
     * Assigned only by the three-argument constructor, after the chained constructors return, so
     * code run from the superclass constructor sees false; it selects the home layouts and the
     * fixed row height.
     */
    private boolean isHomeLand = false;
    /**
     * Read once per adapter from saved settings; field initializers run after the superclass
     * constructor, so this sees mContext as that constructor left it, and nothing in this class
     * reads the setting again.
     */
    private MIStockUpDownColorType mUpDownColorType = MIDataManager.getInstance()
            .getSavedUpDownColorValue(mContext);

    public MIStockWatchListLandscapeAdapter(Context context, boolean hasNoInfoView) {
        super(context, hasNoInfoView);
    }

    @Override
    public void setDisplayNameType(MIStockDisplayNameType displayNameType) {
        mDisplayType = displayNameType;
    }

    /**
     * Passes true for hasNoInfoView and uses the non-home layouts.
     */
    public MIStockWatchListLandscapeAdapter(Context context) {
        this(context, true);
    }

    public MIStockWatchListLandscapeAdapter(Context context, boolean homeland, boolean hasNoInfo) {
        this(context, hasNoInfo);
        isHomeLand = homeland;
    }

    @Override
    protected View inflateItem(LayoutInflater inflater, ViewGroup parent) {
        if (isHomeLand) {
            return inflater.inflate(R.layout.item_stock_landscape_home, parent, false);
        } else {
            return inflater.inflate(R.layout.item_stock_landscape, parent, false);
        }
    }

    @Override
    protected Object initItemViewHolder(View itemView) {
        StockViewHolder holder = new StockViewHolder();
        holder.tvDisplayName = (TextView) itemView.findViewById(R.id.tv_display_name);
        holder.tvNominal = (TextView) itemView.findViewById(R.id.tv_nominal);
        holder.ivArrow = (ImageView) itemView.findViewById(R.id.iv_change_arrow);
        holder.tvChange = (TextView) itemView.findViewById(R.id.tv_change);
        holder.tvChangePercentage = (TextView) itemView.findViewById(R.id.tv_change_percentage);
        holder.tvQty = (TextView) itemView.findViewById(R.id.tv_qty);
        holder.tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        holder.tvPnL = (TextView) itemView.findViewById(R.id.tv_pnl);

        return holder;
    }

    @Override
    protected void getItemView(int position, View itemView, ViewGroup parent) {
        // Items must be MISavedStock; the cast fails for any other type.
        MISavedStock stock = (MISavedStock) mDataList.get(position);

        // Uses the holder the base class keeps in mItemViewHolder, which must be the
        // StockViewHolder built by initItemViewHolder.
        StockViewHolder holder = (StockViewHolder) mItemViewHolder;

        if (mDisplayType == MIStockDisplayNameType.CODE) {
            holder.tvDisplayName.setText(stock.getCode());
        } else {
            // For a language other than EN, TC or SC the default branch sets nothing, so the name
            // view keeps whatever text it already had.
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

        // A missing nominal price is only logged with the stock's code and English name; binding
        // continues and the price counts as zero below.
        if (stock.getNominalPrice() == null) {
            Log.error(TAG, NativeHelper.decodeString(19508) + stock.getCode() + NativeHelper.decodeString(19509)
                    + stock.getCompanyNameEN());
        }

        // A non-null nominal must be numeric text, since Double.parseDouble throws otherwise; it
        // is formatted with three decimals, and null shows formatted zero.
        String nominalFormat = stock.getNominalPrice() != null ? MIFormatHelper.formatDecimal(
                Double.parseDouble(stock.getNominalPrice()), 3)
                : MIFormatHelper.formatDecimal(0.0);

        holder.tvNominal.setText(nominalFormat);

        // Parsed again as a number for the profit calculation; a missing price counts as 0.0, so
        // the P&L then equals minus purchase price times quantity.
        double nominal = (stock.getNominalPrice() != null) ? Double.parseDouble(stock
                .getNominalPrice()) : 0.0;

        // Change text, percentage and arrow are drawn by MIStockHelper using the colour scheme
        // read when the adapter was built.
        MIStockHelper.setStockChangeColorWithArrow(mContext, holder.ivArrow, holder.tvChange,
                holder.tvChangePercentage, stock, false, mUpDownColorType, 3);

        // Holding details show only when quantity is zero or more and purchase price is not
        // negative. Example: nominal 12.5, purchase 10.0, qty 1000 gives (12.5 - 10.0) * 1000 =
        // 2500 before shortNumber formats it.
        if (stock.getQty() >= 0 && !(stock.getPurchasePrice() < 0)) {
            holder.tvQty.setText(String.valueOf(stock.getQty()));
            holder.tvPrice.setText(MIFormatHelper.formatDecimal(stock.getPurchasePrice()));
            double pnl = (nominal - stock.getPurchasePrice()) * stock.getQty();
            holder.tvPnL.setText(MIFormatHelper.shortNumber(pnl));
        } else {
            // Either value negative: quantity, price and P&L all get placeholder strings from
            // NativeHelper instead.
            holder.tvQty.setText(NativeHelper.decodeString(19510));
            holder.tvPrice.setText(NativeHelper.decodeString(19511));
            holder.tvPnL.setText(NativeHelper.decodeString(19512));
        }

        if (isHomeLand) {
            // Home rows are forced to a quarter of the list's current height so four rows fill it;
            // integer division drops the remainder, e.g. 803 / 4 = 200, and before the list is
            // laid out its height is 0 and so is each row.
            int parentHeight = parent.getHeight(); // Total height from the parent
            int cellHeight = parentHeight / 4; // Force the cell height
            Log.debug(TAG, NativeHelper.decodeString(19513) + parentHeight + NativeHelper.decodeString(19514)
                    + cellHeight + NativeHelper.decodeString(19515) + getCount());

            // Params exist because inflateItem inflated with the parent and attachToRoot false,
            // which gives the view layout params from the parent; setLayoutParams is needed for
            // the new height to be applied.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.height = cellHeight;

            itemView.setLayoutParams(params);
        }
    }

    /**
     * Chooses the empty-list view to match the home or ordinary row layout.
     */
    @Override
    protected View inflateNoInfo(LayoutInflater inflater, ViewGroup parent) {
        if (isHomeLand) {
            return inflater.inflate(R.layout.view_stock_landscape_home_no_info, parent, false);
        } else {
            return inflater.inflate(R.layout.view_stock_landscape_no_info, parent,
                    false);
        }
    }

    /**
     * Caches the eight child views found in initItemViewHolder so getItemView need not search the
     * row again.
     */
    static class StockViewHolder {

        TextView tvDisplayName;
        TextView tvNominal;
        ImageView ivArrow;
        TextView tvChange;
        TextView tvChangePercentage;
        TextView tvQty;
        TextView tvPrice;
        TextView tvPnL;
    }

}
