package com.lannelor.androidpws.common.util.section.helper;

import android.text.TextUtils;

import com.lannelor.androidpws.common.util.MIUrlEncodeHelper;
import com.lannelor.androidpws.data.model.fund.MIFundWatchList;

import java.util.ArrayList;
import java.util.List;

/**
 * Fund watch list helpers for the requests of the home and fund overview screens.
 */
public class MIFundHelper {

    /**
     * The first four saved fund codes, each URL-encoded, joined by separator, in list order.
     */
    public static String getEncodedTop4WatchListAPI(MIFundWatchList watchList, String separator) {
        List<String> codes = new ArrayList<>();
        for (String code : watchList.getSavedFunds()) {
            if (codes.size() == 4) {
                break;
            }
            codes.add(MIUrlEncodeHelper.encode(code));
        }
        return TextUtils.join(separator, codes);
    }
}
