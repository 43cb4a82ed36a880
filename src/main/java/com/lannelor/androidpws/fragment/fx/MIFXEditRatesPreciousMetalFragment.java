/*
 * Shows an editing screen where a draggable list lets the user reorder FX rate entries and select
 * or clear them all, split across three tabs (USD, HKD, cross currencies). The factory stores the
 * rate list, the starting tab and the note text in fields before any view exists. onViewCreated
 * wires the note, the tabs, the list and the buttons, and a posted tab change then loads the
 * chosen group into the adapter. onActivityCreated reloads the rate list through the data manager,
 * and Done saves it and swaps this screen for the read-only rates fragment on the current tab.
 */
package com.lannelor.androidpws.fragment.fx;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.adapter.fx.MIEditFXRatesPreciousMetalAdapter;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.model.fx.MIFXRateList;
import com.lannelor.androidpws.fragment.core.MIBaseFragment;
import com.lannelor.androidpws.fragment.core.MIDrawerFragment;
import com.lannelor.androidpws.listener.OnTabChangeListener;
import com.lannelor.androidpws.view.MITabContainerView;
import com.lannelor.androidpws.view.draggable.MIDraggableListView;
import com.prisavex.view.recycler.ItemTouchHelperCallback;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.List;

public class MIFXEditRatesPreciousMetalFragment extends MIBaseFragment implements MIDrawerFragment, OnTabChangeListener {
    private static final String TAG = null;

    private MITabContainerView mMITabContainerView;
    private MIDraggableListView mEditFXRatesList;
    private MIEditFXRatesPreciousMetalAdapter mEditFXRatesAdapter;
    private MIFXRateList fxRateList;
    private int currentTab;

    private View fx2NoteView;
    private TextView fx2NoteTV;
    private String fx2NotificationStr;

    static {
        NativeHelper.init(MIFXEditRatesPreciousMetalFragment.class);
    }

    /**
     * Values go through setters rather than the arguments Bundle, so they exist only on an
     * instance built here.
     */
    public static MIBaseFragment newInstance(MIFXRateList dataList, int currentTab, String fx2Notification) {
        MIBaseFragment sf = new MIFXEditRatesPreciousMetalFragment();
        ((MIFXEditRatesPreciousMetalFragment)sf).setDataList(dataList);
        ((MIFXEditRatesPreciousMetalFragment)sf).setCurrentTab(currentTab);
        ((MIFXEditRatesPreciousMetalFragment)sf).setFx2Notification(fx2Notification);
        return sf;
    }
    public void setDataList(MIFXRateList dataList) {
        fxRateList = dataList;
    }
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }
    public void setFx2Notification(String fx2Notification) {
        this.fx2NotificationStr = fx2Notification;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fx_edit_precious_metal, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initTabContainerView posts its first tab change, so the call runs after this method has
        // finished and initDraggableListView has created mEditFXRatesAdapter, which onTabChange
        // dereferences.
        initFX2NoteView(view);
        initTabContainerView();

        Button btn = (Button)view.findViewById(R.id.btnFXEditDone);
        btn.setOnClickListener(mOnClickDoneListener);

        initDraggableListView();

        Button fxSelectAll = (Button)view.findViewById(R.id.btnFXSelectAll);
        fxSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditFXRatesAdapter.selectAll();
            }
        });

        Button fxClearAll = (Button)view.findViewById(R.id.btnFXDeselectAll);
        fxClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditFXRatesAdapter.clearAll();
            }
        });
    }


    /**
     * The note stays at the visibility its layout gives it unless the text is neither null nor
     * empty; each view is null-checked separately, so a layout without one of these ids still
     * works.
     */
    private void initFX2NoteView(View view) {
        fx2NoteView = view.findViewById(R.id.fxEditFCTTNoteContainer);
        fx2NoteTV = (TextView)view.findViewById(R.id.fxEditFCTTNoteTextView);
        if (fx2NotificationStr != null && !fx2NotificationStr.isEmpty()) {
            if (fx2NoteTV != null) {
                fx2NoteTV.setText(fx2NotificationStr);
            }
            if (fx2NoteView != null) {
                fx2NoteView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initTabContainerView() {
        mMITabContainerView = (MITabContainerView)getActivity().findViewById(R.id.vFXEditTabContainer);
        // The order of these titles must match the indices 0, 1 and 2 that onTabChange maps to the
        // USD, HKD and cross-currency lists.
        List<String> tabList = new ArrayList<String>();
        tabList.add(getString(R.string.fx_currency_tab_usd));
        tabList.add(getString(R.string.fx_currency_tab_hkd));
        tabList.add(getString(R.string.fx_currency_tab_crossCurrencies));

        mMITabContainerView.setTabTitles(tabList);
        mMITabContainerView.setOnTabChangeListener(this);
        // Posting instead of calling directly defers selecting currentTab until the current
        // main-thread work, including adapter creation, is done.
        mMITabContainerView.post(new Runnable() {
            @Override
            public void run() {
                mMITabContainerView.onTabChange(currentTab);
            }
        });
    }

    /**
     * Saves the whole fxRateList, all three groups, before switching to the rates fragment opened
     * on the tab the user last chose.
     */
    private View.OnClickListener mOnClickDoneListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MIDataManager.getInstance().saveFXRatesList(getActivity(), fxRateList);

            getMIActivity().replaceFragment(MIFXRatesPreciousMetalFragment.newInstance(currentTab));
        }
    };

    private void initDraggableListView() {
        mEditFXRatesList = (MIDraggableListView)getActivity().findViewById(R.id.mifx_edit_rates_listView);

        mEditFXRatesAdapter = new MIEditFXRatesPreciousMetalAdapter(getMIActivity());
        mEditFXRatesList.setAdapter(mEditFXRatesAdapter);

        // The touch callback wraps the adapter so drag gestures reach it; swipe is turned off, so
        // rows can be dragged but not swiped away.
        mEditFXRatesList.setItemTouchHelperCallback(new ItemTouchHelperCallback(mEditFXRatesAdapter));
        mEditFXRatesList.getItemTouchHelperCallback().setSwipe(false);
        mEditFXRatesList.setDraggable(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getMIActivity().lockOrientation(MIBaseActivity.MIOrientation.Portrait, false);
        // The list handed over by the factory is passed in, and whatever the data manager returns
        // replaces the field, which the tab changes and Done then use.
        fxRateList = MIDataManager.getInstance().getFXRatesList(getActivity(), fxRateList);
        // A non-null state means the framework recreated this fragment without going through
        // newInstance, so the setter values are missing and the screen leaves for the rates
        // fragment instead of editing.
        if (savedInstanceState != null) {
            getMIActivity().replaceFragment(MIFXRatesPreciousMetalFragment.newInstance(currentTab));
        }
    }

    @Override
    public void onDrawerOpen() {

    }

    @Override
    public void onDrawerClose() {

    }

    @Override
    public void onTabChange(int tabIndex) {
        // Storing the index lets Done reopen the same tab; for example tab 1 loads
        // fxRateList.getHKD(), while an index outside 0 to 2 leaves the adapter's data as it was
        // but still notifies it.
        currentTab = tabIndex;
        switch (tabIndex) {
            case 0:
                mEditFXRatesAdapter.setDataList(fxRateList.getUSD());
                break;
            case 1:
                mEditFXRatesAdapter.setDataList(fxRateList.getHKD());
                break;
            case 2:
                mEditFXRatesAdapter.setDataList(fxRateList.getCrossCurrencies());
                break;
            default:
                break;
        }
        mEditFXRatesAdapter.notifyDataSetChanged();
    }
}
