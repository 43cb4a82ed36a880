/*
 * Fills a read-only list of exchange rates, one row per MIFXExchangeRateCurrency, with its label,
 * buy and sell rates and, where available, a chart button. It plugs into MINoInfoAdapter by
 * overriding its inflation, holder-creation and item-binding hooks, with a separate layout for the
 * no-information row. The label form starts from MIDataManager's stored setting and can be changed
 * through setDisplayNameType; the language is fixed at construction. Chart taps go to the single
 * OnChartClickListener, if one has been set.
 */
package com.lannelor.androidpws.adapter.fx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MINoInfoAdapter;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.enums.MICurrencyDisplayNameType;
import com.lannelor.androidpws.common.enums.MILanguage;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.model.fx.MIFXExchangeRateCurrency;

import app.guard.NativeHelper;

public class MIFXExchangeRatesAdapter extends MINoInfoAdapter implements MICurrencyAdapter {

    private static final String TAG = null;
    // Listener
    private OnChartClickListener mListener;
    private MICurrencyDisplayNameType mType;
    private MILanguage mLanguage;

    static {
        NativeHelper.verifyClass(MIFXExchangeRatesAdapter.class);
    }

    public MIFXExchangeRatesAdapter(Context context) {
        super(context, true);

        // Starts from the stored display setting for this context, so the list matches it before
        // any setDisplayNameType call.
        mType = MIDataManager.getInstance().getCurrencyDisplayNameType(context);
        mLanguage = MILanguageManager.getInstance().getLanguage();
    }

    /**
     * Only one listener is kept; a later call replaces it, and null turns chart taps off.
     */
    public void setOnChartClickListener(OnChartClickListener listener) {
        mListener = listener;
    }

    @Override
    public void setDisplayNameType(MICurrencyDisplayNameType displayNameTpe) {
        this.mType = displayNameTpe;
    }

    @Override
    protected View inflateNoInfo(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.no_information, parent, false);
    }

    @Override
    protected View inflateItem(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.listitem_fx_exchange_rate, parent, false);
    }

    @Override
    protected Object initItemViewHolder(View view) {
        ExchangeRateViewHolder holder = new ExchangeRateViewHolder();

        holder.tvCcyName = (TextView) view.findViewById(R.id.tvCcy);
        holder.tvCcyBuy = (TextView) view.findViewById(R.id.tvBuy);
        holder.tvCcySell = (TextView) view.findViewById(R.id.tvSell);
        holder.rlChart = (RelativeLayout) view.findViewById(R.id.rlChart);

        return holder;
    }

    @Override
    protected void getItemView(int position, View convertView, ViewGroup parent) {
        // The holder comes from the base class rather than from convertView.
        ExchangeRateViewHolder holder = (ExchangeRateViewHolder) getItemViewHolder();
        final MIFXExchangeRateCurrency currency = (MIFXExchangeRateCurrency) mDataList.get(position);

        // Kept only if the label form is not CODE and the language is not EN, TC or SC.
        String ccyName = NativeHelper.getString(18986);

        if (mType == MICurrencyDisplayNameType.CODE) {
            ccyName = currency.getCode();
        } else {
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
            // Two particular codes, matched ignoring case, get the code appended between two fixed
            // strings; one further code gets a language-dependent separator plus the
            // ViewRateEditBonus text.
            if (currency.getCode().equalsIgnoreCase(NativeHelper.getString(18987)) || currency.getCode().equalsIgnoreCase(NativeHelper.getString(18988))) {
                ccyName += NativeHelper.getString(18989) + currency.getCode() + NativeHelper.getString(18990);
            }
            if (currency.getCode().equalsIgnoreCase(NativeHelper.getString(18991))) {
                ccyName += (mLanguage == MILanguage.EN ? NativeHelper.getString(18992) : NativeHelper.getString(18993))
                        + mContext.getString(R.string.ViewRateEditBonus);
            }
        }
        holder.tvCcyName.setText(ccyName);

        // Buy and sell rates are shown exactly as the model's strings, with no formatting here.
        holder.tvCcyBuy.setText(currency.getBuyRate());
        holder.tvCcySell.setText(currency.getSellRate());

        // set "chart" img visibility
        ImageView ivChart = (ImageView) holder.rlChart.getChildAt(holder.rlChart.getChildCount() - 1);

        // The click listener is set or cleared on every bind because rows are reused; clearing it
        // stops a recycled row from opening the previous currency's chart.
        if (currency.isHasChartToDisplay()) {
            ivChart.setVisibility(View.VISIBLE);
            holder.rlChart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up at tap time, so one set after binding still
                    // receives clicks.
                    if (mListener != null) {
                        mListener.onClick(currency);
                    }
                }
            });
        } else {
            ivChart.setVisibility(View.GONE);
            holder.rlChart.setOnClickListener(null);
        }
    }

    static class ExchangeRateViewHolder {
        TextView tvCcyName;
        TextView tvCcyBuy;
        TextView tvCcySell;
        RelativeLayout rlChart;
    }

    /**
     * Receives the currency whose chart area was tapped.
     */
    public static interface OnChartClickListener {
        public void onClick(MIFXExchangeRateCurrency data);
    }
}
