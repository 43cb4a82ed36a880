/*
 * Jackson binds the article under the News key, its body under Content and the body's paragraphs
 * under Para; callers walk getNews, getContent and getPara in turn, and a level whose key is
 * absent stays null.
 */
package com.lannelor.androidpws.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One news article: headline, date, time and its paragraphs.
 */
public class MINewsDetailData extends MIEncryptedData {

    @JsonProperty("News")
    private MINews news;

    public MINews getNews() {
        return news;
    }

    /**
     * Static so that Jackson can create it without an enclosing instance.
     */
    public static class MINews {
        @JsonProperty("Headline")
        private String headline;
        @JsonProperty("Date")
        private String date;
        @JsonProperty("Time")
        private String time;
        @JsonProperty("Content")
        private MIContent content;

        public String getHeadline() {
            return headline;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }

        public MIContent getContent() {
            return content;
        }
    }

    public static class MIContent {
        /**
         * A single paragraph is read as a one-element list.
         */
        @JsonProperty("Para")
        private List<String> para;

        public List<String> getPara() {
            return para;
        }
    }
}
