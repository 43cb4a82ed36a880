/*
 * Holds two lists of hash strings read from the d2g and p2g keys and merges them into one array.
 * In that array the d2g entries come first, then the p2g entries, and duplicates are kept.
 */
package com.lannelor.androidpws.data.model.app;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MIAppHash {

    @JsonProperty("d2g")
    public List<String> d2g;

    @JsonProperty("p2g")
    public List<String> p2g;

    public List<String> getD2g() {
        return this.d2g;
    }

    public void setD2g(List<String> d2g) {
        this.d2g = d2g;
    }

    public List<String> getP2g() {
        return this.p2g;
    }

    public void setP2g(List<String> p2g) {
        this.p2g = p2g;
    }

    /**
     * Both lists must be non-null, or a NullPointerException is thrown. Example: d2g [a, b] and
     * p2g [c] give [a, b, c], which is also logged at debug level.
     */
    public String[] getCertHash() {
        List<String> certList = new ArrayList<String>(d2g);
        certList.addAll(p2g);
        Log.debug(NativeHelper.getString(19834), Arrays.toString(certList.toArray(new String[certList.size()])));
        return certList.toArray(new String[certList.size()]);
    }
}
