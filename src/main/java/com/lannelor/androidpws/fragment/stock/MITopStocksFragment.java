/*
 * Top-ten stocks screen built on MITopTenFragment: it sets a stock parser, starts the request once
 * the activity is created, and turns the parsed MITopTenStocksData into one list per tab for the
 * shared multi-tab list. Tapping a row opens the detail page for that stock's code.
 */
package com.lannelor.androidpws.fragment.stock;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MIBaseAdapter;
import com.lannelor.androidpws.data.MITealium;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.stock.MIStock;
import com.lannelor.androidpws.data.model.toptenstock.MITopTenStocksData;
import com.lannelor.androidpws.data.model.toptenstock.MITopTenStocksList;
import com.lannelor.androidpws.data.parser.MITopTenStockDataParser;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.List;

public class MITopStocksFragment extends MITopTenFragment {

    private static final String TAG = null;
    private static final String API_PATH = null;

    static {
        NativeHelper.registerClass(MITopStocksFragment.class);
    }

    public static MITopStocksFragment newInstance() {
        return new MITopStocksFragment();
    }

    @Override
    protected MITealium.TrackingPageType getTrackingPageType() {
        return MITealium.TrackingPageType.Top10StockHomePage;
    }

    @Override
    protected void doRefresh() {
        // onRefreshFinish runs as soon as the request is started, not when data arrives; the base
        // onDataReady calls it again when the data comes in.
        callAPI(NativeHelper.lookupString(13262), NativeHelper.lookupString(13263));
        onRefreshFinish();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The parser is set before onRefresh starts the first request.
        setParser(new MITopTenStockDataParser());
        onRefresh();
    }

    @Override
    protected void onDataReady(MIBaseData data) {
        // The base call clears the progress state and makes sure the adapter is attached before
        // the tab lists are set.
        super.onDataReady(data);
        if (data instanceof MITopTenStocksData) {
            final List<List<?>> stockLists = new ArrayList<List<?>>();
            final MITopTenStocksData topTenStocksData = (MITopTenStocksData) data;
            // Each MITopTenStocksList becomes one tab, in the order the data gives them, and that
            // order has to match the four tab titles set by the base class. If there are no lists,
            // the tabs keep what they showed before.
            if (topTenStocksData.getStockLists() != null) {
                for (MITopTenStocksList topTenStocksList : topTenStocksData.getStockLists()) {
                    stockLists.add(topTenStocksList.getStocks());
                }
                mMultipleListView.setDataList(stockLists);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        if (!(adapterView.getAdapter() instanceof MIBaseAdapter))
            return;

        // The cast assumes every item in a top-ten adapter is an MIStock.
        MIStock stock = (MIStock) ((MIBaseAdapter) adapterView.getAdapter()).getItem(index);
        String stockCode = stock.getCode();

        if(StringUtil.isNullOrEmpty(stockCode))
            return;

        openStockDetail(stockCode);
    }


    @Override
    protected int getDisplayTitleId() {
        return R.string.title_top_stocks;
    }
}
