/*
 * Colors a stock change display by the sign of a number, with opposite conventions for the two
 * market types. For HK a rise is red and a fall is green; for CN a rise is green and a fall is
 * red. The chosen color goes to the price and percentage text views, and the chosen arrow icon
 * goes to the image view.
 */
package com.lannelor.androidpws.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import app.guard.NativeHelper;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.common.enums.MIStockUpDownColorType;
import com.prisavex.utils.Log;

public class MIChangesColorHelper {
    public static void changeColor(Context context, ImageView imgView, TextView percentageView,
                                   TextView priceView, double number, MIStockUpDownColorType type, boolean hasAlt){
        int color = -1;
        Drawable drawable = null;
        switch (type){
            case HK:
                // Zero gets gray text and no icon, so the image view is given a null drawable. NaN
                // fails both comparisons and falls through to the down branch.
                if(number == 0D){
                    color = ContextCompat.getColor(context, R.color.gray);
                }else if(number > 0D){
                    // hasAlt selects the filled arrow icon instead of the standard one.
                    drawable = hasAlt? ContextCompat.getDrawable(context, R.drawable.mi_ic_filled_up_red):ContextCompat.getDrawable(context, R.drawable.mi_ic_stockprice_up);
                    color = ContextCompat.getColor(context, R.color.red);
                }else{
                    drawable = hasAlt? ContextCompat.getDrawable(context, R.drawable.mi_ic_filled_down_green):ContextCompat.getDrawable(context, R.drawable.mi_ic_stockprice_down);
                    color = ContextCompat.getColor(context, R.color.green);
                }
                break;
            case CN:
                if(number == 0D){
                    color = ContextCompat.getColor(context, R.color.gray);
                }else if(number > 0D){
                    drawable = hasAlt? ContextCompat.getDrawable(context, R.drawable.mi_ic_filled_up_green):ContextCompat.getDrawable(context, R.drawable.mi_ic_stockprice_up_cn);
                    color = ContextCompat.getColor(context, R.color.green);
                }else{
                    drawable = hasAlt? ContextCompat.getDrawable(context, R.drawable.mi_ic_filled_down_red):ContextCompat.getDrawable(context, R.drawable.mi_ic_stockprice_down_cn);
                    color = ContextCompat.getColor(context, R.color.red);
                }
                break;
        }

        // Both cases always set a color, so this is reached only when type matched no case, and
        // then no view is changed.
        if(drawable == null && color == -1){
            Log.error(TAG, NativeHelper.getString(6113));
            return;
        }

        // Each view is optional and is skipped when null.
        if(priceView != null) priceView.setTextColor(color);
        if(imgView != null) imgView.setImageDrawable(drawable);
        if(percentageView != null) percentageView.setTextColor(color);
    }

    private final static String TAG = null;

    // TAG is filled in at class load
    static {
        NativeHelper.initClass(MIChangesColorHelper.class);
    }
}
