/*
 * Lists the constituent stocks of an index on MINoInfoAdapter. Each row shows either the stock
 * name or a trimmed code, plus its contribution, with the arrow and contribution text coloured
 * through MIChangesColorHelper. The display-name mode and the up/down colour setting come from
 * MIDataManager at construction, and setmDisplayNameType can switch the mode later. Rows alternate
 * background colour, and the right-hand frame gets its own odd/even colour on top of the base
 * class's alternation.
 */
package com.lannelor.androidpws.adapter.index;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MINoInfoAdapter;
import com.lannelor.androidpws.common.enums.MIStockDisplayNameType;
import com.lannelor.androidpws.common.enums.MIStockUpDownColorType;
import com.lannelor.androidpws.common.util.MIChangesColorHelper;
import com.lannelor.androidpws.common.util.MIMethodInvokeHelper;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.model.index.MIIndexStock;

import app.guard.NativeHelper;

/**
 * Adapter with no info for index constituent page
 * 
 */
public class MIIndexConstituentAdapter extends MINoInfoAdapter
{

    /**
     * Decides between name and code in getItemView; any other value leaves the text as it was.
     */
    private MIStockDisplayNameType mDisplayNameType;
    private MIStockUpDownColorType mUpDownColorType;

    public MIIndexConstituentAdapter(Context context)
    {
        super(context, true);
        mDisplayNameType = MIDataManager.getInstance().getStockDisplayNameType(mContext);
        mUpDownColorType = MIDataManager.getInstance().getSavedUpDownColorValue(mContext);
    }

    /**
     * Only stores the mode; rows show it when they are next bound, so the caller must refresh the
     * list.
     */
    public void setmDisplayNameType(MIStockDisplayNameType mDisplayNameType)
    {
        this.mDisplayNameType = mDisplayNameType;
    }

    @Override
    protected View inflateNoInfo(LayoutInflater inflater, ViewGroup parent)
    {
        return inflater.inflate(R.layout.list_item_constituent_no_info, parent, false);
    }

    @Override
    protected View inflateItem(LayoutInflater inflater, ViewGroup parent)
    {
        return inflater.inflate(R.layout.list_item_stock_detail_index_constituent, parent, false);
    }

    @Override
    protected Object initItemViewHolder(View view)
    {
        IndexConstituentViewHolder viewHolder = new IndexConstituentViewHolder();
        viewHolder.nameCode = (TextView) view.findViewById(R.id.stock_name_code);
        viewHolder.contribution = (TextView) view.findViewById(R.id.contribution_tv);
        viewHolder.fmRowRight = (FrameLayout) view.findViewById(R.id.fm_row_right);
        viewHolder.ivArrow =  view.findViewById(R.id.iv_constituent_arrow);
        return viewHolder;
    }

    @Override
    protected void getItemView(int position, View convertView, ViewGroup parent)
    {
        IndexConstituentViewHolder viewHolder = (IndexConstituentViewHolder) getItemViewHolder();

        MIIndexStock item = (MIIndexStock) mDataList.get(position);
        switch (mDisplayNameType)
        {
            case NAME:
                // NAME mode takes the text from getterWithLang on the item, keyed by a
                // NativeHelper string and cast to String.
                viewHolder.nameCode.setText((String) MIMethodInvokeHelper.getterWithLang(item, NativeHelper.getString(22936)));
                break;
            case CODE:
                // CODE mode replaces one NativeHelper string with another in the code and then
                // drops the first two characters. A result shorter than two characters throws
                // StringIndexOutOfBoundsException; a seven-character result is shown as its last
                // five characters.
                String nameCode = item.getCode().replace(NativeHelper.getString(22934), NativeHelper.getString(22935));
                nameCode = nameCode.substring(2, nameCode.length());
                viewHolder.nameCode.setText(nameCode);
                break;
            // Other display types set nothing, so the row keeps the text from an earlier bind.
            default:
                break;
        }

        //change color of arrow and change value
        MIChangesColorHelper.changeColor(mContext, viewHolder.ivArrow, viewHolder.contribution, null,
                parseContribution(item.getContribution()), mUpDownColorType, false);

        // getContribution must not be null, because it is parsed above and replaced here and
        // neither step handles null. The shown text is the raw contribution after two string
        // replacements; null stood in for the percentage view in the colour call, so only the
        // arrow and this text are passed.
        viewHolder.contribution.setText(item.getContribution().replace(NativeHelper.getString(22937), NativeHelper.getString(22938))
                .replace(NativeHelper.getString(22939), NativeHelper.getString(22940)));
    }

    @Override
    protected void alternatingItemBackgroundColor(final int position, final View convertView)
    {
        // The base alternation runs first, and then the right frame is painted separately:
        // position 3 gets the odd colour and position 4 the even colour.
        super.alternatingItemBackgroundColor(position, convertView);
        if (position % 2 == 1)
        {
            ((IndexConstituentViewHolder) getItemViewHolder()).fmRowRight.setBackgroundColor(ContextCompat.getColor(
                    mContext, R.color.view_future_content_odd_bg));
        }
        else
        {
            ((IndexConstituentViewHolder) getItemViewHolder()).fmRowRight.setBackgroundColor(ContextCompat.getColor(
                    mContext, R.color.view_future_content_even_bg));
        }
    }

    /**
     * Returns 0 for any text that is not a number, so the colour helper receives 0. Only
     * NumberFormatException is caught, so a null string still throws.
     */
    private static double parseContribution(String contribution)
    {
        try
        {
            return Double.parseDouble(contribution);
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    /**
     * Views cached per row; fmRowRight exists so the alternating override can colour it.
     */
    static class IndexConstituentViewHolder
    {

        public TextView nameCode;
        public TextView contribution;
        public FrameLayout fmRowRight;
        public ImageView ivArrow;

    }

}
