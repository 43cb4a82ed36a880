/*
 * Builds a collapsible section header with a title, an arrow image and a date line that stays
 * hidden until a date is set. The title and the starting expanded flag come from styled
 * attributes. doExpandOrCollapse animates a content view the caller passes in and flips the flag,
 * so callers should pass the same view each time for the flag to match what is on screen.
 */
package com.lannelor.androidpws.view.expandable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.prisavex.utils.ViewAnimationUtils;

import app.guard.NativeHelper;

public class MIExpandableHeader extends RelativeLayout {

    private boolean isExpand;

    TextView tvTitle;
    ImageView ivArrow;
    TextView tvAsOfDate;

    public MIExpandableHeader(Context context) {
        this(context, null);
    }

    public MIExpandableHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MIExpandableHeader, 0, 0);
        String title = array.getString(0);
        // Defaults to collapsed when the attribute is absent; showArrow below reads this flag, so
        // it must be set before that call.
        isExpand = array.getBoolean(1, false);
        array.recycle();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(NativeHelper.getString(21072));
        // With attachToRoot true the children are added to this header, so the lookups below
        // search them.
        View layout = inflater.inflate(R.layout.expandable_header_view, this, true);
        tvTitle = layout.findViewById(R.id.tv_title);
        ivArrow = layout.findViewById(R.id.iv_arrow);
        tvAsOfDate = layout.findViewById(R.id.tv_as_of_date);

        tvTitle.setText(title);
        // Only the arrow is set here; the content view is not animated, so its starting visibility
        // is up to the caller.
        showArrow();
    }

    public TextView getTitle(){
        return tvTitle;
    }

    public void showArrow() {
        if (isExpand) {
            // In the expanded state the arrow shows the same drawable doExpandOrCollapse sets
            // after an expand, so both methods stay in step.
            ivArrow.setImageResource(R.drawable.ic_header_collapsed);
        } else {
            ivArrow.setImageResource(R.drawable.ic_header_expanded);
        }
    }

    public void doExpandOrCollapse(View content) {
        if (isExpand) {
            ViewAnimationUtils.collapse(content);
            ivArrow.setImageResource(R.drawable.ic_header_expanded);
        } else {
            ViewAnimationUtils.expand(content);
            ivArrow.setImageResource(R.drawable.ic_header_collapsed);
        }
        // The flag flips after the animation call, so the branch above always reflects the state
        // before this call.
        isExpand = !isExpand;
    }

    public void setAsOfDate(String dateStr) {
        tvAsOfDate.setText(dateStr);
        // Nothing in this class hides the date line again once it is shown.
        tvAsOfDate.setVisibility(View.VISIBLE);
    }
}
