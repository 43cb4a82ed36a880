/*
 * Shows the landscape home screen with three panels: a rolling index view, the first stocks of the
 * saved watch list, and a foreign-exchange and precious-metal rate list. doRefresh builds three
 * URLs with a parser for each, in the same order, and fetches them together through
 * callMultipleAPIs. Each response body is parsed by the parser at its index, and the parsed
 * object's type decides which panel it feeds. A failed request empties all three panels instead.
 * Views and adapters are built in onViewCreated, and the first refresh runs later in
 * onActivityCreated, so the callbacks always find them in place.
 */
package com.lannelor.androidpws.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.MIMainActivity;
import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.adapter.fx.MIFXRatesPreciousMetalAdapter;
import com.lannelor.androidpws.adapter.stock.MIStockAdapter;
import com.lannelor.androidpws.adapter.stock.MIStockWatchListLandscapeAdapter;
import com.lannelor.androidpws.common.util.section.helper.MIStockHelper;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.fx.MIFXRMTRatesData;
import com.lannelor.androidpws.data.model.fx.MIFXRateList;
import com.lannelor.androidpws.data.model.fx.MIFXTRate;
import com.lannelor.androidpws.data.model.index.MIIndexData;
import com.lannelor.androidpws.data.model.stock.MISavedStock;
import com.lannelor.androidpws.data.model.stock.MIStock;
import com.lannelor.androidpws.data.model.stock.MIStockListData;
import com.lannelor.androidpws.data.model.stock.MIStockWatchList;
import com.lannelor.androidpws.data.parser.MIBaseParser;
import com.lannelor.androidpws.data.parser.MIFXRatesPreciousMetalParser;
import com.lannelor.androidpws.data.parser.MIHKStockWatchListDataParser;
import com.lannelor.androidpws.data.parser.MIIndexParser;
import com.lannelor.androidpws.fragment.core.MIRotationIconFragment;
import com.lannelor.androidpws.fragment.core.swiperefresh.MISwipeRefreshFragment;
import com.lannelor.androidpws.fragment.fx.MIFXRatesPreciousMetalFragment;
import com.lannelor.androidpws.listener.OnOrientationChangeListener;
import com.lannelor.androidpws.view.MIHomeHSILandscapeView;
import com.prisavex.network.HttpCallback;
import com.prisavex.network.HttpError;
import com.prisavex.utils.Log;
import com.prisavex.utils.StringUtil;
import com.prisavex.view.scrollview.NestedListView;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.List;

import org.jsonhase.JSONException;
import org.jsonhase.JSONObject;

public class MIHomeLandscapeFragment extends MISwipeRefreshFragment implements OnOrientationChangeListener {
    private static final String TAG = null;

    private static final String API_INDEX_WITH_TURNOVER_PATH = null;
    private static final String DEFAULT_TIME_VALUE = null;

    private MIHomeHSILandscapeView mViewHomeHSI;

    private TextView tvFxSubTitle;
    private TextView mHeaderDisplayName;
    /**
     * Filled by loadTop4StockWatchList with saved stocks that matched a returned quote; set to an
     * empty list after a failed refresh.
     */
    private MIStockWatchListLandscapeAdapter mStockAdapter;
    private MIFXRatesPreciousMetalAdapter mFxRatesAdapter;
    private NestedListView mStockWatchListListview;
    private NestedListView mFxRatesListListview;

    /**
     * Reloaded from MIDataManager at the start of every refresh, then pruned in
     * loadTop4StockWatchList of stocks the server did not return.
     */
    private MIStockWatchList mWatchList;
    private MIFXRateList fxRateList;
    private MIIndexData mIndexData;

    /**
     * The unfiltered rate list last passed to loadFXRatesPreciousMetalList; the USD, HKD and
     * cross-currency lists are all filtered from it.
     */
    private List<MIFXTRate> mFXRateFullList;

    static {
        NativeHelper.registerClass(MIHomeLandscapeFragment.class);
    }

    public static MIHomeLandscapeFragment newInstance() {
        return new MIHomeLandscapeFragment();
    }

    @Override
    protected MIMainActivity getMIActivity() {
        return (MIMainActivity) super.getMIActivity();
    }

    @Override
    public MIBaseActivity.MIOrientation getSupportedOrientation() {
        // Sensor-driven rotation is allowed, while this fragment's own layout is the landscape
        // one; turning to portrait is handled in onPortrait.
        return MIBaseActivity.MIOrientation.Sensor;
    }

