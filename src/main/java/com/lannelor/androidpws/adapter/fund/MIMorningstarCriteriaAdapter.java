/*
 * Shows Morningstar rating choices as rows of star icons, with a tick on each selected choice. The
 * number of rows and their selected flags come from mDataList. The number of stars depends only on
 * position: the first row gets MAX_STARS and each later row gets one fewer. getItemView rebuilds
 * the star row on every bind and reads each MIFundSearchFilterCriteria only for its selected flag.
 */
package com.lannelor.androidpws.adapter.fund;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MIBaseAdapter;
import com.lannelor.androidpws.data.model.fund.search.MIFundSearchFilterCriteria;

import app.guard.NativeHelper;

/**
 * Fund Universal Search: Morningstar Rating Filter Adapter
 */
public class MIMorningstarCriteriaAdapter extends MIBaseAdapter {

    /**
     * Star count of the first row; getItemView subtracts the row position from it.
     */
    private static int MAX_STARS;
    private static final String TAG = null;

    // static fields are filled in by the native helper
    static {
        NativeHelper.initClass(MIMorningstarCriteriaAdapter.class);
    }

    public MIMorningstarCriteriaAdapter(Context context) {
        super(context, false);
    }

    @Override
    protected View inflateItem(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_morningstar_criteria, parent, false);
        return view;
    }

    @Override
    protected Object initItemViewHolder(View item) {
        CriteriaViewHolder holder = new CriteriaViewHolder();
        holder.llStarContainer = (LinearLayout) item.findViewById(R.id.llStarContainer);
        holder.ivSelectedTick = (ImageView) item.findViewById(R.id.ivSelectedTick);
        return holder;
    }

    @Override
    protected void getItemView(int position, View convertView, ViewGroup parent) {
        // The holder comes from getItemViewHolder and must be the CriteriaViewHolder built in
        // initItemViewHolder.
        final CriteriaViewHolder holder = (CriteriaViewHolder)getItemViewHolder();
        // Base data
        MIFundSearchFilterCriteria obj =(MIFundSearchFilterCriteria)(mDataList.get(position));

        // The container is cleared first, so a recycled row shows the star count of this
        // position rather than the one it was last bound to.
        holder.llStarContainer.removeAllViews();
        // Position 0 gets MAX_STARS stars and position 2 gets MAX_STARS - 2; a position at or
        // beyond MAX_STARS gives zero or less, and the loop then adds no star.
        int stars =  MAX_STARS - position;

        for (int i = 0; i < stars; i++) {
            ImageView star = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The right margin of 8 is in pixels and spaces each star from the next one.
            params.setMargins(0, 0, 8, 0);
            star.setLayoutParams(params);
            star.setImageResource(R.drawable.ic_morningstar_star);
            holder.llStarContainer.addView(star);
        }

        // Handle selected tick
        if (obj.isSelected()) {
            // Both branches set the visibility, so a recycled row drops a tick left from its
            // previous position; GONE also frees the tick's space.
            holder.ivSelectedTick.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelectedTick.setVisibility(View.GONE);
        }
    }


    /**
     * Holds the star container and the tick image of one rating row.
     */
    static class CriteriaViewHolder {
        LinearLayout llStarContainer;
        ImageView ivSelectedTick;
    }
}
