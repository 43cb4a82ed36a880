/*
 * Binds one fund entry from JSON through per-field Jackson annotations covering prices, period
 * returns, fees, dates, string flags and document paths, mostly exposed through plain accessors.
 * getFundName is the only getter that derives its result: it appends two suffixes chosen by the
 * isNewFDIS and isFDIS flags. Nested static comparators sort records by fund code, redemption
 * price, currency then price, risk level then year-to-date return, display name, or a single
 * period return. Each comparator reads records only through getters, so changing a getter changes
 * the matching sort.
 */
package com.lannelor.androidpws.data.model.fund;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Comparator;

/**
 * No constructor is declared, so Jackson creates instances through the implicit no-argument
 * constructor and then fills the annotated fields.
 */
public class MIFundRecord {
	@JsonProperty("Ifs_sub_ind")
	private String ifsSubInd;

	/**
	 * Returns are primitive doubles, so a key that is missing from the JSON leaves 0.0, and the
	 * comparators treat that the same as a real zero return.
	 */
	@JsonProperty("Return6Month")
	private double return6Month;

	@JsonProperty("ReturnYTD")
	private double returnYTD;

	@JsonProperty("Return3Month")
	private double return3Month;

	@JsonProperty("Return1Month")
	private double return1Month;

	/**
	 * Return1Year and Return1Y are separate JSON keys held in separate fields; LastYearComparator
	 * reads Return1Y, not this one.
	 */
	@JsonProperty("Return1Year")
	private double return1Year;

	/**
	 * Bound as a string, unlike the double Return3Y that Last3YearComparator sorts on.
	 */
	@JsonProperty("Return3Year")
	private String return3Year;

	@JsonProperty("Return1Week")
	private double return1Week;

	// StandardDeviation
	@JsonProperty("StandardDeviation")
	private double standardDeviation;

	// RedemptionPrice
	@JsonProperty("RedemptionPrice")
	private double redemptionPrice;

	// RedemptionPriceDate
	@JsonProperty("RedemptionPriceDate")
	private String redemptionPriceDate;

	@JsonProperty("EffectiveDate")
	private String effectiveDate;

	@JsonProperty("FundCode")
	private String fundCode;

	@JsonProperty("MSId")
	private String msId;
	
	@JsonProperty("SecId")
	private String secId;

	@JsonProperty("IndexFund")
	private boolean indexFund;

	@JsonProperty("FundName")
	private String fundName;

	@JsonProperty("CategoryId")
	private String categoryId;

	@JsonProperty("CategoryName")
	private String categoryName;

	@JsonProperty("FundGroupName")
	private String fundGroupName;

	@JsonProperty("FundGroup")
	private String fundGroup;
	
	@JsonProperty("FundGroupId")
	private String fundGroupId;

	@JsonProperty("SubscriptionPrice")
	private double subcriptionPrice;

	@JsonProperty("Price")
	private double price;

	@JsonProperty("LastYear")
	private int lastYear;

	@JsonProperty("SessionId")
	private int sessionId;

	@JsonProperty("InvestmentTenorYear")
	private int tenorYear;

	@JsonProperty("Return5Y")
	private double return5y;

	@JsonProperty("Return4Y")
	private double return4y;

	@JsonProperty("DivType")
	private String divType;

	/**
	 * The Is-prefixed string fields (IsHYFund, IsNewFDIS, IsPIFund, IsMRF, IsFDIS, IsRQFII) stay
	 * raw strings; only isNewFDIS and isFDIS are turned into booleans, and only inside
	 * getFundName.
	 */
	@JsonProperty("IsHYFund")
	private String isHYFund;

	@JsonProperty("InceptionDate")
	private String inceptionDate;

	@JsonProperty("Is0Available")
	private boolean is0Available;

	@JsonProperty("AvailableForSubscribe")
	private String availableForSubscribe;

	@JsonProperty("IsNewFDIS")
	private String isNewFDIS;

