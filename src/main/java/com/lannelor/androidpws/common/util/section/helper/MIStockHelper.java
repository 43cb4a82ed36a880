/*
 * Formats stock change figures into text views with up/down colouring, builds joined stock-code
 * strings from a saved watch list, and keeps the persisted watch list and display-name setting in
 * step through MIDataManager. Watch-list helpers read the list from MIDataManager, change its
 * saved or last-quoted entries and save it back. The display-name toggle reads the stored type,
 * flips it between NAME and CODE unless a view is being created, pushes it to each adapter and
 * restyles the sort labels. The code-string builders share getSavedStockCodeListFromSavedStocks to
 * turn saved stocks into plain codes before joining.
 */
package com.lannelor.androidpws.common.util.section.helper;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.stock.MIStockAdapter;
import com.lannelor.androidpws.common.enums.MIStockDisplayNameType;
import com.lannelor.androidpws.common.enums.MIStockUpDownColorType;
import com.lannelor.androidpws.common.util.MIChangesColorHelper;
import com.lannelor.androidpws.common.util.MIFormatHelper;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.model.stock.MISavedStock;
import com.lannelor.androidpws.data.model.stock.MIStock;
import com.lannelor.androidpws.data.model.stock.MIStockWatchList;
import com.prisavex.utils.Log;
import com.prisavex.utils.MathUtil;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.List;

public class MIStockHelper {

    private static final String TAG = null;

    public static final int CHANGE_PTC_DECIMAL = 0;
    public static final int STOCK_WATCH_LIST_CHANGE_PTC_DECIMAL = 0;

    public static final String AalaObm0 = null;
    public static final String AvjEtyT3 = null;
    public static final String MdudKLp1 = null;
    public static final String WKU1uRch = null;
    public static final String axJ87yiF = null;
    public static final String nGVS2XWV = null;

    // Native initialisation of this class's constants
    static {
        // Runs once when the class is first loaded, so it has run before any of the static methods
        // below is called.
        NativeHelper.verifyClass(MIStockHelper.class);
    }

    /**
     * accType is used as the format pattern and the stored user profile as its only argument.
     */
    public static String getUserProfile(Context context, String accType) {
        return String.format(accType, MIDataManager.getInstance().getUserProfile(context));
    }

    /**
     * Does nothing but log unless the context, the stock and all three views are non-null. The
     * change and percentage are shown as absolute values, and the sign reaches
     * MIChangesColorHelper only as the numeric change, e.g. "-1.25" shows 1.25 and passes -1.25.
     */
    public static void setStockChangeColorWithArrow(Context context, ImageView iv,
                                                    TextView tvChange, TextView tvChangePtc, MIStock stock,
                                                    boolean showArrow, MIStockUpDownColorType upDownColorType,
                                                    int decimal) {
        if (context != null && stock != null
                && iv != null && tvChange != null && tvChangePtc != null) {
            // Stays 0.0 when the stock has no change data, so the colour helper still runs, with a
            // zero change.
            double change = 0.0;
            if (!StringUtil.isNullOrEmpty(stock.getChange())
                    && !StringUtil.isNullOrEmpty(stock.getChangePercentage())) {
                double changePercent = 0.0;
                try {
                    change = Double.parseDouble(stock.getChange());
                    changePercent = Double.parseDouble(stock.getChangePercentage());
                } catch (Exception e) {
                    Log.error(TAG, nGVS2XWV);
                }
                tvChange.setText(MIFormatHelper.formatDecimal(Math.abs(change)));
                tvChangePtc.setText(axJ87yiF
                        + MIFormatHelper.formatDecimal(Math.abs(changePercent), decimal)
                        + WKU1uRch);
            } else {
                String noData = context.getString(R.string.label_no_data);
                tvChange.setText(MdudKLp1 + noData);
                tvChangePtc.setText(noData);
            }
            // Runs in both branches so the arrow and colours are updated even when "no data" is
            // shown.
            MIChangesColorHelper.changeColor(context, iv, tvChange, tvChangePtc, change, upDownColorType, showArrow);
        } else {
            Log.error(TAG, AvjEtyT3);
        }
    }

    /**
     * Set stock change color with the arrow
     *
     * @param context           Context
     * @param iv                image view
     * @param tvChange          Change Textview
     * @param stockChange       Change value
     * @param showArrow         boolean to indicate show the arrow or not
     * @param upDownColorType   Up down color type
     */
    public static void setStockChangeColorWithArrow(Context context, ImageView iv,
                                                    TextView tvChange, String stockChange,
                                                    boolean showArrow, MIStockUpDownColorType upDownColorType) {
        // Unlike the overload above, this has no null checks; a null or unparsable stockChange is
        // logged and treated as 0.0.
        double change = 0.0;
        try {
            change = Double.parseDouble(stockChange);
        } catch (Exception e) {
            Log.error(TAG, AalaObm0);
        }
        tvChange.setText(MIFormatHelper.formatDecimal(Math.abs(change)));
        // Passes null for the percentage view, since this overload only has a change view.
        MIChangesColorHelper.changeColor(context, iv, tvChange, null, change, upDownColorType, showArrow);
    }

