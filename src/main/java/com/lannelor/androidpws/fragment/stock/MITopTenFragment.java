/*
 * Shared screen for the top stocks and top warrants pages: a four-tab list with a header whose
 * name column switches between code, short name and long name, with the screen locked to portrait.
 * Subclasses set their parser, fetch data and call super.onDataReady before filling
 * mMultipleListView with one list per tab. The single MITopTenBaseAdapter is created in
 * onDataReady or onFailure, whichever runs first. The display-name type is read from MIDataManager
 * and changed through MIStockHelper, both for the header and for the adapter's rows.
 */
package com.lannelor.androidpws.fragment.stock;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.adapter.topten.MITopTenBaseAdapter;
import com.lannelor.androidpws.common.enums.MIStockDisplayNameType;
import com.lannelor.androidpws.common.util.section.helper.MIStockHelper;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.toptenstock.MITopTenStocksData;
import com.lannelor.androidpws.data.model.toptenwarrant.MITopTenWarrantData;
import com.lannelor.androidpws.listener.OnTabChangeListener;
import com.lannelor.androidpws.view.MIMultipleTabListView;
import com.prisavex.network.HttpError;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Fragment of Top stocks page or Top warrants page, they both share the same
 * UI.
 *
 */
public abstract class MITopTenFragment extends MISecurityFragment implements AdapterView.OnItemClickListener, OnTabChangeListener {
    private static final String TAG = null;

    /**
     * Protected so subclasses can hand their per-tab lists to the view directly.
     */
    protected MIMultipleTabListView mMultipleListView;
    protected MITopTenBaseAdapter mAdapter;
    private TextView mHeaderDisplayName;
    /**
     * Records the last selected tab; it is only written here, and a tab change triggers no reload.
     */
    private int tabPosition = 0;

    static {
        NativeHelper.registerClass(MITopTenFragment.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topten, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mMultipleListView = (MIMultipleTabListView) view.findViewById(R.id.list_top_ten);
        // The header layout is added before the display-name TextView is looked up, and that
        // lookup searches the whole fragment view.
        mMultipleListView.addViewToAboveListContainer(R.layout.item_topten_stock_header);
        mMultipleListView.setOnItemClickListener(this);

        mHeaderDisplayName = (TextView) view.findViewById(R.id.txt_stock_header_display_name);
        mHeaderDisplayName.setOnClickListener(mChangeDisplayNameListener);

        mMultipleListView.setOnTabChangeListener(this);
        // At this point mAdapter is still null, so with init=true only the header is styled from
        // the stored type.
        toggleStockDisplayName(true);

        // Tabs are turnover, volume, gainers, losers; subclasses must pass their lists in this
        // same order.
        List<String> tabTitles = Arrays.asList(getString(R.string.topten_turnover_title), getString(R.string.topten_volume_title),
                getString(R.string.topten_gainers_title), getString(R.string.topten_losers_title));
        mMultipleListView.setTabTitles(tabTitles);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pins both subclasses to portrait once their activity exists.
        this.getMIActivity().lockOrientation(MIBaseActivity.MIOrientation.Portrait, false);
    }

    @Override
    protected void onDataReady(MIBaseData data) {
        super.onDataReady(data);
        hideProgressBar();
        onRefreshFinish();

        // Only recognized top-ten data creates or attaches the adapter; any other data only clears
        // progress and refresh state.
        if (data instanceof MITopTenStocksData || data instanceof MITopTenWarrantData) {

            if (mAdapter == null) {
                mAdapter = new MITopTenBaseAdapter(getActivity());
            }

            // The adapter is attached once, so later refreshes reuse it.
            if (mMultipleListView.getAdapter() == null)
                mMultipleListView.setAdapter(mAdapter);
        }
    }

    @Override
    public void onDestroy() {
        Log.debug(TAG, NativeHelper.lookupString(16766));
        super.onDestroy();
    }

    @Override
    public void onPause() {
        Log.debug(TAG, NativeHelper.lookupString(16767));
        super.onPause();
    }

    @Override
    public void onStop() {
        Log.debug(TAG, NativeHelper.lookupString(16768));
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onFailure(HttpError error) {
        super.onFailure(error);
        if (mAdapter == null) {
            mAdapter = new MITopTenBaseAdapter(getActivity());
            mMultipleListView.setAdapter(mAdapter);
        }

        // An empty list of lists clears every tab after a failed request.
        mMultipleListView.setDataList(new ArrayList<>());
    }

    /** The OnClickListener for toggling stocks headers displaying types. */
    private View.OnClickListener mChangeDisplayNameListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toggleStockDisplayName(false);
        }
    };

    private void toggleStockDisplayName(boolean init) {
        // The labels are in the order code, short name, long name; the helper styles them in black
        // and gray according to the current type.
        String[] str = new String[] { getString(R.string.text_stock_header_code), getString(R.string.text_stock_header_short_name),
                getString(R.string.text_stock_header_long_name) };

        MIStockDisplayNameType type = MIDataManager.getInstance().getStockDisplayNameType(getMIActivity());

        // With init the stored type is only read; a header tap switches the saved type and redraws
        // the rows if the adapter exists.
        if (!init) {
            type = MIStockHelper.toggleStockDisplayType(getMIActivity());
            if (mAdapter != null) {
                mAdapter.setDisplayNameType(type);
                mAdapter.notifyDataSetChanged();
            }
        }

        int grayColor = ContextCompat.getColor(getMIActivity(), R.color.secondary_grey_highlight_color);
        MIStockHelper.setStockDisplayNameStyle(mHeaderDisplayName, str, Color.BLACK, grayColor, type);
    }

    @Override
    public void onTabChange(int tabIndex) {
        if (tabIndex != tabPosition) {
            tabPosition = tabIndex;
        }
    }
}
