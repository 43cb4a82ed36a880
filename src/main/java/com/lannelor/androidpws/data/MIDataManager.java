/*
 * Central store for the app's menu tree, bookmarks, watch lists and many user and
 * push-notification settings, reached through the single instance that getInstance returns. The
 * menu list is read from assets once by loadMenuList and cached, and the section lookups, category
 * lookups and bookmark mapping all search that cached list. Bookmarks and saved stocks live in
 * database tables through their DAOs. Most other values go to shared preferences, either as single
 * ints, booleans and strings or as JSON built by MIJSONParser. The stock watch list is split
 * across both: its holdings go to a table and the rest goes to a JSON preference.
 */
package com.lannelor.androidpws.data;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lannelor.androidpws.common.enums.MICurrencyDisplayNameType;
import com.lannelor.androidpws.common.enums.MIStockDisplayNameType;
import com.lannelor.androidpws.common.enums.MIStockUpDownColorType;
import com.lannelor.androidpws.common.reader.MIJSONFileReader;
import com.lannelor.androidpws.common.util.MISharedPrefHelper;
import com.lannelor.androidpws.data.model.MIBookmark;
import com.lannelor.androidpws.data.model.app.MITutorialSetting;
import com.lannelor.androidpws.data.model.fund.MIFundWatchList;
import com.lannelor.androidpws.data.model.fx.MIFXExchangeRateCurrency;
import com.lannelor.androidpws.data.model.fx.MIFXRateList;
import com.lannelor.androidpws.data.model.menu.MIMenuCategory;
import com.lannelor.androidpws.data.model.menu.MIMenuSection;
import com.lannelor.androidpws.data.model.stock.MISavedStock;
import com.lannelor.androidpws.data.model.stock.MIStockWatchList;
import com.lannelor.androidpws.data.parser.json.MIJSONParser;
import com.lannelor.androidpws.sql.MIBookmarkDAO;
import com.lannelor.androidpws.sql.MIStockWatchListDAO;
import com.prisavex.utils.StringUtil;

import appguard.AppGuard;
import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.List;

public class MIDataManager {

    @SuppressWarnings("unused")
    private static final String TAG = "MIDataManager";

    /**
     * Created on the first getInstance call and then reused, so the cached menu list and chart
     * list last as long as the class stays loaded.
     */
    private static MIDataManager sInstance;

    /**
     * Cached menu tree. It stays null until loadMenuList fills it, and every id lookup below
     * searches it in category order.
     */
    private List<MIMenuCategory> mMenuList;
    private List<String> sTTChartList;

    private static final int MAX_FUND_HISTORY = 10;
    /**
     * Cap used by saveStockWatchList when it trims the list of last quoted stock codes.
     */
    private static final int MAX_STOCK_HISTORY = 10;

    private static final String USER_PROFILE_KEY = "UserProfile";
    private static final String TUTORIAL_SETTING_KEY = "TutorialSetting";
    private static final String STOCK_DISPLAY_TYPE_KEY = "StockDisplayType";
    private static final String CURRENCY_DISPLAY_TYPE_KEY = "CurrencyDisplayType";
    private static final String SETTINGS_PN_STATE_KEY = "SettingsPNState";
    private static final String FX2_RATES_LIST_KEY = "FX2RatesList";
    private static final String FX_FCTT_CURRENCIES_KEY = "FCTTCurrencies";
    private static final String FCM_DEVICE_TOKEN = "FcmDeviceToken";
    private static final String PN_INFO_UPDATED_KEY = "pnInfoUpdated";

    private static final String AVAILABLE_UPDATE_KEY = "availableUpdate";
    private static final String DATA_FROM_APP_KILLED_KEY = "dataFromAppKilled";
    private static final String FORCE_UPDATE_KEY = "forceUpdate";
    private static final String PN_OS_STATE_KEY = "pnOSState";
    private static final String PN_ALLOW_STATE_KEY = "pnAllowanceState";
    private static final String PN_UPDATE_ALL_KEY = "pnUpdateAll";

