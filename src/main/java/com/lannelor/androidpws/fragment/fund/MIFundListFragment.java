/*
 * Shows a sortable list of fund records fetched from an API, reveals it 20 rows at a time, and
 * swaps itself for a landscape or portrait copy on rotation. The factories set the title, API
 * path, parser and flags. onActivityCreated then restores any saved state, wires up the sort
 * header and either calls the API or shows records it already holds. Results reach onDataReady,
 * which stores the ranked records in mDataList and hands them to the header. Sorted lists come
 * back through onSort, the callback this fragment registers on the header, and loadData puts the
 * current pages into the adapter. loadCount and scrollPosition travel through the newInstance
 * factories so a rotated copy shows the same pages at the same row.
 */
package com.lannelor.androidpws.fragment.fund;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.adapter.core.MIBaseAdapter;
import com.lannelor.androidpws.adapter.fund.MIFundListAdapter;
import com.lannelor.androidpws.adapter.fund.MIFundListLandscapeAdapter;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.util.MIUrlEncodeHelper;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.MITealium;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.fund.MIFundListData;
import com.lannelor.androidpws.data.model.fund.MIFundRecord;
import com.lannelor.androidpws.data.parser.MIBaseParser;
import com.lannelor.androidpws.data.parser.MIFundListDataParser;
import com.lannelor.androidpws.data.parser.MIIndexFundDataParser;
import com.lannelor.androidpws.data.parser.MISearchFundDataParser;
import com.lannelor.androidpws.data.parser.MISelectFundCategoryParser;
import com.lannelor.androidpws.data.parser.MISelectFundDataParser;
import com.lannelor.androidpws.data.parser.MITopBottomSectorDataParser;
import com.lannelor.androidpws.fragment.core.MIRotationIconFragment;
import com.lannelor.androidpws.listener.OnOrientationChangeListener;
import com.lannelor.androidpws.listener.OnSortListener;
import com.lannelor.androidpws.view.MISortLabelsHeaderView;
import com.lannelor.androidpws.view.fund.MIFundListLandscapeHeaderView;
import com.lannelor.androidpws.view.fund.MIFundListPortraitHeaderView;
import com.prisavex.network.HttpError;
import com.prisavex.utils.Log;
import com.prisavex.utils.Utils;
import com.prisavex.view.scrollview.NestedExpandableListView;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MIFundListFragment extends MIFundFragment implements OnSortListener<Object>,
        OnOrientationChangeListener, AdapterView.OnItemClickListener {

    public static final String NEWS_FUNDS_API_PATH = null;
    public static final String BEST_SELLER_API_PATH = null;
    public static final String FUND_LIST_TITLE_ID = null;
    public static final String FUND_LIST_API_PATH = null;
    public static final String FUND_LIST_PARSER = null;
    public static final String FUND_LIST_SORTABLE = null;
    public static final String FUND_LIST_CANLOADMORE = null;
    public static final String FUND_LIST_SCROLLPOSITION = null;
    public static final String FUND_LIST_LOADCOUNT = null;
    private static final String TAG = null;

    protected int titleId;
    /**
     * Returned unchanged by getApiPath when it contains a fixed marker, otherwise used as a
     * String.format template; also compared with fixed paths to choose the tracking page type and
     * the note path.
     */
    protected String path;//api path
    /**
     * Set in onActivityCreated just before that method's first getApiPath call.
     */
    protected String lang;
    protected String langID;

    protected TextView tvTitle;
    protected ListView lvFundList;
    protected MIBaseAdapter mAdapter;
    /**
     * The full record list, of which the adapter shows only a prefix; callAPI sets it to null
     * until onDataReady refills it.
     */
    protected List<Object> mDataList;

    /**
     * Kept only so getInvestmentFundNotePath can read the start and end dates of the record count.
     */
    protected MIFundListData fundListData;
    protected boolean sortable = true;
    private RelativeLayout rlLoadMore;
    private boolean canLoadMore = true;
    /**
     * First visible row, captured when the other orientation builds this fragment and applied at
     * the end of onActivityCreated.
     */
    private int scrollPosition = 0;//list scroll position
    /**
     * Number of 20-record pages to show; it starts at 1 and each click on the load-more footer
     * adds one.
     */
    private int loadCount = 1;//load more count

    protected MISortLabelsHeaderView headerView;

    // fills the static string fields of this class
    static {
        NativeHelper.initClass(MIFundListFragment.class);
    }

    public static MIFundListFragment newInstance(int titleId, String path, MIBaseParser parser, boolean sortable) {
        MIFundListFragment fragment = new MIFundListFragment();

        fragment.setTitleId(titleId);
        fragment.setApiPath(path);
        fragment.setParser(parser);
        fragment.setSortable(sortable);
        fragment.setCanLoadMore(true);
        return fragment;
    }

    /**
     * Same as the four-argument factory but always uses MIFundListDataParser.
     */
    public static MIFundListFragment newInstance(int titleId, String path, boolean sortable) {
        MIFundListFragment fragment = new MIFundListFragment();

        fragment.setTitleId(titleId);
        fragment.setApiPath(path);
        fragment.setParser(new MIFundListDataParser());
        fragment.setSortable(sortable);
        fragment.setCanLoadMore(true);
        return fragment;
    }

    /**
     * Reads the landscape fragment's list view, so that fragment's view must already exist when it
     * is rotated back.
     */
    public static MIFundListFragment newInstance(MIFundListLandscapeFragment fragment){
        MIFundListFragment fundListFragment = new MIFundListFragment();
        fundListFragment.setTitleId(fragment.getDisplayTitleId());
        fundListFragment.setApiPath(fragment.path);
        fundListFragment.setParser(fragment.getParser());
        fundListFragment.setSortable(fragment.getSortable());
        fundListFragment.setCanLoadMore(true);
        fundListFragment.setLoadCount(fragment.getLoadCount());
        fundListFragment.setScrollPosition(fragment.lvFundList.getFirstVisiblePosition());

        return fundListFragment;
    }

    /**
     * Portrait shows the rotation icon; the landscape subclass overrides this to DISABLED.
     */
    @Override
    protected MIRotationIconFragment.RotationIcon getDefaultRotationIconShowType() {
        return MIRotationIconFragment.RotationIcon.ENABLED;
    }

    public int getScrollPosition() {
        return scrollPosition;
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    /**
     * Needs lvFundList, so it can only be called once onViewCreated has run.
     */
    public void scrollToPosition(int scrollPosition){
        lvFundList.setSelection(scrollPosition);
    }

    public void setCanLoadMore(boolean canLoadMore){
        this.canLoadMore = canLoadMore;
    }

    public int getLoadCount() {
        return loadCount;
    }

    public void setLoadCount(int loadCount) {
        this.loadCount = loadCount;
    }

    /**
     * Has no upper bound: once loadCount * 20 passes the list size, loadData shows the whole list
     * and drops the footer.
     */
    public void addOneToLoadCount(){
        this.loadCount++;
    }

    @Override
    protected int getDisplayTitleId() {
        return titleId;
    }

    protected void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    protected void setApiPath(String path) {
        this.path = path;
    }

    /**
     * Gives null when path is null or matches neither of the two fixed paths.
     */
    @Override
    protected MITealium.TrackingPageType getTrackingPageType() {
        if(this.path != null) {
            if (path.equals(NativeHelper.loadString(18183))) {
                return MITealium.TrackingPageType.Top10BestSellingFundsHomePage;
            } else if (path.equals(NativeHelper.loadString(18182))) {
                return MITealium.TrackingPageType.NewFundsExpressHomePage;
            }
        }
        return null;
    }

    /**
     * Has three outcomes. With data and one of two fixed paths, it joins fixed text with the start
     * and end dates of the record count. With data and any other path, it returns one fixed
     * string. With no path or no data yet, it returns another. Those two branches need
     * getResult().getRank().getRecordCount() to be non-null.
     */
    @Override
    protected String getInvestmentFundNotePath() {
        if(path != null && fundListData != null) {
            if (path.equals(NativeHelper.loadString(18175))) {
                return NativeHelper.loadString(18177)
                        + fundListData.getResult().getRank().getRecordCount().getStartDate()
                        + NativeHelper.loadString(18178)
                        + fundListData.getResult().getRank().getRecordCount().getEndDate();
            } else if (path.equals(NativeHelper.loadString(18174))) {
                return NativeHelper.loadString(18179)
                        + fundListData.getResult().getRank().getRecordCount().getStartDate()
                        + NativeHelper.loadString(18180)
                        + fundListData.getResult().getRank().getRecordCount().getEndDate();
            } else {
                return NativeHelper.loadString(18176);
            }
        }
        return NativeHelper.loadString(18181);
    }

    /**
     * path must be non-null here. Both format arguments are lang, and String.format ignores unused
     * arguments, so a template with one placeholder works as well as one with two.
     */
    public String getApiPath() {
        if(path.contains(NativeHelper.loadString(18173))) return path;

        return MIUrlEncodeHelper.encodeApi(String.format(path, lang, lang));
    }

    public final boolean getSortable() {
        return sortable;
    }

    protected void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is chosen by orientation; the landscape subclass always reports Landscape.
        int layoutId;
        if(getDisplayOrientation() == MIBaseActivity.MIOrientation.Portrait)
            layoutId = R.layout.common_fragment_portrait_listview;
        else
            layoutId = R.layout.common_fragment_landscape_listview;
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    protected void onRefreshFinish() {
        super.onRefreshFinish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * A hook that lets subclasses find their list in a different way.
     */
    protected ListView getLvFundList(View view, int listId) {
        return (ListView) view.findViewById(listId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvTitle = (TextView) view.findViewById(R.id.title);
        headerView = (MISortLabelsHeaderView) view.findViewById(R.id.header_view);
        int listId = R.id.lv_fundList;
        lvFundList = getLvFundList(view, listId);
        // The portrait and landscape headers get different superscript markers on the risk-level
        // label; a header of any other type gets none.
        if(getDisplayOrientation() == MIBaseActivity.MIOrientation.Portrait && view.findViewById(R.id.header_view) instanceof MIFundListPortraitHeaderView){
            ((MIFundListPortraitHeaderView) view.findViewById(R.id.header_view)).setRiskLevelSup(
                    Utils.getSupSpannableString(getMIActivity(), getString(R.string.mi_fund_risk_level), NativeHelper.loadString(18203)));
        } else if(view.findViewById(R.id.header_view) instanceof MIFundListLandscapeHeaderView){
            ((MIFundListLandscapeHeaderView) view.findViewById(R.id.header_view)).setRiskLevelSup(
                    Utils.getSupSpannableString(getMIActivity(), getString(R.string.mi_fund_risk_level), NativeHelper.loadString(18204)));
        }
    }

    /**
     * Copies the list, so later changes to the caller's list do not reach this fragment; a null
     * list throws, which is why callers check it first.
     */
    public void setDataList(List list) {
        mDataList = new ArrayList<>(list);
    }

    @Override
    public MIBaseActivity.MIOrientation getSupportedOrientation() {
        return MIBaseActivity.MIOrientation.Sensor;
    }

    /**
     * Each comparator index matches a header column. Portrait has five columns, and its fifth has
     * no comparator and is marked unsortable. Landscape has ten columns, each with a comparator.
     * This runs after setAllSortable in onActivityCreated.
     */
    private void setHeaderComparators(){
        Log.debug(TAG, NativeHelper.loadString(18166));
        if(getDisplayOrientation() == MIBaseActivity.MIOrientation.Portrait){
            headerView.setComparators(Arrays.asList(
                    new MIFundRecord.FundCodeComparator(),
                    new MIFundRecord.FundNameComparator(),
                    new MIFundRecord.CurrencyComparator(),
                    new MIFundRecord.RiskLevelComparator(),
                    null
            ));
            headerView.setLabelSortableAt(4, false);
        }
        else{
            headerView.setComparators(Arrays.asList(
                    new MIFundRecord.FundCodeComparator(),
                    new MIFundRecord.FundNameComparator(),
                    new MIFundRecord.CurrencyComparator(),
                    new MIFundRecord.YtdComparator(),
                    new MIFundRecord.LastYearComparator(),
                    new MIFundRecord.Last2YearComparator(),
                    new MIFundRecord.Last3YearComparator(),
                    new MIFundRecord.Last4YearComparator(),
                    new MIFundRecord.Last5YearComparator(),
                    new MIFundRecord.RiskLevelComparator()
            ));
        }
    }

    /**
     * A click on the footer adds one page, reloads from mDataList without a network call and
     * re-sorts through the header. loadData removes the footer once every record is shown.
     */
    public void addListViewFooter(){
        rlLoadMore = (RelativeLayout) View.inflate(getMIActivity(),
                R.layout.common_listview_load_more, null);
        if (rlLoadMore != null) {
            rlLoadMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addOneToLoadCount();
                    loadData();
                    headerView.sort();
                }
            });
        }
        if(lvFundList != null)
            lvFundList.addFooterView(rlLoadMore);
    }

    /**
     * Saved fields are restored before super.onActivityCreated and before the header and list are
     * set up.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            titleId = savedInstanceState.getInt(NativeHelper.loadString(18185));
            path = savedInstanceState.getString(NativeHelper.loadString(18186));
            // The parser is rebuilt from the simple class name saved in onSaveInstanceState; a
            // name matching none of the known parsers gives MIFundListDataParser.
            setParserFromClassName(savedInstanceState.getString(NativeHelper.loadString(18187)));
            sortable = savedInstanceState.getBoolean(NativeHelper.loadString(18188));
            canLoadMore = savedInstanceState.getBoolean(NativeHelper.loadString(18189));
            loadCount = savedInstanceState.getInt(NativeHelper.loadString(18190));
            scrollPosition = savedInstanceState.getInt(NativeHelper.loadString(18191));
        }
        super.onActivityCreated(savedInstanceState);
        headerView.setOnSortListener(this);
        headerView.setAllSortable(sortable);
        setHeaderComparators();

        if(getDisplayOrientation() == MIBaseActivity.MIOrientation.Landscape) {
            tvTitle.setText(getDisplayTitleId());

        }

        if (getMIActivity() != null) {
            mAdapter = getAdapterInstance();
        }

        lvFundList.setItemsCanFocus(true);
        lvFundList.setOnItemClickListener(this);
        // Only the base list and subclasses other than these three get the load-more footer.
        if(canLoadMore && !(this instanceof MIFundWatchListFragment) && !(this instanceof MITopBottomSectorsFragment) && !(this instanceof MISelectedFundFragment)){
            addListViewFooter();
        }

        // Must be set before getApiPath below, because the template is filled with lang.
        lang = MILanguageManager.getInstance().getNewAPILanguageKey();
        langID = MILanguageManager.getInstance().getFundAPILangCode();

        Log.debug(TAG, NativeHelper.loadString(18192) + path);

        // Holding no records means a fresh start, so fetch them. Holding records means a rotated
        // copy was given them through setDataList, so show and sort them without a request.
        if(!dataListNotEmpty() && getApiPath() != null) {
            callAPI(getApiDomain(), getApiPath());
        } else {
            loadData();
            headerView.setDataList(mDataList);
            headerView.sort();

            if (!(lvFundList instanceof NestedExpandableListView))
                lvFundList.setAdapter(mAdapter);
        }

        scrollToPosition(getScrollPosition());

    }

    /**
     * Accepts only a non-null name; onSaveInstanceState always writes a string under this key.
     */
    private void setParserFromClassName(String parserName) {
        Log.info(TAG, parserName);
        if (parserName.equals(NativeHelper.loadString(18167))) {
            mParser = new MISelectFundCategoryParser();
        } else if (parserName.equals(NativeHelper.loadString(18170))) {
            mParser = new MISelectFundDataParser();
        } else if (parserName.equals(NativeHelper.loadString(18169))) {
            mParser = new MITopBottomSectorDataParser();
        } else if (parserName.equals(NativeHelper.loadString(18168))) {
            mParser = new MISearchFundDataParser();
        } else if (parserName.equals(NativeHelper.loadString(18171))) {
            mParser = new MIIndexFundDataParser();
        } else {
            mParser = new MIFundListDataParser();
        }
    }

    /**
     * Saves the same seven values onActivityCreated restores; the parser is stored by its simple
     * class name, or by a fixed string when there is none.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(NativeHelper.loadString(18194), titleId);
        outState.putString(NativeHelper.loadString(18195), path);

        String parserClass = mParser != null ?
                mParser.getClass().getSimpleName() : NativeHelper.loadString(18196);
        outState.putString(NativeHelper.loadString(18197), parserClass);
        outState.putBoolean(NativeHelper.loadString(18198), sortable);
        outState.putBoolean(NativeHelper.loadString(18199), canLoadMore);
        outState.putInt(NativeHelper.loadString(18200), loadCount);
        outState.putInt(NativeHelper.loadString(18201), scrollPosition);

    }

    /**
     * Creates the adapter lazily, once per fragment. Landscape also passes the saved up/down
     * colour setting.
     */
    protected MIBaseAdapter getAdapterInstance() {
        if (mAdapter == null) {
            mAdapter = getDisplayOrientation() == MIBaseActivity.MIOrientation.Portrait ? new MIFundListAdapter(
                    getMIActivity(), true)
                    : new MIFundListLandscapeAdapter(getMIActivity(),
                    true, MIDataManager.getInstance().getSavedUpDownColorValue(getMIActivity()));
        }
        return mAdapter;
    }

    /**
     * Clearing mDataList first makes dataListNotEmpty false until new records arrive; the base
     * call also takes the DP fund language code.
     */
    @Override
    protected void callAPI(String domainPath, String apiPath) {
        mDataList = null;
        super.callAPI(domainPath, apiPath, MILanguageManager.getInstance().getDPFundAPILangCode());
    }

    /**
     * onRefreshFinish runs as soon as the request is sent, and onDataReady calls it again when
     * data arrives.
     */
    @Override
    protected void doRefresh() {
        callAPI(getApiDomain(), getApiPath());
        onRefreshFinish();
    }

    @Override
    public void onFailure(HttpError e) {
        super.onFailure(e);
        handleFailure();
    }

    /**
     * After callAPI has cleared mDataList, loadData turns it into an empty list, so a failed fetch
     * shows an empty list and resets the header.
     */
    protected void handleFailure(){
        loadData();
        lvFundList.setAdapter(mAdapter);

        headerView.reset();
    }

    /**
     * Only MIFundListData replaces mDataList; any other data type keeps the current list, which
     * loadData turns into an empty list if it is null.
     */
    @Override
    protected void onDataReady(MIBaseData data) {
        hideProgressBar();
        onRefreshFinish();
        showRotationIcon();
        if (data instanceof MIFundListData) {
            MIFundListData listData = (MIFundListData) data;
            fundListData = listData;
            mDataList = new ArrayList<>(listData.getResult().getRank().getFundRecords());
        }

        loadData();
        // The adapter is attached on the first arrival and only notified on later refreshes.
        if(lvFundList.getAdapter() == null) {
            lvFundList.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

        // The header gets the full list and sorts it; the sorted result comes back through onSort
        // and becomes the displayed page.
        headerView.setDataList(mDataList);
        headerView.sort();

    }

    @Override
    public void onSort(List<Object> mDataList) {
        Log.debug(TAG, NativeHelper.loadString(18202));
        loadData(mDataList);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    protected void loadData() {
        if(mDataList == null)
            mDataList = new ArrayList<>();

        loadData(mDataList);
    }

    /**
     * Lists of 20 or fewer records are shown whole. Longer lists show the first loadCount * 20
     * records, and subList throws when that end passes the size, which the catch turns into the
     * whole list and no footer. With 45 records, loadCount 1 shows 20 and 2 shows 40; at 3, 60 >
     * 45, so all 45 show and the footer goes. The adapter receives a subList view backed by the
     * given list.
     */
    protected void loadData(List mDataList){//loads data to main list

        if(mAdapter == null){
            mAdapter = getAdapterInstance();
        }

        if (mDataList == null)
            mDataList = new ArrayList<>();

        try{
            // pages of 20 records; showing everything once the list is exhausted
            if (mDataList.size() <= 20)
                throw new IndexOutOfBoundsException(NativeHelper.loadString(18184));

            mAdapter.setDataList(mDataList.subList(0, getLoadCount() * 20));
        } catch (IndexOutOfBoundsException e){
            mAdapter.setDataList(mDataList);
            lvFundList.removeFooterView(rlLoadMore);
        }

        mAdapter.notifyDataSetChanged();

    }

    protected boolean dataListNotEmpty(){
        return mDataList != null && !mDataList.isEmpty();
    }

    @Override
    public void onPortrait() {

    }

    /**
     * The current records are passed only when there are some; the new fragment then shows them
     * without a fetch, because onActivityCreated calls the API only when it holds no records.
     */
    @Override
    public void onLandscape() {
        MIFundListLandscapeFragment fragment = MIFundListLandscapeFragment.newInstance(this);

        if(dataListNotEmpty()) {
            fragment.setDataList(mDataList);
        }

        getMIActivity().replaceFragment(fragment);
    }

    /**
     * Items are read from the parent's adapter so footer positions resolve too; the footer item is
     * not an MIFundRecord, so clicks on it are ignored here.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.debug(TAG, NativeHelper.loadString(18193) + position);
        if (parent.getAdapter().getItem(position) instanceof MIFundRecord) {
            MIFundRecord data = (MIFundRecord) parent
                    .getAdapter().getItem(position);
            openFundDetail(data.getHsFundCode());
        }
    }

    /**
     * A fixed domain that subclasses may override; the refresh and first-load calls both use it.
     */
    public String getApiDomain() {
        return NativeHelper.loadString(18172);
    }
}
