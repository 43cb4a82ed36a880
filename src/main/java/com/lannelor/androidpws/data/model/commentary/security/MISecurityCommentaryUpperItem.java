package com.lannelor.androidpws.data.model.commentary.security;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lannelor.androidpws.data.model.commentary.MICommentaryCategory;

/**
 * One securities news headline of the upper commentary lists. The feed is requested in the
 * reader's language, so one headline serves every language, and a row opens the news detail by
 * its id rather than a file.
 */
public class MISecurityCommentaryUpperItem extends MISecurityCommentaryItem {

    @JsonProperty("id")
    private String id;
    @JsonProperty("headline")
    private String headline;
    @JsonProperty("update_time")
    private String updateTime;
    @JsonProperty("item_display")
    private String itemDisplay;

    public String getId() {
        return id;
    }

    @Override
    public String getUpdatedDateTime() {
        return updateTime;
    }

    /**
     * The list has one header per news feed, built as category 0, so each headline sorts under it.
     */
    @Override
    public String getCatId() {
        return new MICommentaryCategory().getNewInstance(headline, 0).getCatId();
    }

    @Override
    public String getItemDisplay() {
        return itemDisplay;
    }

    @Override
    public String getDescEN() {
        return headline;
    }

    @Override
    public String getDescTC() {
        return headline;
    }

    @Override
    public String getDescSC() {
        return headline;
    }

    @Override
    public String getFileEN() {
        return null;
    }

    @Override
    public String getFileTC() {
        return null;
    }

    @Override
    public String getFileSC() {
        return null;
    }
}