    private static final String SETTINGS_PN_CHANGED_STATE_KEY = "SettingsPNChangedState";
    private static final String PN_MESSAGE_ACTION_KEY = "pnMessageAction";
    private static final String PN_TOKEN_UPDATE_TIME_MILLIS_KEY = "pnTokenUpdateTimeMillis";

    private static final String UP_DOWN_COLOR_KEY = "UpDownColor";
    private static final String FUND_IMPORTANT_MATTERS_KEY = "FundImportantMatters";
    private static final String FUND_WATCH_LIST_KEY = "FundWatchList";
    private static final String LAST_QUOTED_STOCKS_KEY = "LastQuotedStocks";

    static {
        // Runs once when the class is first loaded, before any instance exists.
        AppGuard.init();
    }

    private MIDataManager() {
    }

    public static MIDataManager getInstance() {
        if (sInstance == null) {
            sInstance = new MIDataManager();
        }

        return sInstance;
    }

    /**
     * Keeps the caller's list reference as given, and getTTChart hands back that same reference.
     */
    public void setTTChart(List<String> sTTChartList) {
        this.sTTChartList = sTTChartList;
    }

    public List<String> getTTChart() {
        return sTTChartList;
    }
    /**
     * Get Main List
     */
    public List<MIMenuCategory> getMenuList() {
        // Returns null until loadMenuList has filled the cache, so callers must handle a null
        // result.
        if (mMenuList == null) {
            return null;
        }

        return mMenuList;
    }

    /**
     * Load Menu List
     */
    public void loadMenuList(Context ctx) {
        // Loads only once. Later calls return here even when given a different Context, so the
        // asset is not read again.
        if (mMenuList != null) {
            return;
        }

        mMenuList = MIJSONFileReader.getMenuListFromAsset(ctx);
    }

    /**
     * Get Section by Id
     */
    public MIMenuSection getSectionById(int id) {
        // Returns null for a missing or empty menu. Otherwise it returns the first section with a
        // matching id, scanning categories and their sections in stored order.
        if (mMenuList == null || mMenuList.size() == 0) {
            return null;
        }

        for (MIMenuCategory menuCategory : mMenuList) {
            for (MIMenuSection section : menuCategory.getSections()) {
                if (section.getId() == id) {
                    return section;
                }
            }
        }

        return null;
    }

    public MIMenuCategory getCategoryById(int categoryId) {
        if (mMenuList == null || mMenuList.size() == 0) {
            return null;
        }

        // Same linear scan as getSectionById, but it matches the category's own id.
        for (MIMenuCategory menuCategory : mMenuList) {
            if (menuCategory.getId() == categoryId) {
                return menuCategory;
            }
        }

        return null;
    }

    /**
     * Get Section Position by Id
     */
    public int getSectionPosById(int id) {
        // Expects loadMenuList to have run first, because the list is not null-checked here. The
        // position counts every earlier section in the same category, hidden ones included, and
        // restarts at 0 for each category; a hidden section with the id is passed over. For
        // example, sections [hidden 4, shown 7] give position 1 for id 7, and -1 comes back when
        // no shown section matches.
        for (MIMenuCategory category : mMenuList) {
            int position = 0;

            for (MIMenuSection section : category.getSections()) {
                if (section.getId() == id && section.isShown()) {
                    return position;
                }

                ++position;
            }
        }

        return -1;
    }

    /* BOOKMARK */

    /**
     * Load Bookmark
     */
    public List<MIBookmark> loadBookmark(Context ctx) {
        // Reads every bookmark row's section id into an array sized from the cursor count. With no
        // rows the array stays empty and the result is an empty list.
        MIBookmarkDAO bookmarkDao = new MIBookmarkDAO(ctx);
        Cursor cursor = bookmarkDao.getAllItemRecords();
        // convert database cursor to menu ids
        int[] ids = new int[0];

        if (cursor.getCount() > 0) {
            int i = 0;

            cursor.moveToFirst();
            ids = new int[cursor.getCount()];

            do {
                // The column name is fetched from NativeHelper at run time.
                ids[i++] = cursor.getInt(cursor.getColumnIndex(NativeHelper.getString(15225)));
            } while (cursor.moveToNext());
        }

        // Both are closed before mapping, since the mapping step needs only the ids.
        bookmarkDao.close();
        cursor.close();

        // convert bookmark ids to map different section
        return mapSectionByIds(ctx, ids);
    }

