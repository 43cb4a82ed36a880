/*
 * Wraps the category list in an object with one category field, so the list sits one level below
 * its parent object.
 */
package com.lannelor.androidpws.data.model.investmentVideo;

import java.util.List;

public class MIInvestmentVideoCategoryList {
    private List<MIInvestmentVideoCategory> category;

    public List<MIInvestmentVideoCategory> getCategory() {
        return category;
    }

    public void setCategory(List<MIInvestmentVideoCategory> category) {
        this.category = category;
    }
}
