/*
 * Combines a ViewPager with a row of page-indicator dots, one per adapter page. The attribute
 * constructor reads four dimensions into a DotsMargins; both constructors then inflate the layout
 * and register this view as the pager's page-change listener. setAdapter hands the adapter to the
 * pager and rebuilds the dots with the first one marked selected. onPageSelected then swaps dot
 * drawables so only the current page's dot shows as selected. Every page-change callback is
 * forwarded, after this view's own handling, to the optional listener from
 * setOnPageChangeListener.
 */
package com.lannelor.androidpws.view.tutorial;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lannelor.androidpws.R;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

public class MIViewPagerWithDots extends LinearLayout implements ViewPager.OnPageChangeListener {

    public static final String PAGE_TAG_PREFIX = null;

    private static final String TAG = null;
    private ViewPager mViewPager;
    private LinearLayout mDotsContainer;
    private ImageView[] dots;
    private PagerAdapter mAdapter;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    /**
     * Stays null when built with the one-argument constructor, in which case the dots get zero
     * margins.
     */
    private DotsMargins mDotsMargin;

    static {
        NativeHelper.verifyClass(MIViewPagerWithDots.class);
    }

    public MIViewPagerWithDots(Context context) {
        super(context);
        init();
    }

    public MIViewPagerWithDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index into the MIViewPagerWithDots styleable; missing ones
        // default to 0, and each float is truncated to whole pixels below.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MIViewPagerWithDots, 0, 0);
        float dotsHorizontalSpace = a.getDimension(1, 0);
        float dotsTopPadding = a.getDimension(3, 0);
        float dotsVerticalSpace = a.getDimension(2, 0);
        float dotsBottomSpace = a.getDimension(0, 0);
        Log.debug(TAG, dotsHorizontalSpace + NativeHelper.getString(3437));
        // Passed positionally into DotsMargins as left, top, right and bottom, so the horizontal
        // space becomes the left margin and the vertical space the right margin of each dot.
        setDotsMargins((int) dotsHorizontalSpace, (int) dotsTopPadding, (int) dotsVerticalSpace, (int) dotsBottomSpace);
        // Recycled once read; the TypedArray must not be touched after this.
        a.recycle();
        init();
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
    }

    /**
     * Must run before the other methods, since they dereference the pager and dots container it
     * sets.
     */
    private void init() {
        View currentView = inflate(getContext(), R.layout.view_pager_with_dots, this);
        mViewPager = (ViewPager) currentView.findViewById(R.id.view_pager);
        mDotsContainer = (LinearLayout) currentView.findViewById(R.id.dotsContainer);
        mViewPager.addOnPageChangeListener(this);
    }

    private void setDotsMargins(int dotsHorizontalSpace, int dotsTopPadding, int dotsVerticalSpace, int dotsBottomSpace) {
        mDotsMargin = new DotsMargins(dotsHorizontalSpace, dotsTopPadding, dotsVerticalSpace, dotsBottomSpace);
    }

    private void setUiPageViewController() {
        // Sized to the adapter count at the moment setAdapter runs, with a fresh drawable loaded
        // for each dot.
        dots = new ImageView[mAdapter.getCount()];
        for (int i = 0; i < mAdapter.getCount(); i++) {
            dots[i] = new ImageView(getContext());
            dots[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_page_dot));
            LinearLayout.LayoutParams dotsContainerLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (mDotsMargin != null)
                dotsContainerLp.setMargins(mDotsMargin.left, mDotsMargin.top, mDotsMargin.right, mDotsMargin.bottom);
            else
                dotsContainerLp.setMargins(0, 0, 0, 0);
            mDotsContainer.addView(dots[i], dotsContainerLp);
        }
        // Guards an empty adapter, which leaves no dot to select.
        if (dots.length > 0)
            dots[0].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_page_dot_selected));
    }

    public void setAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
        mViewPager.setAdapter(mAdapter);
        // Old dots are removed first so a second setAdapter call does not append another row.
        mDotsContainer.removeAllViews();
        setUiPageViewController();
    }

    public PagerAdapter getAdapter() {
        return mViewPager.getAdapter();
    }

    /**
     * Counts the pager's child views, meaning only the pages it currently holds, which need not
     * equal the adapter's count.
     */
    public int getCount() {
        return mViewPager.getChildCount();
    }

    public View getPageAtPosition(int index) {
        if (mViewPager == null)
            return null;
        // Finds a page by a tag formed from a fixed string plus the index, so only pages whose
        // adapter set a matching tag are found; otherwise the result is null.
        return mViewPager.findViewWithTag(NativeHelper.getString(3438) + index);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mOnPageChangeListener != null)
            mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // Relies on setAdapter having built dots for this count; with four pages and position 2,
        // dots 0, 1 and 3 get ic_page_dot and dot 2 gets ic_page_dot_selected.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (i != position) {
                dots[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_page_dot));
            } else {
                dots[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_page_dot_selected));
            }
        }
        if (mOnPageChangeListener != null)
            mOnPageChangeListener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mOnPageChangeListener != null)
            mOnPageChangeListener.onPageScrollStateChanged(state);
    }

    /**
     * Utility class which holds the margins between the dots
     */
    private static class DotsMargins {
        int left;
        int top;
        int right;
        int bottom;

        private DotsMargins(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }
}
