/*
 * Shows a sectioned list of commentary entries: category headers, item rows with a title in the
 * current language and an optional update time, and placeholder rows when a tab has no content.
 * setDataList scans the data and registers each category object as a separator position. The base
 * adapter then calls the inflate, init-holder and get-view hooks for separators, items and no-info
 * rows. The tab set through setTabPos decides both the default item count reported to the base
 * adapter and which header array labels the placeholder rows.
 */
package com.lannelor.androidpws.adapter.commentary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MISeparatorAdapter;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.data.model.commentary.MICommentaryCategory;
import com.lannelor.androidpws.data.model.commentary.MICommentaryEmptyObject;
import com.lannelor.androidpws.data.model.commentary.MICommentaryItem;
import com.lannelor.androidpws.data.model.commentary.MICommentaryObject;
import com.lannelor.androidpws.data.model.commentary.security.MISecurityCommentaryUpperItem;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import java.util.List;
import java.util.TreeSet;

public class MICommentaryListAdapter extends MISeparatorAdapter {
    private final static String TAG = null;

    /**
     * Tab index set through setTabPos. A value of 2 selects the fund headers, and any other value
     * selects the security headers.
     */
    private int mSelectedTab;

    // default shown one item layout, no info layout
    private int defaultItemCount = 1;

    protected TreeSet<Integer> mSeparatorSet = new TreeSet<Integer>();

    /**
     * Whether the no-info text is visible once the no-info layout is inflated. It is false unless
     * the four-argument constructor sets it.
     */
    private boolean isShownNoInfo;

    // Some Strings for displaying in the List
    private String[] mSecurityHeaders;
    private String[] mFundHeaders;

    /**
     * Stays null until inflateNoInfo runs, so setNoInfoText checks it first.
     */
    private TextView tvNoInfoText;

    static {
        NativeHelper.initClass(MICommentaryListAdapter.class);
    }

    /**
     * Constructor
     * @param context Context
     * @param securityHeaders String[]
     * @param fundHeaders String[]
     */
    public MICommentaryListAdapter(Context context, String[] securityHeaders, String[] fundHeaders) {
        super(context, true);
        // The header arrays are copied, so later writes to the caller's arrays do not change the
        // labels shown here.
        mSecurityHeaders = securityHeaders.clone();
        mFundHeaders = fundHeaders.clone();
    }

    /**
     * Constructor
     * @param context Context
     * @param securityHeaders String[]
     * @param fundHeaders String[]
     * @param isShownNoInfo is show no info
     */
    public MICommentaryListAdapter(Context context, String[] securityHeaders, String[] fundHeaders,
                                   boolean isShownNoInfo) {
        this(context, securityHeaders, fundHeaders);
        this.isShownNoInfo = isShownNoInfo;
    }

