/*
 * Fills list rows for overseas indexes, each showing a name picked by app language, the last
 * value, and the size of the change with an arrow and colour for its direction. The base adapter
 * chooses between the item layout and the no-info layout; inflateItem and initItemViewHolder build
 * a row's views, and getItemView binds one MIOverseasIndexItem from mDataList. The up/down colour
 * scheme is read once in the constructor from saved settings, so an adapter that already exists
 * keeps the scheme it started with.
 */
package com.lannelor.androidpws.adapter.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MINoInfoAdapter;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.enums.MIStockUpDownColorType;
import com.lannelor.androidpws.common.util.MIChangesColorHelper;
import com.lannelor.androidpws.common.util.MIFormatHelper;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.model.index.MIOverseasIndexItem;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

public class MIOverseasIndexesAdapter extends MINoInfoAdapter {
	private static final String TAG = null;
	/**
	 * Colour scheme for rises and falls, passed to MIChangesColorHelper on every bind.
	 */
	private MIStockUpDownColorType mUpDownColorType;
	
	public MIOverseasIndexesAdapter(Context context) {
		super(context, true);
		mUpDownColorType = MIDataManager.getInstance().getSavedUpDownColorValue(mContext);
		
	}
	
	@Override
	public int getCount() {
		// With content, one row per item; otherwise the base class decides the count for the empty
		// case.
		if (hasContent())
			return mDataList.size();
		else
			return super.getCount();
	}
	
	@Override
	protected View inflateNoInfo(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.view_stock_quote_noinfo, parent, false);
	}
	
	@Override
	protected View inflateItem(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.view_index_oversea_stock_list_item, parent, false);
	}
	
	@Override
	protected Object initItemViewHolder(View position) {
		ViewHolder holder = new ViewHolder();
		// The parameter named position is the inflated row View, searched once per row for its
		// four children.
		holder.tvDisplayName = (TextView) position.findViewById(R.id.index_oversea_list_item_tv_display_name);
		holder.tvLast = (TextView) position.findViewById(R.id.index_oversea_list_item_tv_last);
		holder.ivArrow = (ImageView) position.findViewById(R.id.index_oversea_arrow_iv);
		holder.tvChange = (TextView) position.findViewById(R.id.index_oversea_change_tv);
		return holder;
	}
	
	@Override
	protected void getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = (ViewHolder) getItemViewHolder();
		MIOverseasIndexItem item = (MIOverseasIndexItem) mDataList.get(position);
		// Stays 0 when the change is missing or not numeric, so after logging the row shows 0.00
		// instead of failing.
		double changeToFormat = 0;
		try {
			changeToFormat = Double.parseDouble(item.getChange());
		} catch (NumberFormatException | NullPointerException e) {
			Log.error(TAG, NativeHelper.getString(5554));
		}
		// Only TC, SC and EN set the name; any other language leaves whatever text a recycled row
		// already had.
		switch (MILanguageManager.getInstance().getLanguage()) {
		case TC:
			holder.tvDisplayName.setText(item.getZhTwName());
			break;
		case SC:
			holder.tvDisplayName.setText(item.getZhCnName());
			break;
		case EN:
			holder.tvDisplayName.setText(item.getName());
			break;
		default:
			break;
		}
		holder.tvLast.setText(item.getLast());
		// Only the magnitude is shown, to 2 decimal places (a parsed -3.5 is shown as the
		// magnitude of 3.5); direction comes from the arrow and colour set below.
		holder.tvChange.setText(MIFormatHelper.formatDecimal(Math.abs(changeToFormat), 2));
		// The direction comes from getChangeSign(), which must not be null, rather than from the
		// parsed number: unless the sign equals a fixed marker string, the value is negated, so
		// "1.5" with any other sign is coloured as -1.5.
		if (!item.getChangeSign().equals(NativeHelper.getString(5555))) {
			changeToFormat *= -1;
		}
		MIChangesColorHelper.changeColor(mContext, holder.ivArrow, holder.tvChange, null, changeToFormat, mUpDownColorType, false);
	}
	
	/**
	 * Caches a row's child views so they are found once per inflated row.
	 */
	static class ViewHolder {
		TextView tvDisplayName;
		TextView tvLast;
		ImageView ivArrow;
		TextView tvChange;
	}
	
	static {
		NativeHelper.verifyClass(MIOverseasIndexesAdapter.class);// guard add
	}
}
