/*
 * Holds the deserialized FX daily-focus response: Jackson fills each private field from the JSON
 * key named in its @JsonProperty annotation, and each getter and setter pair only reads or
 * replaces that one field. The eight sections are separate nested objects with no shared state
 * between them. A key missing from the JSON leaves its field null, so callers must check each
 * section before using it.
 */
package com.lannelor.androidpws.data.model.fx.todayfocus;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lannelor.androidpws.data.model.MIBaseData;

/**
 * Extends MIBaseData, while the index models in this document extend MIEncryptedData.
 */
public class MIFXTodayFocusData extends MIBaseData {
	@JsonProperty("against")
	private MIFXAgainst against;
	
	@JsonProperty("reference_chart")
	private MIFXReferenceChart referenceChart;
	
	/**
	 * The key today_focus binds to a field of type MIFXCurrency, so the field and its accessors
	 * are named after the key, not the type.
	 */
	@JsonProperty("today_focus")
	private MIFXCurrency todayFocus;
	
	@JsonProperty("rsi")
	private MIFXRSI rsi;
	
	@JsonProperty("currency_pairs")
	private MIFXCurrencyPairs currencyPairs;
	
	@JsonProperty("moving_average")
	private MIFXMovingAverage movingAverage;
	
	@JsonProperty("today_date")
	private MIFXTodayDate todayDate;
	
	@JsonProperty("chart")
	private MIFXChart chart;

	public MIFXAgainst getAgainst() {
		return against;
	}

	public void setAgainst(MIFXAgainst against) {
		this.against = against;
	}

	public MIFXReferenceChart getReferenceChart() {
		return referenceChart;
	}

	public void setReferenceChart(MIFXReferenceChart referenceChart) {
		this.referenceChart = referenceChart;
	}

	public MIFXCurrency getTodayFocus() {
		return todayFocus;
	}

	public void setTodayFocus(MIFXCurrency todayFocus) {
		this.todayFocus = todayFocus;
	}

	public MIFXRSI getRsi() {
		return rsi;
	}

	public void setRsi(MIFXRSI rsi) {
		this.rsi = rsi;
	}

	public MIFXCurrencyPairs getCurrencyPairs() {
		return currencyPairs;
	}

	public void setCurrencyPairs(MIFXCurrencyPairs currencyPairs) {
		this.currencyPairs = currencyPairs;
	}

	public MIFXMovingAverage getMovingAverage() {
		return movingAverage;
	}

	public void setMovingAverage(MIFXMovingAverage movingAverage) {
		this.movingAverage = movingAverage;
	}

	public MIFXTodayDate getTodayDate() {
		return todayDate;
	}

	public void setTodayDate(MIFXTodayDate todayDate) {
		this.todayDate = todayDate;
	}

	public MIFXChart getChart() {
		return chart;
	}

	public void setChart(MIFXChart chart) {
		this.chart = chart;
	}
}
