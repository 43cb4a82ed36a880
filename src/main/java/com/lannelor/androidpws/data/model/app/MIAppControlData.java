/*
 * Holds the app control response that Jackson fills: the update entries, a single app info, the
 * bannerControl string, a list of strings and the certificate hash set. Each JSON key binds
 * through its JsonProperty name, so renaming a Java field does not change the keys it reads.
 * appInfo has no annotation and binds under its own name. Extending MIBaseData gives it the
 * reflective toString.
 */
package com.lannelor.androidpws.data.model.app;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lannelor.androidpws.data.model.MIBaseData;

import java.util.List;

public class MIAppControlData  extends MIBaseData {

    @JsonProperty("update")
    public List<MIAppInfo> appInfos;

    public MIAppInfo appInfo;
    @JsonProperty("bannerControl")
    public String bannerUrl;
    @JsonProperty("TTChart")
    public List<String> ttChat;
    /**
     * getCertHash on this object merges its two hash lists into one array.
     */
    @JsonProperty(("hash"))
    public MIAppHash hash;

    
    public  List<MIAppInfo> getAppInfos() {
        return appInfos;
    }

    
    public  void setAppInfos(List<MIAppInfo> appInfos) {
        this.appInfos = appInfos;
    }

    
    public  MIAppInfo getAppInfo() {
        return appInfo;
    }

    
    public  void setAppInfo(MIAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    
    public  String getBannerUrl() {
        return bannerUrl;
    }

    
    public  void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    
    public  List<String> getTtChat() {
        return ttChat;
    }

    
    public  void setTtChat(List<String> ttChat) {
        this.ttChat = ttChat;
    }

    
    public  MIAppHash getHash() {
        return hash;
    }

    
    public  void setHash(MIAppHash hash) {
        this.hash = hash;
    }
}
