/*
 * Shows one row per label with a switch whose checked state comes from a parallel Boolean list at
 * the same index. When the user flips a switch, the change goes to the fragment's
 * OnItemCheckedChangeListener together with the row position. The adapter's own state list changes
 * only through setItemChecked or setmStateList, and both redraw the list. getView tags each switch
 * with its current position so that listeners left over from a recycled row can tell the row now
 * belongs elsewhere.
 */
package com.lannelor.androidpws.adapter.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.fragment.MISettingsFragment;

import app.guard.NativeHelper;

import java.util.List;

public class MISettingsCheckableAdapter extends BaseAdapter {
    private static final String TAG = null;

    static { NativeHelper.verifyClass(MISettingsCheckableAdapter.class); }

    // Data Set
    private List<String> mLabelList;
    /**
     * Must have at least as many entries as mLabelList, because getCount follows the labels and
     * getView reads this list at the same position.
     */
    private List<Boolean> mStateList;

    // Context
    private Context mContext;
    private MISettingsFragment.OnItemCheckedChangeListener onItemCheckedChangeListener;

    public MISettingsCheckableAdapter(Context context, List<String> labelList, List<Boolean> stateList, MISettingsFragment.OnItemCheckedChangeListener onItemCheckedChangeListener) {
        this.mContext = context;

        this.mLabelList = labelList;
        this.mStateList = stateList;
        this.onItemCheckedChangeListener = onItemCheckedChangeListener;
    }

    @Override
    public int getCount() {
        return mLabelList.size();
    }

    @Override
    public Object getItem(int position) {
        return mLabelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a row's id changes when rows shift.
        return position;
    }

    static class SettingsCheckableViewHolder {
        TextView tvLabel;
        Switch switchController;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;

        SettingsCheckableViewHolder holder;
        if (view == null) {
            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(NativeHelper.getString(21353));
            view = vi.inflate(R.layout.list_item_settings_checkable, null);

            holder = new SettingsCheckableViewHolder();

            holder.tvLabel = (TextView) view.findViewById(R.id.tvLabel);
            holder.switchController = (Switch) view.findViewById(R.id.switchController);

            view.setTag(holder);
        } else {
            holder = (SettingsCheckableViewHolder) view.getTag();
        }

        holder.tvLabel.setText(mLabelList.get(position));
        // Records the row this switch now belongs to; the listener below reads it back.
        holder.switchController.setTag(position);

        if (position == (int) holder.switchController.getTag()) {
            holder.tvLabel.setContentDescription(NativeHelper.getString(21354) + position);
            holder.switchController.setContentDescription(NativeHelper.getString(21355) + position);

            // setChecked runs while the listener from the view's previous binding is still
            // attached. When that binding was for another row, the listener's captured position
            // differs from the tag set above, so its guard blocks a report for this programmatic
            // change.
            holder.switchController.setChecked(mStateList.get(position));

            holder.switchController.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (position == (int) buttonView.getTag()) {
                        // Reports the inverse of the stored state rather than isChecked;
                        // mStateList itself stays unchanged until setItemChecked is called.
                        onItemCheckedChangeListener.onItemCheckedChanged(buttonView, !mStateList.get(position), position);
                    }
                }
            });
        }

        return view;
    }

    public void setItemChecked(int position, boolean isChecked) {
        mStateList.set(position, isChecked);

        notifyDataSetChanged();
    }

    public List<Boolean> getmStateList() {
        return mStateList;
    }

    /**
     * Replaces the whole state list by reference and redraws; getView indexes the new list by
     * label position, so it needs at least as many entries as mLabelList.
     */
    public void setmStateList(List<Boolean> mStateList) {
        this.mStateList = mStateList;

        notifyDataSetChanged();
    }
}
