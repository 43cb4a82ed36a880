/*
 * Shows the results of a fund search as a sortable list. onActivityCreated fills mParamTable from
 * the host activity's intent extras plus fixed values, and getApiPath turns that table into the
 * encoded request path. A parsed MIQuickRank arrives in onDataReady and is kept in mQuickRank.
 * loadData then turns it into mDataList, or into an empty list with a message. onFailure clears
 * mQuickRank, and onLandscape hands the loaded state to MISearchResultLandscapeFragment.
 */
package com.lannelor.androidpws.fragment.fund;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.fund.MIFundListAdapter;
import com.lannelor.androidpws.common.util.MIUrlEncodeHelper;
import com.lannelor.androidpws.data.MITealium;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.fund.MIQuickRank;
import com.lannelor.androidpws.data.parser.MISearchFundDataParser;
import com.lannelor.androidpws.fragment.core.MIRotationIconFragment;
import com.prisavex.network.HttpError;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MISearchResultFragment extends MIFundListFragment {
    private static String TAG;

    public static final String SEARCH_FUNDS_API_PATH = null;
    public static final String SEARCH_KEY = null;
    public static final String TYPE_KEY = null;
    public static final String FUND_CATEGORY_KEY = null;
    public static final String FUND_CURRENCY_KEY = null;
    public static final String MORNING_STAR_RATING_KEY = null;
    public static final String AVAILABLE_FOR_SUBSCRIPTION_KEY = null;
    public static final String PIFUND_KEY = null;
    public static final String RISK_LEVEL_KEY = null;
    public static final String PAST_PERFORMANCE_KEY = null;
    public static final String INV_TYPE_KEY = null;
    public static final String DIVIDEND_POLICY_KEY = null;
    public static final String INVESTMENT_OBJECTIVE_TYPE_KEY = null;
    public static final String IS_ADVANCED_SEARCH = null;
    public static final String FUND_HOUSE_KEY = null;
    private static final String LAST_PARAM = null;
    public static final String FUND_TYPE_KEY = null;

    /**
     * Request parameters by name. The table is built in onActivityCreated and read on every
     * getApiPath call, so it must exist before a path is built; values taken from intent extras
     * that are absent are null.
     */
    private HashMap<String,String> mParamTable;
    /**
     * Last parsed search result. It is null before data arrives and after a failure, and loadData
     * shows either case as no data.
     */
    protected MIQuickRank mQuickRank;

    private TextView tvSearchResultCount;
    private LinearLayout llEditSearch;
    private Button btnEditSearch;

    static {
        NativeHelper.registerClass(MISearchResultFragment.class);
    }

    public static MISearchResultFragment newInstance() {
        MISearchResultFragment fragment = new MISearchResultFragment();
        fragment.setTitleId(R.string.search_result);
        fragment.setSortable(true);
        fragment.setCanLoadMore(true);
        return fragment;
    }

    @Override
    protected MIRotationIconFragment.RotationIcon getDefaultRotationIconShowType() {
        return MIRotationIconFragment.RotationIcon.ENABLED;
    }

    @Override
    protected MITealium.TrackingPageType getTrackingPageType() {
        return MITealium.TrackingPageType.FundSearchResultHomePage;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvSearchResultCount = (TextView)view.findViewById(R.id.searchResultCount);
        llEditSearch = (LinearLayout) view.findViewById(R.id.editSearchLayout);
        btnEditSearch = (Button) view.findViewById(R.id.editSearchButton);

        // newInstance sets no parser, so the search parser is supplied here once the view exists.
        setParser(new MISearchFundDataParser());
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        // The table is rebuilt on each call, so the parameters follow the current intent. It is
        // filled before super.onActivityCreated because getApiPath iterates it and would throw
        // NullPointerException while it is null.
        mParamTable = new HashMap<>();

        mParamTable.put(NativeHelper.getString(16212), NativeHelper.getString(16213));
        mParamTable.put(NativeHelper.getString(16214), getMIActivity().getIntent().getStringExtra(NativeHelper.getString(16215)));
        mParamTable.put(NativeHelper.getString(16216), getMIActivity().getIntent().getStringExtra(NativeHelper.getString(16217)));
        mParamTable.put(NativeHelper.getString(16218), getMIActivity().getIntent().getStringExtra(NativeHelper.getString(16219)));
        mParamTable.put(NativeHelper.getString(16220), NativeHelper.getString(16221));
        mParamTable.put(NativeHelper.getString(16222), getMIActivity().getIntent().getStringExtra(NativeHelper.getString(16223)));
        mParamTable.put(NativeHelper.getString(16224), getMIActivity().getIntent().getStringExtra(NativeHelper.getString(16225)));
        mParamTable.put(NativeHelper.getString(16226), getMIActivity().getIntent().getStringExtra(NativeHelper.getString(16227)));
        mParamTable.put(NativeHelper.getString(16228), getMIActivity().getIntent().getStringExtra(NativeHelper.getString(16229)));
        mParamTable.put(NativeHelper.getString(16230), getMIActivity().getIntent().getStringExtra(NativeHelper.getString(16231)));
        mParamTable.put(NativeHelper.getString(16232), getMIActivity().getIntent().getStringExtra(NativeHelper.getString(16233)));
        mParamTable.put(NativeHelper.getString(16234), getMIActivity().getIntent().getStringExtra(NativeHelper.getString(16235)));
        mParamTable.put(NativeHelper.getString(16236), NativeHelper.getString(16237));
        mParamTable.put(NativeHelper.getString(16238), getMIActivity().getIntent().getStringExtra(NativeHelper.getString(16239)));

        // This runs after onViewCreated has looked up the edit search views. The flag defaults to
        // false when the intent lacks it, which hides the edit search layout.
        setupEditSearchButton(getMIActivity().getIntent().getBooleanExtra(NativeHelper.getString(16240), false));

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public String getApiPath() {
        StringBuilder builder = new StringBuilder(NativeHelper.getString(16209));

        // HashMap iteration order is unspecified, so the parameters may appear in the path in any
        // order.
        for(Map.Entry<String,String> entry : mParamTable.entrySet()) {

            // A separator is added whenever the builder already holds text, so with a non-empty
            // starting string it also comes before the first parameter.
            if(builder.length() > 0)
                builder.append(MIUrlEncodeHelper.encodeApi(NativeHelper.getString(16210)));

            // The value is encoded for the path only, so the table keeps its raw values.
            String encodedValue = MIUrlEncodeHelper.encodeApi(entry.getValue());

            builder.append(getUrlParam(entry.getKey(), encodedValue));
        }

        // The finished string is encoded again as a whole, so each value passes through encodeApi
        // twice: once alone and once inside the full path.
        return MIUrlEncodeHelper.encodeApi(builder.toString());
    }

    private String getUrlParam(String paramName, String paramValue) {
        // All parameters but one use the same joiner. The parameter named by this string gets
        // another joiner, and its value, already passed through encodeApi in getApiPath, also goes
        // through MIUrlEncodeHelper.encode.
        if (!paramName.equals(NativeHelper.getString(16206))) {
            return paramName + NativeHelper.getString(16207) + paramValue;
        } else {
            return paramName + NativeHelper.getString(16208) + MIUrlEncodeHelper.encode(paramValue);
        }

    }

    @Override
    protected void onDataReady(MIBaseData data) {

        // A result of any other type leaves the previous mQuickRank in place, so loadData rebuilds
        // the list from that older result.
        if (data instanceof MIQuickRank) {
            mQuickRank = (MIQuickRank) data;
        }

        loadData();

        // The adapter is attached only the first time data arrives, and later calls reuse it.
        if (lvFundList.getAdapter() == null) {
            lvFundList.setAdapter(mAdapter);
        }
        headerView.sort();

        hideProgressBar();
        onRefreshFinish();
        showRotationIcon();
    }

    public MIQuickRank getQuickRank() {
        return mQuickRank;
    }

    public void setQuickRank(MIQuickRank mQuickRank) {
        this.mQuickRank = mQuickRank;
    }

    @Override
    public void onFailure(HttpError error) {
        // Clearing the result makes any later loadData show the no data message instead of the
        // last result's records.
        mQuickRank = null;
        super.onFailure(error);
    }

    @Override
    protected void loadData() {

        // The count label is hidden first and shown again only in the normal case below.
        tvSearchResultCount.setVisibility(View.GONE);

        if (mQuickRank != null) {
            // The record count picks the case. For example, 101 records give the quantity exceeded
            // message and an empty list, and 0 or a negative count gives the no data message. With
            // 37 records the fund records are copied into mDataList, and the label is formatted
            // with the size of that list.
            if(mQuickRank.getRecordCountNumber() > 100){
                ((MIFundListAdapter) getAdapterInstance()).setNoInfoText(getString(R.string.err_search_result_quantity_exceeded));
                mDataList = new ArrayList<>();
            }
            else if(mQuickRank.getRecordCountNumber() <=0){
                ((MIFundListAdapter) getAdapterInstance()).setNoInfoText(getString(R.string.err_no_data));
                mDataList = new ArrayList<>();
            }else{
                List tempList = mQuickRank.getFundRecords();
                // Copying into a new ArrayList keeps changes to mDataList from altering the list
                // held by mQuickRank.
                mDataList = new ArrayList<>(tempList);
                // The count label is filled only while getMIActivity returns an activity.
                if(getMIActivity() != null) {
                    tvSearchResultCount.setVisibility(View.VISIBLE);
                    tvSearchResultCount.setVisibility(View.VISIBLE);
                    tvSearchResultCount.setText(String.format(getString(R.string.search_result_quantity), mDataList.size()));
                 }

            }
        }else{
            ((MIFundListAdapter) getAdapterInstance()).setNoInfoText(getString(R.string.err_no_data));
            mDataList = new ArrayList<>();
        }

        headerView.setDataList(mDataList);

        setDataList(mDataList);
        super.loadData();

        Log.debug(TAG, mDataList.toString());
    }

    @Override
    public void onLandscape() {
        // Load count and scroll position are always carried over. The result and rows are handed
        // over only when the list has data; otherwise the landscape fragment starts without them.
        MISearchResultLandscapeFragment fragment = MISearchResultLandscapeFragment.newInstance(this);
        fragment.setLoadCount(getLoadCount());
        fragment.setScrollPosition(getScrollPosition());
        if (dataListNotEmpty()) {
            fragment.setQuickRank(mQuickRank);
            fragment.setDataList(mDataList);
        }
        getMIActivity().replaceFragment(fragment);
    }

    private void setupEditSearchButton(boolean isAdvancedSearch) {
        // Returns without changes when the layout lacks the edit search views.
        if (llEditSearch == null) {
            return;
        }

        // The edit search bar is shown only for an advanced search.
        llEditSearch.setVisibility(isAdvancedSearch ? View.VISIBLE : View.GONE);

        if(btnEditSearch == null){
            return;
        }

        btnEditSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing goes back through the activity's back handling instead of opening a new
                // screen.
                getMIActivity().onBackPressed();
            }
        });
    }

    @Override
    protected String getInvestmentFundNotePath(){
        return NativeHelper.getString(16211);
    }


}
