package com.lannelor.androidpws.view.indexes;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.R;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelor.androidpws.common.util.MIFormatHelper;
import com.prisavex.utils.Log;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

import java.text.ParseException;

/**
 * This class is a header with a gray background and a textview that shows the
 * last updated datetime.
 * <br>
 * <br>
 * The title of the header is taken from the first styled attribute.
 */
public class MIIndexesGrayHeader extends LinearLayout {
	private static final String TAG = null;
	
	private TextView mTvLastUpdate;
	
	static {
		NativeHelper.registerClass(MIIndexesGrayHeader.class);
	}
	
	public MIIndexesGrayHeader(Context context) {
		this(context, null);	
	}
	
	public MIIndexesGrayHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// The layout is inflated into this header itself, so the title and last-update views are
		// its children and are looked up through the returned view.
		View view = inflate(context, com.lannelor.androidpws.R.layout.view_indexes_gray_header, this);
		
		// initialize view
		TextView tvHeader = (TextView) view.findViewById(R.id.title);
		mTvLastUpdate = (TextView) view.findViewById(com.lannelor.androidpws.R.id.tv_index_last_update);
		
		// get header title from attribute
		TypedArray a = context.obtainStyledAttributes(attrs,
				com.lannelor.androidpws.R.styleable.MIIndexesGrayHeader, 0, 0);
		// Index 0 is the first attribute of the MIIndexesGrayHeader styleable. When it is absent
		// this gives null, and the layout's own title text is kept.
		String header = a.getString(0);
		// The TypedArray must not be read after recycle, so the value is copied out first.
		a.recycle();
		
		// update view
		if (!StringUtil.isNullOrEmpty(header)) {
			tvHeader.setText(header);
		}
	}
	
	/**
	 * Sets the last update string to the TextView.
	 * 
	 * @param lastUpdate - last update string 
	 * @param isFormatted - indicating if given string is already formatted datetime
	 */
	public void setLastUpdate(String lastUpdate, boolean isFormatted) {
		// Null or empty input returns early and leaves the previously shown text in place.
		if (StringUtil.isNullOrEmpty(lastUpdate)) {
			return;
		}
			
		// create formatted date string for display
		String formattedLastUpdate;
		if (isFormatted) {
			formattedLastUpdate = lastUpdate;	// already formatted
		} else {
			// This default is shown if parsing fails, instead of the raw input.
			formattedLastUpdate = NativeHelper.lookupString(6141);
			try {
				String fromFormat = NativeHelper.lookupString(6142);
				String toFormat = NativeHelper.lookupString(6143);
				formattedLastUpdate = MIFormatHelper.convertDateTimeFormat(lastUpdate, fromFormat, toFormat);
			} catch (ParseException e) {
				Log.error(TAG, e);
			}
		}
		
		String string = getContext().getString(com.lannelor.androidpws.R.string.indexes_last_update_format);
		// The resource string is a format pattern, and its placeholder receives the formatted
		// date.
		mTvLastUpdate.setText(String.format(string, formattedLastUpdate));
	}
}
