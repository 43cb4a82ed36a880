/*
 * Shows one listed IPO as six fixed rows: listing date, offering price, nominal, the percentage
 * from offering price to nominal, previous close, and the percentage from previous close to
 * nominal. It extends MIStockQuoteDetailAdapter but overrides count, view type, layouts, holder
 * and binding, leaving the base to switch between item and no-info rows. setIPO stores the data
 * and refreshes the list; once mIPO is non-null getCount returns six and every row is an item row.
 * Each value falls back to a placeholder string when its source field is empty or not numeric.
 */
package com.lannelor.androidpws.adapter.ipo;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.stock.MIStockQuoteDetailAdapter;
import com.lannelor.androidpws.common.util.section.helper.MIStockHelper;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.model.listipo.MIListedIPODetailData;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

import java.text.DecimalFormat;

public class MIListedIPODetailAdapter extends MIStockQuoteDetailAdapter {
	private MIListedIPODetailData mIPO;
	private String[] mIPOtitles;
	private static final String TAG = null;
	
	public MIListedIPODetailAdapter(Context context) {
		super(context);
		// Array index equals row position; position 0 is handled by the default branch of
		// getItemView, so the order here must match that switch.
		mIPOtitles = new String[] {context.getResources().getString(R.string.str25), context.getResources().getString(R.string.str113),
									context.getResources().getString(R.string.str27), context.getResources().getString(R.string.str34),
									context.getResources().getString(R.string.str29), context.getResources().getString(R.string.str115)};
	}
	
	public void setIPO(MIListedIPODetailData data) {
		mIPO = data;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// Without data the base class supplies the no-info count; with data there is one row per
		// title.
		if (mIPO == null) {
			return super.getCount();
		} else {
			return mIPOtitles.length;
		}
	}
	
	@Override
	public int getItemViewType(int position) {
		// Type 0 is an item row and 1 the no-info row; data in mDataList or mIPO makes the row an
		// item.
		if (hasContent() || mIPO != null) {
			return 0;
		} else {
			return 1;
		}
	}
	
