/*
 * Shows the list of listed IPOs on top of MIIPOFragment. It installs an IPO list parser and
 * refreshes as soon as the activity exists. Each refresh posts a JSON body, and the returned IPO
 * items are put into a lazily created adapter. Tapping an item starts the detail activity with
 * that item's stock code.
 */
package com.lannelor.androidpws.fragment.stock.ipo;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MIBaseAdapter;
import com.lannelor.androidpws.adapter.ipo.MIListedIPOAdapter;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.listipo.MIListedIPOData;
import com.lannelor.androidpws.data.model.listipo.MIListedIPOItem;
import com.lannelor.androidpws.data.parser.MIListedIPODataParser;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MIListedIPOFragment extends MIIPOFragment {

    private static final String TAG = null;
    private static final String API_PATH = null;

    // Registers the class with NativeHelper
    static {
        NativeHelper.registerClass(MIListedIPOFragment.class);
    }

    public static MIListedIPOFragment newInstance() {
        MIListedIPOFragment fragment = new MIListedIPOFragment();
        return fragment;
    }

    @Override
    protected int getDisplayTitleId() {
        return R.string.title_listed_ipo;
    }

    /**
     * Creates the adapter on the first call and returns the same one afterwards, so the context is
     * used only on that first call.
     */
    @Override
    protected MIBaseAdapter getAdapter(Context context) {
        if(mAdapter == null) {
            mAdapter = new MIListedIPOAdapter(context);
        }
        return mAdapter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_listed_ipo, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The parser is set before onRefresh, so the first response can already be parsed.
        setParser(new MIListedIPODataParser());
        onRefresh();
    }

    /**
     * Runs the inherited refresh first and then builds the request body. The request is sent only
     * when the inherited lang field is non-null and non-empty. Until a language code is known,
     * nothing is fetched.
     */
    @Override
    protected void doRefresh() {
        super.doRefresh();

        JSONObject obj = new JSONObject();
        try {
            obj.put(NativeHelper.getString(1055), NativeHelper.getString(1056));
            obj.put(NativeHelper.getString(1057), NativeHelper.getString(1058));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(!StringUtil.isNullOrEmpty(lang))
            callAPI(NativeHelper.getString(1059), NativeHelper.getString(1060), null, obj.toString());
    }

    /**
     * Other data types get only the base handling. IPO data sets up the adapter and replaces its
     * list with the returned items.
     */
    @Override
    protected void onDataReady(MIBaseData data) {
        super.onDataReady(data);

        if (data instanceof MIListedIPOData) {
            setupAdapter();
            getAdapter(getMIActivity()).setDataList(((MIListedIPOData) data).getIpo());
        }
    }

    /**
     * Both type checks must pass before the casts. A tap on a row whose item is not an
     * MIListedIPOItem does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if(!(adapterView.getAdapter() instanceof MIListedIPOAdapter))
            return;

        MIListedIPOAdapter adapter = (MIListedIPOAdapter) adapterView.getAdapter();
        if(!(adapter.getItem(position) instanceof MIListedIPOItem))
            return;
        MIListedIPOItem item = (MIListedIPOItem) adapter.getItem(position);
        // Passes the tapped item's stock code as the intent extra that the detail screen reads.
        startDetailActivity(NativeHelper.getString(1061), item.getStockCode());
    }

    @Override
    public int getDetailSectionId() {
        return 223;
    }
}
