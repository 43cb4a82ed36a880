/*
 * Builds the fund advanced-search screen, where ten filter views are bound by index to filter
 * categories that come from a server request. The keyword bar opens a keyword search, and the
 * search button turns the selected criteria into ten strings for a criteria search.
 * onActivityCreated installs the parser and makes the request. onDataReady then adds two locally
 * built categories, resets every selection to its default, labels each category and binds it to
 * its filter view. mCategoryList is the shared state: it stays null until the first response
 * arrives, and both the filter views and the criteria builder read its selection flags.
 */
package com.lannelor.androidpws.fragment.fund;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.MIMainActivity;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.util.MIUrlEncodeHelper;
import com.lannelor.androidpws.data.MITealium;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.fund.search.MIFundSearchFilterCategory;
import com.lannelor.androidpws.data.model.fund.search.MIFundSearchFilterCriteria;
import com.lannelor.androidpws.data.model.fund.search.MIFundSearchFilterData;
import com.lannelor.androidpws.data.parser.MIFundSearchFilterParser;
import com.lannelor.androidpws.listener.OnExpandListener;
import com.lannelor.androidpws.view.fund.MIFilterMoreOption;
import com.lannelor.androidpws.view.fund.MIFundSearchFilter;
import com.lannelor.androidpws.view.searchbar.MIInputBar;
import com.prisavex.network.Connectivity;
import com.prisavex.network.HttpError;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.List;

public class MIAdvancedSearchFragment extends MIFundFragment {

    private static final String TAG = null;

    private static final String API_PATH = null;

    private ScrollView mScrollView;
    private MIInputBar mSearchFundInputBar;
    private LinearLayout mFilterContainer;
    private MIFilterMoreOption mMoreOptionView;
    private LinearLayout mMoreOptionContainer;
    private Button mBtnResetFilter;
    private Button mBtnSearch;

