/*
 * Fills one list section of a fund's detail screen, where each row is a title and a formatted
 * value. The constructor picks the section by an int type and loads the matching array of row
 * titles from resources. setFundDetail must be called before any row appears, and
 * setFundDetailsCategory supplies the sector row. getItemView sets the title, then sends the row
 * to the loader for the section. Each loader builds the value text from the fund data, logs and
 * swallows the parse or lookup failures it catches, and resets views it may have changed, since
 * list rows are reused.
 */
package com.lannelor.androidpws.adapter.fund.detail;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MIBaseAdapter;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.app.MIAppManager;
import com.lannelor.androidpws.common.enums.MIStockUpDownColorType;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.model.fund.detail.MIAssetAllocation;
import com.lannelor.androidpws.data.model.fund.detail.MIFees;
import com.lannelor.androidpws.data.model.fund.detail.MIFundDetailInfoData;
import com.lannelor.androidpws.data.model.fund.detail.MIFundDetailsCategory;
import com.lannelor.androidpws.data.model.fund.detail.MIFundInfoHeader;
import com.lannelor.androidpws.data.model.fund.detail.MIRelatedFundClass;
import com.prisavex.utils.Log;
import com.prisavex.utils.StringUtil;
import com.prisavex.utils.Utils;

import app.guard.NativeHelper;

/**
 * Adapter for one detail section; the section type is fixed in the constructor, and the fund data
 * is attached later through the setters.
 */
public class MIFundDetailListViewAdapter extends MIBaseAdapter {

	private static final String TAG = null;

	public static final int TOP = 0;
	public static final int GENERAL_INFO = 0;
	public static final int PORTFOLIO = 0;
	public static final int FEE_INFO = 0;
	public static final int HISTORICAL_PRICE = 0;
	public static final int HISTORICAL_DIVIDEND_PAID = 0;

	public static final String percentFormat = null;
	public static final String percentSign = null;
	public static final String invalidArgsMessage = null;
	public static final String parseErrorMessage = null;

	/**
	 * Section selector, 0 to 5. It is read both when choosing the title array and when choosing
	 * the row loader in getItemView, so the two stay in step.
	 */
	private int mType;
	/**
	 * Row titles for the section, one per row. The row position indexes this array and also
	 * chooses the case in the section's loader.
	 */
	private String[] mDetails;
	private MIFundDetailInfoData mFundDetail;
	private MIFundInfoHeader mFundInfoHeader;
	/**
	 * Only read by the sector row of the general section. If it is null there, the thrown
	 * exception is caught and the row stays empty.
	 */
	private MIFundDetailsCategory mFundDetailsCategory;

	static {
		NativeHelper.verifyClass(MIFundDetailListViewAdapter.class);
	}

	/**
	 * Builds the adapter for the top section without taking a type argument.
	 */
	public MIFundDetailListViewAdapter(Context context) {
		super(context, false);
		mType = TOP;
		mDetails = mContext.getResources().getStringArray(
				R.array.array_fund_detail_top);
	}

	/**
	 * Maps type 0 to 5 onto the title arrays top, general info, portfolio, fee info, historical
	 * price and historical dividend paid. Any other value leaves mDetails null, and getItem then
	 * returns null.
	 */
	public MIFundDetailListViewAdapter(Context context, int type) {
		super(context, false);
		mType = type;
		switch (mType) {
		case 0:
			mDetails = mContext.getResources().getStringArray(
					R.array.array_fund_detail_top);
			break;
		case 1:
			mDetails = mContext.getResources().getStringArray(
					R.array.array_fund_detail_general_info);
			break;
		case 2:
			mDetails = mContext.getResources().getStringArray(
					R.array.array_fund_detail_portfolio);
			break;
		case 3:
			mDetails = mContext.getResources().getStringArray(
					R.array.array_fund_detail_fee_info);
			break;
		case 4:
			mDetails = mContext.getResources().getStringArray(
					R.array.array_fund_detail_historical_price);
			break;
		case 5:
			mDetails = mContext.getResources().getStringArray(
					R.array.array_fund_detail_historical_dividend_paid);
			break;
		}
	}

	/**
	 * Also caches the fund's header, which every loader reads for its final currency check. A null
	 * argument throws at once, because getFundInfoHeader is called on it.
	 */
	public void setFundDetail(MIFundDetailInfoData fundDetailInfo) {
		mFundDetail = fundDetailInfo;
		mFundInfoHeader = mFundDetail.getFundInfoHeader();
	}

	public void setFundDetailsCategory(MIFundDetailsCategory fundCategory) {
		mFundDetailsCategory = fundCategory;
	}

	/**
	 * Reports no rows until setFundDetail has run, so the list stays blank while the data is
	 * loading; after that, every title in the array becomes a row.
	 */
	@Override
	public int getCount() {
		if (mFundDetail == null) {
			return 0;
		}
		return mDetails.length;
	}

	/**
	 * Returns the raw title entry from the resource array, not the resolved display text.
	 */
	@Override
	public Object getItem(int position) {
		if (mDetails != null) {
			return mDetails[position];
		} else {
			return null;
		}
	}