    /**
     * Map Section by Id
     */
    public MIBookmark mapSectionById(int id) {
        // Passes no Context, so it relies on the menu list already being loaded; otherwise
        // loadMenuList is handed null. Returns null when the id matches no section.
        List<MIBookmark> bookmarks = mapSectionByIds(null, new int[] { id });

        if (bookmarks.size() == 0) {
            return null;
        } else {
            return bookmarks.get(0);
        }
    }

    /**
     * Map Section by Ids
     */
    private List<MIBookmark> mapSectionByIds(Context ctx, int[] ids) {
        // An empty id array gives a new empty list without touching the menu.
        if (ids.length <= 0) {
            return new ArrayList<>();
        }

        if (mMenuList == null) {
            loadMenuList(ctx);
        }

        List<MIBookmark> sections = new ArrayList<>();

        // Ids without a matching section are skipped, so bookmarks for sections no longer in the
        // menu drop out. For example, ids {3, 99} with no section 99 yield one bookmark. The
        // result keeps the order of the ids.
        for (int id : ids) {
            MIMenuSection section = getSectionById(id);

            if (section == null) {
                continue;
            }

            // Each bookmark copies the id, name, icon and category id of the section that was
            // found.
            sections.add(new MIBookmark(section.getId(), section.getName(), section.getIcon(), section.getCatId()));
        }

        return sections;
    }

    /**
     * Save Bookmark
     */
    public boolean saveBookMark(Context ctx, List<MIBookmark> bookmarks) {
        MIBookmarkDAO bookmarkDao = new MIBookmarkDAO(ctx);
        // Replaces the stored set: every row is deleted first, then each bookmark's section id is
        // inserted in list order.
        boolean ret = bookmarkDao.deleteAllItems();

        // Bookmarks are iterated as MIMenuSection, so MIBookmark must be a subtype of it.
        for (MIMenuSection section : bookmarks) {
            long id = bookmarkDao.insertItemRecord(section.getId());

            // A negative row id marks a failed insert. The loop keeps going, so false means the
            // delete or at least one insert failed, while other rows may still be stored.
            if (id < 0) {
                ret = false;
            }
        }

        bookmarkDao.close();

        return ret;
    }

    public void saveUpDownColorPrefs(Context ctx, MIStockUpDownColorType value) {
        MISharedPrefHelper.saveIntToSharedPreferences(ctx, NativeHelper.getString(15243), value.getValue());
    }

    public MIStockUpDownColorType getSavedUpDownColorValue(Context ctx) {
        // Stored ints 0 and 1 map to HK and CN. Any other value, including an unset preference,
        // writes HK as the default and reads again through this same switch.
        switch (MISharedPrefHelper.getIntFromSharedPreferences(ctx, NativeHelper.getString(15217))) {
            case 0:
                return MIStockUpDownColorType.HK;
            case 1:
                return MIStockUpDownColorType.CN;
            default:
                saveUpDownColorPrefs(ctx, MIStockUpDownColorType.HK);
                return getSavedUpDownColorValue(ctx);
        }
    }

    public void setFundImportantMattersShowTime(Context ctx, String value) {
        MISharedPrefHelper.saveStringToSharedPreferences(ctx, NativeHelper.getString(15245), value);
    }

    public String getFundImportantMattersShowTime(Context ctx) {
        return MISharedPrefHelper.getStringFromSharedPreferences(ctx, NativeHelper.getString(15203));
    }

    public void setUserProfile(Context ctx, String username) {
        MISharedPrefHelper.saveStringToSharedPreferences(ctx, NativeHelper.getString(15248), username);
    }