	@JsonProperty("CurrencyId")
	private String currencyId;

	@JsonProperty("InvType")
	private String invType;

	@JsonProperty("IsPIFund")
	private String isPIFund;
	@JsonProperty("IsMRF")
	private String isMRF;

	@JsonProperty("SubscriptionPriceDate")
	private String subscriptionPriceDate;

	@JsonProperty("Return2Y")
	private double return2y;

	/**
	 * Document paths are stored exactly as they arrive in the JSON; nothing in this class resolves
	 * or checks them.
	 */
	@JsonProperty("DocEM_FilePath")
	private String docEMFilePath;

	@JsonProperty("MonthEndDate")
	private String monthEndDate;

	@JsonProperty("FundSizeDate")
	private String fundSizeDate;

	@JsonProperty("IsFDIS")
	private String isFDIS;

	@JsonProperty("ManagementFeeUnit")
	private int managementFeeUnit;

	@JsonProperty("DividendPolicy")
	private String dividendPolicy;

	@JsonProperty("IsRQFII")
	private String isRQFII;

	@JsonProperty("InvObjType")
	private int invObjType;

	@JsonProperty("CurrencyName")
	private String currencyName;

	@JsonProperty("ManagementFee")
	private double managementFee;

	@JsonProperty("DocFS_FilePath")
	private String docFSFilePath;

	@JsonProperty("Return3Y")
	private double return3y;

	@JsonProperty("DocMM_FilePath")
	private String docMMFilePath;

	/**
	 * Sort key for FundCodeComparator, which needs it to be non-null on both records.
	 */
	@JsonProperty("hsFundCode")
	private String hsFundCode;

	@JsonProperty("StarRating")
	private int starRating;

	@JsonProperty("FundSize")
	private double fundSize;

	@JsonProperty("FrontLoad")
	private int frontLoad;

	@JsonProperty("hsFundHouseName")
	private String hsFundHouseName;

	@JsonProperty("hsFundType")
	private String hsFundType;

	@JsonProperty("hsFundHouseCode")
	private String hsFundHouseCode;

	/**
	 * Read by both getReturn1Y and getReturn1y and written by setReturn1Y; LastYearComparator
	 * sorts on it.
	 */
	@JsonProperty("Return1Y")
	private double return1Y;

	@JsonProperty("InvestmentTenorMonth")
	private int tenorMonth;

	@JsonProperty("DocAR_FilePath")
	private String docARFilePath;

	/**
	 * Starts at -1, so a record whose JSON lacks hsRiskLevel keeps -1 and sorts before any
	 * nonnegative level in RiskLevelComparator.
	 */
	@JsonProperty("hsRiskLevel")
	private int hsRiskLevel = -1;

	public String getReturn3Year() {
		return return3Year;
	}

	public void setReturn3Year(String return3Year) {
		this.return3Year = return3Year;
	}

	public String getFundGroup() {
		return fundGroup;
	}

	public void setFundGroup(String fundGroup) {
		this.fundGroup = fundGroup;
	}