    @Override
    public MIBaseActivity.MIOrientation getDisplayOrientation() {
        return MIBaseActivity.MIOrientation.Landscape;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_landscape, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up in the activity's view hierarchy rather than in this fragment's view. Rolling
        // starts here and is stopped in onDestroy.
        mViewHomeHSI = (MIHomeHSILandscapeView) getActivity().findViewById(R.id.view_home_landscape);
        mViewHomeHSI.startRolling();
        if (getActivity() != null) {
            initStockWatchListHeader(view);
            initStockWatchListView(view);
            initFXRatesHeader(view);
            initFXRatesListView(view);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs only once the activity exists, after onViewCreated has set up the
        // adapters the response callback writes into.
        doRefresh();
    }

    private void initStockWatchListHeader(View view) {
        TextView headerTitle = (TextView) view.findViewById(R.id.header_title);
        // The title comes from MIStockHelper.getUserProfile, with the watch-list title string
        // passed as the fallback text.
        headerTitle.setText(MIStockHelper.getUserProfile(getActivity(), getString(R.string.stocks_watch_list_title)));

        FrameLayout expandBtn = (FrameLayout) view.findViewById(R.id.expand_btn);
        expandBtn.setOnClickListener(new View.OnClickListener() {
            // Asks the activity to replace the main fragment and highlight menu item 201.
            @Override
            public void onClick(View view) {
                ((MIMainActivity) getActivity()).replaceMainFragmentWithHighlightMenuItem(201);
            }
        });

        mHeaderDisplayName = (TextView) view.findViewById(R.id.header_stock_display); // show stock code or name
        // Tapping the column header switches the list between showing stock codes and stock names.
        mHeaderDisplayName.setOnClickListener(mChangeDisplayNameListener);
    }

    private void initStockWatchListView(View rootView) {
        mStockAdapter = new MIStockWatchListLandscapeAdapter(getActivity(), true, false);
        mStockWatchListListview = (NestedListView) rootView.findViewById(R.id.listview_stock);
        mStockWatchListListview.setOnItemClickListener(mStockClickListener);
        // The touch listener consumes drag moves, so the list does not scroll on its own; taps
        // still reach it.
        mStockWatchListListview.setOnTouchListener(mListViewOnTouchListener);
        mStockWatchListListview.setAdapter(mStockAdapter);
        // Must come after setAdapter, because toggleStockDisplayName reads the adapter back from
        // the list view. Passing true marks this as the first setup rather than a user tap.
        toggleStockDisplayName(true);
    }

    private void initFXRatesHeader(View view) {
        tvFxSubTitle = (TextView) view.findViewById(R.id.sub_title);
        FrameLayout expandBtn = (FrameLayout) view.findViewById(R.id.fx_expand_btn);
        expandBtn.setOnClickListener(new View.OnClickListener() {
            // Asks the activity to replace the main fragment and highlight menu item 405.
            @Override
            public void onClick(View view) {
                ((MIMainActivity) getActivity()).replaceMainFragmentWithHighlightMenuItem(405);
            }
        });
    }

    private void initFXRatesListView(View rootView) {
        mFxRatesListListview = (NestedListView) rootView.findViewById(R.id.listview_fx_rates);
        // No adapter is set here; loadFXRatesPreciousMetalList creates and attaches a new one on
        // each load.
        mFxRatesListListview.setOnTouchListener(mListViewOnTouchListener);
    }

    private AdapterView.OnItemClickListener mStockClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only items that are MIStock open a detail page. Any other item type, a null item or
            // an empty code is ignored.
            if (mStockAdapter.getItem(position) instanceof MIStock) {
                MIStock stock = (MIStock) mStockAdapter.getItem(position);
                if (stock == null) {
                    return;
                }
                String stockCode = stock.getCode();
                if (StringUtil.isNullOrEmpty(stockCode)) {
                    return;
                }
                openStockDetail(stockCode);
            }
        }
    };

    private View.OnClickListener mChangeDisplayNameListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            toggleStockDisplayName(false);
        }
    };

    private View.OnTouchListener mListViewOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true only for ACTION_MOVE stops the list from handling drags, while taps
            // and releases pass through to it.
            return (event.getAction() == MotionEvent.ACTION_MOVE);
        }
    };

    /**
     * Parsed results are handled in the callback inside doRefresh instead.
     */
    @Override
    protected void onDataReady(MIBaseData data) {
    }

    @Override
    protected void doRefresh() {
        mWatchList = MIDataManager.getInstance().getSavedStockWatchList(getMIActivity());

        String mStockTopURL = NativeHelper.getString(11361);
        String codes = MIStockHelper.getTop4StockCodeFromWatchList(mWatchList);

        // Puts the codes from the watch list into the placeholder of the stock URL template.
        mStockTopURL = mStockTopURL.replaceAll(NativeHelper.getString(11362), codes);

        // urls and parsers are parallel lists: response i is parsed with parsers.get(i). A new URL
        // therefore needs its parser added at the same position.
        List<String> urls = new ArrayList<>();
        List<MIBaseParser> parsers = new ArrayList<>();

        urls.add(NativeHelper.getString(11363)+mStockTopURL);
        parsers.add(new MIHKStockWatchListDataParser());
        urls.add(NativeHelper.getString(11364));
        parsers.add(new MIIndexParser());
        urls.add(NativeHelper.getString(11365));
        parsers.add(new MIFXRatesPreciousMetalParser());
        callMultipleAPIs(urls.toArray(new String[urls.size()]), new HttpCallback<List<String>>() {
            @Override
            public void onFailure(final HttpError error) {
                // On failure all three panels are reset: no index data, an empty stock list and an
                // empty rate list.
                hideProgressBar();
                onRefreshFinish();

                if (mViewHomeHSI != null) {
                    mViewHomeHSI.setIndexData(null);
                }

                loadTop4StockWatchList(null);
                loadFXRatesPreciousMetalList(new ArrayList<MIFXTRate>());
            }

            @Override
            public void onResponse(List<String> result) {
                hideProgressBar();
                onRefreshFinish();
                if (getMIActivity() != null) {
                	getMIActivity().setLanguageToActivity();
                }

                // Relies on the results arriving in the same order as the URLs.
                for (int i = 0; i < result.size(); i ++) {
                    MIBaseParser parser = parsers.get(i);
                    MIBaseData responseObject = parser.parse(result.get(i));

                    // The panel is chosen by the parsed object's type, not by its index. A parser
                    // result of any other type, or null, updates nothing.
                    if (responseObject instanceof MIStockListData) {
                        MIStockListData stockListData = (MIStockListData) responseObject;
                        // A response with no stock list leaves the previous rows in the adapter.
                        if (stockListData.getStockList() != null) {
                            loadTop4StockWatchList(stockListData);
                        }
                    } else if (responseObject instanceof MIIndexData) {
                        mViewHomeHSI.setIndexData((MIIndexData) responseObject);
                    } else if (responseObject instanceof MIFXRMTRatesData) {
                        Log.info(TAG,responseObject.toString());
                        MIFXRMTRatesData fxRatesData = (MIFXRMTRatesData) responseObject;
                        List<MIFXTRate> fxRateList = fxRatesData.getRateList();
                        if (fxRateList != null) {
                            loadFXRatesPreciousMetalList(fxRateList);
                        }
                        else {
                            loadFXRatesPreciousMetalList(new ArrayList<MIFXTRate>());  // Show empty data
                        }
                        // The subtitle shows the server's update time, or a default text when that
                        // time is missing.
                        tvFxSubTitle.setText(getLastUpdateTime(fxRatesData.getDateTime()));
                    }
                }
            }
        }, true);
    }

    /**
     * Given null, it clears the list. Otherwise it pairs saved stocks with returned quotes by
     * code, in watch-list order. Example: a watch list of A, B, C and a response of C, A gives
     * rows A, C, each with its fresh quote attached. A code returned twice adds its saved stock
     * twice.
     */
    private void loadTop4StockWatchList(MIStockListData stockListData) {
        List<MIStock> stockList = new ArrayList<>();
        // Left as a raw List because it holds MISavedStock entries rather than MIStock.
        List top4StockData = new ArrayList<>();

        if (stockListData != null) {
            stockList.addAll(stockListData.getStockList());
            mWatchList = MIStockHelper.removeNonExistingStock(getMIActivity(), mWatchList, stockList, true);
            for (MISavedStock watchedStock : mWatchList.getSavedStocks()) {
                for (MIStock stock : stockList) {
                    if (watchedStock.getCode().equals(stock.getCode())) {
                        watchedStock.setStock(stock);
                        top4StockData.add(watchedStock);
                    }
                }
            }
        }

        mStockAdapter.setDataList(top4StockData);
        mStockAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing once the fragment is detached. Decimal places and the default currency groups
     * come from a JSON asset file. The groups are then narrowed to the user's stored selection.
     */
    private void loadFXRatesPreciousMetalList(List<MIFXTRate> fxRatesData) {
        if (getActivity() != null) {
            try {
                mFXRateFullList = fxRatesData;
                JSONObject jsonObject = new JSONObject(StringUtil.loadStringFromAssets(getActivity(), NativeHelper.getString(11356)));
                MIFXRatesPreciousMetalFragment.addDecimalPlaces(mFXRateFullList, jsonObject.getJSONObject(NativeHelper.getString(11357)));

                fxRateList = new MIFXRateList();
                fxRateList.setUSD(MIFXRatesPreciousMetalFragment.filterListByFxRatesSignDigitJSON(mFXRateFullList, jsonObject.getJSONArray(NativeHelper.getString(11358))));
                fxRateList.setHKD(MIFXRatesPreciousMetalFragment.filterListByFxRatesSignDigitJSON(mFXRateFullList, jsonObject.getJSONArray(NativeHelper.getString(11359))));
                fxRateList.setCrossCurrencies(MIFXRatesPreciousMetalFragment.filterListByFxRatesSignDigitJSON(mFXRateFullList, jsonObject.getJSONArray(NativeHelper.getString(11360))));

                // Gets the stored selection, passing the list just built from the asset file. The
                // three lists are then filtered again from the full list, replacing the asset-only
                // versions.
                MIFXRateList savedFXRateList = MIDataManager.getInstance().getFXRatesList(getActivity(), fxRateList);
                fxRateList.setUSD(MIFXRatesPreciousMetalFragment.filterListBySharedPreferences(mFXRateFullList, savedFXRateList.getUSD()));
                fxRateList.setHKD(MIFXRatesPreciousMetalFragment.filterListBySharedPreferences(mFXRateFullList, savedFXRateList.getHKD()));
                fxRateList.setCrossCurrencies(MIFXRatesPreciousMetalFragment.filterListBySharedPreferences(mFXRateFullList, savedFXRateList.getCrossCurrencies()));
            } catch (JSONException e) {
                Log.error(TAG, e);
            }
            // A new adapter is created on every load, and only the USD group is shown in this
            // landscape view.
            mFxRatesAdapter = new MIFXRatesPreciousMetalAdapter(getActivity(), true);
            mFxRatesAdapter.setDataList(fxRateList.getUSD());
            mFxRatesListListview.setAdapter(mFxRatesAdapter);
        }
    }

    /**
     * A null or empty time is replaced by a default before formatting. If formatting throws, for
     * example because getString is called while the fragment is detached, a fixed text is returned
     * instead.
     */
    private String getLastUpdateTime(String time) {
        if (StringUtil.isNullOrEmpty(time)) {
            time = NativeHelper.getString(11354);
        }
        String lastUpdateTime;
        try {
            lastUpdateTime = String.format(getString(R.string.fx_rates_last_update), time);
        } catch (Exception e) {
            lastUpdateTime = NativeHelper.getString(11355);
        }
        return lastUpdateTime;
    }

    @Override
    public void onPortrait() {
        // Swaps in the portrait home fragment with its rotation icon disabled.
        MIHomeFragment fragment = MIHomeFragment.newInstance();
        fragment.setRotationIconShowType(MIRotationIconFragment.RotationIcon.DISABLED);
        getMIActivity().replaceFragment(fragment);
    };

    @Override
    public void onLandscape() {
    };

    @Override
    public void onDestroy() {
        // Stops the rolling started in onViewCreated before the fragment is destroyed.
        if (mViewHomeHSI != null) {
            mViewHomeHSI.stopRolling();
        }
        super.onDestroy();
    }

    /**
     * Wraps the single adapter and header in one-element arrays, the form
     * MIStockHelper.toggleStockDisplayName takes. init is true on first setup and false when the
     * user taps the header.
     */
    private void toggleStockDisplayName(boolean init) {
        MIStockAdapter[] stockAdapter = new MIStockAdapter[] {(MIStockAdapter) mStockWatchListListview.getAdapter()};
        TextView[] headerDisplayName = new TextView[] {mHeaderDisplayName};
        MIStockHelper.toggleStockDisplayName(getActivity(), stockAdapter, headerDisplayName, init);
    }

}
