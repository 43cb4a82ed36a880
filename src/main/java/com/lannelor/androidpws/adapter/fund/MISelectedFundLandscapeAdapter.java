/*
 * Binds fund records grouped under collapsible headers, using a landscape layout that adds
 * year-to-date and one- to five-year return columns. The MIExpandHeaderAdapter base drives the
 * calls: the inflate and init methods build each kind of row and its holder, getHeaderView and
 * getItemView fill them, and inflateNoInfo supplies the no-info row. An item is located by header
 * position, then by its position within that header's sections. Each return column passes through
 * handleColor, which sets text and color from the value's sign under the color scheme passed to
 * the constructor.
 */
package com.lannelor.androidpws.adapter.fund;

import android.content.Context;
import android.support.v4.R;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelor.androidpws.adapter.core.MIExpandHeaderAdapter;
import com.lannelor.androidpws.common.enums.MIStockUpDownColorType;
import com.lannelor.androidpws.data.model.fund.MIFundRecord;
import com.lannelor.androidpws.view.MIExpandHeader;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import java.text.DecimalFormat;

public class MISelectedFundLandscapeAdapter extends MIExpandHeaderAdapter<MIFundRecord> {

	private static final String TAG = null;
	/**
	 * Decides which sign is shown in green and which in red; it is set once in the constructor and
	 * read on every item bind.
	 */
	private MIStockUpDownColorType colorType;

	// static fields are filled in by the native helper
	static {
		NativeHelper.initClass(MISelectedFundLandscapeAdapter.class);
	}

	public MISelectedFundLandscapeAdapter(Context context, MIStockUpDownColorType type) {
        super(context);
		this.colorType = type;
    }

	@Override
	protected View inflateNoInfo(LayoutInflater inflater, ViewGroup parent) {

		return inflater.inflate(com.lannelor.androidpws.R.layout.item_fund_no_info, parent, false);

    }

	@Override
	protected View inflateHeader(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(com.lannelor.androidpws.R.layout.item_selected_fund_header, parent, false);
	}

	@Override
	protected void getHeaderView(int headerPosition, boolean isCollapsed, View convertView, ViewGroup parent) {
		// mHeaderViewHolder must be the HeaderViewHolder built by initHeaderViewHolder, or this
		// cast fails.
		HeaderViewHolder	holder	= (HeaderViewHolder)mHeaderViewHolder;
		MIExpandHeader<MIFundRecord>	header	= mHeaders.get(headerPosition);
        // isCollapsed picks the collapsed arrow icon when true and the expanded one when false, so
        // the icon follows the header's state on each bind.
        holder.ivArrow.setImageDrawable(ContextCompat.getDrawable(mContext, isCollapsed ? com.lannelor.androidpws.R.drawable.ic_header_collapsed : com.lannelor.androidpws.R.drawable.ic_header_expanded));
		holder.tvTitle.setText(header.getTitle());
	}

	@Override
	protected Object initHeaderViewHolder(View item) {
		HeaderViewHolder	holder	= new HeaderViewHolder();
		holder.tvTitle				= (TextView)item.findViewById(R.id.title);
        holder.ivArrow              = (ImageView)item.findViewById(com.lannelor.androidpws.R.id.ivArrow);
        // Logs the arrow view that was found, so a failed lookup is visible in debug output.
        Log.debug(TAG, NativeHelper.getString(5439) + holder.ivArrow);

		return holder;
	}

	@Override
	protected View inflateItem(LayoutInflater inflater, ViewGroup parent) {
		// Uses the same row layout as MIFundWatchListLandscapeAdapter, so the ids looked up below
		// match that adapter's.
		return inflater.inflate(com.lannelor.androidpws.R.layout.item_fund_record_landscape, parent, false);
	}

	@Override
	protected Object initItemViewHolder(View item) {
		// Every column is looked up here, so getItemView only has to set values.
		ItemViewHolder	holder	= new ItemViewHolder();
		holder.tvFundCode		 = (TextView)item.findViewById(com.lannelor.androidpws.R.id.tvFundCode);
		holder.tvFundName        = (TextView)item.findViewById(com.lannelor.androidpws.R.id.tvFundName);
		holder.tvLastUpdate      = (TextView)item.findViewById(com.lannelor.androidpws.R.id.tvUpdate);
        holder.tvUnitPrice       = (TextView)item.findViewById(com.lannelor.androidpws.R.id.tvUnitPrice);
        holder.tvRiskLevel		 = (TextView)item.findViewById(com.lannelor.androidpws.R.id.tvRiskLevel);

		holder.tvYtd			= (TextView)item.findViewById(com.lannelor.androidpws.R.id.tvYtd);
		holder.tvLastYear		= (TextView)item.findViewById(com.lannelor.androidpws.R.id.tvLastYear);
		holder.tvLast5Year		= (TextView)item.findViewById(com.lannelor.androidpws.R.id.tvLast5Year);
		holder.tvLast2Year		= (TextView)item.findViewById(com.lannelor.androidpws.R.id.tvLast2Year);
		holder.tvLast3Year		= (TextView)item.findViewById(com.lannelor.androidpws.R.id.tvLast3Year);
		holder.tvLast4Year		= (TextView)item.findViewById(com.lannelor.androidpws.R.id.tvLast4Year);
		holder.tvReturnUpdate	= (TextView)item.findViewById(com.lannelor.androidpws.R.id.tvReturnUpdate);
		return holder;
	}

