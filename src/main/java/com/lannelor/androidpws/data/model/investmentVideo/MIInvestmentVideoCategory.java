/*
 * Describes one video category: an id, its name in three languages, and four further settings kept
 * as Strings. No field is parsed or checked, so each getter returns whatever its setter last
 * stored, or null if the setter was never called.
 */
package com.lannelor.androidpws.data.model.investmentVideo;

public class MIInvestmentVideoCategory {
    /**
     * Compared against MIInvestmentVideo's video_cat_id, which is also a String.
     */
    private String cat_id;
    private String cat_name_eng;
    private String cat_name_zhtw;
    private String cat_name_zhcn;
    /**
     * Kept as text, not a boolean, so a caller has to interpret the value itself.
     */
    private String cat_display;
    /**
     * These three counts are Strings, so a caller that needs a number must parse them and handle
     * text that is not a number.
     */
    private String cat_no_video_shown_invland;
    private String cat_no_video_shown_iphone;
    private String cat_no_video_shown_video;

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_name_eng() {
        return cat_name_eng;
    }

    public void setCat_name_eng(String cat_name_eng) {
        this.cat_name_eng = cat_name_eng;
    }

    public String getCat_name_zhtw() {
        return cat_name_zhtw;
    }

    public void setCat_name_zhtw(String cat_name_zhtw) {
        this.cat_name_zhtw = cat_name_zhtw;
    }

    public String getCat_name_zhcn() {
        return cat_name_zhcn;
    }

    public void setCat_name_zhcn(String cat_name_zhcn) {
        this.cat_name_zhcn = cat_name_zhcn;
    }

    public String getCat_display() {
        return cat_display;
    }

    public void setCat_display(String cat_display) {
        this.cat_display = cat_display;
    }

    public String getCat_no_video_shown_invland() {
        return cat_no_video_shown_invland;
    }

    public void setCat_no_video_shown_invland(String cat_no_video_shown_invland) {
        this.cat_no_video_shown_invland = cat_no_video_shown_invland;
    }

    public String getCat_no_video_shown_iphone() {
        return cat_no_video_shown_iphone;
    }

    public void setCat_no_video_shown_iphone(String cat_no_video_shown_iphone) {
        this.cat_no_video_shown_iphone = cat_no_video_shown_iphone;
    }

    public String getCat_no_video_shown_video() {
        return cat_no_video_shown_video;
    }

    public void setCat_no_video_shown_video(String cat_no_video_shown_video) {
        this.cat_no_video_shown_video = cat_no_video_shown_video;
    }
}