	@Override
	protected View inflateItem(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.item_quote_detail_view, parent, false);
	}

	/**
	 * Looks up every child view once per inflated row, so reused rows skip repeated findViewById
	 * calls.
	 */
	@Override
	protected Object initItemViewHolder(View view) {
		QuoteDetailViewHolder holder = new QuoteDetailViewHolder();
		holder.tvTitle = (TextView) view.findViewById(R.id.item_tv_title);
		holder.tvValue = (TextView) view.findViewById(R.id.item_tv_value);
		holder.ivChangeArrow = (ImageView) view.findViewById(R.id.item_iv_change_arrow);
		holder.btnSpecialOffer = (Button) view.findViewById(R.id.item_btn_special_offer);
		holder.tvSecondDetail = (TextView) view.findViewById(R.id.item_tv_second_detail);
		holder.ivMorningstarRating1 = (ImageView) view.findViewById(R.id.item_iv_morningstar_rating_1);
		holder.ivMorningstarRating2 = (ImageView) view.findViewById(R.id.item_iv_morningstar_rating_2);
		holder.ivMorningstarRating3 = (ImageView) view.findViewById(R.id.item_iv_morningstar_rating_3);
		holder.ivMorningstarRating4 = (ImageView) view.findViewById(R.id.item_iv_morningstar_rating_4);
		holder.ivMorningstarRating5 = (ImageView) view.findViewById(R.id.item_iv_morningstar_rating_5);
		return holder;
	}

	@Override
	protected void getItemView(final int position, View view, ViewGroup parent) {
		QuoteDetailViewHolder holder = (QuoteDetailViewHolder) getItemViewHolder();
		// Each array entry is resolved through StringUtil.getStringById, so the entries act as
		// keys, and the resolved text is what gets compared below.
		String details = StringUtil.getStringById(mContext, mDetails[position]);
		// Only the current price title gets a span built by Utils.getSupSpannableString with an
		// extra NativeHelper string; every other title is set as plain text.
		if (details.equals(mContext
				.getString(R.string.fund_detail_historical_price_current_price))) {
			CharSequence wordtoSpan = Utils.getSupSpannableString(mContext,
					details, NativeHelper.getString(18321));
			holder.tvTitle.setText(wordtoSpan);
		} else {
			holder.tvTitle.setText(details);
		}

		// The title is set even without data; the value is filled only once a fund detail is
		// present.
		if (mFundDetail == null) {
			return;
		} else {
			switch (mType) {
			case 0:
				loadTopView(position, holder);
				break;
			case 1:
				loadGeneralView(position, holder);
				break;
			case 2:
				loadPortfolioView(position, holder);
				break;
			case 3:
				loadFeeInfoView(position, holder);
				break;
			case 4:
				loadHistoricalPriceView(position, holder);
				break;
			case 5:
				loadHistoricalDividendView(position, holder);
				break;
			}
		}
	}

	/**
	 * Builds the value text for the top-section row at this position, starting from a NativeHelper
	 * string. The catches take only NotFoundException and NumberFormatException, so any other
	 * exception leaves the method.
	 */
	private void loadTopView(int position, QuoteDetailViewHolder holder) {
		StringBuilder value = new StringBuilder(NativeHelper.getString(18304));
		// Hides all five rating stars and shows the value text first, because a reused row may
		// still show the stars from the rating row.
		setMorningstarRatingGone(holder);
		switch (position) {
		case 0:
			// Fund Size
			try {
				// The size is parsed before anything is appended. A non-numeric size therefore
				// throws before the currency goes in, and the row keeps only the starting text.
				if (!StringUtil.isNullOrEmpty(mFundInfoHeader.getFundSize())) {
					double fundSize = Double.parseDouble(mFundInfoHeader
							.getFundSize());
					value.append(mFundInfoHeader.getFundSizeCurrency());
					value.append(NativeHelper.getString(18315));
					value.append(String.format(NativeHelper.getString(18316), fundSize));
				}
			} catch (Resources.NotFoundException | NumberFormatException e) {
				Log.error(TAG, NativeHelper.getString(18317) + position
						+ NativeHelper.getString(18318) + e.toString());
			}
			break;
		case 1:
			// Risk Level
			try {
				value.append(mFundInfoHeader.getRiskLevel());
			} catch (Resources.NotFoundException | NumberFormatException e) {
				Log.error(TAG, NativeHelper.getString(18317) + position
						+ NativeHelper.getString(18318) + e.toString());
			}
			break;
		case 2:
			// Investment Tenor
			try {
				value.append(String.format(mContext.getResources().getString(R.string.fund_detail_top_investment_tenor),
						mFundInfoHeader.getInvestmentTenorYear(),
						mFundInfoHeader.getInvestmentTenorMonth()));
			} catch (Resources.NotFoundException | NumberFormatException e) {
				Log.error(TAG, NativeHelper.getString(18317) + position
						+ NativeHelper.getString(18318) + e.toString());
			}
			break;
		case 3:
			// Dividend Policy
			try {
				String dividendPolicy = mFundInfoHeader.getDividendPolicy();
				if (NativeHelper.getString(18313).equals(dividendPolicy)) {
					value.append(mContext.getResources().getString(
							R.string.fund_detail_top_dividend_policy_accumulation));
				} else if (NativeHelper.getString(18312).equals(dividendPolicy)) {
					value.append(mContext.getResources().getString(
							R.string.fund_detail_top_dividend_policy_income));
				} else if (NativeHelper.getString(18311).equals(dividendPolicy)) {
					value.append(mContext.getResources().getString(
							R.string.fund_detail_top_dividend_policy_none));
				} else {
					value.append(NativeHelper.getString(18314));
				}
			} catch (Resources.NotFoundException | NumberFormatException e) {
				Log.error(TAG, NativeHelper.getString(18317) + position
						+ NativeHelper.getString(18318) + e.toString());
			}
			break;
		case 4:
			// Objective Type
			try {
				value.append(mFundInfoHeader.getObjectiveType());
			} catch (Resources.NotFoundException | NumberFormatException e) {
				Log.error(TAG, NativeHelper.getString(18317) + position
						+ NativeHelper.getString(18318) + e.toString());
			}
			break;
		case 5:
			// Morningstar Rating
			try {
				//*** Setting Morningstar Rating Icon ***
				value.append(NativeHelper.getString(18309));
				Log.info(TAG, NativeHelper.getString(18310) + mFundInfoHeader.getmSOverallRating());
				
				// A null or empty rating leaves the stars hidden. A non-integer rating throws
				// NumberFormatException, which is logged.
				if(mFundInfoHeader.getmSOverallRating() != null && mFundInfoHeader.getmSOverallRating().length() > 0){
					// This call can hide tvValue, so for a valid rating the stars take the place
					// of the text.
					loadMorningstarRating(holder, Integer.parseInt(mFundInfoHeader.getmSOverallRating()));
				}
			} catch (Resources.NotFoundException | NumberFormatException e) {
				Log.error(TAG, NativeHelper.getString(18317) + position
						+ NativeHelper.getString(18318) + e.toString());
			}
			break;
		case 6:
			// Related Fund Classes
			try {
				// Each related class adds four fields joined by fixed strings. Before an entry, a
				// separator is added whenever the builder already holds text.
				if (mFundDetail.getRelatedFundClassList() != null) {
					for (MIRelatedFundClass relatedFundClass : mFundDetail.getRelatedFundClassList()) {
						if(!value.toString().isEmpty()) {
							value.append(NativeHelper.getString(18305));
						}
						value.append(relatedFundClass.getHsFundCode());
						value.append(NativeHelper.getString(18306));
						value.append(relatedFundClass.getCurrencyId());
						value.append(NativeHelper.getString(18307));
						value.append(relatedFundClass.getHsFundClass());
						value.append(NativeHelper.getString(18308));
						value.append(relatedFundClass.getInvType());
					}
				}
			} catch (Resources.NotFoundException | NumberFormatException e) {
				Log.error(TAG, NativeHelper.getString(18317) + position + NativeHelper.getString(18318)
						+ e.toString());
			}
			break;
		}

		// When the text equals a fixed string, or is nothing but the header currency code
		// (ignoring case), a further fixed string is appended. Every loader makes this final
		// check.
		if (value.toString().equalsIgnoreCase(NativeHelper.getString(18319))
				|| value.toString()
						.equalsIgnoreCase(mFundInfoHeader.getCurrency())) {
			value.append(NativeHelper.getString(18320));
		}

		holder.tvValue.setText(value);
	}

	/**
	 * Resets the row to its text-only state; the rating row then turns on as many stars as the
	 * rating asks for.
	 */
	private void setMorningstarRatingGone(QuoteDetailViewHolder holder) {
		holder.ivMorningstarRating5.setVisibility(View.GONE);
		holder.ivMorningstarRating4.setVisibility(View.GONE);
		holder.ivMorningstarRating3.setVisibility(View.GONE);
		holder.ivMorningstarRating2.setVisibility(View.GONE);
		holder.ivMorningstarRating1.setVisibility(View.GONE);
		holder.tvValue.setVisibility(View.VISIBLE);
	}

	/**
	 * The cases fall through on purpose, so a rating of n shows stars n down to 1. For example, 3
	 * shows stars 3, 2 and 1 and hides the text. Values outside 1 to 5 change nothing, so the text
	 * stays visible.
	 */
	private void loadMorningstarRating(QuoteDetailViewHolder holder, int rating) {
		switch(rating){
		case 5:
			holder.ivMorningstarRating5.setVisibility(View.VISIBLE);
		case 4:
			holder.ivMorningstarRating4.setVisibility(View.VISIBLE);
		case 3:
			holder.ivMorningstarRating3.setVisibility(View.VISIBLE);
		case 2:
			holder.ivMorningstarRating2.setVisibility(View.VISIBLE);
		case 1:
			holder.ivMorningstarRating1.setVisibility(View.VISIBLE);
			holder.tvValue.setVisibility(View.GONE);
		default:
		}
	}
	
	/**
	 * Builds the value text for the general-info row at this position. Each case catches every
	 * Exception, so a null fund info or an empty manager list just logs and leaves whatever was
	 * appended so far.
	 */
	private void loadGeneralView(int position, QuoteDetailViewHolder holder) {
		StringBuilder value = new StringBuilder();
		switch (position) {
		case 0:
			// Launch Date
			try {
				value.append(mFundDetail.getFundInfo().getLaunchDate());
			} catch (Exception e) {
				Log.error(TAG, NativeHelper.getString(18274) + position
						+ NativeHelper.getString(18275) + e.toString());
			}
			break;
		case 1:
			// Fund Type
			try {
				value.append(mFundDetail.getFundInfo().getFundType());
			} catch (Exception e) {
				Log.error(TAG, NativeHelper.getString(18274) + position
						+ NativeHelper.getString(18275) + e.toString());
			}
			break;
		case 2:
			// Fund Sector
			try {
				// This guard tests the header, not the category. A null category still throws, and
				// the catch below takes it.
				if(mFundInfoHeader == null)
					break;
				
				value.append(mFundDetailsCategory.getMjr_fd_sectr_nm());
			} catch (Exception e) {
				Log.error(TAG, NativeHelper.getString(18274) + position
						+ NativeHelper.getString(18275) + e.toString());
			}
			break;
		case 3:
			// Fund Category
			try {
				value.append(mFundDetail.getFundInfo().getFundCategory());
			} catch (Exception e) {
				Log.error(TAG, NativeHelper.getString(18274) + position
						+ NativeHelper.getString(18275) + e.toString());
			}
			break;
		case 4:
			// Dealing Frequency
			try {
				value.append(mFundDetail.getFundInfo().getDealingFreqeuncy());
				value.append(NativeHelper.getString(18273));
				value.append(mFundDetail.getFundInfo().getDealingCutoffTime());
			} catch (Exception e) {
				Log.error(TAG, NativeHelper.getString(18274) + position
						+ NativeHelper.getString(18275) + e.toString());
			}
			break;
		case 5:
			// Fund House
			try {
				if (StringUtil.isNullOrEmpty(mFundDetail.getFundInfo()
						.getFundHouse()))
					break;
				value.append(mFundDetail.getFundInfo().getFundHouse());
			} catch (Exception e) {
				Log.error(TAG, NativeHelper.getString(18274) + position
						+ NativeHelper.getString(18275) + e.toString());
			}
			break;
		case 6:
			// Fund Manager Name
			try {
				// Only the first manager in the list is shown. If the list is empty, get(0) throws
				// IndexOutOfBoundsException, which is caught, and the row stays blank.
				value.append(mFundDetail.getFundManagerList().get(0)
						.getGivenName());
				value.append(NativeHelper.getString(18272));
				value.append(mFundDetail.getFundManagerList().get(0)
						.getFamilyName());
			} catch (Exception e) {
				Log.error(TAG, NativeHelper.getString(18274) + position
						+ NativeHelper.getString(18275) + e.toString());
			}
			break;
		case 7:
			// Start Date
			try {
				value.append(mFundDetail.getFundManagerList().get(0)
						.getStartDate());
			} catch (Exception e) {
				Log.error(TAG, NativeHelper.getString(18274) + position
						+ NativeHelper.getString(18275) + e.toString());
			}
			break;
		}

		// Unlike the portfolio loader, this one appends to the text instead of replacing it when
		// the text equals the fixed string or the currency.
		if (value.toString().equalsIgnoreCase(NativeHelper.getString(18276))
				|| value.toString()
						.equalsIgnoreCase(mFundInfoHeader.getCurrency())) {
			value.append(NativeHelper.getString(18277));
		}

		holder.tvValue.setText(value);
	}

	/**
	 * Builds the value text for the portfolio row at this position. Rows 0 to 3 add an allocation
	 * percentage chosen by a fixed type key, and rows 4 and 5 add the holding counts.
	 */
	private void loadPortfolioView(int position, QuoteDetailViewHolder holder) {
		String value = NativeHelper.getString(18295);
		switch (position) {
		case 0:
			try {
				value = value.concat(getAssetAllocationValue(NativeHelper.getString(18299)));
			} catch (Exception e) {
				Log.error(TAG, NativeHelper.getString(18300) + position
						+ NativeHelper.getString(18301) + e.toString());
			}
			break;
		case 1:
			try {
				value = value.concat(getAssetAllocationValue(NativeHelper.getString(18298)));

			} catch (Exception e) {
				Log.error(TAG, NativeHelper.getString(18300) + position
						+ NativeHelper.getString(18301) + e.toString());
			}
			break;
		case 2:
			try {
				value = value.concat(getAssetAllocationValue(NativeHelper.getString(18297)));
			} catch (Exception e) {
				Log.error(TAG, NativeHelper.getString(18300) + position
						+ NativeHelper.getString(18301) + e.toString());
			}
			break;
		case 3:
			try {
				value = value.concat(getAssetAllocationValue(NativeHelper.getString(18296)));
			} catch (Exception e) {
				Log.error(TAG, NativeHelper.getString(18300) + position
						+ NativeHelper.getString(18301) + e.toString());
			}
			break;
		case 4:
			// Number of stock holdings
			try {
				// With string concatenation, a null count is added as the text "null".
				value = value + mFundDetail.getPortfolio().getTotalNumOfStockHldg();
			} catch (Exception e) {
				Log.error(TAG, NativeHelper.getString(18300) + position
						+ NativeHelper.getString(18301) + e.toString());
			}
			break;
		case 5:
			try {
				value = value + mFundDetail.getPortfolio().getTotalNumOfBondHldg();
			} catch (Exception e) {
				Log.error(TAG, NativeHelper.getString(18300) + position
						+ NativeHelper.getString(18301) + e.toString());
			}
			break;
		}

		// Here a match replaces the whole value with a fixed string, rather than appending to it.
		if (value.equalsIgnoreCase(NativeHelper.getString(18302)) || value.equalsIgnoreCase(mFundInfoHeader.getCurrency())) {
			value = NativeHelper.getString(18303);
		}

		holder.tvValue.setText(value);
	}

	/**
	 * Scans the whole allocation list, so when several items share the type the last one that
	 * parses wins. A parse failure keeps the earlier result, and if nothing matches, the starting
	 * string is returned.
	 */
	private String getAssetAllocationValue(String type) {
		String value = NativeHelper.getString(18244);
		for (MIAssetAllocation item : mFundDetail.getAssetAllocationList()) {
			// A null type on an item throws NullPointerException here; it is not caught in this
			// method, so the caller's catch logs it.
			if (item.getType().equals(type)) {
				try {
					double fres = Double.parseDouble(item.gettBreakdownValue());
					value = String.format(NativeHelper.getString(18245), fres);
				} catch (NumberFormatException e) {
					Log.error(TAG, NativeHelper.getString(18246) + type
							+ NativeHelper.getString(18247) + e.toString());
				}
			}
		}
		return value;
	}

	/**
	 * Builds the value text for the fee-info row at this position. The special-offer button and
	 * the second detail line are shown only for the rows and conditions below.
	 */
	private void loadFeeInfoView(int position, QuoteDetailViewHolder holder) {
		StringBuilder value = new StringBuilder();
		String valueNA = NativeHelper.getString(18254);
		boolean showSpecialOffer = false;
		// Both extra views start hidden on every bind, so a reused row cannot keep a button shown
		// for an earlier position.
		holder.btnSpecialOffer.setVisibility(View.GONE);
		holder.tvSecondDetail.setVisibility(View.GONE);

		Log.info(TAG, NativeHelper.getString(18255)
				+ mFundDetail.getFundInfoHeader().getAvailableForSubscribe()
				+ NativeHelper.getString(18256)
				+ StringUtil.convertToBoolean(mFundDetail.getFundInfoHeader()
						.getAvailableForSubscribe())
				+ NativeHelper.getString(18257)
				+ mFundDetail.getFundInfo().getWithPromotion()
				+ NativeHelper.getString(18258)
				+ StringUtil.convertToBoolean(mFundDetail.getFundInfo()
						.getWithPromotion()));
		// The offer applies only when the fund is not of the guaranteed type and both the
		// subscribe flag and the promotion flag convert to true.
		if (!isGuaranteedFundType()
				&& StringUtil.convertToBoolean(mFundDetail.getFundInfoHeader()
						.getAvailableForSubscribe())
				&& StringUtil.convertToBoolean(mFundDetail.getFundInfo()
						.getWithPromotion())) {
			showSpecialOffer = true;
		}
		switch (position) {
		case 0:
			try {
				value.append(getFeesValue(NativeHelper.getString(18267)));
				if (showSpecialOffer) {
					holder.btnSpecialOffer.setOnClickListener(specialOfferOnClickListener);
					holder.btnSpecialOffer.setVisibility(View.VISIBLE);
				}
			} catch (Resources.NotFoundException | NumberFormatException e) {
				Log.error(TAG, NativeHelper.getString(18268) + position
						+ NativeHelper.getString(18269) + e.toString());
			}
			break;
		case 1:
			try {
				// For a guaranteed-type fund this row adds nothing, so only the final check can
				// give it text.
				if (!isGuaranteedFundType()) {
					if (mFundDetail.getFundInfo().getHsFundCode()
							.equals(NativeHelper.getString(18264))) {
						value.append(mContext.getResources().getString(
								R.string.fund_detail_enabled));
					} else {
						value.append(NativeHelper.getString(18265));
					}
					if (showSpecialOffer) {
						holder.btnSpecialOffer.setOnClickListener(specialOfferOnClickListener);
						holder.btnSpecialOffer.setVisibility(View.VISIBLE);
						// When the offer is shown, the second detail line is hidden if the fund
						// code matches a fixed string and shown for every other code.
						if (mFundDetail.getFundInfo().getHsFundCode().equals(NativeHelper.getString(18266))) {
							holder.tvSecondDetail.setVisibility(View.GONE);
						} else {
							holder.tvSecondDetail.setVisibility(View.VISIBLE);
						}
					} else {
						value.append(mContext.getResources().getString(R.string.fund_detail_disabled));
					}
				}
			} catch (Resources.NotFoundException | NumberFormatException e) {
				Log.error(TAG, NativeHelper.getString(18268) + position
						+ NativeHelper.getString(18269) + e.toString());
			}
			break;
		case 2:
			// Management Fee
			try {
				// A management fee from the performance-fee record takes priority. The break
				// inside the try leaves the switch, so the fee list is never scanned.
				if (mFundDetail.getPerformanceFee() != null
						&& mFundDetail.getPerformanceFee().getManagementFee() != null) {
					value.append(mFundDetail.getPerformanceFee()
							.getManagementFee());
					break;
				}

				// Every matching fee entry is added. A unit matching neither fixed unit string
				// adds nothing, and several matches are joined with no separator.
				for (MIFees item : mFundDetail.getFees()) {
					if (item.getType().equals(NativeHelper.getString(18260))) {
						double num = Double.parseDouble(item.getFee());
						String templeString = String.format(NativeHelper.getString(18261), num);
						// The fee unit picks the monthly or the per-annum resource template; both
						// receive the same formatted number.
						if (item.getFeeUnit().equals(NativeHelper.getString(18262))) {
							value.append(String
									.format(mContext.getResources().getString(
											R.string.fund_details_fl_monthly),
											templeString));
						} else if (item.getFeeUnit().equals(NativeHelper.getString(18263))) {
							value.append(String
									.format(mContext.getResources().getString(
											R.string.fund_detail_feeinfo_perAnnum),
											templeString));
						}
					}

				}
			} catch (Resources.NotFoundException | NumberFormatException e) {
				Log.error(TAG, NativeHelper.getString(18268) + position
						+ NativeHelper.getString(18269) + e.toString());
			}
			break;
		case 3:
			try {
				value.append(getFeesValue(NativeHelper.getString(18259)));
			} catch (Resources.NotFoundException | NumberFormatException e) {
				Log.error(TAG, NativeHelper.getString(18268) + position
						+ NativeHelper.getString(18269) + e.toString());
			}
			break;
		case 4:
			// Performance Fee
			try {
				// Falls back to valueNA when either the record or its field is null.
				value.append(mFundDetail.getPerformanceFee() != null
						&& mFundDetail.getPerformanceFee().getPerformanceFee() != null ? mFundDetail
						.getPerformanceFee().getPerformanceFee() : valueNA);
			} catch (Resources.NotFoundException | NumberFormatException e) {
				Log.error(TAG, NativeHelper.getString(18268) + position
						+ NativeHelper.getString(18269) + e.toString());
			}
			break;
		case 5:
			// Incentive Fee
			try {
				value.append(mFundDetail.getPerformanceFee() != null && mFundDetail.getPerformanceFee().getIncentiveFee() != null ? 
					mFundDetail.getPerformanceFee().getIncentiveFee() : valueNA);
			} catch (Resources.NotFoundException | NumberFormatException e) {
				Log.error(TAG, NativeHelper.getString(18268) + position
						+ NativeHelper.getString(18269) + e.toString());
			}
			break;
		}

		if (value.toString().equalsIgnoreCase(NativeHelper.getString(18270))
				|| value.toString()
						.equalsIgnoreCase(mFundInfoHeader.getCurrency())) {
			value.append(NativeHelper.getString(18271));
		}

		holder.tvValue.setText(value);
	}

	/**
	 * Same last-match-wins scan as getAssetAllocationValue. A match gets a fixed suffix after the
	 * formatted number, and when nothing matches the starting string is returned.
	 */
	private String getFeesValue(String feesType) {
		String retValue = NativeHelper.getString(18248);
		for (MIFees item : mFundDetail.getFees()) {
			if (item.getType().equals(feesType)) {
				try {
					double fres = Double.parseDouble(item.getFee());
					retValue = String.format(NativeHelper.getString(18249), fres)
							+ NativeHelper.getString(18250);
				} catch (NumberFormatException e) {
					Log.error(TAG, NativeHelper.getString(18251) + feesType
							+ NativeHelper.getString(18252) + e.toString());
				}
			}
		}
		return retValue;
	}
	
	/**
	 * A null fund type counts as not guaranteed, so it does not block the special offer.
	 */
	private boolean isGuaranteedFundType() {
		return mFundDetail.getFundInfo().getHsFundType() != null && 
				mFundDetail.getFundInfo().getHsFundType().equals(NativeHelper.getString(18253));
	}

	/**
	 * Shared by the fee rows that show the offer button. The header's investment type picks one of
	 * two URL formats, each filled with a language code from MILanguageManager, and the result
	 * opens through MIAppManager.openBrowserDialog.
	 */
	private View.OnClickListener specialOfferOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String specialOfferUrl;
			// The header is read at click time, so a later setFundDetail changes which URL opens.
			if (mFundInfoHeader.getInvType().equals(NativeHelper.getString(16278))){
				specialOfferUrl = String.format(NativeHelper.getString(16279),  
						MILanguageManager.getInstance().getSpecialOfferMIPLangCode());
			} else {
				specialOfferUrl = String.format(NativeHelper.getString(16280),  
						MILanguageManager.getInstance().getHTMLLangCode());
			}
			
			MIAppManager.openBrowserDialog(mContext,
					specialOfferUrl);
		}
	};

	/**
	 * Builds the value text for the historical-price row at this position. The change row styles
	 * itself and returns early; every other row ends in the shared final check.
	 */
	private void loadHistoricalPriceView(int position, QuoteDetailViewHolder holder) {
		String value = NativeHelper.getString(18285);
		StringBuilder val = new StringBuilder();
		// The arrow is hidden and the text colour reset on every bind, because the change row
		// changes both on a view that may be reused.
		holder.ivChangeArrow.setVisibility(View.GONE);
		holder.tvValue.setTextColor(ContextCompat.getColor(mContext, R.color.black87));

		switch (position) {
		case 0:
			// Current Price
			try {
				// The price is shown through the double's own string form. For example, the text
				// "10.500" parses to 10.5, and the row reads the currency, a fixed string, then
				// 10.5.
				if (mFundDetail.getPrice().getPrice() != null) {
					double fres = Double.parseDouble(mFundDetail.getPrice()
							.getPrice());
					value = mFundDetail.getPrice().getCurrency() + 
							NativeHelper.getString(18290) + 
							fres;
				}
				val.append(value);
			} catch (Exception e) {
				Log.error(TAG, NativeHelper.getString(18291) + position
						+ NativeHelper.getString(18292) + e.toString());
			}
			break;
		case 1:
			// Current Bid Price
			try {
				if (mFundDetail.getPrice().getBid() != null) {
					double fres = Double.parseDouble(mFundDetail.getPrice()
							.getBid());
					value = mFundDetail.getPrice().getCurrency() + 
							NativeHelper.getString(18289) + 
							fres;
				}
				val.append(value);
			} catch (Exception e) {
				Log.error(TAG, NativeHelper.getString(18291) + position
						+ NativeHelper.getString(18292) + e.toString());
			}
			break;
		case 2:
			// Current Offer Price
			try {
				if (mFundDetail.getPrice().getOffer() != null) {
					double fres = Double.parseDouble(mFundDetail.getPrice()
							.getOffer());
					value = mFundDetail.getPrice().getCurrency() + 
							NativeHelper.getString(18288) + 
							fres;
				}
				val.append(value);
			} catch (Exception e) {
				Log.error(TAG, NativeHelper.getString(18291) + position
						+ NativeHelper.getString(18292) + e.toString());
			}
			break;
		case 3:
			// Change
			try {
				holder.ivChangeArrow.setVisibility(View.VISIBLE);
				setFundChangeColorWithArrow(mContext, holder.ivChangeArrow,
						holder.tvValue, mFundDetail.getPrice()
								.getDailyChangePercentage(), false);
				// Returning here skips the final setText, which would otherwise overwrite the
				// percentage and colour that setFundChangeColorWithArrow just set.
				return;
			} catch (Exception e) {
				Log.error(TAG, NativeHelper.getString(18291) + position
						+ NativeHelper.getString(18292) + e.toString());
			}
			break;
		case 4:
			// 52-Week Low Price/52-Week High Price
			try {
				// Both bounds are parsed before anything is appended, so if either is missing or
				// non-numeric the row stays empty, apart from the final check.
				double low52Wk = Double.parseDouble(mFundDetail.getPrice()
						.getWeeks52Low());
				double high52Wk = Double.parseDouble(mFundDetail.getPrice()
						.getWeeks52High());
				String low = low52Wk + "";
				String high = high52Wk + "";

				val.append(mFundDetail.getPrice().getCurrency());
				val.append(NativeHelper.getString(18286));
				val.append(low);
				val.append(NativeHelper.getString(18287));
				val.append(high);
			} catch (Exception e) {
				Log.error(TAG, NativeHelper.getString(18291) + position
						+ NativeHelper.getString(18292) + e.toString());
			}
			break;
		}

		if (val.toString().equalsIgnoreCase(NativeHelper.getString(18293))
				|| val.toString()
						.equalsIgnoreCase(mFundInfoHeader.getCurrency())) {
			val.append(NativeHelper.getString(18294));
		}

		holder.tvValue.setText(val);
	}

	/**
	 * Builds the value text for the dividend row at this position. Every case catches all
	 * exceptions, so missing dividend data gives an empty value.
	 */
	private void loadHistoricalDividendView(int position,
			QuoteDetailViewHolder holder) {
		StringBuilder value = new StringBuilder();
		switch (position) {
		case 0:
			// Frequency
			try {
				value.append(mFundDetail.getDividend().getFrequency());
			} catch (Exception e) {
				Log.error(TAG, NativeHelper.getString(18281) + position
						+ NativeHelper.getString(18282) + e.toString());
			}
			break;
		case 1:
			// Dividend Yield
			try {
				// The yield is shown through a fixed format with a fixed suffix; a null yield adds
				// nothing.
				if (mFundDetail.getDividend().getYield() != null) {
					double fres = Double.parseDouble(mFundDetail.getDividend()
							.getYield());
					value.append(String.format(NativeHelper.getString(18279), fres));
					value.append(NativeHelper.getString(18280));
				}
			} catch (Exception e) {
				Log.error(TAG, NativeHelper.getString(18281) + position
						+ NativeHelper.getString(18282) + e.toString());
			}
			break;
		case 2:
			// Last Dividend Paid
			try {
				// StringBuilder.append(double) adds the double's string form, so a value such as
				// "0.2500" is shown as 0.25.
				if (mFundDetail.getDividend().getLastDividend() != null) {
					double fres = Double.parseDouble(mFundDetail.getDividend()
							.getLastDividend());
					value.append(mFundDetail.getDividend().getCurrency());
					value.append(NativeHelper.getString(18278));
					value.append(fres);
				}
			} catch (Exception e) {
				Log.error(TAG, NativeHelper.getString(18281) + position
						+ NativeHelper.getString(18282) + e.toString());
			}
			break;
		case 3:
			// Last Paid Date
			try {
				value.append(mFundDetail.getDividend().getLastDate());
			} catch (Exception e) {
				Log.error(TAG, NativeHelper.getString(18281) + position
						+ NativeHelper.getString(18282) + e.toString());
			}
			break;
		}
		if (value.toString().equalsIgnoreCase(NativeHelper.getString(18283))
				|| value.toString()
						.equalsIgnoreCase(mFundInfoHeader.getCurrency())) {
			value.append(NativeHelper.getString(18284));
		}

		holder.tvValue.setText(value);
	}
	
	// Shows the absolute change percentage with an arrow and colour that follow the saved up/down colour scheme
	public static void setFundChangeColorWithArrow(Context context, ImageView changeArrowImageview, TextView changeTextview, String changePercentage, boolean isSummary) {
		
		// A null context or view logs and returns before any colour or text is touched.
		if (context == null || changeArrowImageview == null || changeTextview == null) {
			Log.error(TAG, invalidArgsMessage);
			return;
		}
		
		MIStockUpDownColorType stockUpDownColorValue = MIDataManager.getInstance().getSavedUpDownColorValue(context);
		Drawable arrow = null;
		double changePercent = 0;
		int targetColor = -1;
		
		// Empty input shows the not-available text and leaves changePercent at 0, so the row is
		// coloured as no change.
		if(StringUtil.isNullOrEmpty(changePercentage)) {
			changeTextview.setText(context.getString(R.string.common_not_available));
		}
		else {
			try {
				// A parse failure also leaves changePercent at 0, so the text shows the formatted
				// zero.
				changePercent = Double.parseDouble(changePercentage);
			} 
			catch(Exception e) {
				Log.error(TAG, parseErrorMessage);
			}
			// The absolute value is shown, so -1.5 and 1.5 give the same text, and only the arrow
			// and colour tell the direction.
			changeTextview.setText(String.format(percentFormat, Math.abs(changePercent)) + percentSign);
		}
		
		// The saved colour scheme decides the colours. CN shows a rise in red with an up arrow and
		// a fall in green with a down arrow; HK swaps them; both use black54 and no arrow for
		// zero. isSummary chooses the fund_change arrows, otherwise the quote-detail ones.
		switch(stockUpDownColorValue) {
		
		case CN:
			
			if(changePercent == 0) { //No Change
				targetColor = ContextCompat.getColor(context, R.color.black54);
			}
			else if(changePercent > 0) { //Positive
				arrow = isSummary ? ContextCompat.getDrawable(context, R.drawable.fund_change_red_arrow_up) : ContextCompat.getDrawable(context, R.drawable.fund_quote_detail_change_red_up);
				targetColor = ContextCompat.getColor(context, R.color.stockChangeRed);
			}
			else { //Negative
				arrow = isSummary ? ContextCompat.getDrawable(context, R.drawable.fund_change_green_arrow_down) : ContextCompat.getDrawable(context, R.drawable.fund_quote_detail_change_green_down);
				targetColor = ContextCompat.getColor(context, R.color.stockChangeGreen);
			}
			break;
			
		case HK:
				
			if(changePercent == 0) { //No Change
				targetColor = ContextCompat.getColor(context, R.color.black54);
			}
			else if(changePercent > 0) { //Positive
				arrow = isSummary ? ContextCompat.getDrawable(context, R.drawable.fund_change_green_arrow_up) : ContextCompat.getDrawable(context, R.drawable.fund_quote_detail_change_green_up);
				targetColor = ContextCompat.getColor(context, R.color.stockChangeGreen);
			}
			else { //Negative
				arrow = isSummary ? ContextCompat.getDrawable(context, R.drawable.fund_change_red_arrow_down) : ContextCompat.getDrawable(context, R.drawable.fund_quote_detail_change_red_down);
				targetColor = ContextCompat.getColor(context, R.color.stockChangeRed);
			}
			
		// For any other scheme the arrow stays null, which clears the image, and the colour stays
		// -1, which as an ARGB int is opaque white.
		default:
			break;
		}
		
		changeArrowImageview.setImageDrawable(arrow);
		changeTextview.setTextColor(targetColor);
	}

	/**
	 * Holds the child views found once in initItemViewHolder. Every loader reads and resets these
	 * same views, so a reused row must be fully restored by whichever loader binds it.
	 */
	static class QuoteDetailViewHolder {
		TextView tvTitle;
		TextView tvValue;
		Button btnSpecialOffer;
		TextView tvSecondDetail;
		ImageView ivChangeArrow;
		ImageView ivMorningstarRating1;
		ImageView ivMorningstarRating2;
		ImageView ivMorningstarRating3;
		ImageView ivMorningstarRating4;
		ImageView ivMorningstarRating5;
	}

}
