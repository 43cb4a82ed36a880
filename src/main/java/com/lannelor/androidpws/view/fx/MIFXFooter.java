/*
 * A footer for the FX screens with a last-update line and an optional description. The description
 * comes from the view's XML attribute and is hidden when that attribute is empty.
 * setLastUpdateTime formats the supplied time, or a fallback when it is empty, into the
 * last-update label.
 */
package com.lannelor.androidpws.view.fx;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

/**
 * Footer for the FX section.
 */
public class MIFXFooter extends LinearLayout {
    private static final String TAG = null;
    private static final String DEFAULT_TIME_VALUE = null;
    private TextView mTvLastUpdate;
    private TextView mTvDescription;
    static {NativeHelper.registerClass(MIFXFooter.class);}


    public MIFXFooter(Context context) {
        this(context, null);
    }

    public MIFXFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(getContext(), R.layout.mi_fx_footer, this);
        mTvLastUpdate = (TextView)view.findViewById(R.id.tvLastUpdate);
        mTvDescription = (TextView)view.findViewById(R.id.tvDescription);

        // read values from attributes
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MIFXFooter, 0, 0);
        // Reads the first attribute of the MIFXFooter styleable; the TypedArray is recycled right
        // after, so it must not be read later.
        String sDescription = ta.getString(0);
        ta.recycle();

        // If the inflated layout has no description view, the constructor stops here.
        if(mTvDescription == null) {
            return;
        }

        if(StringUtil.isNullOrEmpty(sDescription)){
            mTvDescription.setVisibility(GONE);
        }else{
            mTvDescription.setText(sDescription);
        }
    }

    public void setLastUpdateTime(String info){
        // Null or empty input is replaced by a decoded fallback string before formatting.
        String time = StringUtil.isNullOrEmpty(info) ? NativeHelper.decodeString(13293) : info;
        String text = String.format(getContext().getString(R.string.lbl_last_update_colon_s), time);
        if(mTvLastUpdate != null) {
            mTvLastUpdate.setText(text);
        }
    }
}
