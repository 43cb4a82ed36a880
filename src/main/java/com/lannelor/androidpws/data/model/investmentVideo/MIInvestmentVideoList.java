/*
 * Wraps a list of MIInvestmentVideo under one video field, and the getter returns that stored list
 * itself.
 */
package com.lannelor.androidpws.data.model.investmentVideo;

import java.util.List;

public class MIInvestmentVideoList {
    private List<MIInvestmentVideo> video;

    public List<MIInvestmentVideo> getVideo() {
        return video;
    }

    public void setVideo(List<MIInvestmentVideo> video) {
        this.video = video;
    }
}
