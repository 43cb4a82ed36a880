/*
 * Shows tutorial pages in a ViewPager, one per list entry, each entry being an int array that an
 * MITutorialImageView displays. Callers fill the pages through setDataList, and the count follows
 * that list. Each page view also serves as the pager's key object: instantiateItem returns the
 * view it adds, isViewFromObject compares by identity, and destroyItem removes that view and stops
 * its animation.
 */
package com.lannelor.androidpws.adapter.tutorial;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lannelor.androidpws.view.tutorial.MITutorialImageView;

import app.guard.NativeHelper;

import java.util.List;

public class MITutorialPagerAdapter extends PagerAdapter {

    static
    {
        NativeHelper.verifyClass(MITutorialPagerAdapter.class);
    }

    private static final String TAG = null;

	private LayoutInflater inflater;
	/**
	 * Raw list whose elements must be int[]; instantiateItem casts each one. Null means no pages.
	 */
	private List mDataList;

	private Context mContext;

	public MITutorialPagerAdapter(Context context) {
		mContext = context;
		inflater = (LayoutInflater) context
				.getSystemService(NativeHelper.getString(13885));
	}

	@Override
	public int getCount() {
		// A list that was never set gives zero pages, so the pager never calls instantiateItem.
		if (mDataList == null)
			return 0;
		return mDataList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Holds because instantiateItem returns the added view itself as the page key.
		return view == object;
	}

	public List getDataList() {
		return mDataList;
	}

	public void setDataList(List mDataList) {
		this.mDataList = mDataList;
	}

	@SuppressWarnings("deprecation")
	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// A non-int[] element here throws ClassCastException.
		int[] image_res_list = (int[]) mDataList.get(position);
		MITutorialImageView mTutorialImage = new MITutorialImageView(mContext);
		// The tag ends with the page index, so position 2 gives the fixed prefix followed by "2".
		mTutorialImage.setTag(NativeHelper.getString(13886) + position);
		mTutorialImage.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		mTutorialImage.setImageToShow(image_res_list);

		container.addView(mTutorialImage);
		mTutorialImage.setAdjustViewBounds(true);
		mTutorialImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		return mTutorialImage;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		// Only tutorial image views have an animation to stop; the view is detached first in every
		// case.
		if (object instanceof MITutorialImageView) {
			MITutorialImageView iv = (MITutorialImageView) object;
			iv.stopAnimation();
		}

	}

}
