/*
 * Combines a category wrapper and a video wrapper and returns their inner lists directly. If
 * either wrapper is null, its getter throws NullPointerException.
 */
package com.lannelor.androidpws.data.model.investmentVideo;

import com.lannelor.androidpws.data.model.MIBaseData;

import java.util.List;

public class MIInvestmentVideoData extends MIBaseData {
    private MIInvestmentVideoCategoryList categories;
    private MIInvestmentVideoList videos;

    public List<MIInvestmentVideoCategory> getCategories() {
        return categories.getCategory();
    }

    public List<MIInvestmentVideo> getVideos() {
        return videos.getVideo();
    }
}