	@Override
	protected void getItemView(int headerPosition, int itemPosition, View convertView, ViewGroup parent) {
		ItemViewHolder	holder	= (ItemViewHolder)mItemViewHolder;
		// The header's sections list is indexed by itemPosition; both positions must be in range.
		MIFundRecord displayRecord = mHeaders.get(headerPosition).getSections().get(itemPosition);
		holder.tvFundCode       .setText(displayRecord.getHsFundCode());
		// The fund name keeps its case here, while MISelectedFundAdapter upper-cases it.
		holder.tvFundName       .setText(displayRecord.getFundName());
		holder.tvRiskLevel		.setText(NativeHelper.getString(5435) + displayRecord.getHsRiskLevel());
		// The price line is the currency name, a fixed text from NativeHelper, then the redemption
		// price.
		holder.tvUnitPrice      .setText(displayRecord.getCurrencyName() + NativeHelper.getString(5436) + displayRecord.getRedemptionPrice());
        holder.tvLastUpdate     .setText(displayRecord.getRedemptionPriceDate());
		holder.tvReturnUpdate   .setText(displayRecord.getEffectiveDate());
        // Return data : return%/effective date
        handleColor(colorType, displayRecord.getReturn1y(),holder.tvLastYear);
        // Each handleColor call sets text and color together, so a recycled row never keeps the
        // color of the fund it showed before.
        handleColor(colorType, displayRecord.getReturn2y(),holder.tvLast2Year);
        handleColor(colorType, displayRecord.getReturn3y(),holder.tvLast3Year);
        handleColor(colorType, displayRecord.getReturn4y(),holder.tvLast4Year);
        handleColor(colorType, displayRecord.getReturn5y(),holder.tvLast5Year);
        handleColor(colorType, displayRecord.getReturnYTD(),holder.tvYtd);
	}

	/**
	 * Every child reports id 0.
	 */
	@Override
	public long getChildId(int headerPosition, int itemPosition) {
		// do nothing
		return 0;
	}

	static class HeaderViewHolder {
		TextView	tvTitle;
		ImageView   ivArrow;
	}

	/**
	 * Holds the views of one landscape fund row, including the six return columns.
	 */
	static class ItemViewHolder {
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

    /**
     * Builds a new DecimalFormat on each call from a pattern string supplied by NativeHelper.
     */
    private String twoDecHandle(double value) {
        DecimalFormat decimalFormat = new DecimalFormat(NativeHelper.getString(5434));
        return decimalFormat.format(value);
    }

    /**
     * Under HK a positive return is green and a negative one red, under CN the reverse, and zero
     * is gray in both; a YTD return of -2.1 shows red under HK and green under CN. Any other type
     * leaves adjustColor at 0, and that is what setTextColor receives.
     */
    protected  void handleColor(MIStockUpDownColorType type,double value,TextView needAdjustView){
        int adjustColor = 0;
        switch (type){
            case HK:
                adjustColor = value == 0 ? ContextCompat.getColor(mContext,com.lannelor.androidpws.R.color.gray) : (value > 0) ?  ContextCompat.getColor(mContext, com.lannelor.androidpws.R.color.green): ContextCompat.getColor(mContext, com.lannelor.androidpws.R.color.red);
                break;
            case CN:
                adjustColor = value == 0 ? ContextCompat.getColor(mContext,com.lannelor.androidpws.R.color.gray) : (value > 0) ? ContextCompat.getColor(mContext, com.lannelor.androidpws.R.color.red) :  ContextCompat.getColor(mContext,com.lannelor.androidpws.R.color.green);
                break;
            default:
                break;
        }

        // Only an exact 0 or -0.0 gets the zero text; NaN fails both sign tests above and takes
        // the negative color.
        if (value == 0 ){
            needAdjustView.setText(NativeHelper.getString(5437));
        }
        else {
            // A nonzero value shows a NativeHelper prefix before the number formatted by
            // twoDecHandle.
            needAdjustView.setText(NativeHelper.getString(5438) + twoDecHandle(value));
        }
        needAdjustView.setTextColor(adjustColor);
    }
}
