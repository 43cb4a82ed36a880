/*
 * A clickable header label that shows a text and an arrow image, and sorts a caller's list in
 * place with its comparator. Each click posts a step that sets the ascending flag from click-count
 * parity and redraws the arrow; sort and sortReverse read that flag to decide whether to reverse
 * the comparator's order. setSortable controls both sorting methods and the arrow's visibility,
 * and clearing the sorted state returns the label to a transparent arrow.
 */
package com.lannelor.androidpws.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MISortLabelView<T> extends LinearLayout {
    private static final String TAG = null;
    private TextView mLabel;
    private String mLabelText;
    private ImageView mArrow;
    private boolean ascending;
    private boolean sorted;
    private boolean sortable;
    private int clickCount;
    private Comparator<T> mComparator;

    static {
        NativeHelper.registerClass(MISortLabelView.class);
    }

    public MISortLabelView(Context context) {
        super(context);
        init();
    }

    public MISortLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The label text is the first entry of the MISortLabelView styleable. It is read before
        // init so that init can put it on the TextView.
        TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.MISortLabelView, 0, 0);
        mLabelText = attrArray.getString(0);
        attrArray.recycle();
        init();
    }

    /**
     * Must run before any other method, because every later call uses the inflated mLabel and
     * mArrow.
     */
    private void init() {
        View v = inflate(getContext(), R.layout.sort_label_view, this);
        mLabel = (TextView) v.findViewById(R.id.textView);
        mArrow = (ImageView) v.findViewById(R.id.imageView);

        mLabel.setText(mLabelText);

        initVar();
    }

    private void initVar() {
        setClickable(true);
        reset();
    }

    private void reset() {
        ascending = false;
        clickCount = 0;
        sorted = false;
        mArrow.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.arrow_transparent));
    }

    public void setComparator(Comparator<T> comparator) {
        mComparator = comparator;
    }

    public void setText(CharSequence text) {
        mLabel.setText(text);
    }

    /**
     * INVISIBLE rather than GONE keeps the arrow's space, so the label text doesn't shift when
     * sortability changes.
     */
    public void setSortable(boolean sortable) {
        this.sortable = sortable;
        if (!getSortable()) {
            mArrow.setVisibility(INVISIBLE);
        } else {
            mArrow.setVisibility(VISIBLE);
        }
    }

    public String getText() {
        return mLabel.getText().toString();
    }

    public boolean getSortable() {
        return sortable;
    }

    /**
     * Marking the label sorted shows the up arrow at once without touching ascending. Clearing it
     * goes through reset, so the next click starts again from click count zero.
     */
    public void setSorted(boolean sorted) {
        Log.debug(TAG, NativeHelper.getString(21738) + ascending);
        this.sorted = sorted;
        if (!this.sorted) {
            clickCount = 0;
            reset();
        } else {
            mArrow.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.arrow_up));
        }
    }

    public boolean getSorted() {
        return sorted;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }

    public void sort(List<T> originalList) {
        if (mComparator == null || !sortable) {
            return;
        }
        // The comparator's own order counts as ascending, and a false flag reverses it; with a
        // natural-order comparator, [1,3,2] becomes [3,2,1].
        Collections.sort(originalList, mComparator);
        Log.debug(TAG, NativeHelper.getString(21739) + ascending);
        if (!ascending) {
            Collections.reverse(originalList);
        }
    }

    /**
     * Sorts in the direction opposite to the current flag, which matches the order sort produced
     * before the posted click step flipped the flag.
     */
    public void sortReverse(List<T> originalList){
        if (mComparator == null || !sortable) {
            return;
        }
        Collections.sort(originalList, mComparator);
        Log.debug(TAG, NativeHelper.getString(21740) + ascending);
        if (ascending) {
            Collections.reverse(originalList);
        }
    }

    private void setAscending(boolean ascending) {
        Log.debug(TAG, NativeHelper.getString(21736) + ascending);
        this.ascending = ascending;

        if (this.ascending) {
            mArrow.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.arrow_up));
        } else {
            mArrow.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.arrow_down));
        }
    }


    @Override
    public boolean performClick() {
        Log.debug(TAG, NativeHelper.getString(21737) + clickCount);
        // The posted step runs after super.performClick returns, so click listeners that call sort
        // see the flag from before this click. Trace: click count 0 gives ascending true, count 1
        // gives false, and count 2 gives true again.
        post(new Runnable() {
            @Override
            public void run() {
                setAscending(clickCount % 2 == 0);
                clickCount += 1;
            }
        });

        return super.performClick();
    }
}
