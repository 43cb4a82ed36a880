/*
 * Holds one fund's detail record as read from JSON by Jackson. Each private String field is bound
 * to the exact JSON key in its @JsonProperty annotation, and the public getters and setters only
 * copy values in and out, with no checks or conversion. Jackson creates the instance through the
 * no-argument constructor and then fills whichever keys the input contains, so any key missing
 * from the payload leaves its field null. Every value, including returns, dates and flags, stays a
 * String, so callers do all parsing and formatting. No method reads or changes more than one
 * field.
 */
package com.lannelor.androidpws.data.model.fund.detail;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The class holds no derived state, so any getter returns exactly the last value stored by Jackson
 * or by the matching setter.
 */
public class MIFundInfo {
    /**
     * Category return fields come first. Each category key has a fund return key further down with
     * the same period suffix, for example CategoryReturn1Month and Return1Month, but the two sets
     * are stored separately and nothing here compares or links them.
     */
    @JsonProperty("CategoryReturn1Month")
    private String categoryReturn1Month;

    @JsonProperty("CategoryReturn1Week")
    private String categoryReturn1Week;

    /**
     * CategoryReturn1Y and CategoryReturn1Year are two different JSON keys bound to two different
     * fields. A payload may fill either one, both or neither, and neither getter falls back to the
     * other.
     */
    @JsonProperty("CategoryReturn1Y")
    private String categoryReturn1Y;

    @JsonProperty("CategoryReturn1Year")
    private String categoryReturn1Year;

    @JsonProperty("CategoryReturn2Y")
    private String categoryReturn2Y;

    @JsonProperty("CategoryReturn3Month")
    private String categoryReturn3Month;

    /**
     * The 3Y and 3Year keys are independent in the same way as the 1Y and 1Year pair.
     */
    @JsonProperty("CategoryReturn3Y")
    private String categoryReturn3Y;

    @JsonProperty("CategoryReturn3Year")
    private String categoryReturn3Year;

    @JsonProperty("CategoryReturn4Y")
    private String categoryReturn4Y;

    /**
     * The 5Y and 5Year keys are independent too; reading one tells nothing about the other.
     */
    @JsonProperty("CategoryReturn5Y")
    private String categoryReturn5Y;

    @JsonProperty("CategoryReturn5Year")
    private String categoryReturn5Year;

    @JsonProperty("CategoryReturn6Month")
    private String categoryReturn6Month;

    /**
     * Jackson matches keys by name, not by position, so the order of these declarations does not
     * affect binding.
     */
    @JsonProperty("CategoryReturn10Year")
    private String categoryReturn10Year;

    @JsonProperty("CategoryReturn15Year")
    private String categoryReturn15Year;

    @JsonProperty("CategoryReturnYTD")
    private String categoryReturnYTD;

    /**
     * The cutoff time is kept exactly as received; no time zone or format is applied here.
     */
    @JsonProperty("DealingCutoffTime")
    private String dealingCutoffTime;

    /**
     * The annotation string is matched against the JSON key character for character. The getter
     * and setter names repeat the same spelling, so renaming the key or the accessors affects both
     * binding and every caller.
     */
    @JsonProperty("DealingFreqeuncy")
    private String dealingFreqeuncy;

    @JsonProperty("FundCategory")
    private String fundCategory;

    /**
     * The id is kept as a String, so leading zeros and non-numeric ids survive unchanged.
     */
    @JsonProperty("FundGroupId")
    private String fundGroupId;

    @JsonProperty("FundHouse")
    private String fundHouse;

    @JsonProperty("FundName")
    private String fundName;

    @JsonProperty("FundType")
    private String fundType;

    @JsonProperty("InvestmentStrategy")
    private String investmentStrategy;

    /**
     * LaunchDate and MonthEndDate are unparsed text. Comparing them as strings orders them as
     * text, which matches date order only if the payload's format happens to sort that way.
     */
    @JsonProperty("LaunchDate")
    private String launchDate;

    @JsonProperty("MonthEndDate")
    private String monthEndDate;

    /**
     * The fund's own return fields match the category block above one to one by suffix, including
     * the separate Y and Year keys.
     */
    @JsonProperty("Return1Month")
    private String return1Month;

    @JsonProperty("Return1Week")
    private String return1Week;

    @JsonProperty("Return1Y")
    private String return1Y;

    @JsonProperty("Return1Year")
    private String return1Year;

    @JsonProperty("Return2Y")
    private String return2Y;

    @JsonProperty("Return3Month")
    private String return3Month;

    @JsonProperty("Return3Y")
    private String return3Y;

    @JsonProperty("Return3Year")
    private String return3Year;

    @JsonProperty("Return4Y")
    private String return4Y;

    @JsonProperty("Return5Y")
    private String return5Y;

    @JsonProperty("Return5Year")
    private String return5Year;

    @JsonProperty("Return6Month")
    private String return6Month;

