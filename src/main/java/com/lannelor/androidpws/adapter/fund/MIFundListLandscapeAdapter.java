/*
 * Landscape variant of the fund list. Besides the code, name, risk level and price, each row shows
 * year-to-date and one- to five-year returns, the plain price date and the returns' effective
 * date. handleColor writes each return as text, using a fixed string for zero and otherwise a
 * prefix plus the DecimalFormat output of twoDecHandle. It colours the text by sign according to
 * the MIStockUpDownColorType, when one was given.
 */
package com.lannelor.androidpws.adapter.fund;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.common.enums.MIStockUpDownColorType;
import com.lannelor.androidpws.data.model.fund.MIFundRecord;

import app.guard.NativeHelper;

import java.text.DecimalFormat;

public class MIFundListLandscapeAdapter extends MIFundListAdapter{
    /**
     * Shadows the parent's field of the same name. The getter, setter and inflateNoInfo here all
     * work on this field only.
     */
    private String noInfoText;
    /**
     * Null when built with the two-argument constructor. handleColor skips the colour switch when
     * it is null and leaves the text colour as it is.
     */
    private MIStockUpDownColorType colorType;


    public MIFundListLandscapeAdapter(Context context, boolean headerNeedToXXXXXPosition) {
        super(context, headerNeedToXXXXXPosition);
    }

    @Override
    protected View inflateNoInfo(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_fund_display_no_info, parent, false);

        TextView tvNoInfo = (TextView) view.findViewById(R.id.tv_no_info);

        if(noInfoText != null) {
            tvNoInfo.setText(noInfoText);
        }

        return view;
    }

    /**
     * Only this constructor sets colorType, which turns on colouring of the return columns.
     */
    public MIFundListLandscapeAdapter(Context context, boolean headerNeedToXXXXXPosition, MIStockUpDownColorType colorType) {
        super(context, headerNeedToXXXXXPosition);
        this.colorType = colorType;
    }

    @Override
    protected View inflateItem(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View itemView = layoutInflater.inflate(R.layout.item_fund_list_landscape, viewGroup, false);
        return itemView;
    }

    @Override
    protected Object initItemViewHolder(View view) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tvFundCode = (TextView)view.findViewById(R.id.fund_code);
        viewHolder.tvFundName = (TextView)view.findViewById(R.id.fund_name);
        viewHolder.tvLastUpdate = (TextView)view.findViewById(R.id.last_update);
        viewHolder.tvUnitPrice = (TextView)view.findViewById(R.id.unit_price);
        viewHolder.tvRiskLevel = (TextView)view.findViewById(R.id.risk_level);
        viewHolder.tvYtd = (TextView)view.findViewById(R.id.ytd);
        viewHolder.tvLastYear = (TextView)view.findViewById(R.id.last_year);
        viewHolder.tvLast5Year = (TextView)view.findViewById(R.id.last_5_year);
        viewHolder.tvLast2Year = (TextView)view.findViewById(R.id.last_2_year);
        viewHolder.tvLast3Year = (TextView)view.findViewById(R.id.last_3_year);
        viewHolder.tvLast4Year = (TextView)view.findViewById(R.id.last_4_year);
        viewHolder.tvReturnUpdate = (TextView)view.findViewById(R.id.return_last_updated);


        return viewHolder;
    }

    @Override
    protected void getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = (ViewHolder)this.mItemViewHolder;

        MIFundRecord fundRecord = (MIFundRecord) mDataList.get(position);

        viewHolder.tvFundCode.setText(fundRecord.getHsFundCode());
        viewHolder.tvFundName.setText(fundRecord.getFundName());
        viewHolder.tvRiskLevel.setText(NativeHelper.getString(6522) + fundRecord.getHsRiskLevel());
        viewHolder.tvUnitPrice.setText(fundRecord.getCurrencyName() + NativeHelper.getString(6523) + fundRecord.getRedemptionPrice());
        // Unlike the parent, the name is not upper-cased and the price date carries no meridiem
        // indicator.
        viewHolder.tvLastUpdate.setText(fundRecord.getRedemptionPriceDate());
        viewHolder.tvReturnUpdate.setText(fundRecord.getEffectiveDate());
        // Each return column goes through handleColor, which always sets its text and sets its
        // colour only when colorType is set.
        handleColor(colorType, fundRecord.getReturn1y(), viewHolder.tvLastYear);
        handleColor(colorType, fundRecord.getReturn2y(), viewHolder.tvLast2Year);
        handleColor(colorType, fundRecord.getReturn3y(), viewHolder.tvLast3Year);
        handleColor(colorType, fundRecord.getReturn4y(), viewHolder.tvLast4Year);
        handleColor(colorType, fundRecord.getReturn5y(), viewHolder.tvLast5Year);
        handleColor(colorType, fundRecord.getReturnYTD(),viewHolder.tvYtd);
    }

    static class ViewHolder {
        public TextView tvFundCode;
        public TextView tvFundName;
        public TextView tvLastUpdate;
        public TextView tvUnitPrice;
        public TextView tvRiskLevel;
        public TextView tvYtd;
        public TextView tvLastYear;
        public TextView tvLast2Year;
        public TextView tvLast3Year;
        public TextView tvLast4Year;
        public TextView tvLast5Year;
        public TextView tvReturnUpdate;
    }

    /**
     * Formats with a DecimalFormat built from a fixed pattern string, and makes a new formatter on
     * every call, so each bound row creates six.
     */
    private String twoDecHandle(double value){
        DecimalFormat df = new DecimalFormat(NativeHelper.getString(6521));
        String result;
        result = df.format(value);
        return result;

    }

    @Override
    public String getNoInfoText() {
        return noInfoText;
    }

    @Override
    public void setNoInfoText(String noInfoText) {
        this.noInfoText = noInfoText;
    }

    protected void handleColor(MIStockUpDownColorType colorType, double toConvert, TextView textView){

        // Stays 0 unless one of the cases below assigns a colour.
        int color = 0;

        if (colorType != null) switch (colorType){
            // HK colours a rise with upDown_up and a fall with upDown_down. For example, 2.5 gets
            // upDown_up and -1.2 gets upDown_down.
            case HK:
                if (toConvert == 0){
                    color = ContextCompat.getColor(mContext, R.color.upDown_neutral);
                }else if(toConvert > 0){
                    color = ContextCompat.getColor(mContext, R.color.upDown_up);
                }else{
                    color = ContextCompat.getColor(mContext, R.color.upDown_down);
                }
                break;
            // CN swaps the two: 2.5 gets upDown_down and -1.2 gets upDown_up. Zero is neutral in
            // both markets.
            case CN:
                if (toConvert == 0){
                    color = ContextCompat.getColor(mContext, R.color.upDown_neutral);
                }else if(toConvert > 0){
                    color = ContextCompat.getColor(mContext, R.color.upDown_down);
                }else{
                    color = ContextCompat.getColor(mContext, R.color.upDown_up);
                }
                break;
            default:
                break;
        }

        // The comparison with zero is exact: only 0.0 gets the fixed text, and any other value,
        // however small, is formatted.
        if(toConvert == 0){
            textView.setText(NativeHelper.getString(6524));
        }else{
            textView.setText(NativeHelper.getString(6525) + twoDecHandle(toConvert));
        }

        // With a null colorType the text colour is never touched, so the layout's colour remains.
        if (colorType != null) textView.setTextColor(color);

    }
}
