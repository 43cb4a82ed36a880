/*
 * Lists news headlines in a screen built on MISecurityFragment. On activity creation it reads the
 * app language code. If that code is empty, no parser is set and nothing is requested. Otherwise
 * it sets a stock news parser and requests headlines with the code spliced into the URL, and
 * refresh repeats the request. News is shown through an MIStockNewsListAdapter, a failure shows an
 * empty list, and tapping a headline opens its detail with this fragment's title.
 */
package com.lannelor.androidpws.fragment.stock.ipo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MINoInfoAdapter;
import com.lannelor.androidpws.adapter.stock.MINewsHeadlinesListAdapter;
import com.lannelor.androidpws.adapter.stock.MIStockNewsListAdapter;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.stock.MIStockNews;
import com.lannelor.androidpws.data.model.stock.MIStockNewsData;
import com.lannelor.androidpws.data.parser.MIStockNewsDataParser;
import com.lannelor.androidpws.fragment.stock.MISecurityFragment;
import com.prisavex.network.HttpError;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

import java.util.ArrayList;

public class MINewsHeadlinesFragment extends MISecurityFragment implements AdapterView.OnItemClickListener {

    private static final String TAG = null;
    private static final String API_PATH = null;

    /**
     * Public constant for other classes. Nothing in this class reads it.
     */
    public static final String NEWS_TYPE = null;

    /**
     * Declared as MINoInfoAdapter so it can hold either the headlines adapter set on failure or
     * the stock news adapter set when data arrives.
     */
    private MINoInfoAdapter mNewsAdapter;
    /**
     * Starting value, replaced by the language code in onActivityCreated.
     */
    private String lang = NativeHelper.getString(16249);

    private ListView lvNews;

    // Registers the class with NativeHelper
    static {
        NativeHelper.registerClass(MINewsHeadlinesFragment.class);
    }

    public static MINewsHeadlinesFragment newInstance() {
        MINewsHeadlinesFragment fragment = new MINewsHeadlinesFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_headlines, container, false);
    }

    @Override
    public void onFailure(HttpError error) {
        super.onFailure(error);

        // On failure an empty list is shown. onDataReady replaces an adapter created here with a
        // news list adapter once news arrives.
        if(mNewsAdapter == null) {
            mNewsAdapter = new MINewsHeadlinesListAdapter(getMIActivity());
        }

        mNewsAdapter.setDataList(new ArrayList<>());
        lvNews.setAdapter(mNewsAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        lang = MILanguageManager.getInstance().getLanguageCode();

        // Returning here also skips setParser, so no request is made on creation.
        if(StringUtil.isNullOrEmpty(lang))
            return;

        setParser(new MIStockNewsDataParser());

        callAPI(NativeHelper.getString(16253),
                NativeHelper.getString(16254)
                        .replaceAll(NativeHelper.getString(16255), lang));

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lvNews = (ListView) view.findViewById(R.id.news_headlines_list);
    }

    /**
     * Repeats the initial request, using the lang value stored in onActivityCreated.
     */
    @Override
    protected void doRefresh() {
        callAPI(NativeHelper.getString(16250), NativeHelper.getString(16251)
                .replaceAll(NativeHelper.getString(16252), lang));
    }

    /**
     * onRefreshFinish runs after every result, news or not, which ends the swipe refresh only once
     * data has been handled.
     */
    @Override
    protected void onDataReady(MIBaseData data) {
        if (data instanceof MIStockNewsData) {
            if(!(mNewsAdapter instanceof MIStockNewsListAdapter)) {
                mNewsAdapter = new MIStockNewsListAdapter(getMIActivity());
            }
            // The news adapter is attached only once. Later refreshes only replace its data list.
            if (lvNews.getAdapter() != mNewsAdapter)
                lvNews.setAdapter(mNewsAdapter);

            // The list is replaced as a whole with the new news list.
            mNewsAdapter.setDataList(((MIStockNewsData) data).getNewsList());

            // Setting this fragment as the listener again on every load is harmless, because it is
            // the same object each time.
            lvNews.setOnItemClickListener(this);
        }

        hideProgressBar();
        onRefreshFinish();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (!(adapterView.getAdapter() instanceof MIStockNewsListAdapter))
            return;

        MIStockNewsListAdapter adapter = (MIStockNewsListAdapter) adapterView.getAdapter();
        // A row whose item is not an MIStockNews, or a list using another adapter, is ignored.
        if (!(adapter.getItem(position) instanceof MIStockNews))
            return;

        MIStockNews item = (MIStockNews) adapter.getItem(position);
        // Opens the news detail with the item's id and this screen's title resource.
        openNewsDetail(NativeHelper.getString(16256), item.getId(), getDisplayTitleId());
    }

    @Override
    protected int getDisplayTitleId() {
        return R.string.title_news_headlines;
    }

}
