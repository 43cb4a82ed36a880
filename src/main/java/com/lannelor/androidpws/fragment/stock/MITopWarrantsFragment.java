/*
 * Top-ten warrants screen built on MITopTenFragment: it sets a warrant parser, starts the request
 * once the activity is created, and maps the turnover, volume, gainers and losers sections of
 * MITopTenWarrantData to the four tabs in that order. Tapping a row opens the detail page for that
 * warrant's code.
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
import com.lannelor.androidpws.data.model.toptenwarrant.MITopTenWarrantData;
import com.lannelor.androidpws.data.parser.MITopTenWarrantDataParser;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.List;

public class MITopWarrantsFragment extends MITopTenFragment {

    private static final String TAG = null;
    private static final String API_PATH = null;

    static {
        NativeHelper.registerClass(MITopWarrantsFragment.class);
    }

    public static MITopWarrantsFragment newInstance() {
        return new MITopWarrantsFragment();
    }

    @Override
    protected MITealium.TrackingPageType getTrackingPageType() {
        return MITealium.TrackingPageType.Top10WarrantsHomePage;
    }

    @Override
    protected void doRefresh() {
        // As on the stocks page, the refresh indicator is cleared right after the request starts
        // and again in the base onDataReady.
        callAPI(NativeHelper.lookupString(16843), NativeHelper.lookupString(16844));
        onRefreshFinish();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The parser is set before onRefresh starts the first request.
        setParser(new MITopTenWarrantDataParser());
        onRefresh();
    }

    @Override
    protected void onDataReady(MIBaseData data) {
        super.onDataReady(data);
        if (data instanceof MITopTenWarrantData) {
            MITopTenWarrantData warrantData = (MITopTenWarrantData) data;

            // Four lists are always added, one per section, so tab positions stay aligned with the
            // titles. For example, a missing gainers section gives turnover, volume, an empty
            // list, then losers.
            final List<List<?>> stockLists = new ArrayList<List<?>>();

            if (warrantData.getTurnover() != null &&
                    warrantData.getTurnover().getWarrants() != null) {
                stockLists.add(warrantData.getTurnover().getWarrants());
            } else {
                stockLists.add(new ArrayList<MIStock>());
            }

            if (warrantData.getVolume() != null &&
                    warrantData.getVolume().getWarrants() != null) {
                stockLists.add(warrantData.getVolume().getWarrants());
            } else {
                stockLists.add(new ArrayList<MIStock>());
            }

            if (warrantData.getGainers() != null &&
                    warrantData.getGainers().getWarrants() != null) {
                stockLists.add(warrantData.getGainers().getWarrants());
            } else {
                stockLists.add(new ArrayList<MIStock>());
            }

            if (warrantData.getLosers() != null &&
                    warrantData.getLosers().getWarrants() != null) {
                stockLists.add(warrantData.getLosers().getWarrants());
            } else {
                stockLists.add(new ArrayList<MIStock>());
            }

            // Handing over all four lists replaces whatever every tab showed before.
            mMultipleListView.setDataList(stockLists);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        if (!(adapterView.getAdapter() instanceof MIBaseAdapter))
            return;

        // The cast assumes each row item is an MIStock, which is also how empty sections are typed
        // above.
        MIStock stock = (MIStock) ((MIBaseAdapter) adapterView.getAdapter()).getItem(index);
        String stockCode = stock.getCode();

        if(StringUtil.isNullOrEmpty(stockCode))
            return;

        openStockDetail(stockCode);
    }


    @Override
    protected int getDisplayTitleId() {
        return R.string.title_top_warrants;
    }
}
