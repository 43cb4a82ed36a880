/*
 * Binds fund watch-list rows in a landscape layout that adds year-to-date and one- to five-year
 * return columns. The base adapter builds each row through inflateItem and initItemViewHolder,
 * then getItemView fills it from an MIFundRecord. Separator rows go through
 * initSeparatorViewHolder and getSeparatorView in the same way. Each return figure passes through
 * handleColor, which sets both text and color from the value's sign and the color scheme given at
 * construction. Item and separator rows read mDataList with the same one-row offset when
 * isSaveListEmpty() is true.
 */
package com.lannelor.androidpws.adapter.fund;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.enums.MIStockUpDownColorType;
import com.lannelor.androidpws.data.model.fund.MIFundRecord;

import app.guard.NativeHelper;

import java.text.DecimalFormat;

public class MIFundWatchListLandscapeAdapter extends MIFundWatchListAdapter{

	/**
	 * Decides which sign handleColor shows in green and which in red; only the three-argument
	 * constructor assigns it.
	 */
	private MIStockUpDownColorType	colorType;
	
	public MIFundWatchListLandscapeAdapter(Context context, boolean allowDelete) {
        super(context, allowDelete);
    }
	
	public MIFundWatchListLandscapeAdapter(Context context, boolean allowDelete, MIStockUpDownColorType type) {
		super(context, allowDelete);
		this.colorType = type;
    }
	
	@Override
	protected View inflateItem(LayoutInflater inflater, ViewGroup parent) {
		// Passing false leaves attaching the row to the list view; the parent is used only for
		// layout params.
		return inflater.inflate(R.layout.item_fund_record_landscape, parent, false);
	}

	@Override
	protected Object initItemViewHolder(View item) {
		// Each text view is looked up here so binding can reuse the references without new
		// findViewById calls.
		ViewHolder	holder	= new ViewHolder();
		holder.tvFundCode		 = (TextView)item.findViewById(R.id.tvFundCode);
		holder.tvFundName        = (TextView)item.findViewById(R.id.tvFundName);
		holder.tvLastUpdate      = (TextView)item.findViewById(R.id.tvUpdate);
        holder.tvUnitPrice       = (TextView)item.findViewById(R.id.tvUnitPrice);
        holder.tvRiskLevel		 = (TextView)item.findViewById(R.id.tvRiskLevel);

		holder.tvYtd			= (TextView)item.findViewById(R.id.tvYtd);
		holder.tvLastYear		= (TextView)item.findViewById(R.id.tvLastYear);
		holder.tvLast5Year		= (TextView)item.findViewById(R.id.tvLast5Year);
		holder.tvLast2Year		= (TextView)item.findViewById(R.id.tvLast2Year);
		holder.tvLast3Year		= (TextView)item.findViewById(R.id.tvLast3Year);
		holder.tvLast4Year		= (TextView)item.findViewById(R.id.tvLast4Year);

        holder.tvReturnUpdate	= (TextView)item.findViewById(R.id.tvReturnUpdate);
		return holder;
	}