    public String getUserProfile(Context ctx) {
        return MISharedPrefHelper.getStringFromSharedPreferences(ctx, NativeHelper.getString(15220));
    }

    public void setStockDisplayNameType(Context ctx, MIStockDisplayNameType value) {
        MISharedPrefHelper.saveIntToSharedPreferences(ctx, NativeHelper.getString(15247), value.getValue());
    }

    public MIStockDisplayNameType getStockDisplayNameType(Context ctx) {
        // Same pattern: 0 is NAME and 1 is CODE, and anything else stores NAME and reads again.
        switch (MISharedPrefHelper.getIntFromSharedPreferences(ctx, NativeHelper.getString(15218))) {
            case 0:
                return MIStockDisplayNameType.NAME;
            case 1:
                return MIStockDisplayNameType.CODE;
            default:
                setStockDisplayNameType(ctx, MIStockDisplayNameType.NAME);
                return getStockDisplayNameType(ctx);
        }
    }

    public void saveStockWatchList(Context ctx, MIStockWatchList watchlist) {
        // Holdings are taken out and the field set to null so they stay out of the JSON preference
        // and are written to the table instead. The caller's object still has null saved stocks
        // after this call returns.
        List<MISavedStock> savedStocks = watchlist.getSavedStocks();

        watchlist.setSavedStocks(null);

        List<String> quotedStocks = watchlist.getLastQuotedStocks();
        // Removes a single entry, the last one, per call. With 11 codes the list drops to 10, but
        // with 13 it only drops to 12.
        if (quotedStocks.size() > MAX_STOCK_HISTORY) {
            quotedStocks.remove(quotedStocks.size() - 1);
            watchlist.setLastQuotedStocks(quotedStocks);
        }

        String json = MIJSONParser.fromObject(watchlist);

        // An empty serialization leaves the previously stored preference as it was.
        if (!StringUtil.isNullOrEmpty(json)) {
            MISharedPrefHelper.saveStringToSharedPreferences(ctx, NativeHelper.getString(15241), json);
        }
        MIStockWatchListDAO watchListDao = new MIStockWatchListDAO(ctx);

        // Rewrites the table: every row is deleted, then one row is inserted per holding with its
        // code, quantity and purchase price. Exceptions are printed and swallowed, and the DAO is
        // closed after the try whether or not one was caught.
        try {
            watchListDao.deleteAllItems();
            for (MISavedStock savedStock : savedStocks) {
                watchListDao.insertItemRecord(savedStock.getCode(), savedStock.getQty(), savedStock.getPurchasePrice());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        watchListDao.close();
    }

    public MIStockWatchList getSavedStockWatchList(Context ctx) {
        MIStockWatchList watchlist = new MIStockWatchList();
        // Starts from an empty watch list, which is replaced as a whole by the parsed JSON when
        // the preference holds any.
        String json = MISharedPrefHelper.getStringFromSharedPreferences(ctx, NativeHelper.getString(15212));

        if (!StringUtil.isNullOrEmpty(json)) {
            watchlist = MIJSONParser.fromJson(json, MIStockWatchList.class);
        }

        MIStockWatchListDAO watchListDao = new MIStockWatchListDAO(ctx);
        List<MISavedStock> savedStocks = new ArrayList<>();
        Cursor cursor = watchListDao.getAllItemRecords();
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                MISavedStock savedStock = new MISavedStock();
                // Each row becomes a MISavedStock, with column names fetched from NativeHelper.
                savedStock.setCode(cursor.getString(cursor.getColumnIndex(NativeHelper.getString(15213))));
                savedStock.setPurchasePrice(cursor.getFloat(cursor.getColumnIndex(NativeHelper.getString(15214))));
                savedStock.setQty(cursor.getInt(cursor.getColumnIndex(NativeHelper.getString(15215))));
                // Inserting at index 0 reverses the cursor order, so the last row read ends up
                // first.
                savedStocks.add(0, savedStock);
            } while (cursor.moveToNext());
        }

        cursor.close();

        watchlist.setSavedStocks(savedStocks);

        // Guarantees a non-null quoted-stock list, both for callers and for the save below.
        if (watchlist.getLastQuotedStocks() == null) {
            watchlist.setLastQuotedStocks(new ArrayList<String>());
        }

        // When the table has no holdings, one default stock code is added and saved right away, so
        // the next load finds it in the table.
        if (savedStocks.size() == 0) {
            MISavedStock savedStock = new MISavedStock();
            savedStock.setCode(NativeHelper.getString(15216));
            savedStocks.add(savedStock);
            watchlist.setSavedStocks(savedStocks);

            // add default stock
            MIStockWatchList watchListTemp = new MIStockWatchList();
            watchListTemp.setSavedStocks(watchlist.getSavedStocks());
            watchListTemp.setLastQuotedStocks(watchlist.getLastQuotedStocks());
            saveStockWatchList(ctx, watchListTemp);
        }
        watchListDao.close();

        return watchlist;
    }

