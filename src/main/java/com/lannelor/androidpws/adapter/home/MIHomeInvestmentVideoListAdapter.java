/*
 * Feeds an endlessly scrolling RecyclerView of investment videos. It reports a huge item count
 * whenever the list is non-empty and maps each adapter position back onto the list by remainder.
 * onCreateViewHolder wraps list_item_investment_video in an MIInvestmentVideoViewHolder with the
 * shared listener. onBindViewHolder sets the title in the current app language and loads the icon
 * through ImageLoader.
 */
package com.lannelor.androidpws.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.enums.MILanguage;
import com.lannelor.androidpws.data.model.investmentVideo.MIInvestmentVideo;
import com.lannelor.androidpws.view.MIInvestmentVideoViewHolder;
import com.prisavex.network.ImageLoader;

import java.util.ArrayList;

public class MIHomeInvestmentVideoListAdapter extends RecyclerView.Adapter<MIInvestmentVideoViewHolder>
{
    private Context context;
    private ArrayList<MIInvestmentVideo> arrayList;
    private MIInvestmentVideoViewHolder.VideoViewHolderListener listener;

    /**
     * Keeps the given list by reference, so later size checks and lookups see whatever it holds at
     * bind time.
     */
    public MIHomeInvestmentVideoListAdapter(Context context, ArrayList<MIInvestmentVideo> arrayList, MIInvestmentVideoViewHolder.VideoViewHolderListener listetner)
    {
        super();
        this.context = context;
        this.arrayList = arrayList;
        this.listener = listetner;
    }

    @Override
    public int getItemCount()
    {
        // A count of Integer.MAX_VALUE makes the list appear endless; an empty list reports 0, so
        // no rows are created.
        return arrayList.size() > 0 ? Integer.MAX_VALUE : 0;
    }

    @Override
    public void onBindViewHolder(MIInvestmentVideoViewHolder holder, int position)
    {
        // Guards the remainder below, since position % 0 would throw ArithmeticException if the
        // list is emptied after the count was read.
        if (arrayList.size() <= 0)
        {
            return;
        }

        // Wraps any position onto the list: with 3 videos, position 7 binds index 7 % 3 = 1, the
        // second video.
        MIInvestmentVideo row = arrayList.get(position % arrayList.size());
        // The language is read on each bind, so a change shows up the next time a row is bound.
        MILanguage lang = MILanguageManager.getInstance().getLanguage();

        // A language not matched by these cases sets no title, which leaves whatever text the
        // recycled holder already had.
        switch (lang)
        {
            case TC:
                holder.title.setText(row.getVideo_title_zhtw());
                break;
            case EN:
                holder.title.setText(row.getVideo_title_eng());
                break;
            case SC:
                holder.title.setText(row.getVideo_title_zhcn());
                break;
        }

        // Uses the context stored at construction, with investment_video_default passed as the
        // default drawable.
        ImageLoader.load(context, row.getVideo_icon_iphone(), holder.imageview, R.drawable.investment_video_default);
    }

    @Override
    public MIInvestmentVideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        ViewGroup v = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_investment_video, viewGroup, false);
        MIInvestmentVideoViewHolder viewHolder = new MIInvestmentVideoViewHolder(v, listener);
        return viewHolder;
    }
}