	@Override
	protected void getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder	holder	= (ViewHolder)mItemViewHolder;
        // When isSaveListEmpty() is true the data index is one less than the adapter position, so
        // position 3 reads mDataList index 2; the element found there must be an MIFundRecord or
        // the cast fails.
        MIFundRecord displayRecord	= (MIFundRecord)(mDataList.get(position - (isSaveListEmpty() ? 1 : 0)));
		holder.tvFundCode       .setText(displayRecord.getHsFundCode());
		holder.tvFundName       .setText(displayRecord.getFundName());
		// The risk-level label and the text between currency name and redemption price are fixed
		// strings from NativeHelper.getString.
		holder.tvRiskLevel		.setText(NativeHelper.getString(2893) + displayRecord.getHsRiskLevel());
        holder.tvUnitPrice      .setText(displayRecord.getCurrencyName() + NativeHelper.getString(2894) + displayRecord.getRedemptionPrice());
        holder.tvLastUpdate     .setText(displayRecord.getRedemptionPriceDate());
		holder.tvReturnUpdate	.setText(displayRecord.getEffectiveDate());
        // Return data : return%/effective date
        handleColor(colorType, displayRecord.getReturn1y(),holder.tvLastYear);
        // Each handleColor call sets both the text and the color of its column, so a recycled row
        // keeps no color from the fund it showed before.
        handleColor(colorType, displayRecord.getReturn2y(),holder.tvLast2Year);
        handleColor(colorType, displayRecord.getReturn3y(),holder.tvLast3Year);
        handleColor(colorType, displayRecord.getReturn4y(),holder.tvLast4Year);
        handleColor(colorType, displayRecord.getReturn5y(),holder.tvLast5Year);
        handleColor(colorType, displayRecord.getReturnYTD(),holder.tvYtd);
	}

    @Override
    protected Object initSeparatorViewHolder(View item) {
        HeaderViewHolder	holder	= new HeaderViewHolder();
        holder.tvTitle				= (TextView)item.findViewById(R.id.tvTitle);
        return holder;
    }

    @Override
    protected void getSeparatorView(int position, View convertView, ViewGroup parent) {
        // The holder comes from getSeparatorViewHolder and must be the HeaderViewHolder that
        // initSeparatorViewHolder builds.
        HeaderViewHolder	headerViewHolder	= (HeaderViewHolder)getSeparatorViewHolder();

        // Only String entries are treated as separators; for any other element the title text is
        // left as it was.
        if(mDataList.get(position - (isSaveListEmpty() ? 1 : 0)) instanceof String) {
            String separator	= (String)(mDataList.get(position - (isSaveListEmpty() ? 1 : 0)));

            // Each language case sets the same raw separator text; a language outside EN, TC and
            // SC leaves the title unchanged.
            switch (MILanguageManager.getInstance().getLanguage()) {
                case EN:
                    headerViewHolder.tvTitle.setText(separator);
                    break;
                case TC:
                    headerViewHolder.tvTitle.setText(separator);
                    break;
                case SC:
                    headerViewHolder.tvTitle.setText(separator);
                    break;
            }
        }
    }

    /**
     * Formats the value with a DecimalFormat whose pattern comes from NativeHelper; a new
     * formatter is created on each call.
     */
    private String twoDecHandle(double value) {
        DecimalFormat decimalFormat = new DecimalFormat(NativeHelper.getString(2892));
        return decimalFormat.format(value);
    }

    /**
     * Under HK a positive value is green and a negative one red, under CN the reverse, and zero is
     * gray in both; a one-year return of 4.5 shows green under HK and red under CN. For any other
     * type adjustColor stays 0, and 0 is what setTextColor receives.
     */
    protected  void handleColor(MIStockUpDownColorType type,double value,TextView needAdjustView){
        int adjustColor = 0;
        switch (type){
            case HK:
                adjustColor = value == 0 ? ContextCompat.getColor(mContext,R.color.gray) : (value > 0) ?  ContextCompat.getColor(mContext, R.color.green): ContextCompat.getColor(mContext, R.color.red);
                break;
            case CN:
                adjustColor = value == 0 ? ContextCompat.getColor(mContext,R.color.gray) : (value > 0) ? ContextCompat.getColor(mContext, R.color.red) :  ContextCompat.getColor(mContext,R.color.green);
                break;
            default:
                break;
        }

        // The comparison is exact, so only 0 and -0.0 get the zero text; NaN fails both sign tests
        // above and takes the negative color.
        if (value == 0 ){
            needAdjustView.setText(NativeHelper.getString(2895));
        }
        else {
            // A nonzero value is shown as a fixed prefix from NativeHelper followed by the
            // twoDecHandle formatting.
            needAdjustView.setText(NativeHelper.getString(2896) + twoDecHandle(value));
        }
        needAdjustView.setTextColor(adjustColor);
    }


    /**
     * Holds the title view of a separator row.
     */
    static class HeaderViewHolder {
        TextView tvTitle;
    }

    /**
     * Holds one row's views; the return-column fields match the ids looked up in
     * initItemViewHolder.
     */
    static class ViewHolder {
        public TextView tvFundCode;
        public TextView tvRiskLevel;
        public TextView tvFundName;
        public TextView tvLastUpdate;
        public TextView tvUnitPrice;

		// Return Stat
		public TextView tvYtd;
		public TextView tvLastYear;
		public TextView tvLast5Year;
		public TextView tvLast2Year;
		public TextView tvLast3Year;
		public TextView tvLast4Year;

		public TextView tvReturnUpdate;
	}
}