    public void setCurrencyDisplayNameType(Context ctx, MICurrencyDisplayNameType value) {
        MISharedPrefHelper.saveIntToSharedPreferences(ctx, NativeHelper.getString(15244), value.getValue());
    }

    public MICurrencyDisplayNameType getCurrencyDisplayNameType(Context ctx) {
        // Same pattern: 0 is CURRENCY and 1 is CODE, and anything else stores CURRENCY and reads
        // again.
        switch (MISharedPrefHelper.getIntFromSharedPreferences(ctx, NativeHelper.getString(15199))) {
            case 0:
                return MICurrencyDisplayNameType.CURRENCY;
            case 1:
                return MICurrencyDisplayNameType.CODE;
            default:
                setCurrencyDisplayNameType(ctx, MICurrencyDisplayNameType.CURRENCY);
                return getCurrencyDisplayNameType(ctx);
        }
    }

    public void saveExchangeRateCurrencyList(Context ctx, List<MIFXExchangeRateCurrency> currencyList) {
        // Saves the whole list as one JSON string, which getExchangeRateCurrencyList reads back.
        String json = MIJSONParser.fromObject(currencyList);

        if (!StringUtil.isNullOrEmpty(json)) {
            MISharedPrefHelper.saveStringToSharedPreferences(ctx, NativeHelper.getString(15228), json);
        }
    }

    public List<MIFXExchangeRateCurrency> getExchangeRateCurrencyList(Context ctx) {
        List<MIFXExchangeRateCurrency> currencyList = new ArrayList<>();
        String json = MISharedPrefHelper.getStringFromSharedPreferences(ctx, NativeHelper.getString(15200));

        if (!StringUtil.isNullOrEmpty(json)) {
            // The anonymous TypeReference subclass carries the full generic type
            // List<MIFXExchangeRateCurrency> to the parser. When nothing is stored, the empty list
            // created above is returned.
            currencyList = MIJSONParser.fromJson(json, new TypeReference<List<MIFXExchangeRateCurrency>>() {
            });
        }

        return currencyList;
    }

    public void saveFundWatchList(Context ctx, MIFundWatchList watchlist) {
        String json = MIJSONParser.fromObject(watchlist);

        if (!StringUtil.isNullOrEmpty(json)) {
            MISharedPrefHelper.saveStringToSharedPreferences(ctx, NativeHelper.getString(15232), json);
        }
    }

    public MIFundWatchList getFundWatchList(Context ctx) {
        // The default has empty saved and last-viewed lists. When JSON is stored, the parsed
        // object replaces it entirely, so these defaults apply only when nothing is stored.
        MIFundWatchList watchlist = new MIFundWatchList();
        watchlist.setSavedFunds(new ArrayList<>());
        watchlist.setLastViewedFunds(new ArrayList<>());

        String json = MISharedPrefHelper.getStringFromSharedPreferences(ctx, NativeHelper.getString(15204));

        if (!StringUtil.isNullOrEmpty(json)) {
            watchlist = MIJSONParser.fromJson(json, MIFundWatchList.class);
        }

        return watchlist;
    }