	@Override
	protected View inflateNoInfo(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.view_stock_quote_detail_nodataview, parent, false);
	}
	
	@Override
	protected View inflateItem(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.view_current_ipo_detail_item, parent, false);
	}
	
	@Override
	protected Object initItemViewHolder(View view) {
		QuoteDetailViewHolder holder = new QuoteDetailViewHolder();
		holder.tvTitle = (TextView) view.findViewById(R.id.stock_quote_deatil_listitem_tvtitle);
		holder.tvValue = (TextView) view.findViewById(R.id.stock_quote_deatil_listitem_tvvalue);
		holder.ivArrow = (ImageView) view.findViewById(R.id.stock_quote_deatil_listitem_ivarrow);
		return holder;
	}
	
	/**
	 * Parses the text and formats it with a fixed DecimalFormat pattern; a NumberFormatException
	 * reaches the caller, which shows a fallback string, and callers check for null or empty input
	 * first.
	 */
	private String twoDecHandle(String result) throws NumberFormatException {
		double resultDou = Double.parseDouble(result);
		DecimalFormat DF = new DecimalFormat(NativeHelper.getString(16344));
		return DF.format(resultDou);
	}
	
	/**
	 * Same as twoDecHandle but with a different fixed pattern; used for prices to 3 decimals.
	 */
	private String threeDecHandle(String result) throws NumberFormatException {
		double resultDou = Double.parseDouble(result);
		DecimalFormat DF = new DecimalFormat(NativeHelper.getString(16343));
		return DF.format(resultDou);
	}
	
	@Override
	protected void getItemView(int position, View convertView, ViewGroup parent) {
		QuoteDetailViewHolder holder = (QuoteDetailViewHolder) getItemViewHolder();
		holder.tvTitle.setText(mIPOtitles[position]);
		String value;
		// Colour and arrow are reset because rows 3 and 5 change them and a recycled row would
		// keep them.
		holder.tvValue.setTextColor(ContextCompat.getColor(mContext, R.color.white));
		holder.ivArrow.setImageBitmap(null);
		// Position 0 has no case and falls into default.
		switch (position) {
		case 1:
			value = mContext.getString(R.string.str37);
			if (!StringUtil.isNullOrEmpty(mIPO.getOfferingPrice())) {
				try {
					value = mIPO.getCurrency() + threeDecHandle(mIPO.getOfferingPrice());
				} catch (NumberFormatException e) {
					value = mContext.getString(R.string.str37);
				}
			}
			break;
		case 2:
			value = mContext.getString(R.string.str103);
			if (!StringUtil.isNullOrEmpty(mIPO.getNominal())) {
				try {
					value = mIPO.getCurrency() + threeDecHandle(mIPO.getNominal());
				} catch (NumberFormatException e) {
					value = mContext.getString(R.string.str103);
				}
			}
			break;
		case 3:
			value = mContext.getString(R.string.str30);
			// The empty branch leaves str30 in place when either input is missing.
			if (StringUtil.isNullOrEmpty(mIPO.getNominal()) || StringUtil.isNullOrEmpty(mIPO.getOfferingPrice())) {
			}
			else {
				try {
					// Percentage is (nominal - offering) / offering * 100: nominal 11 and offering
					// 10 give 10.0, nominal 9 gives -10.0; a fixed string goes in front before
					// twoDecHandle parses it, so the result must still be numeric or the row shows
					// str30.
					String percentage = NativeHelper.getString(16350)
							+ twoDecHandle(NativeHelper.getString(16351)
									+ (Double.parseDouble(mIPO.getNominal()) - Double.parseDouble(mIPO.getOfferingPrice()))
									/ Double.parseDouble(mIPO.getOfferingPrice()) * 100.0);
					// The signed percentage string sets the value's colour and arrow using the
					// saved up/down scheme.
					MIStockHelper.setStockChangeColorWithArrow(mContext, holder.ivArrow, holder.tvValue, percentage, false,
							MIDataManager.getInstance().getSavedUpDownColorValue(mContext));
					// The text uses the magnitude only, wrapped in fixed strings, so -10.0 and
					// 10.0 read the same and only the arrow and colour differ.
					value = NativeHelper.getString(16352)
							+ twoDecHandle(NativeHelper.getString(16353) + Math.abs(Double.parseDouble(percentage)))
							+ NativeHelper.getString(16354);
				} catch (NumberFormatException e) {
					value = mContext.getString(R.string.str30);
				}
			}
			break;
		case 4:
			value = mContext.getString(R.string.str30);
			if (!StringUtil.isNullOrEmpty(mIPO.getPreClose())) {
				try {
					value = mIPO.getCurrency() + threeDecHandle(mIPO.getPreClose());
				} catch (NumberFormatException e) {
					value = mContext.getString(R.string.str30);
				}
			}
			break;
		case 5:
			value = mContext.getString(R.string.str30);
			// Same as row 3, but comparing nominal with the previous close; a missing value keeps
			// str30.
			if (StringUtil.isNullOrEmpty(mIPO.getNominal()) || StringUtil.isNullOrEmpty(mIPO.getPreClose())) {
			}
			else {
				try {
					// Percentage is (nominal - previous close) / previous close * 100, e.g.
					// nominal 12 and close 10 give 20.0.
					String percentage = NativeHelper.getString(16345)
							+ twoDecHandle(NativeHelper.getString(16346)
									+ (Double.parseDouble(mIPO.getNominal()) - Double.parseDouble(mIPO.getPreClose()))
									/ Double.parseDouble(mIPO.getPreClose()) * 100.0);
					MIStockHelper.setStockChangeColorWithArrow(mContext, holder.ivArrow, holder.tvValue, percentage, false,
							MIDataManager.getInstance().getSavedUpDownColorValue(mContext));
					value = NativeHelper.getString(16347)
							+ twoDecHandle(NativeHelper.getString(16348) + Math.abs(Double.parseDouble(percentage)))
							+ NativeHelper.getString(16349);
				} catch (NumberFormatException e) {
					value = mContext.getString(R.string.str30);
				}
			}
			break;
		default:
			// Shown as given with no formatting; str37 when empty.
			value = mContext.getString(R.string.str37);
			if (!StringUtil.isNullOrEmpty(mIPO.getListingDate())) {
				value = mIPO.getListingDate();
			}
			break;
		}
		holder.tvValue.setText(value);
	}
	
	static class QuoteDetailViewHolder {
		ImageView ivArrow;
		TextView tvTitle;
		TextView tvValue;
	}
	
	static {
		NativeHelper.verifyClass(MIListedIPODetailAdapter.class);// guard add
	}
}
