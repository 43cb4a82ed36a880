package com.lannelor.androidpws.common.util.section.helper;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.fx.MICurrencyAdapter;
import com.lannelor.androidpws.common.enums.MICurrencyDisplayNameType;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.MITealium;
import com.lannelor.androidpws.data.MITealiumManager;
import com.lannelor.androidpws.data.model.fx.MIFXExchangeRateCurrency;
import com.prisavex.utils.StringUtil;

import java.util.List;

/**
 * Exchange rate helpers: which currencies have a chart, and how currencies are named.
 */
public class MIFXHelper {

    /**
     * Marks each currency whose code is among the app control's chart currencies (any case) as
     * having a chart, and every other one as not; returns the same list.
     */
    public static List<MIFXExchangeRateCurrency> getAvailableTTChartList(List<MIFXExchangeRateCurrency> currencies) {
        List<String> chartCodes = MIDataManager.getInstance().getTTChart();
        for (MIFXExchangeRateCurrency currency : currencies) {
            boolean hasChart = false;
            if (chartCodes != null) {
                for (String code : chartCodes) {
                    hasChart |= code.equalsIgnoreCase(currency.getCode());
                }
            }
            currency.setHasChartToDisplay(hasChart);
        }
        return currencies;
    }

    public static boolean hasSelectedCurrencyToDisplay(List<MIFXExchangeRateCurrency> currencies) {
        for (MIFXExchangeRateCurrency currency : currencies) {
            if (currency.isSelected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same as MIStockHelper.toggleStockDisplayName for currencies. names holds the code label, the
     * name label and the mark between them; the chosen label is highlighted. On load the saved
     * choice is applied as it is; otherwise it is switched and saved first.
     */
    public static void toggleCurrencyDisplayName(Context context, MICurrencyAdapter adapter, TextView header,
                                                 String[] names, boolean isLoad) {
        MIDataManager dataManager = MIDataManager.getInstance();
        MICurrencyDisplayNameType type = dataManager.getCurrencyDisplayNameType(context);
        if (!isLoad) {
            type = type == MICurrencyDisplayNameType.CODE ? MICurrencyDisplayNameType.CURRENCY : MICurrencyDisplayNameType.CODE;
            dataManager.setCurrencyDisplayNameType(context, type);
        }

        if (adapter != null) {
            adapter.setDisplayNameType(type);
            if (adapter instanceof BaseAdapter) {
                ((BaseAdapter) adapter).notifyDataSetChanged();
            } else if (adapter instanceof RecyclerView.Adapter) {
                ((RecyclerView.Adapter) adapter).notifyDataSetChanged();
            }
        }

        int selected = ContextCompat.getColor(context, R.color.color_cb0023);
        boolean byCode = type == MICurrencyDisplayNameType.CODE;
        Spannable[] spans = StringUtil.getColoredSpanned(new String[]{names[0], names[2], names[1]},
                new int[]{byCode ? selected : Color.BLACK, Color.BLACK, byCode ? Color.BLACK : selected});
        header.setText("");
        for (Spannable span : spans) {
            header.append(span);
        }
    }

    /**
     * Tracks the edit page under the way currencies are currently named.
     */
    public static void webTrendTrackingCurrencyDisplayName(Context context, boolean isLoad) {
        MICurrencyDisplayNameType type = MIDataManager.getInstance().getCurrencyDisplayNameType(context);
        MITealiumManager.trackView(type == MICurrencyDisplayNameType.CODE
                ? MITealium.TrackingPageType.FCTTExchangeRatesEditInCodePage
                : MITealium.TrackingPageType.FCTTExchangeRatesEditInCurrencyPage);
    }
}
