/*
 * Adapts the upper-section security response to MICommentaryData; its items arrive as a list under
 * the News key. It offers no categories and returns null for them.
 */
package com.lannelor.androidpws.data.model.commentary.security;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lannelor.androidpws.data.model.commentary.MICommentaryCategory;
import com.lannelor.androidpws.data.model.commentary.MICommentaryData;
import com.lannelor.androidpws.data.model.commentary.MICommentaryItem;

import java.util.ArrayList;
import java.util.List;

public class MISecurityCommentaryUpperData extends MICommentaryData {

    @JsonProperty("News")
    private List<MISecurityCommentaryUpperItem> item;

    /**
     * Lets code replace the items after parsing. Passing null makes getItems return null.
     */
    public void setItem(List<MISecurityCommentaryUpperItem> item) {
        this.item = item;
    }

    @Override
    public List<MICommentaryItem> getItems() {
        // Unlike the lower and FX data classes, a missing News list is tolerated: getItems returns
        // null instead of failing. Callers must therefore check for null as well as for an empty
        // list.
        if (item != null)
            return new ArrayList<MICommentaryItem>(item);

        return null;
    }

    @Override
    public List<MICommentaryCategory> getCategoryList() {
        return null;
    }
}
