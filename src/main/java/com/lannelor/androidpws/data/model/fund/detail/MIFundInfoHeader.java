/*
 * Holds the header of a fund's detail record read from JSON by Jackson. Each private String field
 * is bound to the exact key in its @JsonProperty annotation and is reached through plain getters
 * and setters. getFundName is the one accessor that builds its result: it appends two pieces of
 * text from NativeHelper.getString to the stored name, chosen by whether
 * StringUtil.convertToBoolean reports isNewFDIS and isFDIS as true. Because this happens on every
 * call, the name follows the current flag values, whatever order the setters ran in. All other
 * fields, including flags and amounts, stay raw strings for callers to interpret.
 */
package com.lannelor.androidpws.data.model.fund.detail;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

/**
 * Only getFundName reads fields other than its own. Setters can therefore run in any order without
 * changing what the other getters return.
 */
public class MIFundInfoHeader {
    @JsonProperty("AvailableForSubscribe")
    private String availableForSubscribe;

    @JsonProperty("CategoryId")
    private String categoryId;

    @JsonProperty("CategoryName")
    private String categoryName;

    @JsonProperty("Currency")
    private String currency;

    @JsonProperty("DailyChangeAmount")
    private String dailyChangeAmount;

    @JsonProperty("DailyChangePercentage")
    private String dailyChangePercentage;

    @JsonProperty("DividendPolicy")
    private String dividendPolicy;

    @JsonProperty("DocAR_FilePath")
    private String docAR_FilePath;

    @JsonProperty("DocEM_FilePath")
    private String docEM_FilePath;

    @JsonProperty("DocFS_FilePath")
    private String docFS_FilePath;

    @JsonProperty("DocIR_FilePath")
    private String docIR_FilePath;

    @JsonProperty("DocMM_FilePath")
    private String docMM_FilePath;

    @JsonProperty("FundClass")
    private String fundClass;

    @JsonProperty("FundName")
    private String fundName;

    @JsonProperty("FundSize")
    private String fundSize;

    @JsonProperty("FundSizeCurrency")
    private String fundSizeCurrency;

    @JsonProperty("FundSizeDate")
    private String fundSizeDate;

    /**
     * The key Ifs_sub_ind is mixed case and must match the payload exactly for the field to bind.
     */
    @JsonProperty("Ifs_sub_ind")
    private String ifs_sub_ind;

    @JsonProperty("InvType")
    private String invType;

    @JsonProperty("InvestmentTenorMonth")
    private String investmentTenorMonth;

    @JsonProperty("InvestmentTenorYear")
    private String investmentTenorYear;

    /**
     * isFDIS is read by getFundName as well as by its own getter, so a change to how it is set
     * also changes the name text.
     */
    @JsonProperty("IsFDIS")
    private String isFDIS;

    @JsonProperty("IsHYFund")
    private String isHYFund;

    @JsonProperty("IsMRF")
    private String isMRF;

    /**
     * isNewFDIS picks the first suffix in getFundName, so its value affects two getters.
     */
    @JsonProperty("IsNewFDIS")
    private String isNewFDIS;

    @JsonProperty("IsODAvailable")
    private String isODAvailable;

    @JsonProperty("IsPIFund")
    private String isPIFund;

    @JsonProperty("IsRQFII")
    private String isRQFII;

    @JsonProperty("LastDate")
    private String lastDate;

    /**
     * The accessors keep the field's lower-case m as getmSOverallRating and setmSOverallRating, so
     * callers must use that exact casing.
     */
    @JsonProperty("MSOverallRating")
    private String mSOverallRating;

    /**
     * Nav and the daily change values are strings, so they must be parsed before any arithmetic or
     * sign check.
     */
    @JsonProperty("Nav")
    private String nav;

    @JsonProperty("ObjectiveType")
    private String objectiveType;

    @JsonProperty("RiskLevel")
    private String riskLevel;

    @JsonProperty("SessionId")
    private String sessionId;

    @JsonProperty("hsFundCode")
    private String hsFundCode;

    /**
     * Jackson uses this no-argument constructor to create the instance before calling the setters.
     */
    public MIFundInfoHeader() {
    }

    public String getAvailableForSubscribe() {
        return availableForSubscribe;
    }

