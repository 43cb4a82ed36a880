/*
 * Holds two moving-average titles, title and title1, each in three languages. Jackson binds them
 * directly into the private fields from keys spelled "avarage", with the _cn keys filling the SC
 * fields.
 */
package com.lannelor.androidpws.data.model.fx.todayfocus;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MIFXMovingAverageTitle {
    @JsonProperty("moving_avarage_title1_en")
    private String title1EN;
    @JsonProperty("moving_avarage_title1_tc")
    private String title1TC;
    @JsonProperty("moving_avarage_title1_cn")
    private String title1SC;
    @JsonProperty("moving_avarage_title_en")
    private String titleEN;
    @JsonProperty("moving_avarage_title_tc")
    private String titleTC;
    @JsonProperty("moving_avarage_title_cn")
    private String titleSC;
}
