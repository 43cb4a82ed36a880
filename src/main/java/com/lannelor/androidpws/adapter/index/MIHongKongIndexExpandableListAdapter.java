/*
 * Shows Hong Kong index rows in an expandable list built on MINoInfoExpandableListAdapter. Groups
 * are index items, and each group's children are the items stored for it in mChildList. Group and
 * child rows go through the same bind steps: parse change and percentage change, set name, last
 * value and unsigned change, then pass the signed change and the up/down colour setting read at
 * construction to MIChangesColorHelper. Groups that have children also show an expand arrow, and
 * tapping its area forwards the group position to the OnExpandAreaClickListener set through
 * setOnArrowClickListener; the adapter itself only reports the tap.
 */
package com.lannelor.androidpws.adapter.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MINoInfoExpandableListAdapter;
import com.lannelor.androidpws.common.enums.MIStockUpDownColorType;
import com.lannelor.androidpws.common.util.MIChangesColorHelper;
import com.lannelor.androidpws.common.util.MIFormatHelper;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.model.index.MIIndexItem;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

/**
 * All tiers of index item adapter
 * 
 */
public class MIHongKongIndexExpandableListAdapter
        extends
        MINoInfoExpandableListAdapter<MIHongKongIndexExpandableListAdapter.GroupViewHolder, MIHongKongIndexExpandableListAdapter.ChildViewHolder>
{

    // ~ Static fields/initializers
    // ============================================================================================

    private static final String TAG = null;

    public static final String GROUP_PARSE_ERROR = null;
    public static final String CHILD_PARSE_ERROR = null;

    static
    {
        NativeHelper.initClass(MIHongKongIndexExpandableListAdapter.class);
    }

    // ~ Instance fields
    // =============================================================================================
    private MIStockUpDownColorType mUpDownColorType;
    /**
     * Called from each group's expand area, so it must be set before such a tap, because onClick
     * calls it without a null check.
     */
    private OnExpandAreaClickListener mArrowClickListener;

    // ~ Constructor
    // ===============================================================================================

    public MIHongKongIndexExpandableListAdapter(Context context)
    {
        super(context);
        // The colour setting is read once, so a change made later applies only to a newly built
        // adapter.
        mUpDownColorType = MIDataManager.getInstance().getSavedUpDownColorValue(mContext);
    }

    @Override
    protected View inflateNoInfo(LayoutInflater inflater, ViewGroup parent)
    {
        return inflater.inflate(R.layout.no_info_layout_default_white_bg, parent, false);
    }

    public void setOnArrowClickListener(OnExpandAreaClickListener listener)
    {
        mArrowClickListener = listener;
    }

    @Override
    protected View inflateGroupView(LayoutInflater inflater, ViewGroup parent)
    {
        return inflater.inflate(R.layout.list_item_index_hk_parent, parent, false);
    }

    @Override
    protected GroupViewHolder initGroupViewHolder(View view)
    {
        GroupViewHolder holder = new GroupViewHolder();

        // findViewById infers its type from each field here, so no casts are written; an id that
        // points to a view of the wrong type fails with ClassCastException at the assignment.
        holder.expandArea = view.findViewById(R.id.exapand_arrow_area);
        holder.ivExpandArrow = view.findViewById(R.id.expand_arrow);
        holder.tvDisplayName = view.findViewById(R.id.display_name_tv);
        holder.tvLast = view.findViewById(R.id.idx_last_tv);
        holder.ivArrow = view.findViewById(R.id.arrow_iv);
        holder.tvChange = view.findViewById(R.id.change_tv);
        holder.tvChangePercentage = view.findViewById(R.id.change_percentage_tv);

        return holder;
    }

    @Override
    protected void getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup parent,
            GroupViewHolder holder)
    {
        MIIndexItem item = (MIIndexItem) getGroup(groupPosition);

        // Both default to 0, so a failed parse still leaves numbers to format.
        double dChange = 0;
        double dChangePer = 0;
        try
        {
            // If getChange parses but getPctChange fails, dChange keeps its parsed value and only
            // dChangePer stays 0. A null string makes parseDouble throw NullPointerException,
            // which is caught with the format error.
            dChange = Double.parseDouble(item.getChange());
            dChangePer = Double.parseDouble(item.getPctChange());

        }
        catch (NumberFormatException | NullPointerException e)
        {
            Log.error(TAG, GROUP_PARSE_ERROR);
        }

        holder.tvDisplayName.setText(item.getName());
        holder.tvLast.setText(MIFormatHelper.convertCommaThousandsWithDecimal(item.getLast(), 2));
        // The change is shown unsigned, so -12.3 is formatted from 12.3; the signed dChange goes
        // to MIChangesColorHelper below.
        holder.tvChange.setText(MIFormatHelper.formatDecimal(Math.abs(dChange), 2));
        holder.tvChangePercentage.setText(MIFormatHelper.getFormattedPctChange(dChangePer, 2));

        // change color of arrow and change value
        MIChangesColorHelper.changeColor(mContext, holder.ivArrow, holder.tvChange, holder.tvChangePercentage, dChange,
                mUpDownColorType, false);

        // if the group has no children/expand area, then hide the arrow
        // toggle
        if (mChildList.get(item) == null || mChildList.get(item).size() == 0)
        {
            // mChildList is keyed by the group item itself, so a null or empty list for this item
            // counts as no children. The click listener is also cleared, so a recycled row cannot
            // keep an earlier group's click.
            holder.ivExpandArrow.setVisibility(View.GONE);
            holder.expandArea.setOnClickListener(null);
            holder.expandArea.setClickable(false);
        }
        else
        {
            holder.ivExpandArrow.setVisibility(View.VISIBLE);
            // A new listener is set on every bind. groupPosition is final so the anonymous class
            // can capture it, and the tap reports that position instead of expanding the group
            // here.
            holder.expandArea.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    mArrowClickListener.onClick(groupPosition);
                }
            });

            // this is to change the arrow direction dynamically
            if (isExpanded)
            {
                // Both branches set an image, up while expanded and down while collapsed, so a
                // recycled row never keeps the wrong direction.
                holder.ivExpandArrow.setImageResource(R.drawable.ic_arrow_up_red_right);
            }
            else
            {
                holder.ivExpandArrow.setImageResource(R.drawable.ic_arrow_down_red_right);
            }
        }

    }

    @Override
    protected View inflateChildView(LayoutInflater inflater, ViewGroup parent)
    {
        return inflater.inflate(R.layout.list_item_index_hk_child, parent, false);
    }

    @Override
    protected ChildViewHolder initChildViewHolder(View view)
    {
        ChildViewHolder holder = new ChildViewHolder();

        holder.tvDisplayName = view.findViewById(R.id.display_name_tv);
        holder.tvLast = view.findViewById(R.id.idx_last_tv);
        holder.ivArrow = view.findViewById(R.id.arrow_iv);
        holder.tvChange = view.findViewById(R.id.change_tv);
        holder.tvChangePercentage = view.findViewById(R.id.change_percentage_tv);

        return holder;
    }

    @Override
    protected void getChildView(int groupPosition, int childPosition, boolean isLastChild, View view,
            ViewGroup parent, ChildViewHolder holder)
    {
        // Child rows repeat the group parsing and formatting but have no expand arrow or click
        // handling.
        MIIndexItem item = (MIIndexItem) getChild(groupPosition, childPosition);

        double dChange = 0;

        double dChangePer = 0;
        try
        {
            // The same fallback applies as for groups: a failure keeps any value already parsed
            // and leaves the rest at 0.
            dChange = Double.parseDouble(item.getChange());
            dChangePer = Double.parseDouble(item.getPctChange());

        }
        catch (NumberFormatException | NullPointerException e)
        {
            Log.error(TAG, CHILD_PARSE_ERROR);
        }

        holder.tvDisplayName.setText(item.getName());
        holder.tvLast.setText(MIFormatHelper.convertCommaThousandsWithDecimal(item.getLast(), 2));
        holder.tvChange.setText(MIFormatHelper.formatDecimal(Math.abs(dChange), 2));
        holder.tvChangePercentage.setText(MIFormatHelper.getFormattedPctChange(dChangePer, 2));

        // change color of arrow and change value
        MIChangesColorHelper.changeColor(mContext, holder.ivArrow, holder.tvChange, holder.tvChangePercentage, dChange,
                mUpDownColorType, false);
    }

    /**
     * Public because the base class is parameterised with this holder type and with
     * ChildViewHolder.
     */
    public static class GroupViewHolder
    {

        View expandArea;
        ImageView ivExpandArrow;
        TextView tvDisplayName;
        TextView tvLast;
        ImageView ivArrow;
        TextView tvChange;
        TextView tvChangePercentage;

    }

    public static class ChildViewHolder
    {

        TextView tvDisplayName;
        TextView tvLast;
        ImageView ivArrow;
        TextView tvChange;
        TextView tvChangePercentage;

    }

    /**
     * Receives the group position whose expand area was tapped.
     */
    public interface OnExpandAreaClickListener
    {
        public void onClick(int position);
    }
}
