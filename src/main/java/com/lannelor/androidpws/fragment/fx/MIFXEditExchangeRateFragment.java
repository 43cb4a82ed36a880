/*
 * Edit screen for the saved FX exchange rate currency list: rows can be reordered by dragging,
 * selected or cleared in bulk, and shown under another currency display name. The fragment works
 * on its own copy of the list passed to newInstance and binds it to the adapter. The select
 * buttons change items in that list and then notify the adapter, and Done saves it through
 * MIDataManager and goes back. If the fragment is recreated from saved state, it closes itself at
 * once.
 */
package com.lannelor.androidpws.fragment.fx;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.fx.MIFXEditExchangeRateAdapter;
import com.lannelor.androidpws.common.util.section.helper.MIFXHelper;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.model.fx.MIFXExchangeRateCurrency;
import com.lannelor.androidpws.fragment.core.MIBaseFragment;
import com.lannelor.androidpws.view.draggable.MIDraggableListView;
import com.lannelor.androidpws.view.fx.MIFXFooter;
import com.prisavex.view.recycler.ItemTouchHelperCallback;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.List;

public class MIFXEditExchangeRateFragment extends MIBaseFragment {

    private static final String TAG = null;

    private TextView mHeaderDisplayName;
    private MIDraggableListView mDraggableListView;
    private MIFXFooter mFooter;
    private MIFXEditExchangeRateAdapter mAdapter;

    private List<MIFXExchangeRateCurrency> mCurrencies;
    private String mLastUpdate;

    static {
        NativeHelper.initClass(MIFXEditExchangeRateFragment.class);
    }

    /**
     * The currency list and last update text come in here; the footer shows the update time once
     * the view exists.
     */
    public static MIFXEditExchangeRateFragment newInstance(final List<MIFXExchangeRateCurrency> data, final String lastUpdate) {
        MIFXEditExchangeRateFragment mFXEditExchangeRateFragment = new MIFXEditExchangeRateFragment();
        mFXEditExchangeRateFragment.setCurrencies(data);
        mFXEditExchangeRateFragment.setLastUpdate(lastUpdate);
        return mFXEditExchangeRateFragment;
    }

    public void setCurrencies(List<MIFXExchangeRateCurrency> mCurrencies) {
        // Copies the list so reordering does not change the caller's list order. The items
        // themselves are shared, so selection changes also reach the caller's objects. A null list
        // would throw here.
        this.mCurrencies = new ArrayList<MIFXExchangeRateCurrency>(mCurrencies);
    }

    public void setLastUpdate(String mLastUpdate) {
        this.mLastUpdate = mLastUpdate;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflaterIn, ViewGroup container, Bundle savedInstanceState) {
        return inflaterIn.inflate(R.layout.fragment_fx_edit_exchange_rate, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A non-null bundle means the fragment was recreated. The list set through newInstance is
        // not kept in saved state here, so the screen backs out instead of showing an empty list.
        if (savedInstanceState != null) {
            getMIActivity().onBackPressed();
        }
    }

    @Override
    public void onViewCreated(View views, Bundle savedInstanceState) {
        super.onViewCreated(views, savedInstanceState);
        mHeaderDisplayName = (TextView) views.findViewById(R.id.fx_currency_display_name);
        mHeaderDisplayName.setOnClickListener(mChangeDisplayNameListener);

        mDraggableListView = (MIDraggableListView) views.findViewById(R.id.fx_today_focus_edit_exchange_rate_list);
        mFooter = (MIFXFooter) views.findViewById(R.id.fx_update_time_view);

        Button done = (Button) views.findViewById(R.id.btn_done);
        done.setOnClickListener(mEditClickListener);

        mAdapter = new MIFXEditExchangeRateAdapter(getMIActivity());
        mDraggableListView.setAdapter(mAdapter);
        // The adapter is given mCurrencies, the same list that Done saves and that the select
        // buttons change.
        mAdapter.setDataList(mCurrencies);

        // Drag to reorder is turned on and swipe is turned off, so rows can be moved but not
        // swiped away.
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(mAdapter);
        mDraggableListView.setItemTouchHelperCallback(callback);
        mDraggableListView.setDraggable(true);
        callback.setSwipe(false);

        Button btnSelectAll = (Button) views.findViewById(R.id.btn_select_all);
        btnSelectAll.setOnClickListener(mSelectAllClickListener);

        Button btnClearSelection = (Button) views.findViewById(R.id.btn_clear_selection);
        btnClearSelection.setOnClickListener(mClearSelectionClickListener);

        mFooter.setLastUpdateTime(mLastUpdate);

        // Called with true on first setup and with false when the header is tapped.
        toggleCurrencyDisplayName(true);
    }

    /**
     * Passes the three display name labels, in the order alphabet, Chinese, symbol, to MIFXHelper,
     * which updates the adapter and header text. The same flag is then reported for tracking.
     */
    private void toggleCurrencyDisplayName(final boolean selected) {
        String[] tmpSubTitles = {getString(R.string.fx_type_alphabet), getString(R.string.fx_type_chinese)
                , getString(R.string.fx_type_symbol) };
        MIFXHelper.toggleCurrencyDisplayName(getActivity(), mAdapter, mHeaderDisplayName, tmpSubTitles, selected);
        MIFXHelper.webTrendTrackingCurrencyDisplayName(getMIActivity(), selected);
    }

    private View.OnClickListener mEditClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Only a non-empty list is saved; with an empty or null list the stored list is left
            // as it was, and the screen still goes back.
            if (mCurrencies != null && mCurrencies.size() > 0) {
                MIDataManager.getInstance().saveExchangeRateCurrencyList(getMIActivity(), mCurrencies);
            }

            // Go back to the previous page
            getMIActivity().onBackPressed();
        }
    };

    private View.OnClickListener mChangeDisplayNameListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toggleCurrencyDisplayName(false);
        }
    };

    private View.OnClickListener mSelectAllClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Marks every currency as selected, then redraws the rows through the adapter.
            for (MIFXExchangeRateCurrency currency : mCurrencies) {
                currency.setSelected(true);
            }
            mAdapter.notifyDataSetChanged();
        }
    };

    private View.OnClickListener mClearSelectionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Marks every currency as unselected, then redraws the rows through the adapter.
            for (MIFXExchangeRateCurrency currency : mCurrencies) {
                currency.setSelected(false);
            }
            mAdapter.notifyDataSetChanged();
        }
    };
}
