/*
 * Wraps the list of FX commentary items that MIFXCommentaryData reads through getItem.
 * MIFXCommentaryData.getItems needs this list to be non-null.
 */
package com.lannelor.androidpws.data.model.commentary.fx;

import java.util.List;

public class MIFXCommentaryItemList {

    private List<MIFXCommentaryItem> item;

    public List<MIFXCommentaryItem> getItem() {
        return item;
    }

    public void setItem(List<MIFXCommentaryItem> item) {
        this.item = item;
    }
}
