/*
 * Backs a fixed two-row list in which one row shows a tick marking the current choice. The
 * constructor sets the initial selection and setSelectedPosition changes it. getView compares each
 * row's position with that field to show or hide the tick, and row 1 gets a different layout from
 * row 0.
 */
package com.lannelor.androidpws.adapter.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lannelor.androidpws.R;

import app.guard.NativeHelper;

public class MISettingsArrowColorAdapter extends BaseAdapter {
    private static final String TAG = null;

    static { NativeHelper.verifyClass(MISettingsArrowColorAdapter.class); }

    /**
     * Row index whose tick is shown; a value other than 0 or 1 leaves both ticks hidden.
     */
    private int mSelectedPosition;

    // Context
    private Context mContext;

    public MISettingsArrowColorAdapter(Context context, int selectedPosition) {
        this.mContext = context;
        this.mSelectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // The row count is fixed at 2, so positions 0 and 1 are the only ones getView handles.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    static class SettingsArrowColorViewHolder {
        ImageView ivTick;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        SettingsArrowColorViewHolder holder;
        if (view == null) {
            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(NativeHelper.getString(16425));

            // The second entry uses its own layout
            if (position != 1) {
               // Inflated with a null parent, so the list supplies the layout params when it adds
               // the row.
               view = vi.inflate(R.layout.list_item_settings_color_hk, null);
            } else {
                view = vi.inflate(R.layout.list_item_settings_color_cn, null);
            }

            holder = new SettingsArrowColorViewHolder();

            holder.ivTick = (ImageView) view.findViewById(R.id.ivTick);

            view.setTag(holder);
        } else {
            holder = (SettingsArrowColorViewHolder) view.getTag();
        }

        if (mSelectedPosition == position)
            holder.ivTick.setVisibility(View.VISIBLE);
        else
            holder.ivTick.setVisibility(View.GONE);

        return view;
    }

    /**
     * Only updates the field; the tick moves on screen once the list redraws its rows, for example
     * after notifyDataSetChanged.
     */
    public void setSelectedPosition(int mSelectedPosition) {
        this.mSelectedPosition = mSelectedPosition;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }
}
