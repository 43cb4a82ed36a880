/*
 * RecyclerView row holder that sends taps on its title and its image to two separate callbacks,
 * each with the row's adapter position. Both view ids come from the support-library R classes.
 */
package com.lannelor.androidpws.view;

import android.support.v4.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class MIInvestmentVideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView title;
    public ImageView imageview;
    private VideoViewHolderListener listener;

    public MIInvestmentVideoViewHolder(View view, VideoViewHolderListener listener) {
        super(view);
        // The listener is required, because onClick calls it without a null check.
        this.listener = listener;
        this.title = (TextView) view.findViewById(R.id.title);
        this.imageview = (ImageView) view.findViewById(android.support.design.R.id.image);
        title.setOnClickListener(this);
        imageview.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // getAdapterPosition can return RecyclerView.NO_POSITION if the row is no longer bound to
        // the adapter.
        if (view == title) {
            listener.onItemClick(view, getAdapterPosition());
        } else if (view == imageview) {
            listener.onImageClick(view, getAdapterPosition());
        }
    }

    public interface VideoViewHolderListener {
        void onItemClick(View view, int position);

        void onImageClick(View view, int position);
    }
}
