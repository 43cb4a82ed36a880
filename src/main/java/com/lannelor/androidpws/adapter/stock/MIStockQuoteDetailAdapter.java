/*
 * Feeds a stock quote detail list. setStock reads label keys from string-array resources, appends
 * optional IEP/IEV, CAS and VCM blocks depending on the stock's fields, and marks some positions
 * as section headers through the separator base class. Each row holds a label key; getItemView
 * resolves it to a title and compares the key with NativeHelper strings to choose how the matching
 * stock field is formatted. The items list and mStock are shared by setStock, getCount, getItem
 * and the bind callbacks, so rows only show stock values after setStock has run. View type 1 is
 * the no-info row, 2 a separator and 0 a detail row.
 */
package com.lannelor.androidpws.adapter.stock;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MISeparatorAdapter;
import com.lannelor.androidpws.common.util.MIFormatHelper;
import com.lannelor.androidpws.data.model.stock.MIStock;
import com.lannelor.androidpws.view.MITextView;
import com.prisavex.utils.Log;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MIStockQuoteDetailAdapter extends MISeparatorAdapter {
	private static final String TAG = null;
	private static final int DISPLAY_CURRENCY_ROW_COUNT = 0;
	private String[] mDetails;
	private String[] mIEPIEV;
	private String[] mCASInfo;
	private String[] mVCMInfo;
	private MIStock mStock;
	/**
	 * Label keys in display order; a row's position is its index here. It stays null until
	 * setStock runs.
	 */
	private List<String> items;

	private static final String PREVIOUS_CLOSE = null, DAY_HIGH = null, DAY_LOW = null, TURNOVER = null, VOLUME = null, SPREAD = null, LOT_SIZE = null, VCM_INFO = null, 
			IEP = null, IEV = null, REF_PRICE = null, UPPER_PRICE = null, LOWER_PRICE = null, CAS_INFO = null, ORDER_IMBALANCE = null, 
			UPPER_PRICE_BUY = null, LOWER_PRICE_SELL = null, VCM_CAS_STOCK = null, COOL_OFF = null;

	static {
		// Runs once when the class is loaded, before any constructor or static method.
		NativeHelper.verifyClass(MIStockQuoteDetailAdapter.class);
	}

	public MIStockQuoteDetailAdapter(Context context) {
		super(context, false);
	}

	public void setStock(MIStock stock) {
		this.mStock = stock;
		
		// The arrays are re-read and items rebuilt on every call, so the rows follow only the
		// latest stock.
		mDetails = mContext.getResources().getStringArray(R.array.details_labels);
		mIEPIEV = mContext.getResources().getStringArray(R.array.details_ieviepig_labels);
		mCASInfo = mContext.getResources().getStringArray(R.array.details_cas_info);
		mVCMInfo = mContext.getResources().getStringArray(R.array.details_vcm_info);
							
		// Copied into an ArrayList because the list from Arrays.asList is fixed-size and would
		// reject the addAll calls below.
		items = new ArrayList<String>(Arrays.asList(mDetails));
		
		// Block order fixes positions: details, then IEP/IEV, then CAS, then VCM. For example,
		// with 10 detail labels and 2 IEP/IEV labels, the CAS labels start at index 12.
		if(isShowIEPIEV(mStock)){
		    items.addAll(Arrays.asList(mIEPIEV));
		}
		
		if(isShowCASInfo(mStock)){
			items.addAll(Arrays.asList(mCASInfo));
		    // indexOf gives the first position holding that key, or -1 when no label in the list
		    // matches it.
		    addSeparatorPosition(items.indexOf(NativeHelper.getString(22239)));
		}
		
		if (isShowVCMInfo(mStock)) {
			items.addAll(Arrays.asList(mVCMInfo));
			addSeparatorPosition(items.indexOf(NativeHelper.getString(22240)));
		}
		    
		// Makes the list ask again for getCount and rebind the rows against the new items.
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// Before setStock, items is null, so the count comes from the base class instead.
		if (mStock == null) return super.getCount();
		
		return items.size();
	}
	
	/**
	 * CAS info is shown when both the CAS flag and the CAS status are true.
	 */
	public static boolean isShowCASInfo(MIStock stock){
	    if(stock != null){
	        return StringUtil.convertToBoolean(stock.getCAS_Flag()) && StringUtil.convertToBoolean(stock.getCAS_Status());
	    }
	    return false;
	}
	
	public static boolean isShowVCMInfo(MIStock stock){
	    if(stock != null){
	        // All three VCM strings must be non-empty. The time row later splits both times, and
	        // this test keeps the VCM block out when either time is empty.
	        return StringUtil.convertToBoolean(stock.getVCM_Flag()) && !StringUtil.isNullOrEmpty(stock.getVCM_Status())
	            && !StringUtil.isNullOrEmpty(stock.getVCM_Starttime()) && !StringUtil.isNullOrEmpty(stock.getVCM_Endtime());
	    }
	    return false;
	}
	
	/**
	 * The VCM/CAS row is shown when both the VCM flag and the CAS flag are present.
	 */
	public static boolean isShowVCMCASRow(MIStock stock){
	    
	    // Present means non-empty text, so a flag whose text converts to false still counts.
	    if(stock!=null){
	        return !StringUtil.isNullOrEmpty(stock.getVCM_Flag()) && !StringUtil.isNullOrEmpty(stock.getCAS_Flag());
	    }
	    return false;
	}
	
	public static boolean isShowIEPIEV(MIStock stock){
	    if(stock != null){
	        // && binds tighter than ||, so the result is (session type match and CAS status match)
	        // or isShowCASInfo. Whenever the CAS block is shown, the IEP/IEV block comes with it.
	        return stock.getSession_Type().equals(NativeHelper.getString(22200)) && stock.getCAS_Status().equals(NativeHelper.getString(22201)) || isShowCASInfo(stock);
	    }
	    return false;
	}
	
	@Override
	public Object getItem(int position) {
		if (items != null) {
			// Returns the label key, not the formatted value.
			return items.get(position);
		}
		return null;
	}

	@Override
	public int getItemViewType(int position) {
		if (!hasContent() && mStock == null)
            return 1;

		// Positions added by addSeparatorPosition become headers; valueOf boxes the int to match
		// the set's element type.
		return (mSeparatorSet.contains(Integer.valueOf(position)) ? 2 : 0);
	}
	
	@Override
	protected View inflateSeparator(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.list_header_item, parent, false);
	}

	@Override
	protected Object initSeparatorViewHolder(View convertView) {
		HeaderViewHolder viewHolder = new HeaderViewHolder();
		
		viewHolder.tvTitle = (TextView)convertView.findViewById(R.id.quote_detail_header_tv);
		
		return viewHolder;
	}

	@Override
	protected void getSeparatorView(int position, View convertView, ViewGroup parent) {
		// The holder comes from the base class's getSeparatorViewHolder, not from convertView.
		HeaderViewHolder viewHolder = (HeaderViewHolder)getSeparatorViewHolder();
		
		viewHolder.tvTitle.setText(StringUtil.getStringById(mContext, items.get(position)));
	}

	@Override
	protected View inflateItem(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.stock_quote_detail_item, parent, false);
	}

	@Override
	protected Object initItemViewHolder(View convertView) {
		QuoteDetailViewHolder viewHolder = new QuoteDetailViewHolder();
		
		viewHolder.tvTitle = (MITextView)convertView.findViewById(R.id.quote_detail_item_left_label_tv);
		viewHolder.tvValue = (TextView)convertView.findViewById(R.id.quote_detail_item_value_tv);
		
		return viewHolder;
	}

	@Override
	protected void getItemView(int position, View convertView, ViewGroup parent) {
		QuoteDetailViewHolder viewHolder = (QuoteDetailViewHolder)getItemViewHolder();
		// The title is set before the value branches, so the VCM/CAS branch can replace it with a
		// single-flag label.
		viewHolder.tvTitle.setText(StringUtil.getStringById(mContext, items.get(position)));
		String value = NativeHelper.getString(22203);
		
		// With no stock, this returns before the value view is touched.
		if (mStock == null) return;

		// the first rows start with the currency
		if (position < 4) {
			// Rows at position 4 or later keep the initial string. That is why the IEP, reference,
			// upper and lower branches append the currency themselves.
			value = mStock.getCurrency();
		}

		try{
	        String selectedItem = items.get(position);
	        // the row key selects how the value is formatted
	        if (selectedItem.equals(NativeHelper.getString(22205))) {
				// An empty field shows as 0; non-numeric text throws NumberFormatException, which
				// the catch below handles.
				double previous = StringUtil.isNullOrEmpty(mStock
						.getPreviousClose()) ? 0 : Double.parseDouble(mStock
						.getPreviousClose());
				value += MIFormatHelper.formatDecimal(previous);
	        } else if (selectedItem.equals(NativeHelper.getString(22207))) {
				double high = StringUtil.isNullOrEmpty(mStock.getDayHigh()) ? 0 : Double.parseDouble(mStock.getDayHigh());
		        value  += MIFormatHelper.formatDecimal(high);
	        } else if (selectedItem.equals(NativeHelper.getString(22206))) {
				double low = StringUtil.isNullOrEmpty(mStock.getDayLow()) ? 0 : Double.parseDouble(mStock.getDayLow());
		        value  += MIFormatHelper.formatDecimal(low);
	        } else if (selectedItem.equals(NativeHelper.getString(22213))) {
				 double amount = StringUtil.isNullOrEmpty(mStock.getTurnOver()) ? 0 : Double.parseDouble(mStock.getTurnOver());
				 // Turnover and volume go through shortNumber, while prices use formatDecimal.
				 value += MIFormatHelper.shortNumber(amount);
	        } else if (selectedItem.equals(NativeHelper.getString(22210))) {
				double volume = StringUtil.isNullOrEmpty(mStock.getVolume()) ? 0 : Double.parseDouble(mStock.getVolume());
	            value += MIFormatHelper.shortNumber(volume);
	        } else if (selectedItem.equals(NativeHelper.getString(22204))) {
				if(!StringUtil.isNullOrEmpty(mStock.getLotSize())){
					value  += mStock.getLotSize();
				}
				else {
					value  += "0";
				}
	        } else if (selectedItem.equals(NativeHelper.getString(22211))) {
				// -1 marks a missing side, and any negative parsed value is also shown with the
				// placeholder. Example: bid "0.5" with an empty ask gives formatDecimal(0.5), the
				// separator string, then the ask placeholder.
				double bid = -1.0;
				double ask = -1.0;			
				if (!StringUtil.isNullOrEmpty(mStock.getSpreadBid())) {
				    bid = Double.parseDouble(mStock.getSpreadBid());
				}
				if (!StringUtil.isNullOrEmpty(mStock.getSpreadAsk())) {
				    ask = Double.parseDouble(mStock.getSpreadAsk());				    
				}
				String sBid = bid < 0 ? NativeHelper.getString(22235): MIFormatHelper.formatDecimal(bid);
				String sAsk = ask < 0 ? NativeHelper.getString(22236): MIFormatHelper.formatDecimal(ask);
				value = value + sBid + NativeHelper.getString(22237) + sAsk;
	        } else if (selectedItem.equals(NativeHelper.getString(22209))) {
				// There are four cases by presence. Both flags give two yes/no answers joined
				// together. With only one flag, the title becomes that flag's own label. With
				// neither, a fallback string is shown.
				if(!StringUtil.isNullOrEmpty(mStock.getVCM_Flag()) && !StringUtil.isNullOrEmpty(mStock.getCAS_Flag()))
				{
					value += boolToYesNo(mStock.getVCM_Flag()) + NativeHelper.getString(22233) + boolToYesNo(mStock.getCAS_Flag());
				}else if(!StringUtil.isNullOrEmpty(mStock.getVCM_Flag()) && StringUtil.isNullOrEmpty(mStock.getCAS_Flag())){
					value += boolToYesNo(mStock.getVCM_Flag());
					viewHolder.tvTitle.setText(mContext.getString(R.string.details_label_vcm));
				}else if(StringUtil.isNullOrEmpty(mStock.getVCM_Flag()) && !StringUtil.isNullOrEmpty(mStock.getCAS_Flag())){
					value += boolToYesNo(mStock.getCAS_Flag());
					viewHolder.tvTitle.setText(mContext.getString(R.string.details_label_cas));
				}				
				else{
					value += NativeHelper.getString(22234);
				}
	        } else if (selectedItem.equals(NativeHelper.getString(22219))) {
				// This branch tests and parses getIEV, so getIEV must be parseable whenever
				// it is non-empty.
				if(!StringUtil.isNullOrEmpty(mStock.getIEV())){
					value += MIFormatHelper.shortNumber(Double.parseDouble(mStock.getIEV()));
				}else{
					value += NativeHelper.getString(22231);
				}
	        } else if (selectedItem.equals(NativeHelper.getString(22220))) {
				if(!StringUtil.isNullOrEmpty(mStock.getIEP())){
					double iep = Double.parseDouble(mStock.getIEP());
					// value already holds the initial string here (or the currency for rows below
					// 4), so the currency is appended after it.
					value += mStock.getCurrency() + MIFormatHelper.formatDecimal(iep); 
				}else{
					value += NativeHelper.getString(22232);
				}
	        } else if (selectedItem.equals(NativeHelper.getString(22214))) {
				if(!StringUtil.isNullOrEmpty(mStock.getCAS_Ref_Price())){
					double refPrice = Double.parseDouble(mStock.getCAS_Ref_Price());
					value += mStock.getCurrency() + MIFormatHelper.formatDecimal(refPrice);
				}else{
					value += NativeHelper.getString(22230);
				}
	        } else if (selectedItem.equals(NativeHelper.getString(22212))) {
				if(!StringUtil.isNullOrEmpty(mStock.getCAS_Upper_Price())){
					double upper = Double.parseDouble(mStock.getCAS_Upper_Price());
					value += mStock.getCurrency() + MIFormatHelper.formatDecimal(upper);
				}else{
					value += NativeHelper.getString(22229);
				}
	        } else if (selectedItem.equals(NativeHelper.getString(22216))) {
				if(!StringUtil.isNullOrEmpty(mStock.getCAS_Lower_Price())){
					double lower = Double.parseDouble(mStock.getCAS_Lower_Price());
					value += mStock.getCurrency() + MIFormatHelper.formatDecimal(lower);
				}else{
					value += NativeHelper.getString(22228);
				}
	        } else if (selectedItem.equals(NativeHelper.getString(22208))) {
				// The order imbalance title turns off auto-resize and gets up to three lines at a
				// fixed pixel size from the dimension resource.
				viewHolder.tvTitle.setAutoResize(false);
				viewHolder.tvTitle.setMaxLines(3);
				
				viewHolder.tvTitle.setText(StringUtil.getStringById(mContext, items.get(position)));
				viewHolder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.quote_desc_select_left_size));
                String quantifier = mContext.getString(R.string.details_value_na);
                String dir = mContext.getString(R.string.details_value_na);
                // One direction string maps to sell and another to buy. Any other non-empty text
                // maps to none, and an empty direction leaves n/a.
                if (!StringUtil.isNullOrEmpty(mStock.getOrd_Imb_Dir())) {
                          String direction = mStock.getOrd_Imb_Dir();
                          if (direction.equals(NativeHelper.getString(22223))) {
                                  dir = mContext.getString(R.string.details_order_imbalance_dir_sell);
                          } else if (direction.equals(NativeHelper.getString(22225))) {
                                  dir = mContext.getString(R.string.details_order_imbalance_dir_buy);
                          } else {
                                  dir = mContext.getString(R.string.details_order_imbalance_dir_none);
                          }
                }

                // The quantity is shown only when a direction is also present; otherwise it stays
                // n/a.
                if(!StringUtil.isNullOrEmpty(mStock.getOrd_Imb_Qty()) && !StringUtil.isNullOrEmpty(mStock.getOrd_Imb_Dir())){
                    quantifier = MIFormatHelper.shortNumber(Double.parseDouble(mStock.getOrd_Imb_Qty()));
                }

                value += NativeHelper.getString(22226) + dir + NativeHelper.getString(22227) + quantifier;					
	        } else if (selectedItem.equals(NativeHelper.getString(22215))) {
				// The VCM upper and lower rows overwrite value, so they always begin with the
				// currency whatever their position.
				value = mStock.getCurrency();
				double vcm_upper = StringUtil.isNullOrEmpty(mStock.getVCM_Upper_Price()) ? 0 : Double.parseDouble(mStock.getVCM_Upper_Price());
				value += MIFormatHelper.formatDecimal(vcm_upper);
	        } else if (selectedItem.equals(NativeHelper.getString(22217))) {
				value = mStock.getCurrency();
				double vcm_lower = StringUtil.isNullOrEmpty(mStock.getVCM_Lower_Price()) ? 0 : Double.parseDouble(mStock.getVCM_Lower_Price());
				value += MIFormatHelper.formatDecimal(vcm_lower);
	        } else if (selectedItem.equals(NativeHelper.getString(22218))) {
				if(!StringUtil.isNullOrEmpty(mStock.getVCM_Starttime()) && !StringUtil.isNullOrEmpty(mStock.getVCM_Endtime())){
					// Only the second piece of each split time is shown.
					value += splitTimeString(mStock.getVCM_Starttime()) + NativeHelper.getString(22221) + splitTimeString(mStock.getVCM_Endtime());
				}else{
					value += NativeHelper.getString(22222);
				}
	        }
		} catch (Resources.NotFoundException | NumberFormatException e) {
		    // The value built before the exception is still set below. For example, a day high of
		    // "abc" leaves only the currency or the initial string.
		    Log.error(TAG, NativeHelper.getString(22238));
		}

		viewHolder.tvValue.setText(value);
	}
	/**
	 * Only an exact match with the NativeHelper string gives yes; any other text gives no. Callers
	 * check that the flag is non-empty before calling.
	 */
	protected String boolToYesNo(String value){
		if(value.equals(NativeHelper.getString(22202)))
			return mContext.getString(R.string.details_option_yes);
		else
			return mContext.getString(R.string.details_option_no);
	}
	
	protected String splitTimeString(String value){
		// String.split treats its argument as a regular expression and this returns the piece at
		// index 1.
		return value.split(NativeHelper.getString(22241))[1];
	}
	
	/**
	 * Caches the row's label and value views. tvTitle is an MITextView because the order imbalance
	 * row calls setAutoResize on it.
	 */
	static class QuoteDetailViewHolder{
		MITextView tvTitle;
		TextView tvValue;
	}
	
	static class HeaderViewHolder{
		TextView tvTitle;
	}

	@Override
	protected View inflateNoInfo(LayoutInflater inflater, ViewGroup parent) {
		// Layout for view type 1, used when there is neither content nor a stock.
		return inflater.inflate(R.layout.list_no_info_item, parent, false);
	}
}
