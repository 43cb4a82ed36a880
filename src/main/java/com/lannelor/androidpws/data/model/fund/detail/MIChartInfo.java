/*
 * Holds the chart section of a fund-detail response, deserialized by Jackson from eight keys into
 * String fields. Fund growth and historical price have one value each. Bond sector, region and
 * stock sector breakdowns each have a primary key and a second key ending in 2. Every value is
 * kept exactly as received, with no parsing or checks here, and getters return null for keys
 * absent from the JSON.
 */
package com.lannelor.androidpws.data.model.fund.detail;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MIChartInfo {
	@JsonProperty("BondSectorBreakdownPieChart")
	private String bondSectorBreakdownPieChart;
	/**
	 * The second bond-sector value comes from its own JSON key and is stored independently;
	 * nothing here links it to the first or fills one from the other.
	 */
	@JsonProperty("BondSectorBreakdownPieChart2")
	private String bondSectorBreakdownPieChart2;
	@JsonProperty("FundGrowthChart")
	private String fundGrowthChart;
	@JsonProperty("HistoricalPriceChart")
	private String historicalPriceChart;
	@JsonProperty("RegionBreakdownPieChart")
	private String regionBreakdownPieChart;
	@JsonProperty("RegionBreakdownPieChart2")
	private String regionBreakdownPieChart2;
	@JsonProperty("StockSectorBreakdownPieChart")
	private String stockSectorBreakdownPieChart;
	@JsonProperty("StockSectorBreakdownPieChart2")
	private String stockSectorBreakdownPieChart2;
	
	/**
	 * Jackson creates the instance through this no-argument constructor before setting the
	 * annotated fields.
	 */
	public MIChartInfo () {
		
	}
	public String getBondSectorBreakdownPieChart() {
		return bondSectorBreakdownPieChart;
	}
	public void setBondSectorBreakdownPieChart(String bondSectorBreakdownPieChart) {
		this.bondSectorBreakdownPieChart = bondSectorBreakdownPieChart;
	}
	public String getBondSectorBreakdownPieChart2() {
		return bondSectorBreakdownPieChart2;
	}
	public void setBondSectorBreakdownPieChart2(String bondSectorBreakdownPieChart2) {
		this.bondSectorBreakdownPieChart2 = bondSectorBreakdownPieChart2;
	}
	public String getFundGrowthChart() {
		return fundGrowthChart;
	}
	public void setFundGrowthChart(String fundGrowthChart) {
		this.fundGrowthChart = fundGrowthChart;
	}
	public String getHistoricalPriceChart() {
		return historicalPriceChart;
	}
	public void setHistoricalPriceChart(String historicalPriceChart) {
		this.historicalPriceChart = historicalPriceChart;
	}
	public String getRegionBreakdownPieChart() {
		return regionBreakdownPieChart;
	}
	public void setRegionBreakdownPieChart(String regionBreakdownPieChart) {
		this.regionBreakdownPieChart = regionBreakdownPieChart;
	}
	public String getRegionBreakdownPieChart2() {
		return regionBreakdownPieChart2;
	}
	public void setRegionBreakdownPieChart2(String regionBreakdownPieChart2) {
		this.regionBreakdownPieChart2 = regionBreakdownPieChart2;
	}
	public String getStockSectorBreakdownPieChart() {
		return stockSectorBreakdownPieChart;
	}
	public void setStockSectorBreakdownPieChart(String stockSectorBreakdownPieChart) {
		this.stockSectorBreakdownPieChart = stockSectorBreakdownPieChart;
	}
	public String getStockSectorBreakdownPieChart2() {
		return stockSectorBreakdownPieChart2;
	}
	public void setStockSectorBreakdownPieChart2(
			String stockSectorBreakdownPieChart2) {
		this.stockSectorBreakdownPieChart2 = stockSectorBreakdownPieChart2;
	}
}
