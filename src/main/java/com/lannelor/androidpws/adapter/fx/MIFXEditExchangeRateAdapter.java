/*
 * Binds a reorderable list of exchange rate currencies that the user ticks on or off, labelling
 * each row by code or by a language-specific name. The label form arrives through
 * setDisplayNameType, and the language is read once at construction; both are then used on each
 * bind. Tapping a row flips the currency's selected flag on the model and redraws the whole list.
 * onItemDismiss does nothing, so rows can be moved but not swiped away.
 */
package com.lannelor.androidpws.adapter.fx;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.enums.MICurrencyDisplayNameType;
import com.lannelor.androidpws.common.enums.MILanguage;
import com.lannelor.androidpws.data.model.fx.MIFXExchangeRateCurrency;
import com.lannelor.androidpws.view.draggable.MIDraggableAdapter;
import com.lannelor.androidpws.view.draggable.MIDraggableItemViewHolder;

import app.guard.NativeHelper;

public class MIFXEditExchangeRateAdapter extends MIDraggableAdapter<MIFXEditExchangeRateAdapter.ItemViewHolder> implements MICurrencyAdapter {

    private MILanguage mLanguage;
    /**
     * Stays null until setDisplayNameType is called; any value other than CODE, null included,
     * shows names.
     */
    private MICurrencyDisplayNameType mType;

    public MIFXEditExchangeRateAdapter(Context context) {
        super(context);

        // Read once here; labels keep this language for the adapter's lifetime.
        mLanguage = MILanguageManager.getInstance().getLanguage();
    }

    @Override
    public void setDisplayNameType(MICurrencyDisplayNameType displayNameTpe) {
        mType = displayNameTpe;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Inflates from mContext with attachToRoot false, as RecyclerView attaches the row itself.
        return new ItemViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.listitem_fx_edit_exchange_rate, parent, false));
    }

    @Override
    public void onItemDismiss(int position) {
        return;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final MIFXExchangeRateCurrency currency = (MIFXExchangeRateCurrency) mDataList.get(position);

        //set text 文本显示
        if (mType == MICurrencyDisplayNameType.CODE) {
            holder.textView.setText(currency.getCode());
        } else {
            // This fallback is kept only when the language is not EN, TC or SC.
            String ccyName = NativeHelper.getString(16671);
            switch (mLanguage) {
                case EN:
                    ccyName = currency.getCcyNameEN();
                    break;
                case TC:
                    ccyName = currency.getCcyNameTC();
                    break;
                case SC:
                    ccyName = currency.getCcyNameSC();
                    break;
                default:
                    break;
            }
            // For two particular codes, matched ignoring case, the code itself is appended to the
            // name between two fixed strings.
            if (currency.getCode().equalsIgnoreCase(NativeHelper.getString(16672)) || currency.getCode().equalsIgnoreCase(NativeHelper.getString(16673))) {
                ccyName += NativeHelper.getString(16674) + currency.getCode() + NativeHelper.getString(16675);
            }
            // One further code gets a language-dependent separator and the ViewRateEditBonus text
            // appended.
            if (currency.getCode().equalsIgnoreCase(NativeHelper.getString(16676))) {
                ccyName += (mLanguage == MILanguage.EN ? NativeHelper.getString(16677) : NativeHelper.getString(16678)) + mContext.getString(R.string.ViewRateEditBonus);
            }
            holder.textView.setText(ccyName);
        }

        //如果已经选中，设置不同的显示状态
        if (currency.isSelected()) {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.textView.setTextColor(Color.BLACK);
        } else {
            holder.iconView.setVisibility((View.GONE));
            holder.textView.setTextColor(ContextCompat.getColor(mContext, R.color.slateGrey));
        }

        //点击列表项切换选中状态
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currency.setSelected(!currency.isSelected());
                MIFXEditExchangeRateAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * ViewHolder
     */
    public static class ItemViewHolder extends MIDraggableItemViewHolder {

        public final ImageView iconView;
        public final TextView textView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.ivSelected);
            textView = (TextView) itemView.findViewById(R.id.tvCcy);
            handleView = (ImageView) itemView.findViewById(R.id.ivHandleBar);
        }
    }
}
