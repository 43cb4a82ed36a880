/*
 * Abstract header row that finds every MISortLabelView inside itself and makes a click on one of
 * them sort a copy of the data list. setDataList supplies the list, and setComparators gives each
 * label one comparator in the order the labels were found. A click marks that label sorted, clears
 * all the others and passes the sorted copy to the OnSortListener; sort() later reapplies the
 * marked label's order. The header-wide sortable flag only controls listener calls, while each
 * label's own flag decides whether it sorts at all.
 */
package com.lannelor.androidpws.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lannelor.androidpws.listener.OnSortListener;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public abstract class MISortLabelsHeaderView<T> extends LinearLayout {

    private static final String TAG = null;

    /**
     * Filled by setLabels from init in depth-first layout order. An index into this list is the
     * position used by clicks, comparators, texts and setLabelSortableAt.
     */
    protected List<MISortLabelView> sortLabelViews;

    private OnSortListener mOnSortListener;

    private boolean sortable = true;

    static {
        NativeHelper.registerClass(MISortLabelsHeaderView.class);
    }

    public MISortLabelsHeaderView(Context context) {
        super(context);
        init();
    }

    public MISortLabelsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MISortLabelsHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnSortListener(OnSortListener listener) {
        mOnSortListener = listener;
    }


    public void reset() {
        for (int i = 0; i < sortLabelViews.size(); i++) {
            sortLabelViews.get(i).setSorted(false);
        }
    }

    protected List<T> dataList;

    /**
     * A null list is replaced with an empty one, so clicks still proceed and report an empty
     * result.
     */
    public void setDataList(List dataList) {
        if (dataList == null) {
            this.dataList = new ArrayList<>();
        } else {
            this.dataList = dataList;
        }
    }

    public void setComparators(List<Comparator> comparators) {
        if (comparators == null) {
            return;
        }
        // Pairs comparators with labels by index up to the shorter of the two lists; 4 labels and
        // 3 comparators leave the fourth label without one, so it never sorts.
        for (int i = 0; i < (sortLabelViews.size() > comparators.size() ? comparators.size() : sortLabelViews.size()); i++) {
            sortLabelViews.get(i).setComparator(comparators.get(i));
        }
    }

    /**
     * Runs from every constructor, so labels are collected only from children that exist at that
     * moment.
     */
    protected void init() {
        setLabels();
    }

    public void setAllSortable(boolean sortable) {
        this.sortable = sortable;
        for (int i = 0; i < sortLabelViews.size(); i++) {
            sortLabelViews.get(i).setSortable(sortable);
        }
    }


    protected void setLabelTexts(List<String> texts) {
        if (texts == null || texts.isEmpty()) {
            return;
        }

        // Expects at least one text per label; a shorter non-empty list makes texts.get throw.
        for (int i = 0; i < sortLabelViews.size(); i++) {
            sortLabelViews.get(i).setText(texts.get(i));
        }
    }

    protected void setLabels() {
        sortLabelViews = getAllSortLabelsIn(this);

        for (int i = 0; i < sortLabelViews.size(); i++) {

            final int position = i;
            sortLabelViews.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.debug(TAG, NativeHelper.getString(12505) + position);
                    onLabelChange(position);

                }
            });
        }
    }

    public void setLabelSortableAt(int index, boolean sortable) {
        // Indexes at or past the label count are ignored.
        if (index >= sortLabelViews.size()) {
            return;
        }
        sortLabelViews.get(index).setSortable(sortable);
    }

    public void sort() {
        List<T> copyDataList = new ArrayList<>();
        if (dataList != null) {
            copyDataList.addAll(dataList);
        }

        for (int i = 0; i < sortLabelViews.size(); i++) {
            MISortLabelView label = sortLabelViews.get(i);
            if (label.getSorted()) {
                // sortReverse is used because the click step has already flipped the label's flag,
                // so reversing against it reproduces the click's order. Trace: the first click
                // sorts with ascending false, the flag then becomes true, and sortReverse with
                // true gives that same reversed order.
                label.sortReverse(copyDataList);
                if (mOnSortListener != null && sortable) {
                    mOnSortListener.onSort(copyDataList);
                }
            }
        }
    }

    private void onLabelChange(int activePosition) {
        Log.debug(TAG, NativeHelper.getString(17920) + sortLabelViews.get(activePosition).getSortable());

        if (dataList == null || !sortLabelViews.get(activePosition).getSortable()) {
            return;
        }

        // Sorting works on a copy, so the list given to setDataList keeps its order and the
        // listener receives a new list.
        List<T> copyDataList = new ArrayList<>();
        copyDataList.addAll(dataList);

        for (int i = 0; i < sortLabelViews.size(); i++) {
            MISortLabelView label = sortLabelViews.get(i);
            if (i == activePosition) {
                label.setSorted(true);
                label.sort(copyDataList);
            } else {
                // Clearing the other labels resets their click counts and arrows, so only the
                // clicked label shows a direction.
                label.setSorted(false);
            }
        }

        if (mOnSortListener != null && sortable) {
            mOnSortListener.onSort(copyDataList);
        }
    }

    /**
     * Children are collected before the view itself, so nested labels keep their layout order in
     * the result.
     */
    private List<MISortLabelView> getAllSortLabelsIn(View v) {
        List<MISortLabelView> sortLabelList = new ArrayList<>();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sortLabelList.addAll(getAllSortLabelsIn(((ViewGroup) v).getChildAt(i)));
            }
        }

        if (v instanceof MISortLabelView) {
            sortLabelList.add((MISortLabelView) v);
        }
        return sortLabelList;
    }

}
