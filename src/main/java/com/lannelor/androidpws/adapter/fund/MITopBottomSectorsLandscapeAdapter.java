/*
 * Binds a two-level, expandable landscape table of sectors and their funds: each header row is a
 * MITopBottomSectorCategory and each child row is one of that category's MIFundRecord entries,
 * found by section and then by row. The base MIExpandHeaderAdapter calls the inflate and
 * init-holder methods to build rows, then getHeaderView or getItemView to fill them through the
 * holder kept in mHeaderViewHolder or mItemViewHolder. Both kinds of row show six return figures,
 * year-to-date and one to five years. handleColor writes and colors each figure according to the
 * market color type chosen at construction.
 */
package com.lannelor.androidpws.adapter.fund;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MIExpandHeaderAdapter;
import com.lannelor.androidpws.common.enums.MIStockUpDownColorType;
import com.lannelor.androidpws.data.model.fund.MIFundRecord;
import com.lannelor.androidpws.data.model.fund.MITopBottomSectorCategory;

import app.guard.NativeHelper;

import java.text.DecimalFormat;

/**
 * Fund Landscape View Adapter
 **/
public class MITopBottomSectorsLandscapeAdapter extends MIExpandHeaderAdapter<MIFundRecord> {
    /**
     * Market convention passed to every handleColor call; HK and CN swap which color means up and
     * which means down, and any other value leaves the text color at 0.
     */
    protected MIStockUpDownColorType mStockUpDownColorType;

    public MITopBottomSectorsLandscapeAdapter(Context mContext, MIStockUpDownColorType type) {
        super(mContext);
        mStockUpDownColorType = type;
    }

    @Override
    protected View inflateNoInfo(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with attachToRoot false, so parent only supplies layout parameters and the view
        // is not added to it here.
        return inflater.inflate(R.layout.item_fund_no_info, parent, false);
    }

    @Override
    protected void getHeaderView(int section, boolean isExpand, View convertView, ViewGroup parent) {
        // Uses the holder stored in the inherited field rather than one read from convertView, so
        // that field must already belong to this header's view when the method runs.
        HeaderViewHolder mHeaderViewHolder = (HeaderViewHolder) this.mHeaderViewHolder;
        // The arrow drawable is chosen from isExpand on every bind, so a recycled header never
        // keeps the previous section's arrow.
        mHeaderViewHolder.ivArrow.setImageDrawable(isExpand ? ContextCompat.getDrawable(mContext, R.drawable.ic_sector_expanded)
                : ContextCompat.getDrawable(mContext, R.drawable.ic_sector_collapsed));

        // section indexes mHeaders, whose entries must be MITopBottomSectorCategory or the cast
        // throws ClassCastException.
        MITopBottomSectorCategory data = (MITopBottomSectorCategory) mHeaders.get(section);

        mHeaderViewHolder.tvSection.setText(data.getCategoryName());

        mHeaderViewHolder.tvFundType.setText(data.getFundGroup());

        // Color Handler
        handleColor(mStockUpDownColorType, data.getReturnYTD(), mHeaderViewHolder.tvYtd);
        // Header figures are the category's own returns, written in the same column order as the
        // child rows below them.
        handleColor(mStockUpDownColorType, data.getReturn1y(), mHeaderViewHolder.tvFirstYear);
        handleColor(mStockUpDownColorType, data.getReturn2y(), mHeaderViewHolder.tvSecondYear);
        handleColor(mStockUpDownColorType, data.getReturn3y(), mHeaderViewHolder.tvThirdYear);
        handleColor(mStockUpDownColorType, data.getReturn4y(), mHeaderViewHolder.tvFourthYear);
        handleColor(mStockUpDownColorType, data.getReturn5y(), mHeaderViewHolder.tvFifthYear);
    }

    @Override
    protected void getItemView(int section, int row, View convertView, ViewGroup parent) {
        // Same rule as the header: the inherited mItemViewHolder must belong to this row's view.
        ItemViewHolder mItemViewHolder = (ItemViewHolder) this.mItemViewHolder;

        // Children live inside the header object: row indexes the category's getSections() list,
        // so it must be below that list's size.
        MIFundRecord data = (MIFundRecord) ((MITopBottomSectorCategory) mHeaders.get(section)).getSections().get(row);

        mItemViewHolder.tvFundCode.setText(data.getFundCode());
        mItemViewHolder.tvFundName.setText(data.getFundName());

        // Color Handler
        handleColor(mStockUpDownColorType, data.getReturnYTD(), mItemViewHolder.tvYtd);

        handleColor(mStockUpDownColorType, data.getReturn1y(), mItemViewHolder.tvFirstYear);

        handleColor(mStockUpDownColorType, data.getReturn2y(), mItemViewHolder.tvSecondYear);

        handleColor(mStockUpDownColorType, data.getReturn3y(), mItemViewHolder.tvThirdYear);

        handleColor(mStockUpDownColorType, data.getReturn4y(), mItemViewHolder.tvFourthYear);

        // All six columns are rewritten on each bind, which replaces any values left in a recycled
        // row.
        handleColor(mStockUpDownColorType, data.getReturn5y(), mItemViewHolder.tvFifthYear);
    }


    @Override
    protected View inflateItem(LayoutInflater inflater, ViewGroup parent) {
        // Child layout; initItemViewHolder expects it to hold tvFundCode, tvFundName and the six
        // return TextViews.
        return inflater.inflate(R.layout.item_top_bottom_fund_landscape, parent, false);
    }


