/*
 * Holds a fund commentary response and adapts it to the shared MICommentaryData shape. The
 * document list and the document link are bound from JSON keys. Items come from the nested item
 * list. No categories are offered, so the category list is always null.
 */
package com.lannelor.androidpws.data.model.commentary.fund;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lannelor.androidpws.data.model.commentary.MICommentaryCategory;
import com.lannelor.androidpws.data.model.commentary.MICommentaryData;
import com.lannelor.androidpws.data.model.commentary.MICommentaryItem;

import java.util.ArrayList;
import java.util.List;

public class MIFundCommentaryData extends MICommentaryData {

    @JsonProperty("Doucments")
    private MIFundCommentaryItemList itemList;
    @JsonProperty("Doc_Link")
    private MIFundDocLink docLink;

    public MIFundCommentaryItemList getItemList() {
        return itemList;
    }

    public MIFundDocLink getDocLink() {
        return docLink;
    }

    @Override
    public List<MICommentaryItem> getItems() {
        // Requires itemList to be non-null. A response without the Doucments key leaves it null,
        // and this call then fails with a NullPointerException.
        return itemList.getDocument();
    }

    /**
     * Replaces the document list with a new empty one so callers see zero items. itemList itself
     * must already exist.
     */
    public void setEmptyItemList() {
        itemList.setDocument(new ArrayList<>());
    }

    @Override
    public List<MICommentaryCategory> getCategoryList() {
        return null;
    }
}
