/*
 * Binds fund records grouped under collapsible headers, using the portrait row layout. The
 * MIExpandHeaderAdapter base calls the inflate and init methods to build each kind of row and
 * holder, then calls getHeaderView and getItemView to fill them. inflateNoInfo supplies the
 * no-info layout. An item is found by header position first, then by its position within that
 * header's sections list. The header arrow switches between collapsed and expanded icons on each
 * bind.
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
import com.lannelor.androidpws.common.util.section.helper.MIFundDetailHelper;
import com.lannelor.androidpws.data.model.fund.MIFundRecord;
import com.lannelor.androidpws.view.MIExpandHeader;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

public class MISelectedFundAdapter extends MIExpandHeaderAdapter<MIFundRecord> {

	private static final String TAG = null;

	// static fields are filled in by the native helper
	static {
		NativeHelper.initClass(MISelectedFundAdapter.class);
	}

	public MISelectedFundAdapter(Context context) {
        super(context);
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
		// mHeaderViewHolder must be the HeaderViewHolder made by initHeaderViewHolder; the arrow
		// gets the collapsed icon when isCollapsed is true and the expanded icon otherwise.
		HeaderViewHolder	holder	= (HeaderViewHolder)mHeaderViewHolder;
		MIExpandHeader<MIFundRecord>	header	= mHeaders.get(headerPosition);
		//Update holder
        holder.ivArrow.setImageDrawable(ContextCompat.getDrawable(mContext, isCollapsed ? com.lannelor.androidpws.R.drawable.ic_header_collapsed : com.lannelor.androidpws.R.drawable.ic_header_expanded));
		holder.tvTitle.setText(header.getTitle());
	}

	@Override
	protected Object initHeaderViewHolder(View item) {
		HeaderViewHolder	holder	= new HeaderViewHolder();
		holder.tvTitle				= (TextView)item.findViewById(R.id.title);
        holder.ivArrow              = (ImageView)item.findViewById(com.lannelor.androidpws.R.id.ivArrow);
        // Logs the arrow view that was found, so a null lookup shows up in debug output.
        Log.debug(TAG, NativeHelper.getString(16189) + holder.ivArrow);

		return holder;
	}
	
	@Override
	protected View inflateItem(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(com.lannelor.androidpws.R.layout.item_fund_record, parent, false);
	}

	@Override
	protected Object initItemViewHolder(View item) {
		ItemViewHolder	holder	= new ItemViewHolder();
		holder.tvFundCode		 = (TextView)item.findViewById(com.lannelor.androidpws.R.id.tvFundCode);
		holder.tvFundName        = (TextView)item.findViewById(com.lannelor.androidpws.R.id.tvFundName);
		holder.tvLastUpdate      = (TextView)item.findViewById(com.lannelor.androidpws.R.id.tvUpdate);
        holder.tvUnitPrice       = (TextView)item.findViewById(com.lannelor.androidpws.R.id.tvUnitPrice);
        holder.tvRiskLevel		 = (TextView)item.findViewById(com.lannelor.androidpws.R.id.tvRiskLevel);
		return holder;
	}

	@Override
	protected void getItemView(int headerPosition, int itemPosition, View convertView, ViewGroup parent) {
		ItemViewHolder	holder	= (ItemViewHolder)mItemViewHolder;
		// The header's section list is fetched first and then the item within it; both indexes
		// must be in range for their lists.
		MIFundRecord	obj		= mHeaders.get(headerPosition).getSections().get(itemPosition);
		holder.tvFundCode       .setText(obj.getHsFundCode());
		// The fund name is upper-cased here, while MISelectedFundLandscapeAdapter shows it as
		// stored.
		holder.tvFundName       .setText(obj.getFundName().toUpperCase());
		holder.tvRiskLevel		.setText(NativeHelper.getString(16186) + obj.getHsRiskLevel());
        holder.tvUnitPrice      .setText(obj.getCurrencyName() + NativeHelper.getString(16187) + obj.getRedemptionPrice());
        // The update line is the redemption price date followed by what
        // MIFundDetailHelper.getPriceDateMeridiemIndicator returns for a NativeHelper prefix
        // joined to the session id.
        holder.tvLastUpdate     .setText(obj.getRedemptionPriceDate() + MIFundDetailHelper.getPriceDateMeridiemIndicator(NativeHelper.getString(16188) + obj.getSessionId(), mContext));
	}
	
	/**
	 * Every child reports id 0, so ids cannot tell items apart.
	 */
	@Override
	public long getChildId(int headerPosition, int itemPosition) {
		// do nothing
		return 0;
	}

	/**
	 * Holds the title and arrow views of one header row.
	 */
	static class HeaderViewHolder {
		TextView	tvTitle;
		ImageView   ivArrow;
	}
	
	/**
	 * Holds the views of one portrait fund row; this layout has no return columns.
	 */
	static class ItemViewHolder {
		public TextView tvFundCode;
        public TextView tvRiskLevel;
		public TextView tvFundName;
		public TextView tvLastUpdate;
		public TextView tvUnitPrice;
	}
}
