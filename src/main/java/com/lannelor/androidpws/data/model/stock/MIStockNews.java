package com.lannelor.androidpws.data.model.stock;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One news headline of a stock or IPO news list; its id opens the article.
 */
public class MIStockNews {

    @JsonProperty("ID")
    private String id;
    @JsonProperty("Headline")
    private String headline;
    @JsonProperty("CreateDate")
    private String createDate;
    @JsonProperty("CreateTime")
    private String createTime;

    public String getId() {
        return id;
    }

    public String getHeadline() {
        return headline;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateTime() {
        return createTime;
    }
}