    private List<MIFundSearchFilterCategory> mCategoryList;
    private List<MIFundSearchFilter> mFundSearchFilters;
    /**
     * Attached to the background layout in onViewCreated, so tapping outside the input takes focus
     * away from the search bar.
     */
    private View.OnClickListener mBackgroundClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mSearchFundInputBar.clearFocus();
        }
    };

    private MIInputBar.OnInputActionListener mInputActionListener = new MIInputBar.OnInputActionListener() {
        @Override
        public void onFunctionKeyClick(EditText inputBox) {

        }

        @Override
        public void onInputFocus(View v, boolean hasFocus) {

        }

        @Override
        public void onEnterAction(EditText inputBox) {
            // Enter starts a keyword search with the bar's current text as typed, which may be
            // empty; no trimming or check is done here.
            String inputText = inputBox.getText().toString();
            searchFundWithKeywords(inputText);
        }
    };

    private OnExpandListener mMoreOptionOnExpandListener = new OnExpandListener() {
        @Override
        public void onExpand(View view) {
            // The scroll is posted 300 ms later, which gives the expanding container time to lay
            // out before the more-option view is brought to the top of the scroll area.
            mScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScrollView.smoothScrollTo(0, mMoreOptionView.getTop());
                }
            }, 300);
        }

        @Override
        public void onCollapse(View view) {
            // Collapsing resets only the categories from index 5 on and then redraws the filter
            // views, so choices hidden in the collapsed area return to their defaults.
            resetFilters(true);
            updateFiltersUI();
        }
    };

    // registers this class with the native helper
    static {
        NativeHelper.register(MIAdvancedSearchFragment.class);
    }

    public static MIAdvancedSearchFragment newInstance() {
        MIAdvancedSearchFragment fragment = new MIAdvancedSearchFragment();
        return fragment;
    }

    @Override
    protected MITealium.TrackingPageType getTrackingPageType() {
        return MITealium.TrackingPageType.FundSearchHomePage;
    }

    @Override
    protected MIMainActivity getMIActivity() {
        // Narrows the inherited activity to MIMainActivity; the cast throws if any other activity
        // hosts this fragment.
        return (MIMainActivity) super.getMIActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout__fund_advanced_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mScrollView = (ScrollView) view.findViewById(R.id.scrollView);
        view.findViewById(R.id.boxlayout).setOnClickListener(mBackgroundClickListener);
        mSearchFundInputBar = (MIInputBar) view.findViewById(R.id.edtSearchFund);
        mFilterContainer = (LinearLayout) view.findViewById(R.id.filterContainer);
        mMoreOptionView = (MIFilterMoreOption) view.findViewById(R.id.moreOptionView);
        mMoreOptionContainer = (LinearLayout) view.findViewById(R.id.moreOptionContainer);
        mBtnResetFilter = (Button) view.findViewById(R.id.btnResetFilter);
        mBtnSearch = (Button) view.findViewById(R.id.btnSearch);

        mSearchFundInputBar.setOnInputActionListener(mInputActionListener);
        mMoreOptionView.setOnExpandListener(mMoreOptionOnExpandListener);
        mMoreOptionView.setExpandContainer(mMoreOptionContainer);
        // Reset does not change selections directly: it requests the filter data again, and
        // onDataReady rebuilds mCategoryList and resets every category.
        mBtnResetFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callAPI();
            }
        });
        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchFundWithCriteria();
            }
        });
        initFilters(view);
    }

    /**
     * The order here fixes the binding, because onDataReady gives the view at position i the
     * category at index i.
     */
    private void initFilters(View view) {
        mFundSearchFilters = new ArrayList<>();
        mFundSearchFilters.add((MIFundSearchFilter) view.findViewById(R.id.filterCategoryOne));
        mFundSearchFilters.add((MIFundSearchFilter) view.findViewById(R.id.filterCategoryTwo));
        mFundSearchFilters.add((MIFundSearchFilter) view.findViewById(R.id.filterCategoryThree));
        mFundSearchFilters.add((MIFundSearchFilter) view.findViewById(R.id.filterCategoryFour));
        mFundSearchFilters.add((MIFundSearchFilter) view.findViewById(R.id.filterCategoryFive));
        mFundSearchFilters.add((MIFundSearchFilter) view.findViewById(R.id.filterCategorySix));
        mFundSearchFilters.add((MIFundSearchFilter) view.findViewById(R.id.filterCategorySeven));
        mFundSearchFilters.add((MIFundSearchFilter) view.findViewById(R.id.filterCategoryEight));
        mFundSearchFilters.add((MIFundSearchFilter) view.findViewById(R.id.filterCategoryNine));
        mFundSearchFilters.add((MIFundSearchFilter) view.findViewById(R.id.filterCategoryTen));
    }

    private void callAPI() {
        // Passes two strings looked up from the native helper and the current language code; the
        // reply arrives through onDataReady.
        callAPI(NativeHelper.lookup(18888), NativeHelper.lookup(18889), MILanguageManager.getInstance().getDPFundAPILangCode());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setParser(new MIFundSearchFilterParser());
        callAPI();
    }

    private void searchFundWithKeywords(String keywords) {
        // With no connection, the inherited failure handler is called with SERVER_ERROR and no
        // search is opened.
        if(!Connectivity.isConnected(getMIActivity())) {
            onFailure(HttpError.SERVER_ERROR);
            return;
        }
        openSearchFundDetail(keywords, false);
    }

    /**
     * Builds one string per category by joining the URL-encoded ids of its selected criteria with
     * a looked-up separator. For example, with ids A, B and C where only A and C are selected, the
     * string is A, then the separator, then C. A category with nothing selected gives an empty
     * string. The array has ten slots, so mCategoryList must hold at most ten categories, and any
     * slot past its size stays null.
     */
    private void searchFundWithCriteria() {
        String [] criteriaForAllCategory = new String[10];
        StringBuilder singleCategoryCriteria = new StringBuilder();
        // mCategoryList is null until the filter data has loaded, so a search before then reports
        // SERVER_ERROR instead.
        if(mCategoryList == null) {
            onFailure(HttpError.SERVER_ERROR);
            return;
        }
        for(int i = 0; i < mCategoryList.size(); i++) {
            MIFundSearchFilterCategory category = mCategoryList.get(i);
            for(int j = 0; j < category.getCriteriaList().size(); j++) {
                MIFundSearchFilterCriteria criteria = category.getCriteriaList().get(j);
                // The loop breaks before anything is appended, so a category whose selected first
                // criterion is its "all" option contributes an empty string rather than every id.
                if(category.hasAllCriteria() && j == 0 && criteria.isSelected()) {
                    break;
                }
                if(criteria.isSelected()) {
                    if(singleCategoryCriteria.length() != 0) {
                        singleCategoryCriteria.append(NativeHelper.lookup(18890));
                    }
                    singleCategoryCriteria.append(MIUrlEncodeHelper.encode(criteria.getId()));
                }
            }
            criteriaForAllCategory[i] = singleCategoryCriteria.toString();
            singleCategoryCriteria.setLength(0);
        }

        // The ten strings are passed in filter order after a looked-up first argument; the
        // trailing flag is true here and false in searchFundWithKeywords.
        openSearchFundDetail(NativeHelper.lookup(18891), criteriaForAllCategory[0], criteriaForAllCategory[1], criteriaForAllCategory[2],
                criteriaForAllCategory[3], criteriaForAllCategory[4], criteriaForAllCategory[5], criteriaForAllCategory[6],
                criteriaForAllCategory[7], criteriaForAllCategory[8], criteriaForAllCategory[9], true);
    }

    /**
     * Restores default selections by index: index 0 selects its second criterion and needs at
     * least two of them, index 9 clears every criterion, and every other index selects all of its
     * criteria. When restoreCustomCategory is true, indexes 0 to 4 are skipped. Case 0 leaves the
     * other criteria of that category unchanged.
     */
    private void resetFilters(boolean restoreCustomCategory) {
        for(int i = 0; i < mCategoryList.size(); i++) {
            List<MIFundSearchFilterCriteria> criteriaList = mCategoryList.get(i).getCriteriaList();
            // the first five categories are kept when only the extra options are reset
            if(restoreCustomCategory && i < 5) {
                continue;
            }
            switch (i) {
                case 0: {
                    criteriaList.get(1).setSelected(true);
                    break;
                }
                // With ten categories, index 9 is the five-level category appended last, so by
                // default none of its levels is selected.
                case 9: {
                    for(MIFundSearchFilterCriteria item : criteriaList) {
                        item.setSelected(false);
                    }
                    break;
                }
                default: {
                    for(MIFundSearchFilterCriteria item : criteriaList) {
                        item.setSelected(true);
                    }
                    break;
                }
            }
        }
    }

    @Override
    protected void onDataReady(MIBaseData data) {
        hideProgressBar();
        if(data instanceof MIFundSearchFilterData) {
            mFilterContainer.setVisibility(View.VISIBLE);
            String [] categoryNameList = getStringArray(R.array.filter_category_name_list);
            String [] categoryIconIdList = getStringArray(R.array.filter_category_icon_id_list);
            // The parsed list is used directly and changed in place by the two add calls, so it
            // must allow insertion.
            mCategoryList = ((MIFundSearchFilterData) data).getCategories();
            // The order of these calls matters. The availability category goes in at index 4
            // before the level category is appended, and resetFilters runs after both so its fixed
            // indexes match the final positions.
            addFundAvailabilityCategory();
            addMorningStarCategory();
            resetFilters(false);

            // Names and icon ids are taken by index, so each array needs at least as many entries
            // as mCategoryList.
            for(int i = 0; i < mCategoryList.size(); i++) {
                MIFundSearchFilterCategory category = mCategoryList.get(i);
                category.setName(categoryNameList[i]);
                category.setIconStringId(categoryIconIdList[i]);
            }

            // The ten views take the categories at the same indexes, so mCategoryList needs at
            // least ten entries; updateSelectedCriteria then shows the defaults.
            for(int i = 0; i < mFundSearchFilters.size(); i++) {
                MIFundSearchFilter filter = mFundSearchFilters.get(i);
                filter.setCategory(mCategoryList.get(i));
                filter.updateSelectedCriteria();
            }
            Log.debug(NativeHelper.lookup(18892), NativeHelper.lookup(18893));
        }
    }

    private void updateFiltersUI() {
        for(MIFundSearchFilter filter : mFundSearchFilters) {
            filter.updateSelectedCriteria();
        }
    }

    /**
     * Inserts a one-criterion category at index 4, which shifts the categories from index 4 onward
     * up by one; the list needs at least four entries for the insert. resetFilters treats it as a
     * default case, so its one criterion starts selected.
     */
    private void addFundAvailabilityCategory() {
        MIFundSearchFilterCategory category = new MIFundSearchFilterCategory();
        List<MIFundSearchFilterCriteria> criteriaList = new ArrayList<>();
        MIFundSearchFilterCriteria fundAvailabilityCriteria = new MIFundSearchFilterCriteria();
        fundAvailabilityCriteria.setName(getString(R.string.fund_availble_for_purchase));
        fundAvailabilityCriteria.setId(NativeHelper.lookup(18886));
        criteriaList.add(fundAvailabilityCriteria);
        category.setCriteriaList(criteriaList);
        mCategoryList.add(4, category);
    }

    /**
     * Builds five criteria for i from 5 down to 1, each named by the looked-up string repeated i
     * times with i as text for its id. For example, i = 3 gives three copies and id "3", so the
     * ids run 5, 4, 3, 2, 1. The category is appended last.
     */
    private void addMorningStarCategory() {
        MIFundSearchFilterCategory category = new MIFundSearchFilterCategory();
        List<MIFundSearchFilterCriteria> criteriaList = new ArrayList<>();
        for(int i = 5; i > 0; i--) {
            MIFundSearchFilterCriteria criteria = new MIFundSearchFilterCriteria();
            StringBuilder criteriaName = new StringBuilder();
            for(int j = i; j > 0; j--) {
                criteriaName.append(NativeHelper.lookup(18887));
            }
            criteria.setName(criteriaName.toString());
            criteria.setId(String.valueOf(i));
            criteriaList.add(criteria);
        }
        category.setCriteriaList(criteriaList);
        mCategoryList.add(category);
    }

    @Override
    protected void doRefresh() {

    }

    @Override
    protected int getDisplayTitleId() {
        return R.string.fund_menu_advanced_search;
    }
}
