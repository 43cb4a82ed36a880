/*
 * Holds one video entry as plain strings, with English, Traditional Chinese and Simplified Chinese
 * variants (eng, zhtw, zhcn) of the title, description, icon link, link and YouTube value. Titles
 * and descriptions are stored as lists, but their getters return only the first element. So a
 * caller reads a single String while the matching setter must supply a whole list. Every other
 * accessor stores or returns its field unchanged, and nothing here reads state inherited from
 * MIBaseData.
 */
package com.lannelor.androidpws.data.model.investmentVideo;

import com.lannelor.androidpws.data.model.MIBaseData;

import java.util.List;

public class MIInvestmentVideo extends MIBaseData {
    /**
     * Kept as a String, the same type as cat_id in MIInvestmentVideoCategory, so matching a video
     * to its category is a String comparison.
     */
    private String video_cat_id;
    /**
     * These show flags stay as text with no parsing, so whatever value the source supplies reaches
     * the caller as it is.
     */
    private String show_iphone;
    private String show_fx_iphone;
    /**
     * update_time and update_time_display are set separately; this class never derives one from
     * the other.
     */
    private String update_time;
    private String update_time_display;
    private String video_icon_landing;
    private String video_icon_video;
    private String video_icon_iphone;
    /**
     * The getters read only index 0 of these title lists, so any further elements are stored but
     * cannot be reached through this class.
     */
    private List<String> video_title_eng;
    private List<String> video_title_zhtw;
    private List<String> video_title_zhcn;
    /**
     * The icon links, links and YouTube values that follow are single strings per language, unlike
     * the title and description lists.
     */
    private String video_icon_hyperlink_eng;
    private String video_icon_hyperlink_zhtw;
    private String video_icon_hyperlink_zhcn;
    private String video_hyperlink_eng;
    private String video_hyperlink_zhtw;
    private String video_hyperlink_zhcn;
    private String video_youtube_eng;
    private String video_youtube_zhtw;
    private String video_youtube_zhcn;
    private List<String> video_desc_eng;
    private List<String> video_desc_zhtw;
    private List<String> video_desc_zhcn;

    public String getVideo_cat_id() {
        return video_cat_id;
    }

    public void setVideo_cat_id(String video_cat_id) {
        this.video_cat_id = video_cat_id;
    }

    public String getShow_iphone() {
        return show_iphone;
    }

    public void setShow_iphone(String show_iphone) {
        this.show_iphone = show_iphone;
    }

    public String getShow_fx_iphone() {
        return show_fx_iphone;
    }

