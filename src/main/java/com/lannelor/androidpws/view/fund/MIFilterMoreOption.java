/*
 * A clickable row whose own click toggles a container supplied from outside. Each toggle animates
 * the container, tells the optional listener, hides the text while the container is expanded and
 * swaps the arrow drawable. Clicks do nothing until setExpandContainer has been called. isExpanded
 * changes only through clicks, so calling expand or collapse directly leaves it out of step with
 * the screen.
 */
package com.lannelor.androidpws.view.fund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.listener.OnExpandListener;
import com.lannelor.androidpws.view.expandable.MIExpandableView;
import com.prisavex.utils.ViewAnimationUtils;

import app.guard.NativeHelper;

/**
 * @description shows a text and an arrow; click the whole widget to expand or collapse its container.
 */
public class MIFilterMoreOption extends LinearLayout implements MIExpandableView, View.OnClickListener {

    private static final String TAG = null;

    private TextView mTvMoreOption;
    private ImageView mIvMoreOptionArrow;
    /**
     * Starts false, so the first click expands the container.
     */
    private boolean isExpanded = false;
    private OnExpandListener mListener;
    private View mExpandContainer;

    static {
        NativeHelper.register(MIFilterMoreOption.class);
    }

    public MIFilterMoreOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The whole widget is the click target, not only the arrow.
        this.setOnClickListener(this);

        // layout
        View layout = inflate(getContext(), R.layout.view_filter_more_option, this);
        mTvMoreOption = (TextView) layout.findViewById(R.id.fundListCriteriaMoreOption);
        mIvMoreOptionArrow = (ImageView) layout.findViewById(R.id.fundListCriteriaMoreOptionArrow);
    }

    public MIFilterMoreOption(Context context) {
        this(context, null);
    }

    public void setOnExpandListener(OnExpandListener listener) {
        this.mListener = listener;
    }

    public void setExpandContainer(View expandContainer) {
        this.mExpandContainer = expandContainer;

    }

    @Override
    public void expand(View childView) {
        ViewAnimationUtils.expand(childView);
        if (mListener != null) {
            // The listener is called after the animation starts and before the text and arrow are
            // updated.
            mListener.onExpand(childView);
        }
        // GONE removes the text from layout, so the arrow alone remains while expanded.
        mTvMoreOption.setVisibility(View.GONE);
        mIvMoreOptionArrow.setImageResource(R.drawable.ic_filter_more_option_up);

    }

    @Override
    public void collapse(View childView) {
        ViewAnimationUtils.collapse(childView);
        if (mListener != null) {
            mListener.onCollapse(childView);
        }
        mTvMoreOption.setVisibility(View.VISIBLE);
        mIvMoreOptionArrow.setImageResource(R.drawable.ic_filter_more_option_down);
    }

    @Override
    public void onClick(View v) {
        // Without a container the click is ignored and the flag stays unchanged.
        if (mExpandContainer == null) {
            return;
        }
        if (isExpanded) {
            collapse(mExpandContainer);
        } else {
            expand(mExpandContainer);
        }
        // Toggled after the call, so the branch above uses the state before this click.
        isExpanded = !isExpanded;
    }

}
