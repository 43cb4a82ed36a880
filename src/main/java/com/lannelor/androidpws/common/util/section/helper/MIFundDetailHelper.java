package com.lannelor.androidpws.common.util.section.helper;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.common.util.MIChangesColorHelper;
import com.lannelor.androidpws.common.util.MIDateCalculationHelper;
import com.lannelor.androidpws.common.util.MIFormatHelper;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.model.fund.detail.MIFundInfoHeader;
import com.prisavex.network.ImageLoader;
import com.prisavex.utils.StringUtil;

/**
 * What the fund screens show of a fund's prices, returns and charts.
 */
public class MIFundDetailHelper {

    public static String getCalculatedDate(String dateFormat, int years) {
        return MIDateCalculationHelper.getCalculatedDate(dateFormat, years);
    }

    /**
     * A fund priced twice a day names the session of its price: 1 the morning, 2 the afternoon.
     * Any other session adds nothing to the price date.
     */
    public static String getPriceDateMeridiemIndicator(String sessionId, Context context) {
        if ("1".equals(sessionId)) {
            return context.getString(R.string.fund_price_session_am);
        } else if ("2".equals(sessionId)) {
            return context.getString(R.string.fund_price_session_pm);
        }
        return "";
    }

    /**
     * Shows a return with its sign, coloured by the user's up/down colours; a value that is not a
     * number is shown as it came, uncoloured.
     */
    public static void setFundChangeColor(Context context, TextView textView, String value) {
        double number;
        try {
            number = Double.parseDouble(value);
        } catch (Exception e) {
            textView.setText(StringUtil.isNullOrEmpty(value) ? context.getString(R.string.label_no_data) : value);
            return;
        }
        textView.setText(MIFormatHelper.formatDecimal(number));
        MIChangesColorHelper.changeColor(context, null, textView, null, number,
                MIDataManager.getInstance().getSavedUpDownColorValue(context), false);
    }

    /**
     * The fund's daily change, as MIStockHelper shows a stock's change.
     */
    public static void setFundChangeColorWithArrow(Context context, ImageView arrow, TextView textView,
                                                   MIFundInfoHeader header, boolean showArrow) {
        MIStockHelper.setStockChangeColorWithArrow(context, arrow, textView, header.getDailyChangeAmount(), showArrow,
                MIDataManager.getInstance().getSavedUpDownColorValue(context));
    }

    /**
     * Shows a portfolio chart under its title, or neither when the fund has no such chart.
     */
    public static void showChartWithTitle(Context context, String title, String chartUrl, ImageView chart,
                                          TextView titleView) {
        boolean hasChart = !StringUtil.isNullOrEmpty(chartUrl);
        chart.setVisibility(hasChart ? ImageView.VISIBLE : ImageView.GONE);
        titleView.setVisibility(hasChart ? TextView.VISIBLE : TextView.GONE);
        if (hasChart) {
            titleView.setText(title);
            ImageLoader.load(context, chartUrl, chart);
        }
    }
}