    public void setAvailableForSubscribe(String availableForSubscribe) {
        this.availableForSubscribe = availableForSubscribe;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDailyChangeAmount() {
        return dailyChangeAmount;
    }

    public void setDailyChangeAmount(String dailyChangeAmount) {
        this.dailyChangeAmount = dailyChangeAmount;
    }

    public String getDailyChangePercentage() {
        return dailyChangePercentage;
    }

    public void setDailyChangePercentage(String dailyChangePercentage) {
        this.dailyChangePercentage = dailyChangePercentage;
    }

    public String getDividendPolicy() {
        return dividendPolicy;
    }

    public void setDividendPolicy(String dividendPolicy) {
        this.dividendPolicy = dividendPolicy;
    }

    public String getDocAR_FilePath() {
        return docAR_FilePath;
    }

    public void setDocAR_FilePath(String docAR_FilePath) {
        this.docAR_FilePath = docAR_FilePath;
    }

    public String getDocEM_FilePath() {
        return docEM_FilePath;
    }

    public void setDocEM_FilePath(String docEM_FilePath) {
        this.docEM_FilePath = docEM_FilePath;
    }

    public String getDocFS_FilePath() {
        return docFS_FilePath;
    }

    public void setDocFS_FilePath(String docFS_FilePath) {
        this.docFS_FilePath = docFS_FilePath;
    }

    public String getDocIR_FilePath() {
        return docIR_FilePath;
    }

    public void setDocIR_FilePath(String docIR_FilePath) {
        this.docIR_FilePath = docIR_FilePath;
    }

    public String getDocMM_FilePath() {
        return docMM_FilePath;
    }

    public void setDocMM_FilePath(String docMM_FilePath) {
        this.docMM_FilePath = docMM_FilePath;
    }

    public String getFundClass() {
        return fundClass;
    }

    public void setFundClass(String fundClass) {
        this.fundClass = fundClass;
    }

    /**
     * Builds the display name on every call instead of returning the stored field. The first
     * suffix is NativeHelper.getString(21413) when StringUtil.convertToBoolean(isNewFDIS) is true,
     * and 21414 otherwise. The second suffix is 21415 or 21416, chosen the same way from isFDIS.
     * For example, if the first flag is true and the second is false, the result is fundName +
     * getString(21413) + getString(21416).
     */
    public String getFundName() {
        String newFDISstring = StringUtil.convertToBoolean(isNewFDIS) ?
                NativeHelper.getString(21413) :
                NativeHelper.getString(21414);
        // This check runs separately from the first one, so each of the four flag combinations
        // selects its own pair of ids.
        String FDISstring = StringUtil.convertToBoolean(isFDIS) ?
                NativeHelper.getString(21415) :
                NativeHelper.getString(21416);
        // Java concatenation turns a null fundName into the text null at the start of the result;
        // it does not throw.
        return fundName + newFDISstring + FDISstring;
    }

    /**
     * Stores the bare name, which the getter only ever returns with the looked-up text appended.
     * If Jackson writes an instance back out, the FundName property comes from the getter, so the
     * appended text is written too.
     */
    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getFundSize() {
        return fundSize;
    }

    public void setFundSize(String fundSize) {
        this.fundSize = fundSize;
    }

    public String getFundSizeCurrency() {
        return fundSizeCurrency;
    }

    public void setFundSizeCurrency(String fundSizeCurrency) {
        this.fundSizeCurrency = fundSizeCurrency;
    }

    public String getFundSizeDate() {
        return fundSizeDate;
    }

    public void setFundSizeDate(String fundSizeDate) {
        this.fundSizeDate = fundSizeDate;
    }

    public String getIfs_sub_ind() {
        return ifs_sub_ind;
    }

    public void setIfs_sub_ind(String ifs_sub_ind) {
        this.ifs_sub_ind = ifs_sub_ind;
    }

    public String getInvType() {
        return invType;
    }

    public void setInvType(String invType) {
        this.invType = invType;
    }

    public String getInvestmentTenorMonth() {
        return investmentTenorMonth;
    }

    public void setInvestmentTenorMonth(String investmentTenorMonth) {
        this.investmentTenorMonth = investmentTenorMonth;
    }

    public String getInvestmentTenorYear() {
        return investmentTenorYear;
    }

    public void setInvestmentTenorYear(String investmentTenorYear) {
        this.investmentTenorYear = investmentTenorYear;
    }

    /**
     * Returns the raw flag text, not the boolean conversion that getFundName applies to it.
     */
    public String getIsFDIS() {
        return isFDIS;
    }

    public void setIsFDIS(String isFDIS) {
        this.isFDIS = isFDIS;
    }

    public String getIsHYFund() {
        return isHYFund;
    }

    public void setIsHYFund(String isHYFund) {
        this.isHYFund = isHYFund;
    }

    public String getIsMRF() {
        return isMRF;
    }

    public void setIsMRF(String isMRF) {
        this.isMRF = isMRF;
    }

    /**
     * Also returns raw text; the conversion to true or false happens only inside getFundName.
     */
    public String getIsNewFDIS() {
        return isNewFDIS;
    }

    public void setIsNewFDIS(String isNewFDIS) {
        this.isNewFDIS = isNewFDIS;
    }

    public String getIsODAvailable() {
        return isODAvailable;
    }

    public void setIsODAvailable(String isODAvailable) {
        this.isODAvailable = isODAvailable;
    }

    public String getIsPIFund() {
        return isPIFund;
    }

    public void setIsPIFund(String isPIFund) {
        this.isPIFund = isPIFund;
    }

    public String getIsRQFII() {
        return isRQFII;
    }

    public void setIsRQFII(String isRQFII) {
        this.isRQFII = isRQFII;
    }

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public String getmSOverallRating() {
        return mSOverallRating;
    }

    public void setmSOverallRating(String mSOverallRating) {
        this.mSOverallRating = mSOverallRating;
    }

    public String getNav() {
        return nav;
    }

    public void setNav(String nav) {
        this.nav = nav;
    }

    public String getObjectiveType() {
        return objectiveType;
    }

    public void setObjectiveType(String objectiveType) {
        this.objectiveType = objectiveType;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    /**
     * Returns the session text exactly as bound; nothing here checks it or ties it to other
     * fields.
     */
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getHsFundCode() {
        return hsFundCode;
    }

    public void setHsFundCode(String hsFundCode) {
        this.hsFundCode = hsFundCode;
    }
}
