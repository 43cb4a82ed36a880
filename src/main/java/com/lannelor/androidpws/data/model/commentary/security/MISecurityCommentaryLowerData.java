/*
 * Adapts a lower-section security commentary response to MICommentaryData. It returns categories
 * from the category key and widens the items of MISecurityCommentaryLowerItemList to
 * MICommentaryItem.
 */
package com.lannelor.androidpws.data.model.commentary.security;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lannelor.androidpws.data.model.commentary.MICommentaryCategory;
import com.lannelor.androidpws.data.model.commentary.MICommentaryData;
import com.lannelor.androidpws.data.model.commentary.MICommentaryItem;

import java.util.ArrayList;
import java.util.List;

public class MISecurityCommentaryLowerData extends MICommentaryData {

    @JsonProperty("category")
    private List<MICommentaryCategory> categories;
    private MISecurityCommentaryLowerItemList items;

    @Override
    public List<MICommentaryItem> getItems() {
        return new ArrayList<MICommentaryItem>(items.getItem());
    }

    @Override
    public List<MICommentaryCategory> getCategoryList() {
        return categories;
    }
}