	public String getFundCode() {
		return fundCode;
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	public double getReturn1Y() {
		return return1Y;
	}

	public void setReturn2y(double return2y) {
		this.return2y = return2y;
	}

	public int getTenorYear() {
		return tenorYear;
	}

	public double getReturn2y() {
		return return2y;
	}

	public void setTenorYear(int tenorYear) {
		this.tenorYear = tenorYear;
	}

	/**
	 * Builds the display name again on every call by appending one of two suffixes for isNewFDIS,
	 * then one of two for isFDIS, each fetched by key from NativeHelper.decodeString; the stored
	 * fundName is never changed.
	 */
	public String getFundName() {
		String checkNewFdis;
		String checkFDIS;
		// The branch depends only on how StringUtil.convertToBoolean reads the raw flag string, so
		// each flag picks one of two keys and the name has four possible endings.
		if (StringUtil.convertToBoolean(isNewFDIS))
		{
			checkNewFdis = NativeHelper.decodeString(9148);
		}
		else
			checkNewFdis = NativeHelper.decodeString(9149);

		if (StringUtil.convertToBoolean(isFDIS))
		{
			checkFDIS = NativeHelper.decodeString(9150);
		}
		else
			checkFDIS = NativeHelper.decodeString(9151);

		// The order is name, then the isNewFDIS suffix, then the isFDIS suffix; with both flags
		// true, the result is fundName followed by the strings for keys 9148 and 9150. A null
		// fundName concatenates as the text null, and FundNameComparator sorts on this full
		// result.
		return fundName + checkNewFdis + checkFDIS;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public double getRedemptionPrice() {
		return redemptionPrice;
	}

	public void setRedemptionPrice(double redemptionPrice) {
		this.redemptionPrice = redemptionPrice;
	}

	public int getFrontLoad() {
		return frontLoad;
	}

	public void setFrontLoad(int frontLoad) {
		this.frontLoad = frontLoad;
	}

	public int getManagementFeeUnit() {
		return managementFeeUnit;
	}

	public void setManagementFeeUnit(int managementFeeUnit) {
		this.managementFeeUnit = managementFeeUnit;
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public boolean isIndexFund() {
		return indexFund;
	}

	public void setIndexFund(boolean indexFund) {
		this.indexFund = indexFund;
	}

	public String getIfsSubInd() {
		return ifsSubInd;
	}

	public void setIfsSubInd(String ifsSubInd) {
		this.ifsSubInd = ifsSubInd;
	}

	public String getDocEMFilePath() {
		return docEMFilePath;
	}

	public void setDocEMFilePath(String docEMFilePath) {
		this.docEMFilePath = docEMFilePath;
	}

	public String getMsId() {
		return msId;
	}

	public void setMsId(String msId) {
		this.msId = msId;
	}

	public String getDividendPolicy() {
		return dividendPolicy;
	}

	public void setDividendPolicy(String dividendPolicy) {
		this.dividendPolicy = dividendPolicy;
	}

	public String getIsHYFund() {
		return isHYFund;
	}

	public void setIsHYFund(String isHYFund) {
		this.isHYFund = isHYFund;
	}

	public double getReturnYTD() {
		return returnYTD;
	}

	public void setReturnYTD(double returnYTD) {
		this.returnYTD = returnYTD;
	}

	public String getFundSizeDate() {
		return fundSizeDate;
	}

	public void setFundSizeDate(String fundSizeDate) {
		this.fundSizeDate = fundSizeDate;
	}

	public String getHsFundCode() {
		return hsFundCode;
	}

	public void setHsFundCode(String hsFundCode) {
		this.hsFundCode = hsFundCode;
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

	public int getTenorMonth() {
		return tenorMonth;
	}

	public void setTenorMonth(int tenorMonth) {
		this.tenorMonth = tenorMonth;
	}

	public double getReturn3Month() {
		return return3Month;
	}

	public void setReturn3Month(double return3Month) {
		this.return3Month = return3Month;
	}

	public String getIsNewFDIS() {
		return isNewFDIS;
	}

	public void setIsNewFDIS(String isNewFDIS) {
		this.isNewFDIS = isNewFDIS;
	}

	public int getLastYear() {
		return lastYear;
	}

	public void setLastYear(int lastYear) {
		this.lastYear = lastYear;
	}

	public String getDocMMFilePath() {
		return docMMFilePath;
	}

	public void setDocMMFilePath(String docMMFilePath) {
		this.docMMFilePath = docMMFilePath;
	}

	public int getInvObjType() {
		return invObjType;
	}

	public void setInvObjType(int invObjType) {
		this.invObjType = invObjType;
	}

	public String getIsFDIS() {
		return isFDIS;
	}

	public void setIsFDIS(String isFDIS) {
		this.isFDIS = isFDIS;
	}

	public double getFundSize() {
		return fundSize;
	}

	public void setFundSize(double fundSize) {
		this.fundSize = fundSize;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getDocFSFilePath() {
		return docFSFilePath;
	}

	public void setDocFSFilePath(String docFSFilePath) {
		this.docFSFilePath = docFSFilePath;
	}

	public String getFundGroupName() {
		return fundGroupName;
	}

	public void setFundGroupName(String fundGroupName) {
		this.fundGroupName = fundGroupName;
	}

	/**
	 * Reads the same field as getReturn1Y; LastYearComparator calls this lowercase form.
	 */
	public double getReturn1y() {
		return return1Y;
	}

	public void setReturn1Y(double return1y) {
		return1Y = return1y;
	}

	public int getSessionId() {
		return sessionId;
	}

	public void setSessionId(int sessionId) {
		this.sessionId = sessionId;
	}

	public String getDivType() {
		return divType;
	}

	public void setDivType(String divType) {
		this.divType = divType;
	}

	public String getDocARFilePath() {
		return docARFilePath;
	}

	public void setDocARFilePath(String docARFilePath) {
		this.docARFilePath = docARFilePath;
	}

	public String getInceptionDate() {
		return inceptionDate;
	}

	public void setInceptionDate(String inceptionDate) {
		this.inceptionDate = inceptionDate;
	}

	public double getReturn5y() {
		return return5y;
	}

	public void setReturn5y(double return5y) {
		this.return5y = return5y;
	}

	public boolean isIs0Available() {
		return is0Available;
	}

	public void setIs0Available(boolean is0Available) {
		this.is0Available = is0Available;
	}

	public String getCurrencyId() {
		return currencyId;
	}

	public void setCurrencyId(String currencyId) {
		this.currencyId = currencyId;
	}

	public String getHsFundType() {
		return hsFundType;
	}

	public void setHsFundType(String hsFundType) {
		this.hsFundType = hsFundType;
	}

	public String getInvType() {
		return invType;
	}

	public void setInvType(String invType) {
		this.invType = invType;
	}

	public int getStarRating() {
		return starRating;
	}

	public void setStarRating(int starRating) {
		this.starRating = starRating;
	}

	public String getIsRQFII() {
		return isRQFII;
	}

	public void setIsRQFII(String isRQFII) {
		this.isRQFII = isRQFII;
	}

	public double getManagementFee() {
		return managementFee;
	}

	public void setManagementFee(double managementFee) {
		this.managementFee = managementFee;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public String getSubscriptionPriceDate() {
		return subscriptionPriceDate;
	}

	public void setSubscriptionPriceDate(String subscriptionPriceDate) {
		this.subscriptionPriceDate = subscriptionPriceDate;
	}

	public double getStandardDeviation() {
		return standardDeviation;
	}

	public void setStandardDeviation(double standardDeviation) {
		this.standardDeviation = standardDeviation;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public int getHsRiskLevel() {
		return hsRiskLevel;
	}

	public void setHsRiskLevel(int hsRiskLevel) {
		this.hsRiskLevel = hsRiskLevel;
	}

	public double getReturn4y() {
		return return4y;
	}

	public void setReturn4y(double return4y) {
		this.return4y = return4y;
	}

	public String getFundGroupId() {
		return fundGroupId;
	}

	public void setFundGroupId(String fundGroupId) {
		this.fundGroupId = fundGroupId;
	}

	public String getMonthEndDate() {
		return monthEndDate;
	}

	public void setMonthEndDate(String monthEndDate) {
		this.monthEndDate = monthEndDate;
	}

	public String getIsPIFund() {
		return isPIFund;
	}

	public void setIsPIFund(String isPIFund) {
		this.isPIFund = isPIFund;
	}

	public double getReturn1Year() {
		return return1Year;
	}

	public void setReturn1Year(double return1Year) {
		this.return1Year = return1Year;
	}

	public String getRedemptionPriceDate() {
		return redemptionPriceDate;
	}

	public void setRedemptionPriceDate(String redemptionPriceDate) {
		this.redemptionPriceDate = redemptionPriceDate;
	}

	public double getReturn1Month() {
		return return1Month;
	}

	public void setReturn1Month(double return1Month) {
		this.return1Month = return1Month;
	}

	public String getHsFundHouseName() {
		return hsFundHouseName;
	}

	public void setHsFundHouseName(String hsFundHouseName) {
		this.hsFundHouseName = hsFundHouseName;
	}

	public double getSubcriptionPrice() {
		return subcriptionPrice;
	}

	public void setSubcriptionPrice(double subcriptionPrice) {
		this.subcriptionPrice = subcriptionPrice;
	}

	public double getReturn6Month() {
		return return6Month;
	}

	public void setReturn6Month(double return6Month) {
		this.return6Month = return6Month;
	}

	public String getAvailableForSubscribe() {
		return availableForSubscribe;
	}

	public void setAvailableForSubscribe(String availableForSubscribe) {
		this.availableForSubscribe = availableForSubscribe;
	}

	public String getSecId() {
		return secId;
	}

	public void setSecId(String secId) {
		this.secId = secId;
	}

	/**
	 * Orders by hsFundCode through String.compareTo, which compares UTF-16 code units, so "A10"
	 * sorts before "A9" because '1' precedes '9'; a null code on either record throws
	 * NullPointerException.
	 */
	public static class FundCodeComparator implements Comparator<MIFundRecord>, Serializable {
		@Override
		public int compare(MIFundRecord item1, MIFundRecord item2) {
			return item1.getHsFundCode().compareTo(item2.getHsFundCode());
		}
	}

	public double getReturn3y() {
		return return3y;
	}

	public void setReturn3y(double return3y) {
		this.return3y = return3y;
	}

	public String getHsFundHouseCode() {
		return hsFundHouseCode;
	}

	public void setHsFundHouseCode(String hsFundHouseCode) {
		this.hsFundHouseCode = hsFundHouseCode;
	}

	public String getIsMRF() {
		return isMRF;
	}

	public void setIsMRF(String isMRF) {
		this.isMRF = isMRF;
	}

	/**
	 * Sorts ascending by redemption price through Double.compare, which places NaN after every
	 * number and ranks 0.0 above -0.0; the Double boxing is undone by that call.
	 */
	public static class PriceComparator implements Comparator<MIFundRecord>, Serializable {
		@Override
		public int compare(MIFundRecord item1, MIFundRecord item2) {
			Double lPrice = item1.getRedemptionPrice();
			Double rPrice = item2.getRedemptionPrice();
			return Double.compare(lPrice, rPrice);
		}
	}

	public static class CurrencyComparator implements Comparator<MIFundRecord>, Serializable {
		@Override
		public int compare(MIFundRecord item1, MIFundRecord item2) {
			double val = 0;
			// The currency name dominates: differing names give a compareTo of at least ±1, scaled
			// to ±10, which the ±1 price term cannot cancel. For example, HKD against USD gives
			// -13*10+1 = -129, so HKD comes first. Equal names leave only the price term, and both
			// currency names must be non-null.
			val = item1.getCurrencyName().compareTo(item2.getCurrencyName()) * 10
					+ Double.compare(item1.getRedemptionPrice(), item2.getRedemptionPrice());
			// Reduces the combined value to -1, 0 or 1.
			return Double.compare(val, 0.0);
		}
	}

	public static class RiskLevelComparator implements Comparator<MIFundRecord>, Serializable {
		private static final String TAG = null;

		static {
			// Runs NativeHelper.initClass for this class once, when the class is first loaded and
			// before any compare call.
			NativeHelper.initClass(RiskLevelComparator.class);
		}

		@Override
		public int compare(MIFundRecord item1, MIFundRecord item2) {
			double val = 0;

			// Risk level weighs 100 and YTD return weighs 10, each taken from a -1/0/1 compare, so
			// the result lies in -110..110 and YTD only breaks ties. For example, levels 3 and 3
			// with YTD 5.0 and 2.0 give 0 + 10 = 10. The int cast is exact.
			val = Double.compare(item1.getHsRiskLevel(), item2.getHsRiskLevel()) * 100
					+ Double.compare(item1.getReturnYTD(), item2.getReturnYTD()) * 10;

			return (int) val;
		}
	}

	public static class FundNameComparator implements Comparator<MIFundRecord>, Serializable {

		@Override
		public int compare(MIFundRecord item1, MIFundRecord item2) {
			try {
				// Each name, including the suffixes from getFundName, is encoded to bytes with one
				// charset name and decoded with another, both taken from
				// NativeHelper.decodeString, before String.compareTo compares them.
				String val1 = new String(item1.getFundName().getBytes(NativeHelper.decodeString(8930)), NativeHelper.decodeString(8931));
				String val2 = new String(item2.getFundName().getBytes(NativeHelper.decodeString(8932)), NativeHelper.decodeString(8933));
				return val1.compareTo(val2);
			} catch (UnsupportedEncodingException e) {
			}

			// Reached only when a charset name is rejected; the exception is swallowed and the
			// pair counts as equal.
			return 0;
		}
	}

	public static class LastYearComparator implements Comparator<MIFundRecord>, Serializable {
		@Override
		public int compare(MIFundRecord item1, MIFundRecord item2) {
			double val = 0;
			// The return difference is scaled by 1000 and cast to int, which truncates toward
			// zero. For example, 12.5 against 10.0 gives 2500, but 5.2345 against 5.2340 gives 0.5
			// and so 0, which counts as equal. Very large differences clamp to the Integer limits,
			// and the order is ascending on Return1Y.
			val += (item1.getReturn1y() - item2.getReturn1y()) * 1000;

			return (int) val;
		}
	}

	/**
	 * Same scale-and-truncate scheme as LastYearComparator, applied to Return2Y.
	 */
	public static class Last2YearComparator implements Comparator<MIFundRecord>, Serializable {
		@Override
		public int compare(MIFundRecord item1, MIFundRecord item2) {
			double val = 0;
			val += (item1.getReturn2y() - item2.getReturn2y()) * 1000;

			return (int) val;
		}
	}

	/**
	 * Same scheme, applied to the double Return3Y rather than the Return3Year string.
	 */
	public static class Last3YearComparator implements Comparator<MIFundRecord>, Serializable {
		@Override
		public int compare(MIFundRecord item1, MIFundRecord item2) {
			double val = 0;
			val += (item1.getReturn3y() - item2.getReturn3y()) * 1000;

			return (int) val;
		}
	}

	/**
	 * Same scheme, applied to Return4Y.
	 */
	public static class Last4YearComparator implements Comparator<MIFundRecord>, Serializable {
		@Override
		public int compare(MIFundRecord item1, MIFundRecord item2) {
			double val = 0;
			val += (item1.getReturn4y() - item2.getReturn4y()) * 1000;

			return (int) val;
		}
	}

	/**
	 * Same scheme, applied to Return5Y.
	 */
	public static class Last5YearComparator implements Comparator<MIFundRecord>, Serializable {
		@Override
		public int compare(MIFundRecord item1, MIFundRecord item2) {
			double val = 0;
			val += (item1.getReturn5y() - item2.getReturn5y()) * 1000;

			return (int) val;
		}
	}

	/**
	 * Same scheme, applied to ReturnYTD; gaps smaller than 0.001 compare as equal.
	 */
	public static class YtdComparator implements Comparator<MIFundRecord>, Serializable {
		@Override
		public int compare(MIFundRecord item1, MIFundRecord item2) {
			double val = 0;
			val += (item1.getReturnYTD() - item2.getReturnYTD()) * 1000;

			return (int) val;
		}
	}

}
