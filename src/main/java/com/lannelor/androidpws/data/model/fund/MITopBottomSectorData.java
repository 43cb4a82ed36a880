/*
 * Holds a top/bottom sector performance response that Jackson deserializes into a list of sector
 * categories. The list is offered in two forms: a copy typed as expandable headers, and the stored
 * list itself.
 */
package com.lannelor.androidpws.data.model.fund;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.view.MIExpandHeader;

import java.util.ArrayList;
import java.util.List;

public class MITopBottomSectorData extends MIBaseData {
    @JsonProperty("TopBottomCategoryPerformance")
    List<MITopBottomSectorCategory> topBottomSectorCategories;

    public MITopBottomSectorData() {

    }

    public List<MIExpandHeader<MIFundRecord>> getTopBottomSectorCategories() {
        // Copies into a new ArrayList so the categories can be returned as the header supertype.
        // The field must be set first, because the ArrayList constructor throws
        // NullPointerException for a null collection.
        return new ArrayList<>(topBottomSectorCategories);
    }

    public void setTopBottomSectorCategories(
            List<MITopBottomSectorCategory> topBottomSectorCategories) {
        this.topBottomSectorCategories = topBottomSectorCategories;
    }

    /**
     * Returns the stored list itself, possibly null, so changes made through it are visible in
     * this object.
     */
    public List<MITopBottomSectorCategory> getTopBottomSectorCategoriesV2() {
        return topBottomSectorCategories;
    }

}
