/*
 * Binds sector categories as expandable headers, with each category's funds listed beneath. Each
 * header is cast to MITopBottomSectorCategory to show its name and year-to-date return. Each item
 * shows the fund code and the upper-cased name from its MIFundRecord. The MIExpandHeaderAdapter
 * base decides when to inflate, build holders and bind; this class only maps records onto views.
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
import com.lannelor.androidpws.common.util.MIFormatHelper;
import com.lannelor.androidpws.data.model.fund.MIFundRecord;
import com.lannelor.androidpws.data.model.fund.MITopBottomSectorCategory;

import app.guard.NativeHelper;

public class MITopBottomSectorsAdapter extends MIExpandHeaderAdapter<MIFundRecord> {

    public MITopBottomSectorsAdapter(Context context) {
        super(context);
    }

    @Override
    protected View inflateNoInfo(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_fund_no_info, parent, false);
    }

    @Override
    protected View inflateHeader(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_top_bottom_header, parent, false);
    }

    @Override
    protected void getHeaderView(int headerPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The local variable shares the field's name and hides it; the rest of this method works
        // through the local reference to the same holder.
        HeaderViewHolder mHeaderViewHolder = (HeaderViewHolder) this.mHeaderViewHolder;
        // Here the flag is isExpanded: true shows ic_sector_expanded and false shows the collapsed
        // icon.
        mHeaderViewHolder.ivArrow.setImageDrawable(ContextCompat.getDrawable(mContext, isExpanded ? R.drawable.ic_sector_expanded : R.drawable.ic_sector_collapsed));
        // Every entry in mHeaders must be an MITopBottomSectorCategory, or this cast throws
        // ClassCastException.
        MITopBottomSectorCategory lHeaderObject = (MITopBottomSectorCategory)mHeaders.get(headerPosition);

        mHeaderViewHolder.tvSection.setText(lHeaderObject.getCategoryName());
        // The YTD return goes through MIFormatHelper.formatDecimal with 2 as its second argument
        // and follows a fixed text from NativeHelper.
        mHeaderViewHolder.tvPrice.setText(NativeHelper.getString(17335) + MIFormatHelper.formatDecimal(lHeaderObject.getReturnYTD(), 2));

        // After the icon is set, ivArrow is looked up again in convertView, so the holder refers
        // to the arrow of the view just bound.
        mHeaderViewHolder.ivArrow = (ImageView)convertView.findViewById(R.id.ivArrow);
    }

    @Override
    protected Object initHeaderViewHolder(View item) {
        HeaderViewHolder lHeaderViewHolder = new HeaderViewHolder();
        lHeaderViewHolder.tvSection = (TextView)item.findViewById(R.id.tvSection);
        lHeaderViewHolder.tvPrice = (TextView)item.findViewById(R.id.tvPrice);
        lHeaderViewHolder.ivArrow = (ImageView)item.findViewById(R.id.ivArrow);
        return lHeaderViewHolder;
    }

    @Override
    protected View inflateItem(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_top_bottom_fund, parent, false);
    }

    @Override
    protected Object initItemViewHolder(View item) {
        ItemViewHolder holder = new ItemViewHolder();
        holder.tvFundCode = (TextView)item.findViewById(R.id.tvFundCode);
        holder.tvFundName = (TextView)item.findViewById(R.id.tvFundName);
        return holder;
    }

    @Override
    protected void getItemView(int headerPosition, int itemPosition, View convertView, ViewGroup parent) {
        ItemViewHolder  lItemViewHolder = (ItemViewHolder)mItemViewHolder;
        MIFundRecord    lFundRecord  = mHeaders.get(headerPosition).getSections().get(itemPosition);
        // Shows getFundCode, whereas the other fund adapters show getHsFundCode.
        lItemViewHolder.tvFundCode.setText(lFundRecord.getFundCode());
        lItemViewHolder.tvFundName.setText(lFundRecord.getFundName().toUpperCase());

    }

    /**
     * Every child reports id 0.
     */
    @Override
    public long getChildId(int headerPosition, int itemPosition) {
        return 0;
    }

    /**
     * Holds the section name, YTD text and arrow views of one header row.
     */
    static class HeaderViewHolder {
        TextView    tvSection;
        TextView    tvPrice;
        ImageView   ivArrow;
    }

    static class ItemViewHolder {
        public TextView    tvFundCode;
        public TextView    tvFundName;
    }
}
