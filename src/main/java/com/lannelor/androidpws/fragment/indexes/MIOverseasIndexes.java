/*
 * Fetches three index feeds in one batched call, parses them, and fills three lists and their
 * headers. Views and adapters are wired in onViewCreated and the first fetch runs from
 * onActivityCreated, so the first showIndexes finds its adapters in place. Responses are read by
 * position, in the order of the paths passed. Group taps on the Hong Kong list are taken over to
 * open a constituents tab instead of expanding the group.
 */
package com.lannelor.androidpws.fragment.indexes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.index.MIHongKongIndexExpandableListAdapter;
import com.lannelor.androidpws.adapter.index.MIMainlandIndexesAdapter;
import com.lannelor.androidpws.adapter.index.MIOverseasIndexesAdapter;
import com.lannelor.androidpws.data.MITealium;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.index.MIIndexData;
import com.lannelor.androidpws.data.model.index.MIIndexItem;
import com.lannelor.androidpws.data.model.index.MIOverseasIndexData;
import com.lannelor.androidpws.data.parser.MIIndexParser;
import com.lannelor.androidpws.data.parser.MIOverseasIndexParser;
import com.lannelor.androidpws.fragment.core.swiperefresh.MISwipeRefreshFragment;
import com.lannelor.androidpws.view.indexes.MIIndexesGrayHeader;
import com.prisavex.network.HttpCallback;
import com.prisavex.network.HttpError;

import app.guard.NativeHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The indexes section: the Hong Kong, mainland and overseas indexes, each list under a gray header
 * with its last update. Tapping one of the two Hong Kong indexes that have constituents opens them,
 * on that index's tab.
 */
public class MIOverseasIndexes extends MISwipeRefreshFragment implements ExpandableListView.OnGroupClickListener {
    /**
     * Request paths for the three feeds, then the codes of the two Hong Kong indexes whose
     * constituents can be opened; doRefresh and onGroupClick read them.
     */
    private static final String HK_INDEXES_API_PATH = null;
    private static final String MAINLAND_INDEXES_API_PATH = null;
    private static final String OVERSEAS_INDEXES_API_PATH = null;
    private static final String HSCEI_CODE = null;
    private static final String HSI_CODE = null;

    static {
        // Runs once as the class loads, so the registration with NativeHelper comes before
        // newInstance and every use of the constants above.
        NativeHelper.registerClass(MIOverseasIndexes.class);
    }

    /**
     * A header is set only after its data parses, so a failed refresh leaves the previous
     * last-update time showing.
     */
    private MIIndexesGrayHeader mHkHeader;
    private MIIndexesGrayHeader mMainlandHeader;
    private MIIndexesGrayHeader mOverseasHeader;
    /**
     * Created in onViewCreated; showIndexes dereferences them without checks, so it must not run
     * before the view exists.
     */
    private MIHongKongIndexExpandableListAdapter mHkAdapter;
    private MIMainlandIndexesAdapter mMainlandAdapter;
    private MIOverseasIndexesAdapter mOverseasAdapter;

