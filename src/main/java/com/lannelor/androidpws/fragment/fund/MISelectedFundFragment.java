/*
 * Shows selected funds grouped by category in an expandable list, using two requests. The first
 * request goes to getApiDomain and getApiPath with MISelectFundCategoryParser and yields an
 * MIFundListResult of category entries. onDataReady collects the category names in order, maps
 * each name to its fund codes, and requests those codes with selectedFundCallBack. The callback
 * parses the reply with MISelectFundDataParser, builds one MIExpandHeader per category from the
 * matching records, attaches the adapter and expands every group. On rotation, headers and
 * expansion state pass between this class and MISelectedFundLandscapeFragment.
 */
package com.lannelor.androidpws.fragment.fund;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.adapter.core.MIExpandHeaderAdapter;
import com.lannelor.androidpws.adapter.fund.MISelectedFundAdapter;
import com.lannelor.androidpws.adapter.fund.MISelectedFundLandscapeAdapter;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.enums.MIStockUpDownColorType;
import com.lannelor.androidpws.common.util.MIMethodInvokeHelper;
import com.lannelor.androidpws.common.util.MIUrlEncodeHelper;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.MITealium;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.fund.MIFundCategory;
import com.lannelor.androidpws.data.model.fund.MIFundListResult;
import com.lannelor.androidpws.data.model.fund.MIFundRecord;
import com.lannelor.androidpws.data.model.fund.MIQuickRank;
import com.lannelor.androidpws.data.parser.MISelectFundCategoryParser;
import com.lannelor.androidpws.data.parser.MISelectFundDataParser;
import com.lannelor.androidpws.fragment.core.MIRotationIconFragment;
import com.lannelor.androidpws.view.MIExpandHeader;
import com.prisavex.network.HttpCallback;
import com.prisavex.network.HttpError;
import com.prisavex.utils.Log;
import com.prisavex.view.scrollview.NestedExpandableListView;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MISelectedFundFragment extends MIExpandHeaderFragment<MIFundRecord> {
    private static final String TAG = null;

    public static final String SELECT_FUND_API_PATH = null;
    public static final String SELECT_FUND_CODE_API_PATH = null;

    /**
     * The base list view, cast to its nested expandable type in onViewCreated.
     */
    protected NestedExpandableListView lvSelectedFundList;

    /**
     * Category result from the first request; it also supplies the start date for the note path.
     */
    private MIFundListResult fundListResult;

    /**
     * Distinct category names in first-seen order, which set the group order.
     */
    private List<String> catNames;
    /**
     * Maps each category name to the fund codes in it, and is rebuilt on each onDataReady.
     */
    private HashMap<String, List<String>> CatsMap;

    static {
        NativeHelper.registerClass(MISelectedFundFragment.class);
    }

    /**
     * Copies the title, parser, sort flag and the base list's first visible position from another
     * instance. It is used when returning from landscape, and the caller sets the headers.
     */
    public static MISelectedFundFragment newInstance(MISelectedFundFragment from) {
        MISelectedFundFragment f = new MISelectedFundFragment();
        f.setTitleId(from.getDisplayTitleId());
        f.setParser(from.getParser());
        f.setSortable(from.getSortable());
        f.setScrollPosition(from.lvFundList.getFirstVisiblePosition());
        return f;
    }

    public static MISelectedFundFragment newInstance() {
        MISelectedFundFragment f = new MISelectedFundFragment();
        f.setTitleId(R.string.fund_selected);
        f.setParser(new MISelectFundCategoryParser());
        f.setSortable(false);
        return f;
    }

    @Override
    protected MITealium.TrackingPageType getTrackingPageType() {
        return MITealium.TrackingPageType.SelectedFundsHomePage;
    }

    @Override
    protected MIRotationIconFragment.RotationIcon getDefaultRotationIconShowType() {
        return MIRotationIconFragment.RotationIcon.ENABLED;
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The layout depends on orientation, so the landscape subclass gets its own layout from
        // this method.
        final View view = inflater.inflate(getDisplayOrientation() == MIBaseActivity.MIOrientation.Portrait ? R.layout.mi_selectfund_portrait_fragment : R.layout.mi_selectfund_portrait_landscape_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout's list must be a NestedExpandableListView, or this cast throws
        // ClassCastException.
        lvSelectedFundList = (NestedExpandableListView) lvFundList;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected MIExpandHeaderAdapter<MIFundRecord> getExpandHeaderAdapterInstance() {
        // The adapter is created once and cached, so its type matches the orientation the fragment
        // reports on first use. The landscape adapter also receives the saved up/down colour
        // setting.
        if (mExpandAdapter == null) {
            if (getDisplayOrientation() == MIBaseActivity.MIOrientation.Portrait) {
                mExpandAdapter = new MISelectedFundAdapter(getMIActivity());
            } else {
                MIStockUpDownColorType upDownColorValue = MIDataManager.getInstance().getSavedUpDownColorValue(getMIActivity());
                mExpandAdapter = new MISelectedFundLandscapeAdapter(getMIActivity(), upDownColorValue);
            }
        }

        return mExpandAdapter;
    }

    @Override
    protected void onDataReady(MIBaseData data) {

        if (data instanceof MIFundListResult) {
            fundListResult = ((MIFundListResult) data);

            // The records of this result are fund categories
            List catsList = fundListResult.getFundRecords();

            // The name list is cleared and reused while the map is replaced, so a repeated
            // response does not keep stale names or codes.
            if (catNames == null) {
                catNames = new ArrayList<String>();
            } else {
                catNames.clear();
            }

            CatsMap = new HashMap<String, List<String>>();

            // The first code gets a different separator from the rest, which gives one joined code
            // list for the second request.
            StringBuffer fundCodes = new StringBuffer(NativeHelper.getString(754));
            for (int i = 0; i < catsList.size(); i++) {
                fundCodes.append((i == 0 ? NativeHelper.getString(755) : NativeHelper.getString(756)) + ((MIFundCategory) catsList.get(i)).getHsFundCode());

                // Names come from a language-specific getter, so grouping follows the names in the
                // current language.
                String catName = (String) MIMethodInvokeHelper.getterWithLang(catsList.get(i), NativeHelper.getString(757));
                if (!catNames.contains(catName)) {
                    catNames.add(catName);
                }

                // For example, entries (A, c1), (B, c2), (A, c3) give catNames [A, B] and CatsMap
                // {A: [c1, c3], B: [c2]}.
                if (!CatsMap.containsKey(catName)) {
                    CatsMap.put(catName, Arrays.asList(((MIFundCategory) catsList.get(i)).getHsFundCode()));
                } else {
                    // Arrays.asList yields a fixed-size list, so a further code goes into a fresh
                    // ArrayList copy that replaces the old entry.
                    ArrayList<String> mCatsList = new ArrayList<String>();
                    mCatsList.addAll(CatsMap.get(catName));
                    mCatsList.add(((MIFundCategory) catsList.get(i)).getHsFundCode());

                    CatsMap.put(catName, mCatsList);
                }
            }

            String params = String.format(NativeHelper.getString(758), fundCodes.toString());
            String query = MIUrlEncodeHelper.encodeApi(params);

            // If encoding yields null, no second request is made.
            if (query != null) {
                callAPI(NativeHelper.getString(759), query, MILanguageManager.getInstance().getDPFundAPILangCode(), selectedFundCallBack, false);
            }

        }
    }

    private HttpCallback<String> selectedFundCallBack = new HttpCallback<String>() {
        @Override
        public void onResponse(String response) {
            // The progress state is cleared on every response, even one that does not parse to an
            // MIQuickRank.
            hideProgressBar();
            onRefreshFinish();
            showRotationIcon();

            MISelectFundDataParser parser = new MISelectFundDataParser();
            MIBaseData data = parser.parse(response);

            if (data instanceof MIQuickRank) {
                mHeaders = new ArrayList<MIExpandHeader<MIFundRecord>>();

                int sectionIndexId = 0;
                // Groups follow catNames order. Every name has a CatsMap entry because both are
                // filled in the same loop.
                for (int i = 0; i < catNames.size(); i++) {
                    String title = catNames.get(i);
                    List<MIFundRecord> sections = filterByFundCodes(CatsMap.get(title), ((MIQuickRank) data).getFundRecords());

                    mHeaders.add(new MIExpandHeader<MIFundRecord>(sectionIndexId++, title, sections));

                }

                mExpandAdapter = getExpandHeaderAdapterInstance();
                mExpandAdapter.setHeaders(mHeaders);
                lvExpandHeaderFundList.setAdapter(mExpandAdapter);

                // All groups start expanded, and isExpanded holds the state that onLandscape
                // passes on.
                expandAll();
                Log.debug(TAG, NativeHelper.getString(352) + isExpanded.size());

            }


        }

        @Override
        public void onFailure(HttpError e) {
            MISelectedFundFragment.this.onFailure(e);
        }
    };

    /**
     * Keeps the response records whose fund code is in the category's list, in response order. A
     * record whose code is in two categories appears in both groups, and a record whose code is in
     * none is dropped.
     */
    private List<MIFundRecord> filterByFundCodes(List<String> mCode, List<MIFundRecord> mRec) {
        List<MIFundRecord> mResult = new ArrayList<MIFundRecord>();

        for (int i = 0; i < mRec.size(); i++) {
            if (mCode.contains(mRec.get(i).getHsFundCode())) {
                mResult.add(mRec.get(i));
            }
        }

        return mResult;
    }


    @Override
    public boolean onChildClick(final ExpandableListView parent, final View v, final int groupPosition, final int childPosition, final long id) {
        // The tapped record is found through the adapter's group and that group's section list at
        // the child index.
        final MIFundRecord s = (MIFundRecord) ((MIExpandHeader) mExpandAdapter.getGroup(groupPosition)).getSections().get(childPosition);
        openFundDetail(s.getHsFundCode());

        return false;
    }


    @Override
    protected String getInvestmentFundNotePath() {
        // When a record count is present, its start date is appended to the note path; otherwise a
        // fixed path is used.
        if (fundListResult != null && fundListResult.getRecordCount() != null) {
            return NativeHelper.getString(752) + fundListResult.getRecordCount().getStartDate();
        }
        return NativeHelper.getString(753);
    }


    @Override
    public void onLandscape() {
        MISelectedFundLandscapeFragment f = MISelectedFundLandscapeFragment.newInstance(this);
        // Headers and expansion state are passed on only after the second response has built them.
        if (mHeaders != null) {
            f.setHeaders(mHeaders);
            f.setIsExpanded(isExpanded);
        }
        getMIActivity().replaceFragment(f);
    }

    @Override
    public String getApiDomain() {
        return NativeHelper.getString(750);
    }

    @Override
    public String getApiPath() {
        return NativeHelper.getString(751);
    }
}
