package com.lannelor.androidpws.view.fund;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lannelor.androidpws.AppHost;
import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.MIDetailActivity;
import com.lannelor.androidpws.data.model.fund.search.MIFundSearchFilterCategory;
import com.lannelor.androidpws.data.model.fund.search.MIFundSearchFilterCriteria;
import com.lannelor.androidpws.fragment.dialogfragment.MIFundSearchCriteriaDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The advanced search's filters: a row opens its criteria dialog, the criteria chosen there are
 * kept in the category when Done is pressed, and the row sums them up. The search built from
 * them (MIAdvancedSearchFragment) opens only in the main activity, which stops at its bookmark
 * drawer (hidden SQL), so these filters are shown in the search's layout in a detail activity
 * that is created but not shown: the dialog's rows, like every MIBaseAdapter row, cannot be
 * inflated here (hidden inflater name s8497), so the dialog is not drawn.
 */
@RunWith(RobolectricTestRunner.class)
public class MIFundSearchFilterTest {

    private Activity host;
    private View search;

    @Before
    public void setUp() {
        AppHost.prepare();
        host = Robolectric.buildActivity(MIDetailActivity.class).create().get();
        search = LayoutInflater.from(host).inflate(R.layout.layout__fund_advanced_search, null);
    }

    /** A category of the given criteria names, none chosen; the first is "all" if it has one. */
    private static MIFundSearchFilterCategory category(boolean hasAll, String... names) {
        MIFundSearchFilterCategory category = new MIFundSearchFilterCategory();
        List<MIFundSearchFilterCriteria> criteria = new ArrayList<>();
        for (String name : names) {
            MIFundSearchFilterCriteria criterion = new MIFundSearchFilterCriteria();
            criterion.setName(name);
            criterion.setId(name);
            criteria.add(criterion);
        }
        category.setName(names[0]);
        category.setHasAllCriteria(hasAll);
        category.setCriteriaList(criteria);
        return category;
    }

    private MIFundSearchFilter filter(int id, MIFundSearchFilterCategory category) {
        MIFundSearchFilter filter = search.findViewById(id);
        filter.setCategory(category);
        filter.updateSelectedCriteria();
        return filter;
    }

    private static String summary(MIFundSearchFilter filter) {
        TextView criteria = filter.findViewById(R.id.criteria);
        return criteria.getVisibility() == View.VISIBLE ? criteria.getText().toString() : "(hidden)";
    }

    /** Opens the row's dialog, taps the given criteria in turn and presses Done. */
    private void choose(MIFundSearchFilter filter, int... taps) {
        filter.performClick();
        AppHost.idle(1);
        MIFundSearchCriteriaDialogFragment dialog = null;
        for (Fragment fragment : host.getFragmentManager().getFragments()) {
            if (fragment instanceof MIFundSearchCriteriaDialogFragment) {
                dialog = (MIFundSearchCriteriaDialogFragment) fragment;
            }
        }
        ListView criteria = dialog.getView().findViewById(R.id.listViewCriteria);
        for (int tap : taps) {
            criteria.performItemClick(null, tap, 0);
        }
        dialog.getView().findViewById(R.id.btnDone).performClick();
        AppHost.idle(1);
    }

    @Test
    public void aGeneralRowListsItsChosenCriteria() {
        MIFundSearchFilterCategory currencies = category(false, "HKD", "USD", "EUR");
        MIFundSearchFilter filter = filter(R.id.filterCategoryOne, currencies);
        assertEquals("(hidden)", summary(filter));

        choose(filter, 0, 2, 1, 1);
        assertEquals("HKD" + "s25037" + "EUR", summary(filter));
        assertEquals(true, currencies.getCriteriaList().get(2).isSelected());
    }

    @Test
    public void aRowStillOpensItsDialogAfterAnotherRowLeavesTheScreen() {
        MIFundSearchFilter gone = filter(R.id.filterCategoryTwo, category(true, "All", "1", "2"));
        MIFundSearchFilter currencies = filter(R.id.filterCategoryOne, category(false, "HKD", "USD"));
        gone.onDetachedFromWindow();

        choose(currencies, 1);
        assertEquals("USD", summary(currencies));
    }

    @Test
    public void theAllCriterionChoosesOrClearsTheRestAndAllChosenIsNotListed() {
        MIFundSearchFilterCategory risks = category(true, "All", "1", "2", "3");
        MIFundSearchFilter filter = filter(R.id.filterCategoryTwo, risks);

        // Choosing the last of the others chooses "all" too; every criterion chosen is not listed.
        choose(filter, 1, 2, 3);
        assertEquals(true, risks.getCriteriaList().get(0).isSelected());
        assertEquals("(hidden)", summary(filter));

        // Tapping "all" clears every criterion; one chosen after it is listed alone.
        choose(filter, 0, 2);
        assertEquals("[false, false, true, false]", selected(risks));
        assertEquals("2", summary(filter));

        // With "all" chosen, unchoosing another also unchooses "all".
        choose(filter, 0, 3);
        assertEquals("[false, true, true, false]", selected(risks));
    }

    private static String selected(MIFundSearchFilterCategory category) {
        List<Boolean> selected = new ArrayList<>();
        for (MIFundSearchFilterCriteria criterion : category.getCriteriaList()) {
            selected.add(criterion.isSelected());
        }
        return selected.toString();
    }
}
