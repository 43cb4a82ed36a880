/*
 * Wraps the list of fund search filter categories on top of MIBaseData, storing and returning the
 * list reference it is given, null until set.
 */
package com.lannelor.androidpws.data.model.fund.search;

import com.lannelor.androidpws.data.model.MIBaseData;

import java.util.List;

@SuppressWarnings("unused")
public class MIFundSearchFilterData extends MIBaseData {

    private List<MIFundSearchFilterCategory> categories;

    public List<MIFundSearchFilterCategory> getCategories() {
        return categories;
    }

    public void setCategories(List<MIFundSearchFilterCategory> categories) {
        this.categories = categories;
    }
}
