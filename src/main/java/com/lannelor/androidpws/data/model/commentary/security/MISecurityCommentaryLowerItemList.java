/*
 * Wraps the list of lower security commentary items. MISecurityCommentaryLowerData copies it in
 * getItems, which requires the list to be non-null.
 */
package com.lannelor.androidpws.data.model.commentary.security;

import java.util.List;

public class MISecurityCommentaryLowerItemList {

    private List<MISecurityCommentaryLowerItem> item;

    public List<MISecurityCommentaryLowerItem> getItem() {
        return item;
    }

    public void setItem(List<MISecurityCommentaryLowerItem> item) {
        this.item = item;
    }
}