    public static MIOverseasIndexes newInstance() {
        return new MIOverseasIndexes();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_indexes, container, false);
    }

    @Override
    protected int getDisplayTitleId() {
        return R.string.title_indexes;
    }

    @Override
    protected MITealium.TrackingPageType getTrackingPageType() {
        return MITealium.TrackingPageType.IndexesHomePage;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHkHeader = (MIIndexesGrayHeader) view.findViewById(R.id.header_hk_indexes);
        mMainlandHeader = (MIIndexesGrayHeader) view.findViewById(R.id.header_mainland_indexes);
        mOverseasHeader = (MIIndexesGrayHeader) view.findViewById(R.id.header_overseas_indexes);

        mHkAdapter = new MIHongKongIndexExpandableListAdapter(getActivity());
        ExpandableListView hkList = (ExpandableListView) view.findViewById(R.id.lv_hk_indexes);
        hkList.setAdapter(mHkAdapter);
        hkList.setOnGroupClickListener(this);

        mMainlandAdapter = new MIMainlandIndexesAdapter(getActivity());
        ((ListView) view.findViewById(R.id.lv_mainland_indexes)).setAdapter(mMainlandAdapter);
        mOverseasAdapter = new MIOverseasIndexesAdapter(getActivity());
        ((ListView) view.findViewById(R.id.lv_overseas_indexes)).setAdapter(mOverseasAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the adapters exist by the time the first response arrives.
        doRefresh();
    }

    @Override
    protected void doRefresh() {
        // The responses come back as one list in the order of this array: index 0 is Hong Kong, 1
        // mainland and 2 overseas.
        callMultipleAPIs(new String[]{HK_INDEXES_API_PATH, MAINLAND_INDEXES_API_PATH, OVERSEAS_INDEXES_API_PATH},
                new HttpCallback<List<String>>() {
                    @Override
                    public void onResponse(List<String> responses) {
                        // Stops the refresh indicator and progress bar first, whatever the parse
                        // outcome.
                        onRefreshFinish();
                        hideProgressBar();
                        // Hong Kong and mainland share MIIndexParser; overseas uses its own
                        // parser, and showIndexes checks that result against MIOverseasIndexData.
                        showIndexes(new MIIndexParser().parse(responses.get(0)), new MIIndexParser().parse(responses.get(1)),
                                new MIOverseasIndexParser().parse(responses.get(2)));
                    }

                    @Override
                    public void onFailure(HttpError error) {
                        // Lets the fragment's own onFailure handle the error, then passes three
                        // nulls so every list is emptied while the headers keep their last time.
                        MIOverseasIndexes.this.onFailure(error);
                        showIndexes(null, null, null);
                    }
                }, true);
    }

    /**
     * A response that did not parse leaves its list with the no-information row.
     */
    public void showIndexes(MIBaseData hk, MIBaseData mainland, MIBaseData overseas) {
        // The type check guards the cast: a parser result of another type, a null, or data with no
        // item list all fall to the else branch.
        if (hk instanceof MIIndexData && ((MIIndexData) hk).getItemList() != null) {
            // each Hong Kong index is a group of its own
            mHkAdapter.setDataList(((MIIndexData) hk).getItemList(), new HashMap<MIIndexItem, List<?>>());
            mHkHeader.setLastUpdate(((MIIndexData) hk).getDateTime(), false);
        } else {
            // Null data and null children clear the Hong Kong list; its header is left as it was.
            mHkAdapter.setDataList(null, null);
        }
        if (mainland instanceof MIIndexData && ((MIIndexData) mainland).getItemList() != null) {
            mMainlandAdapter.setDataList(((MIIndexData) mainland).getItemList());
            mMainlandHeader.setLastUpdate(((MIIndexData) mainland).getDateTime(), false);
        } else {
            mMainlandAdapter.setDataList(null);
        }
        if (overseas instanceof MIOverseasIndexData && ((MIOverseasIndexData) overseas).getItemList() != null) {
            mOverseasAdapter.setDataList(((MIOverseasIndexData) overseas).getItemList());
            mOverseasHeader.setLastUpdate(((MIOverseasIndexData) overseas).getDateTime(), false);
        } else {
            mOverseasAdapter.setDataList(null);
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // A null group is swallowed with nothing opened.
        MIIndexItem item = (MIIndexItem) mHkAdapter.getGroup(groupPosition);
        if (item == null) {
            return true;
        }
        // the constituents screen's tabs: HSCEI at 0, HSI at 1
        int tab = Arrays.asList(HSCEI_CODE, HSI_CODE).indexOf(item.getCode());
        // Example: an item whose code equals HSI_CODE gives indexOf 1 and opens tab 1; any other
        // code gives -1 and nothing opens.
        if (tab >= 0) {
            openIndexDetail(tab);
        }
        // Returning true consumes every group click, so ExpandableListView never expands or
        // collapses a Hong Kong group on its own.
        return true;
    }
}