    public void saveFXRatesList(Context ctx, MIFXRateList rateList) {
        String json = MIJSONParser.fromObject(rateList);

        if (!StringUtil.isNullOrEmpty(json)) {
            MISharedPrefHelper.saveStringToSharedPreferences(ctx, NativeHelper.getString(15230), json);
        }
    }

    public MIFXRateList getFXRatesList(Context ctx, MIFXRateList defaultList) {
        MIFXRateList rateList;
        String json = MISharedPrefHelper.getStringFromSharedPreferences(ctx, NativeHelper.getString(15202));

        // With no stored JSON, the caller's defaultList object itself is returned.
        if (StringUtil.isNullOrEmpty(json)) {
            return defaultList;
        }

        rateList = MIJSONParser.fromJson(json, MIFXRateList.class);

        // fall back to the given list when the saved one has no HKD rates
        if (rateList.getHKD().size() == 0) {
            rateList = defaultList;
        }

        return rateList;
    }

    public void saveTutorialSetting(Context ctx, MITutorialSetting tutorialSetting) {
        String json = MIJSONParser.fromObject(tutorialSetting);

        if (!StringUtil.isNullOrEmpty(json)) {
            MISharedPrefHelper.saveStringToSharedPreferences(ctx, NativeHelper.getString(15242), json);
        }
    }

    public MITutorialSetting getTutorialSetting(Context ctx) {
        // Never returns null: a missing preference and a null parse result both give a fresh
        // MITutorialSetting.
        MITutorialSetting tutorial = null;
        String json = MISharedPrefHelper.getStringFromSharedPreferences(ctx, NativeHelper.getString(15219));

        if (!StringUtil.isNullOrEmpty(json)) {
            tutorial = MIJSONParser.fromJson(json, MITutorialSetting.class);
        }

        if (tutorial == null) {
            tutorial = new MITutorialSetting();
        }

        return tutorial;
    }

    public void savePushNotificationStateList(Context ctx, List<Boolean> states) {
        // The list is stored as one JSON array, in the same order that
        // getPushNotificationStateList returns it.
        String json = MIJSONParser.fromObject(states);

        if (!StringUtil.isNullOrEmpty(json)) {
            MISharedPrefHelper.saveStringToSharedPreferences(ctx, NativeHelper.getString(15240), json);
        }
    }

    public List<Boolean> getPushNotificationStateList(Context ctx) {
        List<Boolean> states;
        String json = MISharedPrefHelper.getStringFromSharedPreferences(ctx, NativeHelper.getString(15211));

        if (!StringUtil.isNullOrEmpty(json)) {
            states = MIJSONParser.fromJson(json, new TypeReference<List<Boolean>>() {
            });
        } else {
            // With nothing saved yet, the result is four entries, all true.
            states = new ArrayList<>();

            for (int i = 0; i < 4; ++i) {
                states.add(true);
            }
        }

        return states;
    }

    public void savePNChangedState(Context ctx, boolean state) {
        // This and the boolean save and get pairs below each pass a single flag straight through
        // MISharedPrefHelper under a key fetched from NativeHelper.
        MISharedPrefHelper.saveBooleanToSharedPreferences(ctx, NativeHelper.getString(15234), state);
    }

    public boolean getPNChangedState(Context ctx) {
        return MISharedPrefHelper.getBooleanFromSharedPreferences(ctx, NativeHelper.getString(15206));
    }

    public void saveFCMDeviceToken(Context ctx, String token) {
        MISharedPrefHelper.saveStringToSharedPreferences(ctx, NativeHelper.getString(15229), token);
    }

    public String getFCMDeviceToken(Context ctx) {
        return MISharedPrefHelper.getStringFromSharedPreferences(ctx, NativeHelper.getString(15201));
    }

