/*
 * Jackson builds each Document entry as an MIFundCommentaryItem, though the list holds the base
 * item type; setDocumentCatID relies on this to tag every entry with one category.
 */
package com.lannelor.androidpws.data.model.commentary.fund;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.lannelor.androidpws.data.model.commentary.MICommentaryItem;

import java.util.List;

/**
 * The fund documents of one response, all of one document type.
 */
public class MIFundCommentaryItemList {

    @JsonProperty("Doc_type")
    private String docType;
    @JsonProperty("Document")
    @JsonDeserialize(contentAs = MIFundCommentaryItem.class)
    private List<MICommentaryItem> document;

    public String getDocType() {
        return docType;
    }

    public List<MICommentaryItem> getDocument() {
        return document;
    }

    public void setDocument(List<MICommentaryItem> document) {
        this.document = document;
    }

    /**
     * Files every document under the given category.
     */
    public void setDocumentCatID(String catId) {
        // Needs document to be set and to hold only fund items, because each entry is cast before
        // its category is set.
        for (MICommentaryItem item : document) {
            ((MIFundCommentaryItem) item).setCatId(catId);
        }
    }
}
