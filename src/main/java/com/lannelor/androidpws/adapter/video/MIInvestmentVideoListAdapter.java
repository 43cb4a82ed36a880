/*
 * Binds investment videos to list rows through MINoInfoAdapter's inflate, view-holder and bind
 * hooks, with a separate no-info row layout. Each row fades in its thumbnail and shows the title
 * in the current app language. It loads the thumbnail image with a grey placeholder and shows
 * either the update time or a fixed text, depending on a display flag.
 */
package com.lannelor.androidpws.adapter.video;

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
import com.lannelor.androidpws.data.model.investmentVideo.MIInvestmentVideo;
import com.prisavex.network.ImageLoader;
import com.prisavex.utils.AnimationBuilder;

import app.guard.NativeHelper;

public class MIInvestmentVideoListAdapter extends MINoInfoAdapter {

    static
    {
        NativeHelper.verifyClass(MIInvestmentVideoListAdapter.class);
    }

    private static final String TAG = null;

    public MIInvestmentVideoListAdapter(Context context) {
        // The second argument is passed unchanged to MINoInfoAdapter.
        super(context, false);
    }

    @Override
    protected View inflateItem(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.list_item_investment_video, parent, false);
    }

    @Override
    protected Object initItemViewHolder(View row) {
        // Looks up the three child views once per inflated row so that binding avoids repeated
        // findViewById calls.
        InvestmentVideoViewHolder viewholder = new InvestmentVideoViewHolder();
        viewholder.ivVideoThumb = (ImageView) row.findViewById(R.id.iv_video_thumb);
        viewholder.tvTitle = (TextView) row.findViewById(R.id.tv_title);
        viewholder.tvDate = (TextView) row.findViewById(R.id.tv_date);
        return viewholder;
    }

    @Override
    protected void getItemView(int position, View row, ViewGroup parent) {
        // Assumes the holder returned here belongs to this row and was built by
        // initItemViewHolder.
        InvestmentVideoViewHolder viewholder = (InvestmentVideoViewHolder) getItemViewHolder();

        // Fade in animation.
        viewholder.ivVideoThumb.setAnimation(AnimationBuilder.prepareFadeInAnimation(1000L));

        // Title.
        MILanguage language = MILanguageManager.getInstance().getLanguage();
        // mDataList elements must be MIInvestmentVideo, or this cast throws.
        MIInvestmentVideo video = (MIInvestmentVideo) mDataList.get(position);
        switch (language) {
            case EN: {
                viewholder.tvTitle.setText(video.getVideo_title_eng());
                break;
            }
            case TC: {
                viewholder.tvTitle.setText(video.getVideo_title_zhtw());
                break;
            }
            case SC: {
                viewholder.tvTitle.setText(video.getVideo_title_zhcn());
                break;
            }
            // For any language other than EN, TC and SC, the title view keeps whatever text it
            // already had.
            default: {
                break;
            }
        }

        // Thumb.
        ImageLoader.load(mContext, video.getVideo_icon_iphone(), viewholder.ivVideoThumb, R.drawable.placeholder_grey_rectangle);

        // Date.
        if (video.getUpdate_time_display().equalsIgnoreCase(NativeHelper.getString(9051))) {
            // Shows the raw update time only when the display flag matches the fixed string,
            // ignoring case; any other flag value shows fixed text instead.
            viewholder.tvDate.setText(video.getUpdate_time());
        } else {
            viewholder.tvDate.setText(NativeHelper.getString(9052));

        }
    }

    @Override
    protected View inflateNoInfo(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.list_item_no_info, parent, false);
    }

    /**
     * Caches a row's views so getItemView can bind data without looking them up again.
     */
    static class InvestmentVideoViewHolder {

        ImageView ivVideoThumb;
        TextView tvTitle;
        TextView tvDate;
    }
}