    /**
     * Keeps the input order, giving one code per saved stock.
     */
    public static List<String> getSavedStockCodeListFromSavedStocks(List<MISavedStock> savedStockList) {
        List<String> stockCodeList = new ArrayList<>();
        for (MISavedStock savedStock : savedStockList) {
            stockCodeList.add(savedStock.getCode());
        }
        return stockCodeList;
    }

    // return an array => saved stock codes (split into pages of 10), then last quoted stock codes if requested
    public static String[] getStockCodeFromWatchList(MIStockWatchList savedList, boolean containHistory) {
        // More than 10 saved stocks gives two page entries; every stock after the tenth goes into
        // the second page, e.g. 25 stocks give pages of 10 and 15 codes.
        boolean hasTwoPage = savedList.getSavedStocks().size() > 10;
        boolean hasLastQuoted = savedList.getLastQuotedStocks().size() > 0;
        // Length is 1 to 3, e.g. 12 saved stocks with history and containHistory true give 3
        // entries.
        String[] stockCodeList = new String[(hasTwoPage ? 2 : 1) + (hasLastQuoted && containHistory ? 1 : 0)];

        // Index of the next free slot; after the pages it is 1 or 2, which is where the history
        // string lands.
        int waitingToAdd = 0;

        if (hasTwoPage) {
            List<MISavedStock> firstPage = new ArrayList<>();
            List<MISavedStock> secondPage = new ArrayList<>();

            for (int i = 0; i < savedList.getSavedStocks().size(); i++) {
                MISavedStock savedStock = savedList.getSavedStocks().get(i);
                if (i < 10) {
                    firstPage.add(savedStock);
                } else {
                    secondPage.add(savedStock);
                }
            }
            stockCodeList[waitingToAdd++] = TextUtils.join(NativeHelper.getString(15253),
                    getSavedStockCodeListFromSavedStocks(firstPage));
            stockCodeList[waitingToAdd++] = TextUtils.join(NativeHelper.getString(15254),
                    getSavedStockCodeListFromSavedStocks(secondPage));
        } else {
            stockCodeList[waitingToAdd++] = TextUtils.join(NativeHelper.getString(15255),
                    getSavedStockCodeListFromSavedStocks(savedList.getSavedStocks()));
        }

        // History codes go last, and only when history exists and the caller asked for it,
        // matching the extra slot sized above.
        if (hasLastQuoted && containHistory) {
            stockCodeList[waitingToAdd] = TextUtils.join(NativeHelper.getString(15256),
                    savedList.getLastQuotedStocks());
        }
        return stockCodeList;
    }

    /**
     * get top 4 stocks from stock watch list
     * @param savedList stock watch list
     * @return top 4 stock code from stock watch list
     */
    public static String getTop4StockCodeFromWatchList(MIStockWatchList savedList) {
        // The loop visits every entry but keeps only indexes 0 to 3, so a shorter list is returned
        // whole and an empty one joins to an empty string.
        List<MISavedStock> top4Stocks = new ArrayList<>();
        for (int index = 0; index < savedList.getSavedStocks().size(); index++) {
            MISavedStock savedStock = savedList.getSavedStocks().get(index);
            if (index < 4) {
                top4Stocks.add(savedStock);
            }
        }
        return TextUtils.join(NativeHelper.getString(15257), getSavedStockCodeListFromSavedStocks(top4Stocks));
    }

    public static void setStockDisplayNameStyle(TextView textView, String[] text, int normalColor,
                                                int selectedColor, MIStockDisplayNameType displayNameType) {
        // Only NAME and CODE assign a colour triple.
        int[] color = null;
        switch (displayNameType) {
            case NAME:
                // Each colour goes to the text part at the same index; with the labels built in
                // toggleStockDisplayName, NAME gives the third label selectedColor and CODE gives
                // the first label selectedColor, the middle one staying black.
                color = new int[]{normalColor, Color.BLACK, selectedColor};
                break;
            case CODE:
                color = new int[]{selectedColor, Color.BLACK, normalColor};
                break;
        }
        Spannable[] spanList = StringUtil.getColoredSpanned(text, color);
        // The text is reset before appending so repeated calls do not stack spans.
        textView.setText(NativeHelper.getString(15258));
        for (Spannable span : spanList) {
            textView.append(span);
        }
    }

    public static void toggleStockDisplayName(Context context, MIStockAdapter adapter, TextView textViewSort, boolean isCreation) {
        // Wraps the single adapter and view in one-element arrays.
        toggleStockDisplayName(context, new MIStockAdapter[]{ adapter }, new TextView[]{ textViewSort }, isCreation);
    }

