/*
 * Shows an exchange-rate list with pull-to-refresh, holding only the currencies the user selected,
 * in the order of a locally saved currency list. doRefresh calls the API. onDataReady merges the
 * response into the saved list in prepareData, filters it to selected entries for the adapter and
 * formats the first entry's update time for the footer, while onFailure shows an empty list and no
 * time. The header cycles the currency name style, the edit button pushes the edit screen with the
 * merged list, and taps on the notice footer or a chart open a notice page or chart detail. When
 * the fragment's view is rebuilt, onActivityCreated reuses the kept adapter, currencies and update
 * time.
 */
package com.lannelor.androidpws.fragment.fx;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.fx.MIFXExchangeRatesAdapter;
import com.lannelor.androidpws.common.util.MIFormatHelper;
import com.lannelor.androidpws.common.util.MIViewUtils;
import com.lannelor.androidpws.common.util.section.helper.MIFXHelper;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.MITealium;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.fx.MIFXExchangeRateCurrency;
import com.lannelor.androidpws.data.model.fx.MIFXExchangeRatesData;
import com.lannelor.androidpws.data.parser.MIFXExchangeRatesParser;
import com.lannelor.androidpws.view.fx.MIFXFooter;
import com.prisavex.network.HttpError;
import com.prisavex.utils.Log;
import com.prisavex.utils.Utils;

