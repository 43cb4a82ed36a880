/*
 * Groups fund search filter criteria under one named category with an icon reference and a flag,
 * using plain getters and setters with no Jackson key mapping.
 */
package com.lannelor.androidpws.data.model.fund.search;

import java.util.List;

@SuppressWarnings("unused")
public class MIFundSearchFilterCategory {

    private String name;
    private String iconStringId;
    private boolean hasAllCriteria;
    private List<MIFundSearchFilterCriteria> criteriaList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconStringId() {
        return iconStringId;
    }

    public void setIconStringId(String iconStringId) {
        this.iconStringId = iconStringId;
    }

    public boolean hasAllCriteria() {
        return hasAllCriteria;
    }

    public void setHasAllCriteria(boolean hasAllCriteria) {
        this.hasAllCriteria = hasAllCriteria;
    }

    public List<MIFundSearchFilterCriteria> getCriteriaList() {
        return criteriaList;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show through
     * getCriteriaList; a null list stays null.
     */
    public void setCriteriaList(List<MIFundSearchFilterCriteria> criteriaList) {
        this.criteriaList = criteriaList;
    }
}