    /**
     * Set data list
     * @param dataList List<?>
     */
    @Override
    public void setDataList(List<?> dataList) {
        super.setDataList(dataList);
        // Each position that holds a MICommentaryCategory is registered as a separator. For
        // example, the list [category, item, item, category, item] registers positions 0 and 3.
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i) instanceof MICommentaryCategory) {
                addSeparatorPosition(i);
            }
        }
    }

    @Override
    protected int getDefaultItemCount() {
        // Value set by setTabPos: 3 for tab 0, 1 for tab 1 and 2 for tab 2. It starts at 1.
        return defaultItemCount;
    }

    @Override
    protected View inflateNoInfo(LayoutInflater inflater, ViewGroup parent) {
        View layout = inflater.inflate(R.layout.layout_no_information_align_left, parent, false);
        tvNoInfoText = (TextView) layout.findViewById(R.id.tvNoInfoText);
        // Applies the stored flag right away. INVISIBLE, rather than GONE, keeps the text's space
        // in the layout when it is hidden.
        setNoInfoText(isShownNoInfo);
        return layout;
    }

    /**
     * Set whether the no info is shown
     * @param isShownNoInfo is show no info
     */
    private void setNoInfoText(boolean isShownNoInfo) {
        if (tvNoInfoText != null) {
            if (isShownNoInfo) {
                tvNoInfoText.setVisibility(View.VISIBLE);
            } else {
                tvNoInfoText.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Empty placeholder objects report view type 1, and every other row keeps the type the
        // base adapter chooses.
        return getItem(position) instanceof MICommentaryEmptyObject ?
                1 : super.getItemViewType(position);
    }

    @Override
    protected Object initNoInfoViewHolder(View view, int position) {
        CommentaryHeaderViewHolder holder = new CommentaryHeaderViewHolder();
        holder.tvCommTitle = (TextView) view.findViewById(R.id.tvCommTitle);
        holder.headerLayout = (LinearLayout) view.findViewById(R.id.headerLayout);
        holder.noInfoText = (TextView) view.findViewById(R.id.tvNoInfoText);
        return holder;
    }

    @Override
    protected void getNoInfoView(int position, View view, ViewGroup parent) {
        // The holder comes from the base adapter's stored no-info holder, not from the view
        // argument.
        CommentaryHeaderViewHolder holder = (CommentaryHeaderViewHolder) getNoInfoViewHolder();

        final String[] headers;
        // Outside the fund tab, position 2 returns before the holder is touched, so that row gets
        // no title.
        if (mSelectedTab != 2) {
            if (position == 2) {
                // no header at this position
                return;
            }
            headers = mSecurityHeaders;
        } else {
            headers = mFundHeaders;
        }

        // Workaround for the array index out of bound issue
        if (headers.length <= position) {
            holder.tvCommTitle.setText(NativeHelper.getString(22431));
        } else {
            holder.tvCommTitle.setText(headers[position]);
        }
        // An empty placeholder hides the header row and shows the no-commentary message in its
        // place. Otherwise both visibilities are left as they were.
        if (getItem(position) instanceof MICommentaryEmptyObject) {
            holder.headerLayout.setVisibility(View.GONE);
            holder.noInfoText.setVisibility(View.VISIBLE);
            holder.noInfoText.setText(R.string.noCommentaryText);
        }
    }

    @Override
    protected View inflateSeparator(LayoutInflater inflater,
                                    ViewGroup parent) {
        return inflater.inflate(R.layout.row_commentary_header, parent, false);
    }

    @Override
    protected Object initSeparatorViewHolder(View view) {
        CommentaryHeaderViewHolder commentaryHeaderViewHolder = new CommentaryHeaderViewHolder();
        commentaryHeaderViewHolder.tvCommTitle = (TextView) view.findViewById(R.id.tvCommTitle);
        return commentaryHeaderViewHolder;
    }

    @Override
    protected void getSeparatorView(int position, View view, ViewGroup parent) {

        CommentaryHeaderViewHolder commentaryHeaderViewHolder = (CommentaryHeaderViewHolder)
                getSeparatorViewHolder();
        final MICommentaryObject categoryObject = (MICommentaryObject) mDataList.get(position);

        // The title follows the language that is current at bind time. A language outside these
        // three cases leaves the previous text in place.
        switch (MILanguageManager.getInstance().getLanguage()) {
            case EN:
                commentaryHeaderViewHolder.tvCommTitle.setText(categoryObject.getTitleEN());
                break;
            case TC:
                commentaryHeaderViewHolder.tvCommTitle.setText(categoryObject.getTitleTC());
                break;
            case SC:
                commentaryHeaderViewHolder.tvCommTitle.setText(categoryObject.getTitleSC());
                break;
        }

        Log.debug(TAG, categoryObject.getTitleEN());
    }

    @Override
    protected View inflateItem(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.row_commentary_item, parent, false);
    }

    @Override
    protected Object initItemViewHolder(View view) {
        CommentaryItemViewHolder commentaryItemViewHolder = new CommentaryItemViewHolder();
        commentaryItemViewHolder.tvCommTitle = (TextView) view.findViewById(R.id.tvCommentaryTitle);
        commentaryItemViewHolder.tvCommDate = (TextView) view.findViewById(R.id.tvCommentaryDate);
        return commentaryItemViewHolder;
    }

    @Override
    protected void getItemView(int position, View view, ViewGroup parent) {
        CommentaryItemViewHolder commentaryItemViewHolder = (CommentaryItemViewHolder)
                getItemViewHolder();

        final MICommentaryItem commentaryItem = (MICommentaryItem) mDataList.get(position);

        // Only upper security items carry an update time. Other items hide the date with GONE, so
        // it takes no space, and both branches set visibility because row views are reused.
        if (commentaryItem instanceof MISecurityCommentaryUpperItem) {
            MISecurityCommentaryUpperItem upperItem = (MISecurityCommentaryUpperItem) mDataList
                    .get(position);
            commentaryItemViewHolder.tvCommDate.setText(
                    upperItem.getUpdatedDateTime());
            commentaryItemViewHolder.tvCommDate.setVisibility(View.VISIBLE);
        } else {
            commentaryItemViewHolder.tvCommDate.setVisibility(View.GONE);
        }
        // As with the headers, the title matches the current language, and any other language
        // leaves it unchanged.
        switch (MILanguageManager.getInstance().getLanguage()) {
            case EN:
                commentaryItemViewHolder.tvCommTitle.setText(commentaryItem.getTitleEN());
                break;
            case TC:
                commentaryItemViewHolder.tvCommTitle.setText(commentaryItem.getTitleTC());
                break;
            case SC:
                commentaryItemViewHolder.tvCommTitle.setText(commentaryItem.getTitleSC());
                break;
        }

    }

    /**
     * Set the selected tab
     * @param selectedTab int
     */
    public void setTabPos(int selectedTab) {
        mSelectedTab = selectedTab;
        // A tab outside 0–2 still stores the index but keeps the previous default item count.
        switch (selectedTab) {
            case 0:
                defaultItemCount = 3;
                break;
            case 1:
                defaultItemCount = 1;
                break;
            case 2:
                defaultItemCount = 2;
                break;
        }
    }

    /**
     * Commentary View Holder class
     */
    static class CommentaryHeaderViewHolder {
        /**
         * Used for both separator and no-info rows. Only initNoInfoViewHolder fills headerLayout
         * and noInfoText, so both stay null in separator holders.
         */
        TextView tvCommTitle;
        LinearLayout headerLayout;
        TextView noInfoText;
    }

    /**
     * Commentary Item View Holder class
     */
    static class CommentaryItemViewHolder {
        TextView tvCommTitle, tvCommDate;
    }
}