    @JsonProperty("Return10Year")
    private String return10Year;

    @JsonProperty("Return15Year")
    private String return15Year;

    @JsonProperty("ReturnYTD")
    private String returnYTD;

    /**
     * Stored as received; nothing in this class derives a value from it or uses it to pick other
     * return fields.
     */
    @JsonProperty("StartReturnColYear")
    private String startReturnColYear;

    /**
     * This is a String, not a boolean. Whatever text the payload carries is kept as is, and this
     * class never turns it into a flag.
     */
    @JsonProperty("WithPromotion")
    private String withPromotion;

    /**
     * hsFundCode and hsFundType use keys that start in lower case, unlike the others. Jackson
     * matches property names case-sensitively by default, so these annotations must keep that
     * exact casing to bind.
     */
    @JsonProperty("hsFundCode")
    private String hsFundCode;
    @JsonProperty("hsFundType")
    private String hsFundType;

    /**
     * Jackson uses this public no-argument constructor to create the empty instance that the
     * setters then fill. If another constructor is added without keeping this one, Jackson has no
     * default creator.
     */
    public MIFundInfo() {
    }

    /**
     * Getters return the stored reference. The result is null when the key was absent or the JSON
     * value was null.
     */
    public String getCategoryReturn1Month() {
        return categoryReturn1Month;
    }

    /**
     * Setters accept any String, including null or empty, without validation. Jackson calls them
     * only for keys present in the input.
     */
    public void setCategoryReturn1Month(String categoryReturn1Month) {
        this.categoryReturn1Month = categoryReturn1Month;
    }

    public String getCategoryReturn1Week() {
        return categoryReturn1Week;
    }

    public void setCategoryReturn1Week(String categoryReturn1Week) {
        this.categoryReturn1Week = categoryReturn1Week;
    }

    public String getCategoryReturn1Y() {
        return categoryReturn1Y;
    }

    public void setCategoryReturn1Y(String categoryReturn1Y) {
        this.categoryReturn1Y = categoryReturn1Y;
    }

    public String getCategoryReturn1Year() {
        return categoryReturn1Year;
    }

    public void setCategoryReturn1Year(String categoryReturn1Year) {
        this.categoryReturn1Year = categoryReturn1Year;
    }

    public String getCategoryReturn2Y() {
        return categoryReturn2Y;
    }

    public void setCategoryReturn2Y(String categoryReturn2Y) {
        this.categoryReturn2Y = categoryReturn2Y;
    }

    public String getCategoryReturn3Month() {
        return categoryReturn3Month;
    }

    public void setCategoryReturn3Month(String categoryReturn3Month) {
        this.categoryReturn3Month = categoryReturn3Month;
    }

    public String getCategoryReturn3Y() {
        return categoryReturn3Y;
    }

    public void setCategoryReturn3Y(String categoryReturn3Y) {
        this.categoryReturn3Y = categoryReturn3Y;
    }

    public String getCategoryReturn3Year() {
        return categoryReturn3Year;
    }

    public void setCategoryReturn3Year(String categoryReturn3Year) {
        this.categoryReturn3Year = categoryReturn3Year;
    }

    public String getCategoryReturn4Y() {
        return categoryReturn4Y;
    }

    public void setCategoryReturn4Y(String categoryReturn4Y) {
        this.categoryReturn4Y = categoryReturn4Y;
    }

    public String getCategoryReturn5Y() {
        return categoryReturn5Y;
    }

    public void setCategoryReturn5Y(String categoryReturn5Y) {
        this.categoryReturn5Y = categoryReturn5Y;
    }

    public String getCategoryReturn5Year() {
        return categoryReturn5Year;
    }

    public void setCategoryReturn5Year(String categoryReturn5Year) {
        this.categoryReturn5Year = categoryReturn5Year;
    }

    public String getCategoryReturn6Month() {
        return categoryReturn6Month;
    }

    public void setCategoryReturn6Month(String categoryReturn6Month) {
        this.categoryReturn6Month = categoryReturn6Month;
    }

    public String getCategoryReturn10Year() {
        return categoryReturn10Year;
    }

    public void setCategoryReturn10Year(String categoryReturn10Year) {
        this.categoryReturn10Year = categoryReturn10Year;
    }

    public String getCategoryReturn15Year() {
        return categoryReturn15Year;
    }

    public void setCategoryReturn15Year(String categoryReturn15Year) {
        this.categoryReturn15Year = categoryReturn15Year;
    }

    public String getCategoryReturnYTD() {
        return categoryReturnYTD;
    }

    public void setCategoryReturnYTD(String categoryReturnYTD) {
        this.categoryReturnYTD = categoryReturnYTD;
    }

    public String getDealingCutoffTime() {
        return dealingCutoffTime;
    }

    public void setDealingCutoffTime(String dealingCutoffTime) {
        this.dealingCutoffTime = dealingCutoffTime;
    }

