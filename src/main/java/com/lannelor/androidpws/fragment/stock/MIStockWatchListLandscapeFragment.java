/*
 * Shows the user's saved watch list in landscape as a swipe-refreshable list of quotes, and opens
 * a stock's detail page when a row is tapped. Each refresh reads the saved watch list, builds one
 * request per encoded stock code and sends them together through callMultipleAPIs. The response
 * handler parses every reply, filters the watch list against the fetched stocks, attaches each
 * fetched quote to its saved entry and hands the entries to the adapter. The adapter is created by
 * whichever of the response or failure path runs first, and the display-name type is shared with
 * the header toggle through MIDataManager and MIStockHelper. Turning the device to portrait
 * replaces this fragment with the portrait watch list.
 */
package com.lannelor.androidpws.fragment.stock;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.MIMainActivity;
import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.adapter.stock.MIStockAdapter;
import com.lannelor.androidpws.adapter.stock.MIStockWatchListLandscapeAdapter;
import com.lannelor.androidpws.common.util.section.helper.MIStockHelper;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.stock.MISavedStock;
import com.lannelor.androidpws.data.model.stock.MIStock;
import com.lannelor.androidpws.data.model.stock.MIStockListData;
import com.lannelor.androidpws.data.model.stock.MIStockWatchList;
import com.lannelor.androidpws.data.parser.MIHKStockWatchListDataParser;
import com.lannelor.androidpws.fragment.core.MIRotationIconFragment;
import com.lannelor.androidpws.fragment.core.swiperefresh.MISwipeRefreshFragment;
import com.lannelor.androidpws.listener.OnOrientationChangeListener;
import com.prisavex.network.HttpCallback;
import com.prisavex.network.HttpError;
import com.prisavex.utils.Log;
import com.prisavex.utils.StringUtil;
import com.prisavex.view.scrollview.NestedListView;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MIStockWatchListLandscapeFragment extends MISwipeRefreshFragment implements OnOrientationChangeListener {
    private static final String TAG = null;
    private static final String API = null;
    private MIStockWatchListLandscapeAdapter mAdapter;
    private NestedListView mStockWatchListListview;
    private TextView mHeaderDisplayName;
    private MIStockWatchList mWatchList;

    /**
     * Looks up the tapped row through the adapter; only rows holding an MIStock with a non-empty
     * code open the detail page, and any other row type or a blank code does nothing.
     */
    private AdapterView.OnItemClickListener mStockClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
            Object o = mAdapter.getItem(index);
            if (o instanceof MIStock) {
                MIStock stock = (MIStock) mAdapter.getItem(index);
                if (stock == null)
                    return;

                String stockCode = stock.getCode();
                if (!StringUtil.isNullOrEmpty(stockCode)) {
                    openStockDetail(stockCode);
                }
            }
        }
    };

    static {
        // Runs once when the class is loaded, so the registration happens before any instance
        // method calls NativeHelper.lookupString.
        NativeHelper.registerClass(MIStockWatchListLandscapeFragment.class);
    }

    public static MIStockWatchListLandscapeFragment newInstance() {
        return new MIStockWatchListLandscapeFragment();
    }

    @Override
    protected MIMainActivity getMIActivity() {
        // The cast throws ClassCastException if the fragment is hosted by an activity that is not
        // an MIMainActivity; onPortrait depends on it for replaceFragment.
        return (MIMainActivity) super.getMIActivity();
    }

    @Override
    public MIBaseActivity.MIOrientation getSupportedOrientation() {
        // Sensor lets the device rotation decide, which is what makes onPortrait fire, while the
        // fragment itself is laid out for landscape.
        return MIBaseActivity.MIOrientation.Sensor;
    }

    @Override
    public MIBaseActivity.MIOrientation getDisplayOrientation() {
        return MIBaseActivity.MIOrientation.Landscape;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_market_watchlist_landscape, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView headerdailyQuote = (TextView) view.findViewById(R.id.txt_stock_header_daily_quotes);
        headerdailyQuote.setText(MIStockHelper.getUserProfile(getActivity(), getString(R.string.profile_healthy_lifestyle)));

        mStockWatchListListview = (NestedListView) view.findViewById(R.id.list_stock_watch_list_landscape);
        mStockWatchListListview.setOnItemClickListener(mStockClickListener);

        mHeaderDisplayName = (TextView) view.findViewById(R.id.txt_stock_header_display_name);
        mHeaderDisplayName.setOnClickListener(mChangeDisplayNameListener);
        // On first creation no adapter has been set on the list yet, so the adapter slot passed to
        // the helper is null and only the header is styled from the saved type.
        toggleStockDisplayName(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load starts here, after onViewCreated has found the list view, because the
        // response handler writes to mStockWatchListListview.
        onRefresh();
    }

    /**
     * Left empty because the data arrives through the callback passed to callMultipleAPIs in
     * doRefresh, not through this hook.
     */
    @Override
    protected void onDataReady(MIBaseData data) {

    }

    @Override
    protected void doRefresh() {
        // The saved list is read again on every refresh, so codes added or removed since the last
        // load are included.
        mWatchList = MIDataManager.getInstance().getSavedStockWatchList(getMIActivity());

        String encodedStockCodes[] = MIStockHelper.getStockCodeFromWatchList(mWatchList, false);
        // One request per code, in the same order as the codes: for example, three codes give
        // three requests.
        String apis[] = new String[encodedStockCodes.length];

        for (int i = 0; i < apis.length; i++) {
            String code = encodedStockCodes[i];

            // The looked-up pattern is replaced in a looked-up template by the code, then a
            // looked-up prefix is put in front. replaceAll treats the pattern as a regular
            // expression and the code as a replacement string.
            apis[i] = NativeHelper.lookupString(23505).replaceAll(NativeHelper.lookupString(23506), code);
            apis[i] = NativeHelper.lookupString(23507) + apis[i];

            // Logs the whole code array on each pass, so three codes produce three identical log
            // lines.
            Log.debug(TAG, Arrays.toString(encodedStockCodes));
        }

        callMultipleAPIs(apis, new HttpCallback<List<String>>() {

            @Override
            public void onFailure(HttpError e) {
                // The qualified this calls the fragment's onFailure rather than this callback's
                // own method, which would recurse; orientation is then set back to Sensor.
                MIStockWatchListLandscapeFragment.this.onFailure(e);
                lockOrientation(MIBaseActivity.MIOrientation.Sensor);
            }

            @Override
            public void onResponse(List<String> data) {
                hideProgressBar();
                onRefreshFinish();

                // Progress and refresh state are cleared first, so a fragment that has lost its
                // activity stops spinning before the rest is skipped.
                if (getMIActivity() == null)
                    return;

                // Built once, with its name column seeded from the saved display-name type; later
                // refreshes reuse it.
                if (mAdapter == null) {
                    mAdapter = new MIStockWatchListLandscapeAdapter(
                            getMIActivity());

                    mAdapter.setDisplayNameType(MIDataManager.getInstance().getStockDisplayNameType(getMIActivity()));

                    mStockWatchListListview.setAdapter(mAdapter);
                }


                List<MIStock> fetchedStocks = new ArrayList<MIStock>();
                //parse the stocks listed from api response
                MIHKStockWatchListDataParser parser = new MIHKStockWatchListDataParser();
                // One unparsable reply aborts the whole update: the failure path empties the list
                // and the method returns before the watch list, adapter or orientation are
                // updated.
                for (String responseData : data) {
                    MIStockListData listData = (MIStockListData) parser.parse(responseData);
                    if (listData != null) {
                        fetchedStocks.addAll(listData.getStockList());
                    } else {
                        onFailure(HttpError.SERVER_ERROR);
                        return;
                    }
                }

                //remove non-existing stocks from the watch list
                mWatchList = MIStockHelper.removeNonExistingStock(getMIActivity(), mWatchList, fetchedStocks, false);

                //assign the stock fetched to the saved watch list objects
                for (MISavedStock savedStock : mWatchList.getSavedStocks()) {
                    // Compares every saved entry with every fetched stock, so 5 saved and 5
                    // fetched codes make 25 comparisons. A saved entry with no matching code keeps
                    // whatever stock it already held.
                    for (MIStock fetchedStock : fetchedStocks) {
                        if (savedStock.getCode().equals(fetchedStock.getCode())) {
                            savedStock.setStock(fetchedStock);
                        }
                    }
                }

                // The rows are MISavedStock entries carrying their attached quotes, in watch-list
                // order.
                mAdapter.setDataList(mWatchList.getSavedStocks());
                mAdapter.notifyDataSetChanged();

                lockOrientation(MIBaseActivity.MIOrientation.Sensor);
            }
        }, true);
    }

    @Override
    public void onFailure(HttpError error) {
        // After the base handling, the adapter is created if needed so the list can be cleared
        // even when no response has succeeded yet.
        super.onFailure(error);

        if (mAdapter == null) {
            mAdapter = new MIStockWatchListLandscapeAdapter(getMIActivity());
            mStockWatchListListview.setAdapter(mAdapter);
        }

        mAdapter.setDataList(new ArrayList<MISavedStock>());
    }

    @Override
    public void onPortrait() {

        // The portrait fragment gets its rotation icon disabled and then replaces this one in the
        // activity.
        MIStockWatchListFragment fragment = MIStockWatchListFragment.newInstance();
        fragment.setRotationIconShowType(MIRotationIconFragment.RotationIcon.DISABLED);
        getMIActivity().replaceFragment(fragment);
    }

    @Override
    public void onLandscape() {
    }
    
    /**
     * A tap on the header passes init=false, which changes the saved display-name type rather than
     * only reading it.
     */
    private View.OnClickListener mChangeDisplayNameListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toggleStockDisplayName(false);
        }
    };

    private void toggleStockDisplayName(boolean init) {
        // Wrapped in one-element arrays to match the helper's array parameters; the cast needs the
        // list's adapter to be an MIStockAdapter or null.
        MIStockAdapter[] adapter = {(MIStockAdapter) mStockWatchListListview.getAdapter()};
        TextView[] header = {mHeaderDisplayName};
        MIStockHelper.toggleStockDisplayName(getActivity(), adapter, header, init);
    }
}
