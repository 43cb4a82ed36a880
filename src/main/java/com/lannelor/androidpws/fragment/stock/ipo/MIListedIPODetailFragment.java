/*
 * Shows the detail of one listed IPO, picked by a stock code taken from the launching intent.
 * onActivityCreated builds two requests: a POST with a JSON body, and a GET whose URL has a
 * placeholder replaced by that code. It sends both as one batch through the shared MHKHttpClient,
 * and refresh resends the same pair. The callback parses each response with the parser at the same
 * index and posts the results to the UI thread. There onDataReady merges the IPO list and the
 * stock list into the single mData object, fills the code and name views, and hands mData to the
 * adapter. The button opens the full stock detail for the same code.
 */
package com.lannelor.androidpws.fragment.stock.ipo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.adapter.ipo.MIListedIPODetailAdapter;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.listipo.MIListedIPOData;
import com.lannelor.androidpws.data.model.listipo.MIListedIPODetailData;
import com.lannelor.androidpws.data.model.listipo.MIListedIPOItem;
import com.lannelor.androidpws.data.model.stock.MIStock;
import com.lannelor.androidpws.data.model.stock.MIStockListData;
import com.lannelor.androidpws.data.parser.MIBaseParser;
import com.lannelor.androidpws.data.parser.MIHKStockWatchListDataParser;
import com.lannelor.androidpws.data.parser.MIListedIPODataParser;
import com.lannelor.androidpws.fragment.core.swiperefresh.MISwipeRefreshFragment;
import com.prisavex.network.Connectivity;
import com.prisavex.network.HttpCallback;
import com.prisavex.network.HttpError;
import com.prisavex.network.HttpRequestData;
import com.prisavex.network.MHKHttpClient;
import com.prisavex.network.Request;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MIListedIPODetailFragment extends MISwipeRefreshFragment implements View.OnClickListener{

    private static final String TAG = null;

    private static final String LISTED_IPO_API_PATH = null;
    private static final String STOCK_WATCH_API_PATH = null;

    private static final int DETAIL_REQUEST_CODE = 0;
    /**
     * Stock code from the intent. It is spliced into the GET URL, and both data handlers use it to
     * pick the matching entry from their lists.
     */
    private String id;

    /**
     * Collects fields from both responses: offering price, listing date, currency and previous
     * close from the IPO list, and nominal price from the stock list. It is created once in
     * onActivityCreated and never reset, so values from an earlier load stay until a later
     * response overwrites them.
     */
    private MIListedIPODetailData mData;
    private TextView tvCode;
    private TextView tvName;
    private ListView lvIpoDetail;
    /**
     * Created lazily by whichever of onFailure or onDataReady runs first, then reused.
     */
    MIListedIPODetailAdapter mAdapter;
    private Button btnQuoteDetails;

    /**
     * Built once in onActivityCreated and reused by doRefresh. Its order must match parserList,
     * because responses are paired with parsers by index.
     */
    private List<HttpRequestData> urlList;

    private List<MIBaseParser> parserList;

    private MHKHttpClient mMultiHttpClient;
    private String lang;

    // Registers the class with NativeHelper
    static {
        NativeHelper.registerClass(MIListedIPODetailFragment.class);
    }

    public static MIListedIPODetailFragment newInstance() {
        MIListedIPODetailFragment fragment = new MIListedIPODetailFragment();
        return fragment;
    }

    @Override
    protected int getDisplayTitleId() {
        return R.string.title_listed_ipo;
    }

    /**
     * Left empty because this fragment receives its results through the private list overload
     * below, which httpCallback calls.
     */
    @Override
    protected void onDataReady(MIBaseData data) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_listed_ipo_detail, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getMIActivity().lockOrientation(MIBaseActivity.MIOrientation.Portrait, false);

        // Read before the requests are built, since the GET URL and the matching in both data
        // handlers depend on it.
        id = getActivity().getIntent().getStringExtra(NativeHelper.getString(19728));

        // The client must be initialized, with the application context, before getInstance is
        // called. The check keeps it to a single initialization.
        if(!MHKHttpClient.initialized())
            MHKHttpClient.initialize(getMIActivity().getApplicationContext());

        mMultiHttpClient = MHKHttpClient.getInstance();

        lang = MILanguageManager.getInstance().getLanguageCode();

        // btnQuoteDetails is already assigned here, because onViewCreated runs before
        // onActivityCreated in the fragment lifecycle.
        btnQuoteDetails.setOnClickListener( MIListedIPODetailFragment.this);

        // Index 0 parses the POST response as listed IPO data, and index 1 parses the GET response
        // as stock watch list data, matching the order of urlList.
        parserList = new ArrayList<>();
        parserList.add(new MIListedIPODataParser());
        parserList.add(new MIHKStockWatchListDataParser());

        Log.debug(TAG + NativeHelper.getString(19729), id + NativeHelper.getString(19730));

        // Body of the POST request. A JSONException is only printed, and the request is still sent
        // with whatever keys were added.
        JSONObject obj = new JSONObject();
        try {
            obj.put(NativeHelper.getString(19731), NativeHelper.getString(19732));
            obj.put(NativeHelper.getString(19733), NativeHelper.getString(19734));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // replaceAll treats its first argument as a regular expression and gives special meaning
        // to '$' and '\' in the replacement id.
        urlList = Arrays.asList(new HttpRequestData(
                NativeHelper.getString(19735),
                Request.Method.POST, obj.toString()
                ),
                new HttpRequestData(
                NativeHelper.getString(19736)
                        + NativeHelper.getString(19737).replaceAll(NativeHelper.getString(19738), id),
                Request.Method.GET, null
                ));

        mData = new MIListedIPODetailData();
        callMultiAPI(urlList, httpCallback);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvCode = (TextView) view.findViewById(R.id.listed_ipo_detail_code);
        tvName = (TextView) view.findViewById(R.id.listed_ipo_detail_name);
        lvIpoDetail = (ListView) view.findViewById(R.id.listed_ipo_detail_list);

        btnQuoteDetails = (Button) view.findViewById(R.id.listed_ipo_detail_quote_btn);

    }

    /**
     * Resends the same two requests. onRefreshFinish runs straight after they are dispatched, not
     * when the responses arrive.
     */
    @Override
    protected void doRefresh() {
        callMultiAPI(urlList, httpCallback);
        onRefreshFinish();
    }

    /**
     * Returns without doing anything on a null or empty list. When offline, it logs and reports
     * HttpError.NO_NETWORK through onFailure without showing the progress bar. Otherwise it shows
     * the progress bar and sends all requests together, and the callback receives one response
     * body per request.
     */
    protected void callMultiAPI(List<HttpRequestData> urlList, HttpCallback<List<String>> callback) {

        Log.debug(TAG, urlList.toString());

        if(!listNotEmpty(urlList))
            return;

        if (Connectivity.isConnected(getMIActivity())) {
            showProgressBar();
            mMultiHttpClient.getAndPost(urlList.
                    toArray(new HttpRequestData[urlList.size()]),callback);
        } else {
            Log.error(TAG, NativeHelper.getString(19727));
            onFailure(HttpError.NO_NETWORK);
        }
    }

    /**
     * onResponse parses here and posts the view work with runOnUiThread, so every view update
     * happens on the UI thread.
     */
    private HttpCallback<List<String>> httpCallback = new HttpCallback<List<String>>() {
        @Override
        public void onFailure(HttpError error) {
            MIListedIPODetailFragment.this.onFailure(error);
        }

        @Override
        public void onResponse(final List<String> response) {

            Log.debug(TAG + NativeHelper.getString(14350), response.toString());

            final List<MIBaseData> finalData = new ArrayList<>();
            // Response i is parsed by parserList i, so the responses must come back in request
            // order and never outnumber the parsers. A null parse result is still added, which
            // keeps the indexes aligned, and its raw response is logged.
            for (int i = 0; i < response.size(); i++) {

                Log.debug(TAG, parserList.get(i).getClass().getSimpleName());
                finalData.add(parserList.get(i).parse(response.get(i)));

                if (finalData.get(i) == null)
                     Log.debug(TAG, response.get(i));
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onDataReady(finalData);
                }
            });

        }
    };

    /**
     * After the base failure handling, the list is given an adapter holding a null IPO, so it
     * shows no detail rows.
     */
    @Override
    public void onFailure(HttpError error) {
        super.onFailure(error);

        if(mAdapter == null) {
            mAdapter = new MIListedIPODetailAdapter(getMIActivity());
            lvIpoDetail.setAdapter(mAdapter);
        }

        mAdapter.setIPO(null);
    }


    /**
     * Each result is routed by its type. Null results fail both instanceof checks and are skipped.
     * The adapter is set again and given mData only while the fragment has an activity, but the
     * progress bar is hidden in either case.
     */
    private void onDataReady(List<MIBaseData> data) {
        if(getMIActivity() != null) {
            for(int i=0; i<data.size(); i++) {
                     Log.debug(TAG, data.getClass().getSimpleName());
                    if (data.get(i) instanceof MIListedIPOData) {
                        onListedIPODataReady((MIListedIPOData) data.get(i));
                    } else if (data.get(i) instanceof MIStockListData) {
                        onStockListDataReady((MIStockListData) data.get(i));
                    }
            }

            if(mAdapter == null) {
                mAdapter = new MIListedIPODetailAdapter(getMIActivity());
            }
            lvIpoDetail.setAdapter(mAdapter);
            mAdapter.setIPO(mData);
        }
        hideProgressBar();
    }

    /**
     * Copies the nominal price of the stock whose code equals id exactly. If several match, the
     * last one wins. If none match, the nominal price keeps its previous value.
     */
    private void onStockListDataReady(MIStockListData data) {

        List<MIStock> list = data.getStockList();

        if (list != null) {

            for (MIStock s : list) {
                if (id.compareTo(s.getCode()) == 0) {
                    mData.setNominal(s.getNominalPrice());
                }
            }

        }
    }

    /**
     * For the IPO whose stock code equals id, this fills the code view and copies the IPO fields
     * into mData. The name view is set only for the EN, TC and SC languages. Any other language
     * leaves it unchanged.
     */
    protected void onListedIPODataReady(MIListedIPOData data) {

        List<MIListedIPOItem> list = data.getIpo();

        if (list != null) {

            for (MIListedIPOItem i : list) {

                if (id.compareTo(i.getStockCode()) == 0) {

                    tvCode.setText(i.getStockCode());

                    switch (MILanguageManager.getInstance().getLanguage()) {
                        case EN:
                            tvName.setText(i.getStockNameEN());
                            break;
                        case TC:
                            tvName.setText(i.getStockNameTC());
                            break;
                        case SC:
                            tvName.setText(i.getStockNameSC());
                            break;
                    }

                    Log.debug(TAG + NativeHelper.getString(19739), i.getPreclose());

                    mData.setOfferingPrice(i.getOfferPrice());
                    mData.setListingDate(i.getDate());
                    mData.setCurrency(i.getCurrency());
                    mData.setPreClose(i.getPreclose());
                }
            }
        }
    }

    /**
     * True only when the list is non-null and has at least one element. For example, an empty list
     * returns false.
     */
    protected boolean listNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * The only click source registered here is the quote button, so any click opens the stock
     * detail for id.
     */
    @Override
    public void onClick(View v) {
        openStockDetail(id);
    }
}