    /**
     * Returns the value bound from the DealingFreqeuncy key, under the same spelling.
     */
    public String getDealingFreqeuncy() {
        return dealingFreqeuncy;
    }

    public void setDealingFreqeuncy(String dealingFreqeuncy) {
        this.dealingFreqeuncy = dealingFreqeuncy;
    }

    public String getFundCategory() {
        return fundCategory;
    }

    public void setFundCategory(String fundCategory) {
        this.fundCategory = fundCategory;
    }

    public String getFundGroupId() {
        return fundGroupId;
    }

    public void setFundGroupId(String fundGroupId) {
        this.fundGroupId = fundGroupId;
    }

    public String getFundHouse() {
        return fundHouse;
    }

    public void setFundHouse(String fundHouse) {
        this.fundHouse = fundHouse;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getFundType() {
        return fundType;
    }

    public void setFundType(String fundType) {
        this.fundType = fundType;
    }

    public String getInvestmentStrategy() {
        return investmentStrategy;
    }

    public void setInvestmentStrategy(String investmentStrategy) {
        this.investmentStrategy = investmentStrategy;
    }

    public String getLaunchDate() {
        return launchDate;
    }

    public void setLaunchDate(String launchDate) {
        this.launchDate = launchDate;
    }

    public String getMonthEndDate() {
        return monthEndDate;
    }

    public void setMonthEndDate(String monthEndDate) {
        this.monthEndDate = monthEndDate;
    }

    public String getReturn1Month() {
        return return1Month;
    }

    public void setReturn1Month(String return1Month) {
        this.return1Month = return1Month;
    }

    public String getReturn1Week() {
        return return1Week;
    }

    public void setReturn1Week(String return1Week) {
        this.return1Week = return1Week;
    }

    public String getReturn1Y() {
        return return1Y;
    }

    public void setReturn1Y(String return1Y) {
        this.return1Y = return1Y;
    }

    /**
     * Independent of getReturn1Y: a null here does not mean the 1Y value is null, and the reverse
     * also holds.
     */
    public String getReturn1Year() {
        return return1Year;
    }

    public void setReturn1Year(String return1Year) {
        this.return1Year = return1Year;
    }

    public String getReturn2Y() {
        return return2Y;
    }

    public void setReturn2Y(String return2Y) {
        this.return2Y = return2Y;
    }

    public String getReturn3Month() {
        return return3Month;
    }

    public void setReturn3Month(String return3Month) {
        this.return3Month = return3Month;
    }

    public String getReturn3Y() {
        return return3Y;
    }

    public void setReturn3Y(String return3Y) {
        this.return3Y = return3Y;
    }

    public String getReturn3Year() {
        return return3Year;
    }

    public void setReturn3Year(String return3Year) {
        this.return3Year = return3Year;
    }

    public String getReturn4Y() {
        return return4Y;
    }

    public void setReturn4Y(String return4Y) {
        this.return4Y = return4Y;
    }

    public String getReturn5Y() {
        return return5Y;
    }

    public void setReturn5Y(String return5Y) {
        this.return5Y = return5Y;
    }

    public String getReturn5Year() {
        return return5Year;
    }

    public void setReturn5Year(String return5Year) {
        this.return5Year = return5Year;
    }

    public String getReturn6Month() {
        return return6Month;
    }

    public void setReturn6Month(String return6Month) {
        this.return6Month = return6Month;
    }

    public String getReturn10Year() {
        return return10Year;
    }

    public void setReturn10Year(String return10Year) {
        this.return10Year = return10Year;
    }

    public String getReturn15Year() {
        return return15Year;
    }

    public void setReturn15Year(String return15Year) {
        this.return15Year = return15Year;
    }

    /**
     * Returns the year-to-date text exactly as received, with no rounding or percent formatting.
     */
    public String getReturnYTD() {
        return returnYTD;
    }

    public void setReturnYTD(String returnYTD) {
        this.returnYTD = returnYTD;
    }

    /**
     * Returns the raw text; no computation in this class depends on it.
     */
    public String getStartReturnColYear() {
        return startReturnColYear;
    }

    public void setStartReturnColYear(String startReturnColYear) {
        this.startReturnColYear = startReturnColYear;
    }

    public String getWithPromotion() {
        return withPromotion;
    }

    public void setWithPromotion(String withPromotion) {
        this.withPromotion = withPromotion;
    }

    public String getHsFundCode() {
        return hsFundCode;
    }

    public void setHsFundCode(String hsFundCode) {
        this.hsFundCode = hsFundCode;
    }

    /**
     * Returns the value bound from the lower-case hsFundType key.
     */
    public String getHsFundType() {
        return hsFundType;
    }

    /**
     * Overwrites the stored type. Nothing else in the instance changes with it.
     */
    public void setHsFundType(String hsFundType) {
        this.hsFundType = hsFundType;
    }
}
