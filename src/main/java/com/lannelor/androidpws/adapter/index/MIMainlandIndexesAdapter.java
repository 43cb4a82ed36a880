/*
 * Lists mainland indexes on MINoInfoAdapter, one row per MIIndexItem, showing a localized name,
 * last value, unsigned change and percentage change. The signed change and the up/down colour
 * setting are passed to MIChangesColorHelper for the arrow and texts. The language and the colour
 * setting are both read once in the constructor and used on every bind, so changing either later
 * affects only a newly built adapter. Parse failures are logged and leave the affected numbers at
 * 0.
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
import com.lannelor.androidpws.common.enums.MILanguage;
import com.lannelor.androidpws.common.enums.MIStockUpDownColorType;
import com.lannelor.androidpws.common.util.MIChangesColorHelper;
import com.lannelor.androidpws.common.util.MIFormatHelper;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.model.index.MIIndexItem;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

/**
 * Adapter for Mainland index page
 * 
 */
public class MIMainlandIndexesAdapter extends MINoInfoAdapter
{
    // ~ Static fields/initializers
    // ============================================================================================

    public static final String PARSE_ERROR_MESSAGE = null;
    private static final String TAG = null;

    static
    {
        NativeHelper.initClass(MIMainlandIndexesAdapter.class);
    }

    // ~ Instance fields
    // =============================================================================================

    private MILanguage mLanguage;

    private MIStockUpDownColorType mUpDownColorType;

    public MIMainlandIndexesAdapter(Context context)
    {
        super(context, true);
        // Captured once; getItemView never reads the current language again.
        mLanguage = MILanguageManager.getInstance().getLanguage();
        mUpDownColorType = MIDataManager.getInstance().getSavedUpDownColorValue(mContext);
    }

    @Override
    protected View inflateNoInfo(LayoutInflater inflater, ViewGroup parent)
    {
        return inflater.inflate(R.layout.no_info_layout_default_white_bg, parent, false);
    }

    @Override
    protected View inflateItem(LayoutInflater inflater, ViewGroup parent)
    {
        return inflater.inflate(R.layout.list_item_index_mainland, parent, false);
    }

    @Override
    protected Object initItemViewHolder(View view)
    {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tvDisplayName = (TextView) view.findViewById(R.id.display_name_tv);
        viewHolder.tvLast = (TextView) view.findViewById(R.id.idx_last_tv);
        viewHolder.ivArrow = (ImageView) view.findViewById(R.id.arrow_iv);
        viewHolder.tvChange = (TextView) view.findViewById(R.id.change_tv);
        viewHolder.tvChangePercentage = (TextView) view.findViewById(R.id.change_percentage_tv);
        return viewHolder;
    }

    @Override
    protected void getItemView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder = (ViewHolder) getItemViewHolder();
        // Each element gives one row.
        MIIndexItem item = (MIIndexItem) mDataList.get(position);

        // Defaults of 0 keep the row displayable when a value is missing or not numeric.
        double dChange = 0;
        double dChangePer = 0;
        try
        {
            // parseDouble throws NullPointerException for a null string and NumberFormatException
            // for other text, and both are caught. If only the percentage fails, the parsed change
            // is kept.
            dChange = Double.parseDouble(item.getChange());
            dChangePer = Double.parseDouble(item.getPctChange());

        }
        catch (NumberFormatException | NullPointerException e)
        {
            Log.error(TAG, PARSE_ERROR_MESSAGE);
        }

        // display name is the item's own, in the language captured at construction
        switch (mLanguage)
        {
            case TC:
                viewHolder.tvDisplayName.setText(item.getZhTwName());
                break;
            case SC:
                viewHolder.tvDisplayName.setText(item.getZhCnName());
                break;
            // Any language other than TC and SC, including EN, falls back to getName.
            default:
                viewHolder.tvDisplayName.setText(item.getName());
                break;
        }
        // The last value is formatted from its string with 2 decimals, and the change is passed
        // through Math.abs, so -5.2 and 5.2 give the same text; only changeColor receives the
        // sign.
        viewHolder.tvLast.setText(MIFormatHelper.convertCommaThousandsWithDecimal(item.getLast(), 2));
        viewHolder.tvChange.setText(MIFormatHelper.formatDecimal(Math.abs(dChange), 2));
        viewHolder.tvChangePercentage.setText(MIFormatHelper.getFormattedPctChange(dChangePer, 2));

        // change color of arrow and change value
        MIChangesColorHelper.changeColor(mContext, viewHolder.ivArrow, viewHolder.tvChange, viewHolder.tvChangePercentage, dChange,
                mUpDownColorType, false);
    }

    /**
     * Views cached once per row and reused on each bind.
     */
    static class ViewHolder
    {

        TextView tvDisplayName;
        TextView tvLast;
        ImageView ivArrow;
        TextView tvChange;
        TextView tvChangePercentage;

    }

}