    @Override
    protected Object initItemViewHolder(View convertView) {
        ItemViewHolder itemViewHolder = new ItemViewHolder();

        // Lookups run once per inflated view; the header layout reuses the same return-column ids,
        // but each search is limited to its own convertView.
        itemViewHolder.tvFundCode = (TextView) convertView.findViewById(R.id.tvFundCode);
        itemViewHolder.tvFundName = (TextView) convertView.findViewById(R.id.tvFundName);
        itemViewHolder.tvYtd = (TextView) convertView.findViewById(R.id.tvYtd);
        itemViewHolder.tvFirstYear = (TextView) convertView.findViewById(R.id.tvFirstYear);
        itemViewHolder.tvSecondYear = (TextView) convertView.findViewById(R.id.tvSecondYear);
        itemViewHolder.tvThirdYear = (TextView) convertView.findViewById(R.id.tvThirdYear);
        itemViewHolder.tvFourthYear = (TextView) convertView.findViewById(R.id.tvFourthYear);
        itemViewHolder.tvFifthYear = (TextView) convertView.findViewById(R.id.tvFifthYear);

        return itemViewHolder;
    }

    @Override
    protected View inflateHeader(LayoutInflater inflater, ViewGroup parent) {
        // Header layout; it must hold tvSection, ivArrow, tvFundType and the six return ids read
        // in initHeaderViewHolder.
        return inflater.inflate(R.layout.item_top_bottom_header_landscape, parent, false);
    }

    @Override
    protected Object initHeaderViewHolder(View convertView) {
        HeaderViewHolder headerViewHolder = new HeaderViewHolder();

        headerViewHolder.tvSection = (TextView) convertView.findViewById(R.id.tvSection);
        headerViewHolder.ivArrow = (ImageView) convertView.findViewById(R.id.ivArrow);
        headerViewHolder.tvFundType = (TextView) convertView.findViewById(R.id.tvFundType);

        headerViewHolder.tvYtd = (TextView) convertView.findViewById(R.id.tvYtd);
        headerViewHolder.tvFirstYear = (TextView) convertView.findViewById(R.id.tvFirstYear);
        headerViewHolder.tvSecondYear = (TextView) convertView.findViewById(R.id.tvSecondYear);
        headerViewHolder.tvThirdYear = (TextView) convertView.findViewById(R.id.tvThirdYear);
        headerViewHolder.tvFourthYear = (TextView) convertView.findViewById(R.id.tvFourthYear);
        headerViewHolder.tvFifthYear = (TextView) convertView.findViewById(R.id.tvFifthYear);

        return headerViewHolder;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child reports id 0, so children cannot be told apart by id.
        return 0;
    }

    /**
     * Child-row views, found once by initItemViewHolder and filled by getItemView.
     */
    static class ItemViewHolder {
        public TextView tvFundCode;
        public TextView tvFundName;
        public TextView tvYtd;
        public TextView tvFirstYear;
        public TextView tvSecondYear;
        public TextView tvThirdYear;
        public TextView tvFourthYear;
        public TextView tvFifthYear;
    }

    /**
     * Header-row views; adds the section name, expand arrow and fund group to the six return
     * columns.
     */
    static class HeaderViewHolder {
        TextView tvSection;
        ImageView ivArrow;
        TextView tvFundType;
        TextView tvYtd;
        TextView tvFirstYear;
        TextView tvSecondYear;
        TextView tvThirdYear;
        TextView tvFourthYear;
        TextView tvFifthYear;
    }

    /**
     * Each call builds a new DecimalFormat from the pattern returned by
     * NativeHelper.getString(2558), so no formatter is shared between calls.
     */
    private String twoDecHandle(double v) {
        DecimalFormat df = new DecimalFormat(NativeHelper.getString(2558));
        return df.format(v);
    }

    /**
     * handle color for stock up/down
     */
    protected void handleColor(MIStockUpDownColorType mStockUpDownColorType, double upDown, TextView view) {
        // Colors and writes one return figure, and the parameter, not the field of the same name,
        // picks the convention. For HK, 2.5 turns green and -2.5 turns red; for CN, 2.5 turns red
        // and -2.5 turns green; 0 is gray under both.
        int tvColor = 0;
        switch (mStockUpDownColorType) {
            case HK:
                // Both 0.0 and -0.0 compare equal to 0 here, while NaN fails both tests and takes
                // the last branch.
                if (upDown == 0) {
                    tvColor = ContextCompat.getColor(mContext, R.color.gray);
                } else if (upDown > 0) {
                    tvColor = ContextCompat.getColor(mContext, R.color.green);
                } else {
                    tvColor = ContextCompat.getColor(mContext, R.color.red);
                }
                break;
            case CN:
                if (upDown == 0) {
                    tvColor = ContextCompat.getColor(mContext, R.color.gray);
                } else if (upDown > 0) {
                    tvColor = ContextCompat.getColor(mContext, R.color.red);
                } else {
                    tvColor = ContextCompat.getColor(mContext, R.color.green);
                }
                break;
            default:
                break;
        }

        // Zero is shown as a fixed string with no number. Any other value, such as -2.5, gets a
        // prefix string followed by the twoDecHandle result.
        if (upDown == 0) {
            view.setText(NativeHelper.getString(2559));
        } else {
            view.setText(NativeHelper.getString(2560) + twoDecHandle(upDown));
        }
        // The color is set after the text, and under the default branch it stays 0.
        view.setTextColor(tvColor);
    }

}