    public static void toggleStockDisplayName(Context context, MIStockAdapter[] adapters, TextView[] compressTextViews, boolean isCreation) {

        if (context != null && adapters != null && compressTextViews != null) {
            String[] text = {
                    context.getString(R.string.stock_display_compress),
                    context.getString(R.string.stock_display_code),
                    context.getString(R.string.stock_display_name)};

            MIStockDisplayNameType displayNameType = MIDataManager.getInstance().getStockDisplayNameType(context);

            // On creation the stored type is applied as is; otherwise it is flipped and saved
            // before the adapters are updated.
            if (!isCreation) {
                displayNameType = MIStockHelper.toggleStockDisplayType(context);
            }

            for (MIStockAdapter adapter : adapters) {
                updateStockAdapter(adapter, displayNameType);
            }

            // Resolved once and shared by every sort label.
            int selectedColor = ContextCompat.getColor(context, R.color.color_cb0023);
            for (TextView textViewSort : compressTextViews) {
                setStockDisplayNameStyle(textViewSort, text, Color.BLACK,
                        selectedColor, displayNameType);
            }
        } else {
            Log.error(TAG, NativeHelper.getString(15259));
        }
    }

    /**
     * Flips NAME and CODE, saves the result and returns it; any other stored type is saved back
     * unchanged.
     */
    public static MIStockDisplayNameType toggleStockDisplayType(Context context) {
        MIStockDisplayNameType displayNameType = MIDataManager.getInstance().getStockDisplayNameType(context);
        switch (displayNameType) {
            case NAME:
                displayNameType = MIStockDisplayNameType.CODE;
                break;
            case CODE:
                displayNameType = MIStockDisplayNameType.NAME;
                break;
        }
        MIDataManager.getInstance().setStockDisplayNameType(context, displayNameType);
        return displayNameType;
    }

    public static void updateStockAdapter(MIStockAdapter adapter, MIStockDisplayNameType displayNameType) {
        if (adapter == null) {
            return;
        }

        adapter.setDisplayNameType(displayNameType);
        // Whichever adapter base class applies is told to redraw; if neither applies, only the
        // display type is set.
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        } else if (adapter instanceof RecyclerView.Adapter) {
            ((RecyclerView.Adapter) adapter).notifyDataSetChanged();
        }
    }

    /**
     * Whole values drop the decimal part, e.g. 12.0f gives "12" while 12.5f gives "12.5".
     */
    public static String getPurchasePrice(float purchasePriceFloat) {
        return MathUtil.isInteger(purchasePriceFloat) ?
                String.valueOf(Math.round(purchasePriceFloat)) :
                String.valueOf(purchasePriceFloat);
    }

    /**
     * Updates stock watch list histories in data manager
     * @param stockCode quoted stock code to put first in the history
     */
    public static void updateStockWatchListHistories(Context context, String stockCode) {
        // The watch list is saved only when the code is not already a saved stock; the match here
        // ignores case.
        MIStockWatchList stockWatchList = MIDataManager.getInstance().getSavedStockWatchList(context);

        boolean isAdded = false;
        // Check if the stock code already exists in saved stocks
        for (MISavedStock stock : stockWatchList.getSavedStocks()) {
            if (stock.getCode().equalsIgnoreCase(stockCode)) {
                isAdded = true;
            }
        }

        if (!isAdded) {
            List<String> historyCode = stockWatchList.getLastQuotedStocks();
            // Removing then inserting at index 0 moves a repeat to the front, e.g. history [A, B,
            // C] quoting B becomes [B, A, C]; this lookup is case-sensitive and the history length
            // is not capped.
            if (historyCode.contains(stockCode)) {
                historyCode.remove(stockCode);
            }
            historyCode.add(0, stockCode);
            stockWatchList.setLastQuotedStocks(historyCode);
            MIDataManager.getInstance().saveStockWatchList(context, stockWatchList);
        }
    }

    /**
     * remove non-existing stocks from stock watch list
     * @param context context
     * @param stockWatchList selected stocks
     * @param stockFavourite stocks that still exist
     * @param isVertical whether only the first 4 saved stocks are checked
     */
    public static MIStockWatchList removeNonExistingStock(Context context, MIStockWatchList stockWatchList,
                                                          List<MIStock> stockFavourite, boolean isVertical) {
        List<MISavedStock> removedStocks = new ArrayList<>();
        List<MISavedStock> savedStocks = stockWatchList.getSavedStocks();
        int loopTime = 0;
        // if over 4 items, set max loop to 4
        if (isVertical) {
            // Vertical mode checks only the first min(size, 4) saved stocks.
            loopTime = savedStocks.size() < 4 ? savedStocks.size() : 4;
        } else {
            loopTime = savedStocks.size();
        }

        // Entries past loopTime are never checked and always stay in the list.
        for (int index = 0; index < loopTime; index++) {
            boolean isFound = false;
            for (MIStock stock : stockFavourite) {
                if (savedStocks.get(index).getCode().equals(stock.getCode())) {
                    isFound = true;
                }
            }

            if (!isFound) {
                removedStocks.add(savedStocks.get(index));
            }
        }

        // Removal waits until the scan ends so indexes do not shift while savedStocks is being
        // read.
        savedStocks.removeAll(removedStocks);
        stockWatchList.setSavedStocks(savedStocks);
        MIDataManager.getInstance().saveStockWatchList(context, stockWatchList);
        // Returns the list as read back from MIDataManager after saving, not the object changed
        // here.
        return MIDataManager.getInstance().getSavedStockWatchList(context);
    }
}
