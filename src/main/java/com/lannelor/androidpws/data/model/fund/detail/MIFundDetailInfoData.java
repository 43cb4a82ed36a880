/*
 * Holds a complete fund-detail response, deserialized by Jackson into one object per section:
 * chart info, dividend, fee info, fund info and header, performance fee, portfolio and price.
 * Sections that can repeat arrive as lists: asset allocation, fees, related fund classes, risk,
 * top holdings, fund managers and ratings. Other code reaches each section only through its
 * getter. Nothing sets defaults, so a key absent from the JSON leaves its field null, and callers
 * must check before use.
 */
package com.lannelor.androidpws.data.model.fund.detail;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lannelor.androidpws.data.model.MIBaseData;

import java.util.List;

public class MIFundDetailInfoData extends MIBaseData {
	/**
	 * Every list field is kept as the list Jackson built, and each getter hands that same list
	 * back without copying.
	 */
	@JsonProperty("AssetAllocation")
	private List<MIAssetAllocation> assetAllocationList;
	@JsonProperty("ChartInfo")
	private MIChartInfo chartInfo;
	@JsonProperty("Dividend")
	private MIDividend dividend;
	@JsonProperty("FeeInfo")
	private MIFeeInfo feeInfo;
	/**
	 * Fees is a list, while FeeInfo is a single object; they come from different keys and are
	 * stored independently.
	 */
	@JsonProperty("Fees")
	private List<MIFees> fees;
	@JsonProperty("FundInfo")
	private MIFundInfo fundInfo;
	@JsonProperty("FundInfoHeader")
	private MIFundInfoHeader fundInfoHeader;
	@JsonProperty("PerformanceFee")
	private MIPerformanceFee performanceFee;
	@JsonProperty("Portfolio")
	private MIPortfolio portfolio;
	@JsonProperty("Price")
	private MIPrice price;
	@JsonProperty("RelatedFundClass")
	private List<MIRelatedFundClass> relatedFundClassList;
	@JsonProperty("Risk")
	private List<MIRisk> risk;
	@JsonProperty("TopHolding")
	private List<MITopHolding> topHoldingList;
	@JsonProperty("FundManager")
	private List<MIFundManager> fundManagerList;
	/**
	 * The MSRating key arrives as a list and is kept as one, not reduced to a single rating.
	 */
	@JsonProperty("MSRating")
	private List<MIMSRating> msRating;
	
	
	/**
	 * Jackson creates the instance through this no-argument constructor and then fills the
	 * annotated fields.
	 */
	public MIFundDetailInfoData() {
		super();
	}


	public List<MIAssetAllocation> getAssetAllocationList() {
		return assetAllocationList;
	}


	public void setAssetAllocationList(List<MIAssetAllocation> assetAllocationList) {
		this.assetAllocationList = assetAllocationList;
	}


	public MIChartInfo getChartInfo() {
		return chartInfo;
	}


	public void setChartInfo(MIChartInfo chartInfo) {
		this.chartInfo = chartInfo;
	}


	public MIDividend getDividend() {
		return dividend;
	}


	public void setDividend(MIDividend dividend) {
		this.dividend = dividend;
	}


	public MIFeeInfo getFeeInfo() {
		return feeInfo;
	}


	public void setFeeInfo(MIFeeInfo feeInfo) {
		this.feeInfo = feeInfo;
	}


	public List<MIFees> getFees() {
		return fees;
	}


	public void setFees(List<MIFees> fees) {
		this.fees = fees;
	}


	public MIFundInfo getFundInfo() {
		return fundInfo;
	}


	public void setFundInfo(MIFundInfo fundInfo) {
		this.fundInfo = fundInfo;
	}


	public MIFundInfoHeader getFundInfoHeader() {
		return fundInfoHeader;
	}


	public void setFundInfoHeader(MIFundInfoHeader fundInfoHeader) {
		this.fundInfoHeader = fundInfoHeader;
	}


	public MIPerformanceFee getPerformanceFee() {
		return performanceFee;
	}


	public void setPerformanceFee(MIPerformanceFee performanceFee) {
		this.performanceFee = performanceFee;
	}


	public MIPortfolio getPortfolio() {
		return portfolio;
	}


	public void setPortfolio(MIPortfolio portfolio) {
		this.portfolio = portfolio;
	}


	public MIPrice getPrice() {
		return price;
	}


	public void setPrice(MIPrice price) {
		this.price = price;
	}


	public List<MIRelatedFundClass> getRelatedFundClassList() {
		return relatedFundClassList;
	}


	public void setRelatedFundClassList(List<MIRelatedFundClass> relatedFundClassList) {
		this.relatedFundClassList = relatedFundClassList;
	}


	public List<MIRisk> getRisk() {
		return risk;
	}


	public void setRisk(List<MIRisk> risk) {
		this.risk = risk;
	}


	public List<MITopHolding> getTopHoldingList() {
		return topHoldingList;
	}


	public void setTopHoldingList(List<MITopHolding> topHoldingList) {
		this.topHoldingList = topHoldingList;
	}


	public List<MIFundManager> getFundManagerList() {
		return fundManagerList;
	}


	public void setFundManagerList(List<MIFundManager> fundManagerList) {
		this.fundManagerList = fundManagerList;
	}


	public List<MIMSRating> getMsRating() {
		return msRating;
	}


	public void setMsRating(List<MIMSRating> msRating) {
		this.msRating = msRating;
	}
}
