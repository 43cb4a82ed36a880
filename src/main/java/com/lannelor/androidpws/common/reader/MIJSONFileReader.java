/*
 * Loads two JSON arrays from app assets and turns them into lists: menu categories, each holding
 * its sections, and a list of domain strings. Both readers load the asset text, walk the array in
 * order and append to a list created up front. Each catches any exception, logs it and returns
 * whatever was collected before the failure, so callers get a possibly partial but never null
 * list.
 */
package com.lannelor.androidpws.common.reader;

import android.content.Context;

import app.guard.NativeHelper;

import com.lannelor.androidpws.data.model.menu.MIMenuCategory;
import com.lannelor.androidpws.data.model.menu.MIMenuSection;
import com.prisavex.utils.Log;
import com.prisavex.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MIJSONFileReader {

	private static final String TAG = null;

	public static final String MENU_ASSET_FILE = null;
	public static final String KEY_CATEGORY_ID = null;
	public static final String KEY_CATEGORY_NAME = null;
	public static final String KEY_HAS_SECTIONS = null;
	public static final String KEY_SECTIONS = null;
	public static final String KEY_SECTION_ID = null;
	public static final String KEY_SECTION_TITLE = null;
	public static final String KEY_SECTION_CONTENT = null;
	public static final String KEY_SECTION_FLAG = null;
	public static final String MENU_ERROR_PREFIX = null;

	// The string constants above are filled in at class load
	static {
		NativeHelper.initClass(MIJSONFileReader.class);
	}

	public static List<MIMenuCategory> getMenuListFromAsset(Context context){
		List<MIMenuCategory> categoryList = new ArrayList<>();

		// Parsing stops at the first bad element, but categories already added stay in the list,
		// so a fault in the third category still returns the first two.
		try {
			JSONArray mainJSON = new JSONArray(StringUtil.loadStringFromAssets(context, MENU_ASSET_FILE));
			for (var index = 0; index < mainJSON.length(); index++) {
				var category  = (JSONObject) mainJSON.get(index);
				MIMenuCategory tmpCategory = new MIMenuCategory(category.getInt(KEY_CATEGORY_ID),category.getString(KEY_CATEGORY_NAME));

				List<MIMenuSection> sectionList = new ArrayList<>();
				// Only the presence of this key is checked, not its value. The section array is
				// then read from a different key, and if that key is absent getJSONArray throws
				// and ends the whole parse. Categories without the flag key get an empty section
				// list.
				if(category.has(KEY_HAS_SECTIONS)){
					JSONArray sectionJSON = category.getJSONArray(KEY_SECTIONS);
					for (var sectionIndex = 0; sectionIndex < sectionJSON.length(); sectionIndex++) {
						var section = (JSONObject) sectionJSON.get(sectionIndex);
						// Each section carries its parent category's id, taken from the category
						// object just built.
						MIMenuSection tmpSection = new MIMenuSection(
								section.getInt(KEY_SECTION_ID),
								section.getString(KEY_SECTION_TITLE),
								section.getString(KEY_SECTION_CONTENT),
								tmpCategory.getId(),
								section.getBoolean(KEY_SECTION_FLAG)
						);

						sectionList.add(tmpSection);
					}

				}
				tmpCategory.setSections(sectionList);
				categoryList.add(tmpCategory);
			}
		}catch(Exception e){
			Log.error(TAG, MENU_ERROR_PREFIX + e.getMessage());
		}

		return categoryList;
	}

	public static List<String> getDomainWhiteListFromAsset(Context context){
		List<String> whiteList = new ArrayList<>();

		try {
			// Each element must be readable as a string; the first one that is not ends the loop,
			// and the entries before it are kept.
			JSONArray mainJSON = new JSONArray(StringUtil.loadStringFromAssets(context, NativeHelper.getString(2518)));
			for (var index = 0; index < mainJSON.length(); index++) {
				whiteList.add(mainJSON.getString(index));
			}
		}catch(Exception e){
			Log.error(TAG, NativeHelper.getString(2519) + e.getMessage());
		}

		Log.debug(TAG, whiteList.toString());
		return whiteList;
	}
}
