/*
 * Turns a JSON response into fund search filter data. parse builds a fresh result holding an empty
 * category list and walks three nested objects down to a root object. It then runs eight category
 * builders in a fixed order, and each one hands appendFilterCategory four keys: the child object,
 * the array inside it, and the name and id fields of each entry. The category list on mData is
 * state shared by all builders, so categories appear in the order the builders run. A
 * JSONException stops the remaining builders, but parse still returns whatever was appended before
 * it.
 */
package com.lannelor.androidpws.data.parser;

import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.fund.search.MIFundSearchFilterCategory;
import com.lannelor.androidpws.data.model.fund.search.MIFundSearchFilterCriteria;
import com.lannelor.androidpws.data.model.fund.search.MIFundSearchFilterData;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MIFundSearchFilterParser extends MIBaseParser
{
	/**
	 * Result of the current parse call. It is replaced at the start of every parse and filled in
	 * place by appendFilterCategory, so it must be set before any builder runs.
	 */
	private MIFundSearchFilterData mData;
	
	static 
	{
		NativeHelper.verifyClass( MIFundSearchFilterParser.class );
	}
	
	private void initFundCompanies(final JSONObject jsonObject) throws JSONException
	{
		appendFilterCategory( jsonObject, 
				NativeHelper.getString( 7872 ), 
				NativeHelper.getString( 7873 ),
				NativeHelper.getString( 7874 ), 
				NativeHelper.getString( 7875 ),
				true);
	}

	private void initFundGroups(final JSONObject jsonObject) throws JSONException
	{
		appendFilterCategory( jsonObject, 
				NativeHelper.getString( 7876 ),
				NativeHelper.getString( 7877 ),
				NativeHelper.getString( 7878 ),
				NativeHelper.getString( 7879 ),
				true);
	}

	private void initCategories(final JSONObject jsonObject) throws JSONException
	{
		appendFilterCategory( jsonObject, 
				NativeHelper.getString( 7860 ),
				NativeHelper.getString( 7861 ),
				NativeHelper.getString( 7862 ),
				NativeHelper.getString( 7863 ),
				true);
	}

	private void initCurrencies(final JSONObject jsonObject) throws JSONException
	{
		appendFilterCategory( jsonObject, 
				NativeHelper.getString( 7864 ), 
				NativeHelper.getString( 7865 ),
				NativeHelper.getString( 7866 ), 
				NativeHelper.getString( 7867 ),
				true);
	}

	private void initDividendPolicys(final JSONObject jsonObject) throws JSONException
	{
		appendFilterCategory( jsonObject, 
				NativeHelper.getString( 7868 ), 
				NativeHelper.getString( 7869 ),
				NativeHelper.getString( 7870 ), 
				NativeHelper.getString( 7871 ),
				true);
	}

	private void initInvestmentObjectTypes(final JSONObject jsonObject) throws JSONException
	{
		appendFilterCategory( jsonObject, 
				NativeHelper.getString( 7880 ), 
				NativeHelper.getString( 7881 ),
				NativeHelper.getString( 7882 ), 
				NativeHelper.getString( 7883 ),
				true);
	}

	private void initRiskLevels(final JSONObject jsonObject) throws JSONException
	{
		appendFilterCategory( jsonObject, 
				NativeHelper.getString( 7892 ),
				NativeHelper.getString( 7893 ),
				NativeHelper.getString( 7894 ),
				NativeHelper.getString( 7895 ),
				true);
	}

	private void initPastPerformances(final JSONObject jsonObject) throws JSONException
	{
		appendFilterCategory( jsonObject, 
				NativeHelper.getString( 7888 ), 
				NativeHelper.getString( 7889 ),
				NativeHelper.getString( 7890 ), 
				NativeHelper.getString( 7891 ),
				true);
	}
	
	@SuppressWarnings("unused")
	private void initInvestmentTenors(final JSONObject jsonObject) throws JSONException
	{
		appendFilterCategory( jsonObject, 
				NativeHelper.getString( 7884 ), 
				NativeHelper.getString( 7885 ),
				NativeHelper.getString( 7886 ), 
				NativeHelper.getString( 7887 ),
				false);
	}
	
	/**
	 * Builds one category from jsonObject. It reads the child object and its array with the strict
	 * getters, so a missing key throws JSONException before anything is appended. It then turns
	 * each array entry into a criteria holding a name and an id. Entry fields use optString, so a
	 * missing name or id gives an empty string rather than an error. For example, an array of
	 * three entries yields one category with three criteria in array order, added at the end of
	 * mData's list.
	 */
	private void appendFilterCategory(final JSONObject jsonObject,
			final String optJsonObjectName, 
			final String optJsonArrayName,
			final String nameKey, 
			final String idKey,
			final boolean hasAllCriteria) throws JSONException
	{
		MIFundSearchFilterCategory mICategory = new MIFundSearchFilterCategory();
		List<MIFundSearchFilterCriteria> criteriaList = new ArrayList<MIFundSearchFilterCriteria>();
		// This is the list held by mData, so parse must have set it first; the new category is
		// added to this same list.
		List<MIFundSearchFilterCategory> categories = mData.getCategories();

		JSONObject categoryObject = jsonObject.getJSONObject(optJsonObjectName);
		JSONArray fundCompanyArry = categoryObject.getJSONArray(optJsonArrayName);
		MIFundSearchFilterCriteria mICriteria = null;

		for (int i = 0; i < fundCompanyArry.length(); i++)
		{
			// getJSONObject throws if an entry is not an object. The half-built criteria list is
			// then dropped, so nothing from this category reaches the result.
			JSONObject first = (JSONObject) fundCompanyArry.getJSONObject(i);
			mICriteria = new MIFundSearchFilterCriteria();
			mICriteria.setName(first.optString(nameKey));
			mICriteria.setId(first.optString(idKey));
			criteriaList.add(mICriteria);
		}
		
		mICategory.setCriteriaList(criteriaList);
		mICategory.setHasAllCriteria(hasAllCriteria);
		// The category is added only after its whole array was read, so each category in the
		// result is complete.
		categories.add(mICategory);
	}

	@Override
	public MIBaseData parse(final String xmlFile)
	{
		// A new result object per call keeps categories from an earlier parse from piling up in
		// this one.
		mData = new MIFundSearchFilterData();
		mData.setCategories(new ArrayList<MIFundSearchFilterCategory>());

		try
		{
			JSONObject jResponse = new JSONObject( xmlFile );
			// If any of the three keys is missing, JSONException skips all eight builders and
			// parse returns a result with an empty category list.
			JSONObject rootObj = (JSONObject) jResponse.getJSONObject(NativeHelper.getString( 7896 ))
					.getJSONObject(NativeHelper.getString( 7897 ))
					.getJSONObject(NativeHelper.getString( 7898 ));

			// The call order here sets the order of categories in the result list.
			initFundCompanies( rootObj );
			initFundGroups( rootObj );
			initCategories( rootObj );
			initCurrencies( rootObj );
			initDividendPolicys( rootObj );
			initInvestmentObjectTypes( rootObj );
			initRiskLevels( rootObj );
			initPastPerformances( rootObj );
		} catch (JSONException e)
		{
			Log.error( TAG, e );
		}

		// The result is never null: on malformed input the caller gets the categories built before
		// the failure.
		return mData;
	}

	private static final String TAG = null;
}
