/*
 * Holds two chart images, image and image1, each in English, traditional Chinese and simplified
 * Chinese, mapped from keys ending in _en, _tc and _cn.
 */
package com.lannelor.androidpws.data.model.fx.todayfocus;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MIFXChart {
    @JsonProperty("image1_en")
    private String image1EN;
    @JsonProperty("image_en")
    private String imageEN;
    @JsonProperty("image_tc")
    private String imageTC;
    @JsonProperty("image1_tc")
    private String image1TC;
    /**
     * The _cn keys fill the SC fields. The fields are declared in a different order from the
     * getters, which is fine because Jackson matches by key, not by position.
     */
    @JsonProperty("image_cn")
    private String imageSC;
    @JsonProperty("image1_cn")
    private String image1SC;

    public String getImageEN() {
        return imageEN;
    }

    public void setImageEN(String imageEN) {
        this.imageEN = imageEN;
    }

    public String getImageTC() {
        return imageTC;
    }

    public void setImageTC(String imageTC) {
        this.imageTC = imageTC;
    }

    public String getImageSC() {
        return imageSC;
    }

    public void setImageSC(String imageSC) {
        this.imageSC = imageSC;
    }

    public String getImage1EN() {
        return image1EN;
    }

    public void setImage1EN(String image1EN) {
        this.image1EN = image1EN;
    }

    public String getImage1TC() {
        return image1TC;
    }

    public void setImage1TC(String image1TC) {
        this.image1TC = image1TC;
    }

    public String getImage1SC() {
        return image1SC;
    }

    public void setImage1SC(String image1SC) {
        this.image1SC = image1SC;
    }


}
