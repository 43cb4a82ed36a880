/*
 * Landscape form of the home index panel that shows two index rows at once instead of one rotating
 * row. It inflates its own layout through getLayoutID, finds a second set of name, value, change
 * and arrow views in init, and extends showIndexContent so every show or hide covers both rows.
 * swapIndexData alternates between two pages using the inherited swapCounter. Page 0 fills the
 * first row and the second row from two item codes. Page 1 shows only the futures row, with the
 * second row hidden. The play button, timer and color rules come unchanged from MIHomeHSIView.
 */
package com.lannelor.androidpws.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.common.util.MIFormatHelper;
import com.lannelor.androidpws.data.model.index.MIIndexItem;

import app.guard.NativeHelper;

public class MIHomeHSILandscapeView extends MIHomeHSIView {
    private static final String TAG = null;

    //for UI
    protected TextView mIndexName2TV;
    /**
     * These fields have no initializers, so the values assigned while the superclass constructor
     * runs init(View) are not reset afterwards.
     */
    protected TextView mIndexVal2TV;
    protected TextView mHomeChangeVal2TV;
    protected TextView mHomeChangePer2TV;
    protected ImageView mHomeArrow2;

    static {
        NativeHelper.registerClass(MIHomeHSILandscapeView.class);
    }

    public MIHomeHSILandscapeView(Context context) {
        super(context);
    }

    public MIHomeHSILandscapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(View view) {
        super.init(view);
        // super.init has already found the first-row views and called showIndexContent, which is
        // why the override below must tolerate these views being null.
        mIndexName2TV = (TextView) view.findViewById(R.id.home_hsi_index_name2_tv);
        mIndexVal2TV = (TextView) view.findViewById(R.id.home_hsi_index_value2_tv);
        mHomeChangeVal2TV = (TextView) view.findViewById(R.id.home_hsi_change_val2_tv);
        mHomeChangePer2TV = (TextView) view.findViewById(R.id.home_hsi_change_per2_tv);
        mHomeArrow2 = (ImageView) view.findViewById(R.id.home_hsi_arrow2_iv);
        // Repeated here so that the second row, which did not exist during super.init, also starts
        // hidden.
        showIndexContent(View.INVISIBLE);
    }

    @Override
    protected void showIndexContent(int visible) {
        super.showIndexContent(visible);
        // During super.init the second-row views are still null, so only the first row is changed
        // then.
        if (mIndexName2TV != null) {
            mIndexName2TV.setVisibility(visible);
            mIndexVal2TV.setVisibility(visible);
            mHomeChangeVal2TV.setVisibility(visible);
            mHomeChangePer2TV.setVisibility(visible);
            mHomeArrow2.setVisibility(visible);
        }
    }

    @Override
    protected void swapIndexData(Boolean shouldSwap) {
        // Everything is hidden first, so with no data the panel stays blank and swapCounter does
        // not move.
        showIndexContent(View.INVISIBLE);
        if (mIndexData == null) {
            return;
        }
        showIndexContent(View.VISIBLE);
        // Default codes and update text for page 0; page 1 replaces code1 and index_update below.
        String code1 = NativeHelper.getString(22494);
        String code2 = NativeHelper.getString(22495);
        String index_update = NativeHelper.getString(22496);
        // Two pages: for example, swapCounter 0, 2, 4 gives page 0 and 1, 3, 5 gives page 1.
        switch (swapCounter % 2) {
            case 0:
                mIndexNameTV.setText(getContext().getString(R.string.home_index_hsi_landscape));
                mIndexName2TV.setText(getContext().getString(R.string.home_index_hscei_landscape));
                break;
            case 1:
                // only the first index is shown on this page
                mIndexNameTV.setText(getContext().getString(R.string.home_index_futures_landscape));
                // code2 keeps its default, so the second row's views may still receive values
                // further down, but they stay invisible on this page.
                code1 = NativeHelper.getString(22497);
                mHomeMarketTurnoverTV.setVisibility(View.INVISIBLE);
                // The data's own date-time replaces the default; if it is empty, the first item's
                // date and time are used further down.
                index_update = mIndexData.getDateTime();
                mIndexName2TV.setVisibility(View.INVISIBLE);
                mIndexVal2TV.setVisibility(View.INVISIBLE);
                mHomeChangeVal2TV.setVisibility(View.INVISIBLE);
                mHomeChangePer2TV.setVisibility(View.INVISIBLE);
                mHomeArrow2.setVisibility(View.INVISIBLE);
                break;
        }

        MIIndexItem indexItem1 = null;
        MIIndexItem indexItem2 = null;
        if (mIndexData.getItemList() != null) {
            // There is no break, so when two items share a code the later one is kept.
            for (MIIndexItem item : mIndexData.getItemList()) {
                if (item.getCode().equals(code1)) {
                    indexItem1 = item;
                } else if (item.getCode().equals(code2)) {
                    indexItem2 = item;
                }
            }
        }

        // Without a first item all content is hidden, although the second row may still be filled
        // afterwards.
        if (indexItem1 != null) {
            mIndexValTV.setText(MIFormatHelper.convertCommaThousandsWithDecimal(indexItem1.getLast(), 2));
            setStockChangeColorWithArrow(indexItem1, mHomeArrow, mHomeChangeValTV, mHomeChangePerTV);
            try {
                // Numeric turnover is shortened by MIFormatHelper.shortNumber; text that does not
                // parse as a number is shown as it is.
                double turnoverVal = Double.parseDouble(mIndexData.getMarketTurnover());
                mHomeMarketTurnoverTV.setText(String.format(getContext().getString(R.string.home_index_turnover), MIFormatHelper.shortNumber(turnoverVal)));
            } catch (NumberFormatException e) {
                mHomeMarketTurnoverTV.setText(String.format(getContext().getString(R.string.home_index_turnover), mIndexData.getMarketTurnover()));
            }

            if (index_update.isEmpty()) {
                // The time must have at least five characters; for example "14:35:20" gives
                // "14:35".
                index_update = indexItem1.getDate() + NativeHelper.getString(22498) + indexItem1.getTime().substring(0, 5);
            }

            mHomeIndexDateTV.setText(String.format(getContext().getString(R.string.home_index_last_update), index_update));
        } else {
            showIndexContent(View.INVISIBLE);
        }

        if (indexItem2 != null) {
            mIndexVal2TV.setText(MIFormatHelper.convertCommaThousandsWithDecimal(indexItem2.getLast(), 2));
            setStockChangeColorWithArrow(indexItem2, mHomeArrow2, mHomeChangeVal2TV, mHomeChangePer2TV);
        }
        // Only timer-driven calls pass true, so setIndexData redraws the current page without
        // advancing it.
        if (shouldSwap) {
            swapCounter++;
        }
    }

    @Override
    protected int getLayoutID() {
        // Selected by the superclass constructor before init(View) runs.
        return R.layout.view_home_index_landscape;
    }

}
