/*
 * Holds one fund's portfolio figures as Jackson reads them from JSON: each setter carries a
 * @JsonProperty naming the key it fills, and each getter returns the stored text unchanged. Every
 * value stays a String, counts and ratios included, so callers parse numbers themselves and get
 * null for any key the JSON lacks.
 */
package com.lannelor.androidpws.data.model.fund.detail;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Portfolio
 * <p>
 * <p>
 * Data model representing portfolio detail
 */

@SuppressWarnings("unused")
public class MIPortfolio {

    private String priceToBook;
    private String priceToCashflow;
    private String priceToEarnings;
    private String portfolioDate;
    private String top10HldgPercent;
    private String totalNumOfBondHldg;
    private String totalNumOfStockHldg;

    public String getTotalNumOfStockHldg() {
        return totalNumOfStockHldg;
    }

    /**
     * Stock and bond holding counts arrive as text, so a value such as "45" must be parsed before
     * any arithmetic.
     */
    @JsonProperty("TotalNumOfStockHldg")
    public void setTotalNumOfStockHldg(String totalNumOfStockHldg) {
        this.totalNumOfStockHldg = totalNumOfStockHldg;
    }

    /**
     * The getter names getpB, getpC and getpE differ from their field names; the setters below tie
     * them to the keys PB, PC and PE.
     */
    public String getpB() {
        return priceToBook;
    }

    @JsonProperty("PB")
    public void setpB(String priceToBook) {
        this.priceToBook = priceToBook;
    }

    public String getpC() {
        return priceToCashflow;
    }

    @JsonProperty("PC")
    public void setpC(String priceToCashflow) {
        this.priceToCashflow = priceToCashflow;
    }

    public String getpE() {
        return priceToEarnings;
    }

    @JsonProperty("PE")
    public void setpE(String priceToEarnings) {
        this.priceToEarnings = priceToEarnings;
    }

    public String getPortfolioDate() {
        return portfolioDate;
    }

    @JsonProperty("PortfolioDate")
    public void setPortfolioDate(String portfolioDate) {
        this.portfolioDate = portfolioDate;
    }

    public String getTop10HldgPercent() {
        return top10HldgPercent;
    }

    @JsonProperty("Top10HldgPercent")
    public void setTop10HldgPercent(String top10HldgPercent) {
        this.top10HldgPercent = top10HldgPercent;
    }

    public String getTotalNumOfBondHldg() {
        return totalNumOfBondHldg;
    }

    @JsonProperty("TotalNumOfBondHldg")
    public void setTotalNumOfBondHldg(String totalNumOfBondHldg) {
        this.totalNumOfBondHldg = totalNumOfBondHldg;
    }
}
