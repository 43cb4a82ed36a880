/*
 * Shows the fund watch list as one list: the saved funds, followed by a titled section of recently
 * viewed funds. An edit button opens MIEditFundWatchListFragment with the saved list.
 * onActivityCreated and onResume turn the stored saved and last-viewed codes into strings, and
 * doRefresh sends both requests together through callMultipleAPIs. mCallBack parses the two
 * responses, reorders each to match the stored code order through orderingList, and loadData
 * merges them into mDataList for the adapter. Portrait and landscape use different layouts and
 * adapters, and onLandscape hands the loaded lists to MIFundWatchListLandscapeFragment.
 */
package com.lannelor.androidpws.fragment.fund;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.MIMainActivity;
import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.adapter.core.MIBaseAdapter;
import com.lannelor.androidpws.adapter.fund.MIFundWatchListAdapter;
import com.lannelor.androidpws.adapter.fund.MIFundWatchListLandscapeAdapter;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.util.MIUrlEncodeHelper;
import com.lannelor.androidpws.common.util.section.helper.MIStockHelper;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.MITealium;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.fund.MIFundRecord;
import com.lannelor.androidpws.data.model.fund.MIQuickRank;
import com.lannelor.androidpws.data.parser.MISelectFundDataParser;
import com.lannelor.androidpws.fragment.core.MIRotationIconFragment;
import com.lannelor.androidpws.view.searchbar.MIInputBar;
import com.prisavex.network.Connectivity;
import com.prisavex.network.HttpCallback;
import com.prisavex.network.HttpError;
import com.prisavex.utils.Log;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MIFundWatchListFragment extends MIFundListFragment {

    private static final String SEARCH_BY_FUND_CODE_API_PATH = null;
    private static final String TAG = null;
    protected Button mEditButton;
    /**
     * Both lists hold ordered records from the two responses. mLastViewList can also carry a
     * leading title String, which is why both are typed List<Object>.
     */
    protected List<Object> mLastViewList;
    protected List<Object> mSavedList;
    /**
     * Built by fundCodesListToString and null when the matching stored list is empty. They feed
     * the two request paths in doRefresh.
     */
    protected String saveFundCodes = null;
    protected String lastViewFundCodes = null;
    private MIInputBar mSearchFundInputBar;
    static {
        NativeHelper.verifyClass(MIFundWatchListFragment.class);
    }
    /**
     * The search bar may be absent from the inflated layout, so it is null-checked here and in
     * onViewCreated.
     */
    private View.OnClickListener mBackgroundClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mSearchFundInputBar != null) {
                mSearchFundInputBar.clearFocus();
            }
        }
    };

    private MIInputBar.OnInputActionListener mInputActionListener = new MIInputBar.OnInputActionListener() {
        @Override
        public void onFunctionKeyClick(EditText view) {
            int highlightMenuItem = 503;
            ((MIMainActivity) getActivity()).replaceMainFragmentWithHighlightMenuItem(highlightMenuItem);
        }

        @Override
        public void onEnterAction(EditText view) {
            String code = view.getText().toString();
            if (!StringUtil.isNullOrEmpty(code)) {
                openSearchFundDetail(code);
            }
        }

        @Override
        public void onInputFocus(View view, boolean hasFocus) {

        }
    };

    /**
     * Offline, edit is blocked by reporting NO_NETWORK through this fragment's onFailure, which
     * also empties the lists and disables the button. Online, the current mSavedList is handed to
     * the edit screen.
     */
    private View.OnClickListener mEditFundClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Connectivity.isConnected(getActivity()) == false) {
                onFailure(HttpError.NO_NETWORK);
            } else {
                getMIActivity().pushFragment(MIEditFundWatchListFragment.newInstance(mSavedList));
            }
        }
    };

    protected HttpCallback<List<String>> mCallBack = new HttpCallback<List<String>>() {

        // Response order follows apiArray in doRefresh: index 1 is the last-viewed request, and
        // any other index is treated as saved. A response that does not parse to MIQuickRank
        // leaves its list as it was. If the fragment has lost its activity, parsing is skipped,
        // but the list is still made visible.
        @Override
        public void onResponse(List<String> responses) {
            hideProgressBar();
            onRefreshFinish();

            showRotationIcon();
            if (getActivity() != null) {
                MISelectFundDataParser parser = new MISelectFundDataParser();
                mDataList.clear();
                for (int i = 0; i < responses.size(); i++) {
                    MIBaseData data = parser.parse(responses.get(i));
                    if (data instanceof MIQuickRank) {
                        List<MIFundRecord> fundRecords = ((MIQuickRank) data).getFundRecords();
                        if (i == 1) {
                            mLastViewList = orderingList(fundRecords, MIDataManager.getInstance().getFundWatchList(getMIActivity()).getLastViewedFunds());
                        } else {
                            mSavedList = orderingList(fundRecords, MIDataManager.getInstance().getFundWatchList(getMIActivity()).getSavedFunds());
                        }
                    }
                }
                // The title string is inserted only if index 0 is not already a String. This way a
                // list kept from before, or passed in through setLastViewList, does not get two
                // headers.
                if (mLastViewList != null && mLastViewList.size() > 0 && !(mLastViewList.get(0) instanceof String)) {
                    mLastViewList.add(0, getString(R.string.my_keying_table_last_viewed_fund_title));
                }
                loadData();
                headerView.reset();
            }
            lvFundList.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFailure(HttpError error) {
            MIFundWatchListFragment.this.onFailure(error);
        }
    };

    /**
     * Rebuilds records in the order of the stored codes. Records are indexed by getHsFundCode,
     * codes with no record are skipped, and records whose code is not listed are dropped. Example:
     * records [B, A, C] with codes [A, B, D] give [A, B]. A record code seen twice keeps the last
     * record, and a repeated stored code adds its record twice. The input list is cleared as a
     * side effect.
     */
    private List<Object> orderingList(List mCurrentList, List<String> mCurrentStringList) {
        if (mCurrentList == null) {
            return new ArrayList<>();
        }
        //Insert into map
        HashMap<String, MIFundRecord> map = new HashMap<>();
        for (Object obj : mCurrentList) {
            if (obj instanceof MIFundRecord) {
                MIFundRecord record = (MIFundRecord) obj;
                map.put(record.getHsFundCode(), record);
            }
        }
        mCurrentList.clear();
        List<Object> orderList = new ArrayList<>();
        if (mCurrentStringList == null) {
            mCurrentStringList = new ArrayList<>();
        }
        Log.debug(TAG, mCurrentStringList.toString());
        for (int i = 0; i < mCurrentStringList.size(); i++) {
            //Add back to list in the order of the fund codes
            if (map.get(mCurrentStringList.get(i)) == null) {
                continue;
            } else {
                orderList.add(map.get(mCurrentStringList.get(i)));
            }
        }
        return orderList;

    }

    public static MIFundWatchListFragment newInstance() {
        return new MIFundWatchListFragment();
    }

    @Override
    protected MITealium.TrackingPageType getTrackingPageType() {
        return MITealium.TrackingPageType.FundWatchListHomePage;
    }

    @Override
    protected MIRotationIconFragment.RotationIcon getDefaultRotationIconShowType() {
        return MIRotationIconFragment.RotationIcon.ENABLED;
    }

    @Override
    protected int getDisplayTitleId() {
        return R.string.fragment_title_fund_watch_list;
    }

    @Override
    protected String getInvestmentFundNotePath() {
        return NativeHelper.lookupString(18618);
    }

    /**
     * Formats the codes into the looked-up template and URL-encodes the whole path through
     * MIUrlEncodeHelper.encodeApi.
     */
    public String getSearchByFundCodeApiPath(String codes) {
        return MIUrlEncodeHelper.encodeApi(String.format(NativeHelper.lookupString(18619), codes));
    }

    public void setLastViewList(List<Object> mLastViewList) {
        this.mLastViewList = mLastViewList;
    }

    public void setSavedList(List<Object> mSavedList) {
        this.mSavedList = mSavedList;
    }

    /**
     * Reads the stored saved codes rather than mSavedList, so it reflects storage even before any
     * response arrives.
     */
    public boolean saveFundListNotEmpty() {
        List<String> fundCodes = MIDataManager.getInstance().getFundWatchList(getMIActivity()).getSavedFunds();
        return (fundCodes != null && fundCodes.size() > 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The landscape subclass overrides getDisplayOrientation, so this same code picks the
        // landscape layout there.
        int layout = (getDisplayOrientation() == MIBaseActivity.MIOrientation.Portrait)
                ? R.layout.fragment_fund_watch_list
                : R.layout.fragment_fund_watch_list_landscape;
        return inflater.inflate(layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSearchFundInputBar = (MIInputBar) view.findViewById(R.id.et_input_bar_search_fund);
        if (mSearchFundInputBar != null) {
            mSearchFundInputBar.setOnInputActionListener(mInputActionListener);
        }
        view.setOnClickListener(mBackgroundClickListener);

        mEditButton = (Button)view.findViewById(R.id.edit_button);

        TextView tvTitle = (TextView)view.findViewById(R.id.txtHeaderTitle);

        // Only the portrait title is set here. The landscape subclass sets its own title in
        // onActivityCreated.
        if (getDisplayOrientation() == MIBaseActivity.MIOrientation.Portrait) {
            tvTitle.setText(MIStockHelper.getUserProfile(getActivity(), getString(R.string.fund_watch_list_fmt)));
        }
    }

    /**
     * Removes the listener and dims the button to half opacity rather than hiding it. The button
     * may be missing from a layout, hence the null check.
     */
    private void disableEdit() {
        if (mEditButton == null) {
            return;
        }
        mEditButton.setOnClickListener(null);
        mEditButton.setAlpha(0.5f);
    }

    private void enableEdit() {
        if (mEditButton == null) {
            return;
        }
        mEditButton.setOnClickListener(mEditFundClickListener);
        mEditButton.setAlpha(1f);
    }

    /**
     * mDataList, the parser and the code strings are prepared before super.onActivityCreated runs.
     * The list is then hidden until mCallBack shows it. refreshFundCodes re-reads the same codes
     * just before onRefresh starts the two requests.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        mDataList = new ArrayList<>();
        saveFundCodes = fundCodesListToString(MIDataManager.getInstance().getFundWatchList(getMIActivity()).getSavedFunds());
        lastViewFundCodes = fundCodesListToString(MIDataManager.getInstance().getFundWatchList(getMIActivity()).getLastViewedFunds());
        setParser(new MISelectFundDataParser());
        super.onActivityCreated(savedInstanceState);
        lvFundList.setVisibility(View.GONE);
        refreshFundCodes();
        onRefresh();
    }

    /**
     * Landscape gets the saved up/down colour value as well. loadData casts mAdapter to
     * MIFundWatchListAdapter, which holds only if the landscape adapter is one.
     */
    @Override
    protected MIBaseAdapter getAdapterInstance() {
        if (getDisplayOrientation() == MIBaseActivity.MIOrientation.Portrait) {
            return new MIFundWatchListAdapter(getMIActivity(), true);
        } else {
            return new MIFundWatchListLandscapeAdapter(getMIActivity(), true, MIDataManager.getInstance().getSavedUpDownColorValue(getMIActivity()));
        }
    }

    @Override
    public void onFailure(HttpError error) {
        // After the base handling, mSavedList and mDataList become empty. The adapter is created
        // if needed and attached with the empty list, the list is shown, and editing is disabled.
        // mLastViewList is left unchanged.
        super.onFailure(error);
        if (mAdapter == null) {
            mAdapter = getAdapterInstance();
        }
        mSavedList = new ArrayList<>();
        mDataList = new ArrayList<>();
        mAdapter.setDataList(mDataList);
        lvFundList.setAdapter(mAdapter);
        lvFundList.setVisibility(View.VISIBLE);
        disableEdit();
    }

    /**
     * Left empty because both responses are handled by mCallBack rather than by the single-parser
     * path.
     */
    @Override
    protected void onDataReady(MIBaseData data) {
    }

    /**
     * Builds mDataList as the saved records followed by the last-viewed records, title first. For
     * example, 2 saved and 3 viewed give 2 + 1 + 3 = 6 rows. The header view receives only the
     * saved list. The edit state and the adapter's empty flag follow the stored codes, not
     * mSavedList. The adapter is attached on first load and only notified afterwards.
     */
    @Override
    protected void loadData() {
        mDataList.clear();
        if (mAdapter == null) {
            mAdapter = getAdapterInstance();
        }
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (mSavedList == null) {
            mSavedList = new ArrayList<>();
        }
        mDataList.addAll(mSavedList);
        headerView.setDataList(mSavedList);
        if (mLastViewList != null) {
            mDataList.addAll(mLastViewList);
        }
        if (saveFundListNotEmpty()) {
            enableEdit();
        } else {
            disableEdit();
        }
        ((MIFundWatchListAdapter)mAdapter).setSaveListEmpty(!saveFundListNotEmpty());
        mAdapter.setDataList(mDataList);

        if (lvFundList.getAdapter() == null) {
            lvFundList.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns null for a null or empty list. Otherwise it takes List.toString, which has the form
     * "[a, b]", and applies three string replacements to it.
     */
    protected String fundCodesListToString(List<String> fundCodeList) {
        return (fundCodeList == null || fundCodeList.isEmpty()) ? null :fundCodeList.toString().replace(NativeHelper.lookupString(18612), NativeHelper.lookupString(18613))
                                        .replace(NativeHelper.lookupString(18614), NativeHelper.lookupString(18615))
                                        .replace(NativeHelper.lookupString(18616), NativeHelper.lookupString(18617));
    }

    /**
     * True once both lists are non-null, even if they are empty, so onResume refetches only after
     * the lists have been set at least once.
     */
    @Override
    protected boolean dataListNotEmpty() {
        return (mSavedList != null && mLastViewList != null);
    }

    @Override
    public void onResume() {
        // Codes are re-read on every resume so that changes to the stored watch list since the
        // last load are requested.
        super.onResume();
        refreshFundCodes();
        if (dataListNotEmpty()) {
            onRefresh();
        }
    }

    public void refreshFundCodes() {
        saveFundCodes = fundCodesListToString(MIDataManager.getInstance().getFundWatchList(getMIActivity()).getSavedFunds());
        lastViewFundCodes = fundCodesListToString(MIDataManager.getInstance().getFundWatchList(getMIActivity()).getLastViewedFunds());
    }

    @Override
    protected void doRefresh() {
        // Hides the list until mCallBack responds. mCallBack relies on index 0 holding the
        // saved-code path and index 1 the last-viewed path.
        lvFundList.setVisibility(View.GONE);

        String[] apiArray = new String[2];
        apiArray[0] = NativeHelper.lookupString(18610) + getSearchByFundCodeApiPath(saveFundCodes);
        apiArray[1] = NativeHelper.lookupString(18611) + getSearchByFundCodeApiPath(lastViewFundCodes);
        callMultipleAPIs(apiArray, mCallBack, true, MILanguageManager.getInstance().getDPFundAPILangCode());
    }

    @Override
    public void onLandscape() {
        // The current lists are carried over only when both are set. The new fragment still runs
        // its own onActivityCreated load.
        MIFundWatchListLandscapeFragment f = MIFundWatchListLandscapeFragment.newInstance();
        if (dataListNotEmpty()) {
            f.setSavedList(mSavedList);
            f.setLastViewList(mLastViewList);
        }
        getMIActivity().replaceFragment(f);
    }

    /**
     * Takes the re-sorted saved list and rebuilds mDataList. The setDataList and notify calls
     * after loadData repeat what loadData already did.
     */
    @Override
    public void onSort(List<Object> list) {
        mSavedList = list;
        loadData();
        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns null because the request paths are built in doRefresh instead.
     */
    @Override
    public String getApiPath() {
        return null;
    }
}