    public void setShow_fx_iphone(String show_fx_iphone) {
        this.show_fx_iphone = show_fx_iphone;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getUpdate_time_display() {
        return update_time_display;
    }

    public void setUpdate_time_display(String update_time_display) {
        this.update_time_display = update_time_display;
    }

    public String getVideo_icon_landing() {
        return video_icon_landing;
    }

    public void setVideo_icon_landing(String video_icon_landing) {
        this.video_icon_landing = video_icon_landing;
    }

    public String getVideo_icon_video() {
        return video_icon_video;
    }

    public void setVideo_icon_video(String video_icon_video) {
        this.video_icon_video = video_icon_video;
    }

    public String getVideo_icon_iphone() {
        return video_icon_iphone;
    }

    public void setVideo_icon_iphone(String video_icon_iphone) {
        this.video_icon_iphone = video_icon_iphone;
    }

    /**
     * Returns video_title_eng.get(0): for ["A", "B"] it gives "A". It throws NullPointerException
     * if the list was never set or was set to null, and IndexOutOfBoundsException if the list is
     * empty.
     */
    public String getVideo_title_eng() {
        return video_title_eng.get(0);
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up in
     * getVideo_title_eng.
     */
    public void setVideo_title_eng(List<String> video_title_eng) {
        this.video_title_eng = video_title_eng;
    }

    /**
     * Same first-element rule and the same exceptions on a null or empty list as the English
     * title.
     */
    public String getVideo_title_zhtw() {
        return video_title_zhtw.get(0);
    }

    public void setVideo_title_zhtw(List<String> video_title_zhtw) {
        this.video_title_zhtw = video_title_zhtw;
    }

    /**
     * Same first-element rule and the same exceptions on a null or empty list as the English
     * title.
     */
    public String getVideo_title_zhcn() {
        return video_title_zhcn.get(0);
    }

    public void setVideo_title_zhcn(List<String> video_title_zhcn) {
        this.video_title_zhcn = video_title_zhcn;
    }

    public String getVideo_icon_hyperlink_eng() {
        return video_icon_hyperlink_eng;
    }

    public void setVideo_icon_hyperlink_eng(String video_icon_hyperlink_eng) {
        this.video_icon_hyperlink_eng = video_icon_hyperlink_eng;
    }

    public String getVideo_icon_hyperlink_zhtw() {
        return video_icon_hyperlink_zhtw;
    }

    public void setVideo_icon_hyperlink_zhtw(String video_icon_hyperlink_zhtw) {
        this.video_icon_hyperlink_zhtw = video_icon_hyperlink_zhtw;
    }

    public String getVideo_icon_hyperlink_zhcn() {
        return video_icon_hyperlink_zhcn;
    }

    public void setVideo_icon_hyperlink_zhcn(String video_icon_hyperlink_zhcn) {
        this.video_icon_hyperlink_zhcn = video_icon_hyperlink_zhcn;
    }

    public String getVideo_hyperlink_eng() {
        return video_hyperlink_eng;
    }

    public void setVideo_hyperlink_eng(String video_hyperlink_eng) {
        this.video_hyperlink_eng = video_hyperlink_eng;
    }

    public String getVideo_hyperlink_zhtw() {
        return video_hyperlink_zhtw;
    }

    public void setVideo_hyperlink_zhtw(String video_hyperlink_zhtw) {
        this.video_hyperlink_zhtw = video_hyperlink_zhtw;
    }

    public String getVideo_hyperlink_zhcn() {
        return video_hyperlink_zhcn;
    }

    public void setVideo_hyperlink_zhcn(String video_hyperlink_zhcn) {
        this.video_hyperlink_zhcn = video_hyperlink_zhcn;
    }

    public String getVideo_youtube_eng() {
        return video_youtube_eng;
    }

    public void setVideo_youtube_eng(String video_youtube_eng) {
        this.video_youtube_eng = video_youtube_eng;
    }

    public String getVideo_youtube_zhtw() {
        return video_youtube_zhtw;
    }

    public void setVideo_youtube_zhtw(String video_youtube_zhtw) {
        this.video_youtube_zhtw = video_youtube_zhtw;
    }

    public String getVideo_youtube_zhcn() {
        return video_youtube_zhcn;
    }

    public void setVideo_youtube_zhcn(String video_youtube_zhcn) {
        this.video_youtube_zhcn = video_youtube_zhcn;
    }

    /**
     * Returns only element 0 of the description list, and throws on a null or empty list just as
     * the title getters do.
     */
    public String getVideo_desc_eng() {
        return video_desc_eng.get(0);
    }

    public void setVideo_desc_eng(List<String> video_desc_eng) {
        this.video_desc_eng = video_desc_eng;
    }

    public String getVideo_desc_zhtw() {
        return video_desc_zhtw.get(0);
    }

    public void setVideo_desc_zhtw(List<String> video_desc_zhtw) {
        this.video_desc_zhtw = video_desc_zhtw;
    }

    public String getVideo_desc_zhcn() {
        return video_desc_zhcn.get(0);
    }

    public void setVideo_desc_zhcn(List<String> video_desc_zhcn) {
        this.video_desc_zhcn = video_desc_zhcn;
    }
}
