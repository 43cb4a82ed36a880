/*
 * Binds top-ten rows, each a top-ten stock or a warrant, into the portrait stock row layout
 * through MINoInfoAdapter's inflate, holder and bind hooks. Each row shows name or code, nominal
 * price and change. The display-name type and colour scheme are read from saved settings when the
 * adapter is built, and setDisplayNameType can replace the name type. getItemView shows the full
 * change with arrow only when nominal price, change and change percentage are all present.
 * Otherwise it shows whatever nominal it has and greys out the change fields with a not-available
 * text.
 */
package com.lannelor.androidpws.adapter.topten;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MINoInfoAdapter;
import com.lannelor.androidpws.adapter.stock.MIStockAdapter;
import com.lannelor.androidpws.common.enums.MIStockDisplayNameType;
import com.lannelor.androidpws.common.enums.MIStockUpDownColorType;
import com.lannelor.androidpws.common.util.MIMethodInvokeHelper;
import com.lannelor.androidpws.common.util.section.helper.MIStockHelper;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.model.stock.MIStock;
import com.lannelor.androidpws.data.model.toptenstock.MITopTenStock;
import com.lannelor.androidpws.data.model.toptenwarrant.MIWarrant;

import app.guard.NativeHelper;

public class MITopTenBaseAdapter extends MINoInfoAdapter implements MIStockAdapter {

    private static final String TAG = null;

    /**
     * Both initializers run after the superclass constructor returns, so they read mContext as
     * that constructor left it.
     */
    private MIStockDisplayNameType mDisplayNameType = MIDataManager.getInstance().getStockDisplayNameType(mContext);
    private MIStockUpDownColorType mUpDownColorType = MIDataManager.getInstance()
    		.getSavedUpDownColorValue(mContext);

    static
    {
        NativeHelper.verifyClass(MITopTenBaseAdapter.class);
    }

    /**
     * Passes true for hasNoInfoView to the base class.
     */
    public MITopTenBaseAdapter(Context context) {
        super(context, true);
    }

    @Override
    public void setDisplayNameType(MIStockDisplayNameType displayNameType) {
        mDisplayNameType = displayNameType;
    }

    @Override
    protected View inflateNoInfo(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.view_stock_no_info, parent, false);
    }

    @Override
    protected View inflateItem(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_stock_portrait, parent, false);
    }

    @Override
    protected Object initItemViewHolder(View itemView) {
        TopTenViewHolder holder = new TopTenViewHolder();
        holder.tvDisplayName = (TextView) itemView.findViewById(R.id.tv_display_name);
        holder.tvNominal = (TextView) itemView.findViewById(R.id.tv_nominal);
        holder.ivArrow = (ImageView) itemView.findViewById(R.id.iv_change_arrow);
        holder.tvChange = (TextView) itemView.findViewById(R.id.tv_change);
        holder.tvChangePercentage = (TextView) itemView.findViewById(R.id.tv_change_percentage);

        return holder;
    }

    @Override
    protected void getItemView(int position, View itemView, ViewGroup parent) {
        TopTenViewHolder holder = (TopTenViewHolder) getItemViewHolder();

         // Each item must be an MITopTenStock or MIWarrant; both are handled as MIStock, and any
         // other type fails the MIWarrant cast.
         MIStock stock = (mDataList.get(position) instanceof MITopTenStock) ? (MITopTenStock) mDataList
         .get(position) : (MIWarrant) mDataList.get(position);

        if (mDisplayNameType == MIStockDisplayNameType.CODE) {
            holder.tvDisplayName.setText(stock.getCode());
        } else {
            // Name text comes from MIMethodInvokeHelper.getterWithLang on the item with a string
            // from NativeHelper.decodeString; the value returned must be a CharSequence or null,
            // or the cast fails.
            holder.tvDisplayName.setText((CharSequence) MIMethodInvokeHelper.getterWithLang(stock,
                    NativeHelper.decodeString(15598)));
        }

        // Full display needs a non-empty nominal plus non-null change and percentage; the nominal
        // must parse as a double, and MIStockHelper gets 2 as its last argument here, where the
        // watch-list adapters pass 3.
        if (stock.getNominalPrice() != null && !stock.getNominalPrice().isEmpty()
                && stock.getChange() != null && stock.getChangePercentage() != null) {
            Double nominal = Double.parseDouble(stock.getNominalPrice());
            holder.tvNominal.setText(String.format(NativeHelper.decodeString(15599), nominal));

            MIStockHelper.setStockChangeColorWithArrow(mContext, holder.ivArrow, holder.tvChange,
                    holder.tvChangePercentage, stock,
                    false, mUpDownColorType, 2);
        } else {
            // Partial data: a non-empty nominal is still formatted, otherwise a fixed placeholder
            // string is shown.
            String nominalFormat = null;
            if (stock.getNominalPrice() != null && !stock.getNominalPrice().isEmpty()) {
                Double nominal = Double.parseDouble(stock.getNominalPrice());
                nominalFormat = String.format(NativeHelper.decodeString(15600), nominal);
            } else {
                nominalFormat = NativeHelper.decodeString(15601);
            }
            holder.tvNominal.setText(nominalFormat);
            // Colour, text and arrow of the change fields are all set explicitly, so nothing drawn
            // by an earlier bind of this view remains.
            holder.tvChange.setTextColor(ContextCompat.getColor(mContext,
                    R.color.gray));
            holder.tvChangePercentage.setTextColor(ContextCompat.getColor(mContext,
                    R.color.gray));
            holder.tvChange.setText(mContext.getString(R.string.value_not_available));
            holder.tvChangePercentage.setText(mContext.getString(R.string.value_not_available));
            holder.ivArrow.setImageDrawable(null);
        }

    }

    /**
     * Caches the five child views of a row; private because only this adapter creates and casts
     * it.
     */
    private static class TopTenViewHolder {

        TextView tvDisplayName;
        TextView tvNominal;
        ImageView ivArrow;
        TextView tvChange;
        TextView tvChangePercentage;
    }

}
