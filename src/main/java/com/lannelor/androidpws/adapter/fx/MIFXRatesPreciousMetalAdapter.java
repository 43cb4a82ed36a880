/*
 * Lists precious metal rates in one of two forms chosen at construction: a home-land panel of at
 * most four rows that split the parent's height evenly, or a full child list. Each row shows the
 * currency, bid and offer, and high and low, all formatted to the rate's own decimal places by
 * formatDecimalWithResizeLastChar. That helper also shrinks the last character unless the rate's
 * major currency matches one fixed value. Rows are display-only, and the empty state and row
 * layout both follow the isHomeLand flag.
 */
package com.lannelor.androidpws.adapter.fx;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MINoInfoAdapter;
import com.lannelor.androidpws.data.model.fx.MIFXTRate;
import com.prisavex.utils.Log;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

import java.text.DecimalFormat;

public class MIFXRatesPreciousMetalAdapter extends MINoInfoAdapter {

    private static final String TAG = null;

    public static final String CROSSCURRENCIES = null;
    public static final String HKD = null;
    public static final String USD = null;
    public static final String DECIMALPLACES = null;

    /**
     * Set only by the two-argument constructor; it picks layouts, caps the count and sizes rows.
     */
    private boolean isHomeLand = false;

    static {
        NativeHelper.verifyClass(MIFXRatesPreciousMetalAdapter.class);
    }

    public MIFXRatesPreciousMetalAdapter(Context context) {
        super(context, true);
    }

    public MIFXRatesPreciousMetalAdapter(Context context, boolean isHomeLand) {
        // The base class gets the opposite of isHomeLand, so the one-argument constructor matches
        // passing false here.
        super(context, !isHomeLand);
        this.isHomeLand = isHomeLand;
    }

    @Override
    protected View inflateNoInfo(LayoutInflater inflater, ViewGroup parent) {
        if (isHomeLand) {
            return inflater.inflate(R.layout.no_information_none_border, parent, false);
        } else {
            return inflater.inflate(R.layout.no_information, parent, false);
        }
    }

    @Override
    protected View inflateItem(LayoutInflater inflater, ViewGroup parent) {
        if (isHomeLand) {
            return inflater.inflate(R.layout.listitem_fx_rate_precious_metal, parent, false);
        } else {
            return inflater.inflate(R.layout.listitem_fx_rate_precious_metal_child, parent, false);
        }
    }

    @Override
    public int getCount() {
        // With no content, the count comes from getDefaultItemCount instead of the list.
        if (!hasContent()) {
            return getDefaultItemCount();
        }

        // Home-land mode shows at most four rows: six rates give 4, three give 3.
        if (isHomeLand && mDataList.size() > 4) {
            return 4;
        }

        return mDataList.size();
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    protected Object initItemViewHolder(View view) {
        RatesPreciousMetalHolder holder = new RatesPreciousMetalHolder();

        holder.tvCurrencyPreciousMetal = (TextView) view.findViewById(R.id.tvCcyPreciousMetal);
        holder.tvRatePrice = (TextView) view.findViewById(R.id.tvRatePrice);
        holder.tvHighLow = (TextView) view.findViewById(R.id.tvHighLow);
        return holder;
    }

    @Override
    protected void getItemView(int position, View convertView, ViewGroup parent) {
        MIFXTRate fxTRate = (MIFXTRate) mDataList.get(position);
        RatesPreciousMetalHolder holder = (RatesPreciousMetalHolder) mItemViewHolder;

        int decimalPlaces = fxTRate.getDecimalPlaces();
        // All four values share the rate's decimal places and major currency, so they are
        // formatted alike.
        final SpannableString bid = formatDecimalWithResizeLastChar(fxTRate.getFxtBid(), decimalPlaces, fxTRate.getMajorCcy());
        final SpannableString offer = formatDecimalWithResizeLastChar(fxTRate.getFxtOffer(), decimalPlaces, fxTRate.getMajorCcy());
        final SpannableString high = formatDecimalWithResizeLastChar(fxTRate.getFxtHOfferO(), decimalPlaces, fxTRate.getMajorCcy());
        final SpannableString low = formatDecimalWithResizeLastChar(fxTRate.getFxtLBidB(), decimalPlaces, fxTRate.getMajorCcy());

        holder.tvCurrencyPreciousMetal.setText(fxTRate.getCcy());
        // Bid and offer, then high and low, are joined around fixed separators; TextUtils.concat
        // keeps the spans from each part.
        holder.tvRatePrice.setText(TextUtils.concat(bid, NativeHelper.getString(18377), offer));
        holder.tvHighLow.setText(TextUtils.concat(high, NativeHelper.getString(18378), low));

        if (isHomeLand) {
            // Integer division splits the parent into four equal rows: 800 px gives 200 px each,
            // and 803 px also gives 200, dropping the remainder.
            int parentHeight = parent.getHeight();
            //通过父控件的高度，计算每个列表项的高度（四等分）
            int convertViewHeight = parentHeight / 4;

            Log.debug(TAG, NativeHelper.getString(18379) + parentHeight + NativeHelper.getString(18380) + convertViewHeight + NativeHelper.getString(18381) + getCount());

            // The row's existing layout params are changed and set back so the new height is
            // applied.
            ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
            layoutParams.height = convertViewHeight;
            convertView.setLayoutParams(layoutParams);
        }
    }

    private static SpannableString formatDecimalWithResizeLastChar(String data, int decimalPlaces, String majorCcy) {
        // The DecimalFormat pattern is a fixed base, then a separator only when decimalPlaces is
        // above zero, then one more pattern character per decimal place; zero places give the base
        // alone.
        String match = NativeHelper.getString(18373);
        StringBuilder matchStringBuilder = new StringBuilder(match);
        if (decimalPlaces > 0) {
            matchStringBuilder.append(NativeHelper.getString(18374));
        }
        for (int i = 0; i < decimalPlaces; i++) {
            matchStringBuilder.append(NativeHelper.getString(18375));
        }
        DecimalFormat format = new DecimalFormat(matchStringBuilder.toString());

        // For one fixed major currency, the formatted text is returned as is; majorCcy must not be
        // null.
        if (majorCcy.equals(NativeHelper.getString(18376))) {
            return SpannableString.valueOf(format.format(Double.parseDouble(data)));
        }

        // Other currencies get their last character scaled to 0.8 by StringUtil.resizeLastChar;
        // data must parse as a double, or parseDouble throws.
        return StringUtil.resizeLastChar(format.format(Double.parseDouble(data)), 0.8f);
    }

    private static class RatesPreciousMetalHolder {

        TextView tvCurrencyPreciousMetal;
        TextView tvRatePrice;
        TextView tvHighLow;
    }

}