    public void savePNAllowState(Context ctx, boolean state) {
        MISharedPrefHelper.saveBooleanToSharedPreferences(ctx, NativeHelper.getString(15233), state);
    }

    public boolean getPNAllowState(Context ctx) {
        return MISharedPrefHelper.getBooleanFromSharedPreferences(ctx, NativeHelper.getString(15205));
    }


    public void savePNOSState(Context ctx, boolean state) {
        MISharedPrefHelper.saveBooleanToSharedPreferences(ctx, NativeHelper.getString(15236), state);
    }

    public boolean getPNOSState(Context ctx) {
        return MISharedPrefHelper.getBooleanFromSharedPreferences(ctx, NativeHelper.getString(15208));
    }

    public void savePNUpdateAllState(Context ctx, boolean state) {
        MISharedPrefHelper.saveBooleanToSharedPreferences(ctx, NativeHelper.getString(15239), state);
    }

    public boolean getPNUpdateAllState(Context ctx) {
        return MISharedPrefHelper.getBooleanFromSharedPreferences(ctx, NativeHelper.getString(15210));
    }

    public void savePNInfoUpdatedState(Context ctx, boolean state) {
        MISharedPrefHelper.saveBooleanToSharedPreferences(ctx, NativeHelper.getString(15235), state);
    }

    public boolean getPNInfoUpdatedState(Context ctx) {
        return MISharedPrefHelper.getBooleanFromSharedPreferences(ctx, NativeHelper.getString(15207));
    }


    /**
     * Update and app-state flags use the same pass-through pattern, with no defaulting in this
     * class.
     */
    public void saveAvailabelUpdate(Context ctx, boolean availableUpdate) {
        MISharedPrefHelper.saveBooleanToSharedPreferences(ctx, NativeHelper.getString(15226), availableUpdate);
    }

    public boolean isAvailableUpdate(Context ctx) {
        return MISharedPrefHelper.getBooleanFromSharedPreferences(ctx, NativeHelper.getString(15221));
    }

    public void saveForceUpdate(Context ctx, boolean forceUpdate) {
        MISharedPrefHelper.saveBooleanToSharedPreferences(ctx, NativeHelper.getString(15231), forceUpdate);
    }

    public boolean isForceUpdate(Context ctx) {
        return MISharedPrefHelper.getBooleanFromSharedPreferences(ctx, NativeHelper.getString(15223));
    }

    public void saveDataFromAppKilled(Context ctx, boolean dataFromAppKilled) {
        MISharedPrefHelper.saveBooleanToSharedPreferences(ctx, NativeHelper.getString(15227), dataFromAppKilled);
    }

    public boolean isDataFromAppKilled(Context ctx) {
        return MISharedPrefHelper.getBooleanFromSharedPreferences(ctx, NativeHelper.getString(15222));
    }

    public void setPNMessageAction(Context ctx, boolean value) {
        MISharedPrefHelper.saveBooleanToSharedPreferences(ctx, NativeHelper.getString(15246), value);
    }

    public boolean isPNMessageAction(Context ctx) {
        return MISharedPrefHelper.getBooleanFromSharedPreferences(ctx, NativeHelper.getString(15224));
    }

    public void savePNTokenUpdateTimeMillis(Context ctx, long time) {
        // The time is stored as text, built by appending a NativeHelper string to the number, and
        // getPNTokenUpdateTimeMillis reads it back with Long.parseLong.
        MISharedPrefHelper.saveStringToSharedPreferences(ctx, NativeHelper.getString(15237), time + NativeHelper.getString(15238));
    }

    public long getPNTokenUpdateTimeMillis(Context ctx) {
        String pnTokenUpdateTimeMillis = MISharedPrefHelper.getStringFromSharedPreferences(ctx, NativeHelper.getString(15209));

        // A missing or empty value gives 0. Otherwise the stored text is parsed as a long.
        if (!TextUtils.isEmpty(pnTokenUpdateTimeMillis)) {
            return Long.parseLong(pnTokenUpdateTimeMillis);
        } else {
            return 0;
        }
    }
}
