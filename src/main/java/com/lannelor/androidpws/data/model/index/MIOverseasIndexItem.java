/*
 * Holds one row of the overseas index list: Jackson fills each private field from its camel-case
 * JSON key, and all values stay strings as sent.
 */
package com.lannelor.androidpws.data.model.index;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MIOverseasIndexItem {

    @JsonProperty("code")
    private String Code;
    /**
     * The key enName binds to Name, so getName returns the English name.
     */
    @JsonProperty("enName")
    private String Name;
    @JsonProperty("zhTwName")
    private String ZhTwName;
    @JsonProperty("zhCnName")
    private String ZhCnName;

    @JsonProperty("change")
    private String Change;
    @JsonProperty("last")
    private String Last;
    /**
     * The sign is kept apart from change; nothing here combines the two.
     */
    @JsonProperty("changeSign")
    private String changeSign;

    public String getCode() {
        return Code;
    }

    public void setCode(String value) {
        this.Code = value;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String value) {
        this.Name = value;
    }

    /**
     * ZhTwName, ZhCnName and changeSign have getters but no setters, so only Jackson's binding of
     * the annotated fields sets them.
     */
    public String getZhTwName() {
        return ZhTwName;
    }

    public String getChange() {
        return this.Change;
    }

    public void setChange(String value) {
        this.Change = value;
    }

    public String getLast() {
        return this.Last;
    }

    public void setLast(String value) {
        this.Last = value;
    }

    public String getChangeSign() {
        return changeSign;
    }

    public String getZhCnName() {
        return ZhCnName;
    }
}
