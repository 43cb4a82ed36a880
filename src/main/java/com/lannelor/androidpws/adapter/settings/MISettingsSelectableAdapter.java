/*
 * Renders a list of strings as single-choice rows. getView colours the row at mSelectedPosition
 * green and shows its tick, while every other row gets grey text with the tick gone. The selection
 * is set in the constructor or through setSelectedPosition, and read back through
 * getSelectedPosition.
 */
package com.lannelor.androidpws.adapter.settings;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelor.androidpws.R;

import app.guard.NativeHelper;

import java.util.List;

/**
 * A list adapter that highlights the selected entry and shows a tick beside it.
 */
public class MISettingsSelectableAdapter extends BaseAdapter {
	private static final String TAG = null;

    static { NativeHelper.verifyClass(MISettingsSelectableAdapter.class); }

	/**
	 * Compared against each row position in getView; a value outside the list, such as -1,
	 * highlights no row.
	 */
	private int mSelectedPosition;
	private List<String> mList;
	
    // Context
    private Context mContext;
    
    public MISettingsSelectableAdapter(Context context, List<String> list, int selectedPosition) {
    	this.mContext = context;
    	this.mList = list;
    	this.mSelectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }
    
    static class SettingsSelectableViewHolder {
        TextView tvText;
        ImageView ivTick;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        SettingsSelectableViewHolder holder;
        if (view == null) {
            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(NativeHelper.getString(16013));
            view = vi.inflate(R.layout.list_item_settings_selectable, null);

            holder = new SettingsSelectableViewHolder();

            holder.tvText = (TextView) view.findViewById(R.id.tvText);
            holder.ivTick = (ImageView) view.findViewById(R.id.ivTick);

            view.setTag(holder);
        } else {
            holder = (SettingsSelectableViewHolder) view.getTag();
        }

        holder.tvText.setText(mList.get(position));
        // The description is a fixed prefix followed by the row index, for example the prefix then
        // "3" for the fourth row, which gives each row a distinct accessibility label.
        holder.tvText.setContentDescription(NativeHelper.getString(16014) + position);

        // Both colour and tick visibility are set in each branch because a recycled view may still
        // carry the other row's state.
        if (mSelectedPosition == position) {
            holder.tvText.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            holder.ivTick.setVisibility(View.VISIBLE);
        } else {
            holder.tvText.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
            holder.ivTick.setVisibility(View.GONE);
        }

        return view;
    }
    
    /**
     * Does not redraw; the new highlight appears once the list rebinds its rows.
     */
    public void setSelectedPosition(int selectedPosition) {
    	this.mSelectedPosition = selectedPosition;
    }
    
    public int getSelectedPosition() {
    	return mSelectedPosition;
    }
}