import app.guard.NativeHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class MIFXExchangeRatesFragment extends MIFXFragment {
    private static final String TAG = null;

    private static final String API_PATH = null;

    private TextView mHeaderDisplayName;
    private ListView mListView;
    private MIFXFooter mFooter;

    private List<MIFXExchangeRateCurrency> mCurrencies;

    private String mLastUpdate;

    private MIFXExchangeRatesAdapter mAdapter;

    static {
        NativeHelper.init(MIFXExchangeRatesFragment.class);
    }

    public static MIFXExchangeRatesFragment newInstance() {
        return new MIFXExchangeRatesFragment();
    }

    @Override
    protected MITealium.TrackingPageType getTrackingPageType() {
        return MITealium.TrackingPageType.FCTTExchangeRatesHomePage;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fx_exchange_rates, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHeaderDisplayName = (TextView) view.findViewById(R.id.fxCurrencyDisplayNameTextView);
        mHeaderDisplayName.setOnClickListener(mChangeDisplayNameListener);

        mListView = (ListView) view.findViewById(R.id.mifx_exchange_rates_listview);
        mFooter = (MIFXFooter) view.findViewById(R.id.mifx_exchange_rate_footer);
        Button btn = (Button) view.findViewById(R.id.mifx_edit_exchange_btn);

        // The notice URL joins two strings, the second localized through
        // replacePathWithLanguageCode, and opens under the note title.
        btn.setOnClickListener(mEditClickListener);
        //init notice footer
        View footer = View.inflate(getMIActivity(), R.layout.footer_view_notice, null);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = NativeHelper.getString(14513)
                        + replacePathWithLanguageCode(NativeHelper.getString(14514));
                showNoticeWithHTML(R.string.note, url);
            }
        });
        int bottom = (int) Utils.convertDpToPixel(getMIActivity(), getResources().getDimension(R.dimen.ls_padding_mini));
        // The notice is added as a list footer, so it scrolls after the last currency row.
        MIViewUtils.addViewToListViewFooter(getMIActivity(), mListView, footer, bottom);

        // Called with true here and with false from the header click; on a first creation mAdapter
        // is still null at this point.
        toggleCurrencyDisplayName(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Three cases: with no adapter, set the parser and fetch; with an adapter and data,
        // reattach it to the new ListView and merge again with the saved list, so changes stored
        // by the edit screen show; with an adapter but no data, only restore the footer time.
        if (mAdapter == null) {
            setParser(new MIFXExchangeRatesParser());
            onRefresh();
        } else if (mCurrencies != null && mCurrencies.size() > 0) {
            mListView.setAdapter(mAdapter);
            mCurrencies = prepareData(mCurrencies);
            mAdapter.setDataList(getDisplayCurrencyList());
            mFooter.setLastUpdateTime(mLastUpdate);
        } else {
            mFooter.setLastUpdateTime(mLastUpdate);
        }
    }


    private View.OnClickListener mChangeDisplayNameListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toggleCurrencyDisplayName(false);
        }
    };

    private View.OnClickListener mEditClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Edit does nothing until a response or failure has created the adapter; an empty list
            // is reported as a no-network failure, which also clears the list.
            if (mAdapter == null) {
                return;
            }
            if (mCurrencies != null && mCurrencies.size() != 0) {
                getMIActivity().pushFragment(MIFXEditExchangeRateFragment.newInstance(mCurrencies, mLastUpdate));
            } else {
                MIFXExchangeRatesFragment.this.onFailure(HttpError.NO_NETWORK);
            }
        }
    };

    @Override
    protected void doRefresh() {
        callAPI(NativeHelper.getString(19694), NativeHelper.getString(19695));
    }

    @Override
    protected void onDataReady(MIBaseData data) {
        super.onDataReady(data);
        // Other data types leave the list unchanged, but the progress bar is still hidden and the
        // refresh still finished below.
        if (data instanceof MIFXExchangeRatesData) {
            initAdapter();
            List<MIFXExchangeRateCurrency> currencies = ((MIFXExchangeRatesData) data).getCurrencies();
            mCurrencies = prepareData(currencies);

            List<MIFXExchangeRateCurrency> dataList = getDisplayCurrencyList();
            mAdapter.setDataList(dataList);

            if (mCurrencies.size() > 0) {
                // The footer shows the update time of the first merged currency only; if its
                // format cannot be parsed, the footer and mLastUpdate become null.
                String lastUpdate = mCurrencies.get(0).getLastUpdate();
                try {
                    lastUpdate = MIFormatHelper.convertDateTimeFormat(lastUpdate,
                            NativeHelper.getString(19696), NativeHelper.getString(19697));
                } catch (ParseException e) {
                    Log.error(NativeHelper.getString(19698), NativeHelper.getString(19699));
                    lastUpdate = null;
                }
                mLastUpdate = lastUpdate;
                mFooter.setLastUpdateTime(mLastUpdate);
            } else {
                mFooter.setLastUpdateTime(null);
            }
        }
        hideProgressBar();
        onRefreshFinish();
    }

    /**
     * With a saved list, it is first filtered through getAvailableTTChartList, and each fetched
     * currency that matches a saved one by code, ignoring case, refreshes that entry's data while
     * keeping its saved chart flag and selection. For example, with saved [USD selected, EUR
     * unselected] and fetched "usd", the USD entry takes the new rate, stays selected and keeps
     * first place, and EUR keeps its old data. Without a saved list, the fetched list is just
     * filtered.
     */
    private List<MIFXExchangeRateCurrency> prepareData(List<MIFXExchangeRateCurrency> currencies) {
        List<MIFXExchangeRateCurrency> prepareCurrencies = MIDataManager.getInstance().getExchangeRateCurrencyList(getMIActivity());
        if (prepareCurrencies != null && prepareCurrencies.size() > 0) {
            prepareCurrencies = MIFXHelper.getAvailableTTChartList(prepareCurrencies);
            for (MIFXExchangeRateCurrency currency : currencies) {
                boolean hasTT = true;
                boolean isTemp = true;
                for (MIFXExchangeRateCurrency prepareCurrency : prepareCurrencies) {
                    if (prepareCurrency.getCode().equalsIgnoreCase(currency.getCode())) {
                        boolean hasChartToDisplay = prepareCurrency.isHasChartToDisplay();
                        boolean selected = prepareCurrency.isSelected();
                        prepareCurrency.setCurrency(currency);
                        prepareCurrency.setHasChartToDisplay(hasChartToDisplay);
                        prepareCurrency.setSelected(selected);
                        hasTT = false;
                        isTemp = false;
                        break;
                    }
                }
                if (isTemp) prepareCurrencies.add(currency);
                if (hasTT) prepareCurrencies.remove(currency);
            }
        } else {
            prepareCurrencies = MIFXHelper.getAvailableTTChartList(currencies);
        }
        return prepareCurrencies;
    }

    /**
     * Never returns null: a null mCurrencies gives an empty list, and otherwise a new list holds
     * the selected entries in merged order.
     */
    private List<MIFXExchangeRateCurrency> getDisplayCurrencyList() {
        if (mCurrencies == null) {
            return new ArrayList<>();
        }
        List<MIFXExchangeRateCurrency> dataList = new ArrayList<>();
        for (MIFXExchangeRateCurrency cur : mCurrencies) {
            if (cur.isSelected()) {
                dataList.add(cur);
            }
        }
        return dataList;
    }

    @Override
    public void onResume() {
        // Refreshes each time the screen resumes, in addition to the first fetch started in
        // onActivityCreated.
        super.onResume();
        doRefresh();
    }

    @Override
    public void onFailure(HttpError error) {
        super.onFailure(error);
        // The adapter is created here too, so a failure before any successful response still shows
        // an empty list.
        initAdapter();
        mAdapter.setDataList(new ArrayList<MIFXExchangeRateCurrency>());
        mFooter.setLastUpdateTime(null);
    }

    /**
     * The adapter is created once and kept, but a rebuilt ListView starts without one, so it is
     * attached whenever the current view has none.
     */
    private void initAdapter() {
        if (mAdapter == null) {
            mAdapter = new MIFXExchangeRatesAdapter(getMIActivity());
            mAdapter.setOnChartClickListener(mOnChartClickListener);
        }
        if (mListView.getAdapter() == null) {
            mListView.setAdapter(mAdapter);
        }
    }

    private void toggleCurrencyDisplayName(boolean isLoad) {
        String[] names = {getString(R.string.fx_type_alphabet), getString(R.string.fx_type_chinese), getString(R.string.fx_type_symbol)};
        MIFXHelper.toggleCurrencyDisplayName(getActivity(), mAdapter, mHeaderDisplayName, names, isLoad);
    }

    private MIFXExchangeRatesAdapter.OnChartClickListener mOnChartClickListener = new MIFXExchangeRatesAdapter.OnChartClickListener() {
        @Override
        public void onClick(MIFXExchangeRateCurrency currencyCode) {
            openFXChartDetail(currencyCode.getCode());
        }
    };

    @Override
    protected int getDisplayTitleId() {
        return R.string.fx_exchange_title;
    }
}
