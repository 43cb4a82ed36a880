/*
 * Pairs a moving-average title block with a list of detail rows, mapped from the keys
 * moving_average_title and moving_average_detail.
 */
package com.lannelor.androidpws.data.model.fx.todayfocus;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class MIFXMovingAverage {
    @JsonProperty("moving_average_title")
    private MIFXMovingAverageTitle movingAverageTitle;
    /**
     * These container keys spell "average" correctly, while the keys inside the title and detail
     * types spell it "avarage"; each annotation must match the JSON exactly.
     */
    @JsonProperty("moving_average_detail")
    private List<MIFXMovingAverageDetail> movingAverageDetail;


    public MIFXMovingAverageTitle getMovingAverageTitle() {
        return movingAverageTitle;
    }

    public void setMovingAverageTitle(MIFXMovingAverageTitle movingAverageTitle) {
        this.movingAverageTitle = movingAverageTitle;
    }

    public List<MIFXMovingAverageDetail> getMovingAverageDetail() {
        return movingAverageDetail;
    }

    public void setMovingAverageDetail(List<MIFXMovingAverageDetail> movingAverageDetail) {
        this.movingAverageDetail = movingAverageDetail;
    }
}
