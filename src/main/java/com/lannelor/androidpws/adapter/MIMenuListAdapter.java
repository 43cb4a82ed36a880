package com.lannelor.androidpws.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.data.model.menu.MIMenuSection;
import com.prisavex.utils.DrawableUtil;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

import java.util.HashMap;
import java.util.List;

/**
 * Menu list adapter
 */
public class MIMenuListAdapter extends BaseExpandableListAdapter {

    /**
     * Adapter for the expandable menu. Each header string is a key into _listDataChild. Every
     * header needs an entry there, or getChild and getChildrenCount throw a NullPointerException.
     */
    private Context _context;
    private List<String> _listDataHeader; // header titles
    private HashMap<String, List<MIMenuSection>> _listDataChild;

    /**
     * Both positions start at 0. Until setSelectedPos is called, the first child of the first
     * group is drawn as selected.
     */
    private int selectedGroupPos;
    private int selectedChildPos;

    /**
     * Constructor
     * @param context Context
     * @param listDataHeader data list header
     * @param listChildData data list children
     */
    public MIMenuListAdapter(Context context, List<String> listDataHeader,
                             HashMap<String, List<MIMenuSection>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    /**
     * Set the latest selected item in the menu
     * @param groupPos int
     * @param childPos int
     */
    public void setSelectedPos(int groupPos, int childPos) {
        selectedGroupPos = groupPos;
        selectedChildPos = childPos;
        // A full refresh is needed because both the old and the new selected rows change how they
        // look.
        notifyDataSetChanged();
    }

    /**
     * A group is clickable only when it has no children.
     */
    public boolean isGroupClickable(int groupPos) {
        return getChildrenCount(groupPos) == 0;
    }

    /**
     * Get the children
     * @param groupPosition position for group
     * @param childPosition position for child
     * @return child
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosition);
    }

    /**
     * Get the ID of the children
     * @param groupPosition position for group
     * @param childPosition position for child
     * @return id of the child
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    /**
     * Get the section UI view
     * @param groupPosition position for group
     * @param childPosition position for child
     * @param isLastChild is the last row
     * @param convertView View
     * @param parent ViewGroup
     * @return section view
     */
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        final MIMenuSection section = (MIMenuSection) getChild(groupPosition, childPosition);

        SectionViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context.
                    getSystemService(NativeHelper.getString(2839));
            // Inflating with a null parent means the layout_* attributes on the layout's root are
            // not applied.
            convertView = infalInflater.inflate(R.layout.item_menu_section, null);

            // init view holder
            holder = new SectionViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.ivMenuSectionIcon);
            holder.titleView = (TextView) convertView.findViewById(R.id.tvMenuSectionTitle);
            convertView.setTag(holder);
        } else {
            // get view holder
            holder = (SectionViewHolder) convertView.getTag();
        }

        final String iconPrefix = section.getIcon();
        final String selectedIconSuffix = NativeHelper.getString(2840);
        final String unselectedIconSuffix = NativeHelper.getString(2841);

        // A row is selected only when both the group and the child positions match.
        if (selectedGroupPos == groupPosition && selectedChildPos == childPosition) {
            // if this item is the current selected item
            convertView.setBackgroundColor(ContextCompat.getColor(this._context, R.color.secondaryColorLight));

            // The drawable name is the section's icon prefix plus the selected suffix. The
            // unselected branch below uses the other suffix.
            holder.iconView.setImageDrawable(DrawableUtil.getDrawableById(this._context, iconPrefix + selectedIconSuffix));
            holder.titleView.setTextColor(ContextCompat.getColor(this._context, R.color.whiteColor));
        } else {
            // if this item is not the current selected item
            DrawableUtil.setViewBackground(convertView, R.drawable.bg_row_selector);

            // Both branches set the background, the icon and the text colour. This way a recycled
            // row never keeps the selected look.
            holder.iconView.setImageDrawable(DrawableUtil.getDrawableById(this._context, iconPrefix + unselectedIconSuffix));
            holder.titleView.setTextColor(ContextCompat.getColor(this._context, R.color.primaryTextColorLight));
        }

        final String nameId = StringUtil.getStringById(this._context, section.getName());
        // A missing or empty name falls back to a fixed string.
        holder.titleView.setText(StringUtil.isNullOrEmpty(nameId) ? NativeHelper.getString(2842) : nameId);

        return convertView;
    }

    /**
     * Get the number of children
     * @param groupPosition position for group
     * @return number of children
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
    }

    /**
     * Get the position of the category mapped by the category id
     * @param catId String
     * @return position of the category
     */
    public int getPosByCatName(String catId) {
        for (int idx = 0; idx < _listDataHeader.size(); idx++) {
            // This is an exact, case-sensitive match. A null catId throws, and -1 means no header
            // matched.
            if (catId.compareTo(_listDataHeader.get(idx)) == 0) {
                return idx;
            }
        }
        return -1;
    }

    /**
     * Get the group at the specified position
     * @param groupPosition position for group
     * @return group
     */
    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    /**
     * Get the number of group
     * @return number of group
     */
    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    /**
     * Get the id of group at the specified position of the collapsing menu
     * @param groupPosition position for group
     * @return id of the group
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Get the category view
     * @param groupPosition position for group
     * @param isExpanded is expanded
     * @param convertView View
     * @param parent ViewGroup
     * @return category view
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        String category = (String) getGroup(groupPosition);

        CategoryViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(NativeHelper.getString(2843));
            convertView = infalInflater.inflate(R.layout.item_menu_category, null);

            // init view holder
            holder = new CategoryViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tvMenuCategoryTitle);
            holder.indicator = (ImageView) convertView.findViewById(R.id.ivMenuCategoryIndicator);
            convertView.setTag(holder);
        } else {
            // get view holder
            holder = (CategoryViewHolder) convertView.getTag();
        }

        final String nameId = StringUtil.getStringById(this._context, category);
        holder.titleView.setText(StringUtil.isNullOrEmpty(nameId) ? NativeHelper.getString(2844) : nameId);

        // add indicator to the category header
        int childrenCount = getChildrenCount(groupPosition);
        // Groups with no children hide the indicator. Its image is still set below.
        if (childrenCount == 0) {
            holder.indicator.setVisibility(View.GONE);
        } else {
            holder.indicator.setVisibility(View.VISIBLE);
        }
        if (isExpanded) {
            holder.indicator.setImageResource(R.drawable.bg_menu_category_collapsed);
        } else {
            holder.indicator.setImageResource(R.drawable.bg_menu_category_expanded);
        }

        return convertView;
    }

    /**
     * Check if the group has stable ids
     * @return has stable id
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * All children are selectable
     * @return is selectable
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Category view holder
     */
    static class CategoryViewHolder {
        TextView titleView;
        ImageView indicator;
    }

    /**
     * Section view holder
     */
    static class SectionViewHolder {
        ImageView iconView;
        TextView titleView;
    }
}
