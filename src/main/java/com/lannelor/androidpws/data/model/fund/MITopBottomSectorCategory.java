/*
 * Holds one sector category of a top/bottom performance response, deserialized by Jackson from
 * per-period return figures, dates and a nested performance object. As an expandable header over
 * fund records, it supplies its rows through getSections. Those rows come from the nested
 * performance list when that object is present, and otherwise from the records given to the
 * three-argument constructor. Instances come either from Jackson through the no-argument
 * constructor or from code that builds a header directly with a count, a title and records.
 */
package com.lannelor.androidpws.data.model.fund;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lannelor.androidpws.view.MIExpandHeader;

import java.util.List;

public class MITopBottomSectorCategory extends MIExpandHeader<MIFundRecord> {
    /**
     * Return1Year and Return1Y are separate JSON keys held in separate fields; neither is derived
     * from the other.
     */
    @JsonProperty("Return1Year")
    private double return1Year;
    @JsonProperty("CategoryId")
    private String categoryId;
    @JsonProperty("Return3Month")
    private double return3Month;
    @JsonProperty("Return4Y")
    private double return4y;
    @JsonProperty("EffectiveDate")
    private String effectiveDate;
    @JsonProperty("Return6Month")
    private double return6Month;
    @JsonProperty("Return1Week")
    private double return1Week;
    @JsonProperty("CategoryName")
    private String categoryName;
    @JsonProperty("Return1Y")
    private double return1y;
    @JsonProperty("Return3Y")
    private double return3y;
    @JsonProperty("Return1Month")
    private double return1Month;
    @JsonProperty("Return5Y")
    private double return5y;
    @JsonProperty("MonthEndDate")
    private String monthEndDate;
    @JsonProperty("Return2Y")
    private double return2y;
    @JsonProperty("ReturnYTD")
    private double returnYTD;
    /**
     * Unlike the other return figures, Return3Year is kept as a String, so its getter and setter
     * use String and no numeric parsing happens here.
     */
    @JsonProperty("Return3Year")
    private String return3Year;
    /**
     * The JSON key StartReturnColYear maps to this field, so renaming the field alone keeps the
     * mapping, while changing the annotation breaks it.
     */
    @JsonProperty("StartReturnColYear")
    private int startReturnYear;
    @JsonProperty("FundGroup")
    private String fundGroup;
    /**
     * Only the list inside this object is exposed, through getFundTopBottomPerformanceList and
     * getSections; there is no getter for the object itself.
     */
    @JsonProperty("FundTopBottomPerformance")
    private FundTopBottomPerformance fundTopBottomPerformance;

    /**
     * Used by Jackson, which creates the instance with no arguments and then fills the annotated
     * fields; the base header receives no count, title or records here.
     */
    public MITopBottomSectorCategory() {

    }

    /**
     * Passes count, title and records straight to the base header; those records become the
     * sections only while no performance object is set.
     */
    public MITopBottomSectorCategory(int count, String title, List<MIFundRecord> fundRecords) {
        super(count, title, fundRecords);
    }

    public String getReturn3Year() {
        return return3Year;
    }

    public void setReturn3Year(String return3Year) {
        this.return3Year = return3Year;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public double getReturnYTD() {
        return returnYTD;
    }

    public void setReturnYTD(double returnYTD) {
        this.returnYTD = returnYTD;
    }

    public double getReturn1Week() {
        return return1Week;
    }

    public void setReturn1Week(double return1Week) {
        this.return1Week = return1Week;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public double getReturn3Month() {
        return return3Month;
    }

    public void setReturn3Month(double return3Month) {
        this.return3Month = return3Month;
    }

    public double getReturn1y() {
        return return1y;
    }

    public void setReturn1Y(double return1y) {
        this.return1y = return1y;
    }

    public double getReturn5y() {
        return return5y;
    }

    public void setReturn5y(double return5y) {
        this.return5y = return5y;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public double getReturn4y() {
        return return4y;
    }

    public void setReturn4y(double return4y) {
        this.return4y = return4y;
    }

    public String getMonthEndDate() {
        return monthEndDate;
    }

    public void setMonthEndDate(String monthEndDate) {
        this.monthEndDate = monthEndDate;
    }

    public double getReturn1Year() {
        return return1Year;
    }

    public void setReturn1Year(double return1Year) {
        this.return1Year = return1Year;
    }

    public double getReturn1Month() {
        return return1Month;
    }

    public void setReturn1Month(double return1Month) {
        this.return1Month = return1Month;
    }

    public double getReturn6Month() {
        return return6Month;
    }

    public void setReturn6Month(double return6Month) {
        this.return6Month = return6Month;
    }

    public double getReturn3y() {
        return return3y;
    }

    public void setReturn3y(double return3y) {
        this.return3y = return3y;
    }

    public double getReturn2y() {
        return return2y;
    }

    public void setReturn2y(double return2y) {
        this.return2y = return2y;
    }

    public String getFundGroup() {
        return fundGroup;
    }

    public void setFundGroup(String fundGroup) {
        this.fundGroup = fundGroup;
    }

    public int getStartReturnYear() {
        return startReturnYear;
    }

    public void setStartReturnYear(int startReturnYear) {
        this.startReturnYear = startReturnYear;
    }

    /**
     * Returns null when no performance object was deserialized; otherwise returns whatever list
     * that object holds, which may itself be null.
     */
    public List<MIFundRecord> getFundTopBottomPerformanceList() {
        if (fundTopBottomPerformance != null) {
            return fundTopBottomPerformance.getTopBottomFundPerformance();
        } else {
            return null;
        }
    }

    /**
     * The header's sections are the top and bottom fund list. A category without performance
     * data falls back to the records given to the base header.
     */
    @Override
    public List<MIFundRecord> getSections(){
        // The test is on the performance object, not on its list. An object present with a null
        // list therefore yields null sections rather than the base records.
        if (fundTopBottomPerformance == null) {
            return super.getSections();
        }
        return getFundTopBottomPerformanceList();
    }

    /**
     * Setting a non-null value switches getSections from the base header's records to this
     * object's list; setting null switches it back.
     */
    public void setFundTopBottomPerformance(FundTopBottomPerformance fundTopBottomPerformance) {
        this.fundTopBottomPerformance = fundTopBottomPerformance;
    }
}
