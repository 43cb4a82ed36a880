/*
 * Shows the user's saved stock watch list in portrait, with live quotes, a stock-code search field
 * driven by a custom numeric keypad, and an optional banner footer. A refresh reads the saved
 * watch list, requests one quote URL per code in a single multi-request call, parses and merges
 * the replies into one adapter list, and then updates the saved stocks with their latest quotes.
 * The screen stays locked to portrait while loading and is allowed to follow the sensor only after
 * a successful load; any failure empties the list and locks it again. The search keypad's Enter
 * key checks the code against the quote service and then opens its detail page, while rotating to
 * landscape swaps in the landscape fragment.
 */
package com.lannelor.androidpws.fragment.stock;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.MIMainActivity;
import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.adapter.stock.MIStockAdapter;
import com.lannelor.androidpws.adapter.stock.MIStockWatchListPortraitAdapter;
import com.lannelor.androidpws.common.banner.MIBannerManager;
import com.lannelor.androidpws.common.enums.MINumPadType;
import com.lannelor.androidpws.common.util.MIFormatHelper;
import com.lannelor.androidpws.common.util.MIViewUtils;
import com.lannelor.androidpws.common.util.section.helper.MIStockHelper;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.MITealium;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.stock.MISavedStock;
import com.lannelor.androidpws.data.model.stock.MIStock;
import com.lannelor.androidpws.data.model.stock.MIStockListData;
import com.lannelor.androidpws.data.model.stock.MIStockWatchList;
import com.lannelor.androidpws.data.parser.MIHKStockWatchListDataParser;
import com.lannelor.androidpws.dialog.MIDialogBuilder;
import com.lannelor.androidpws.fragment.core.MIDrawerFragment;
import com.lannelor.androidpws.fragment.core.MIRotationIconFragment;
import com.lannelor.androidpws.listener.OnBackPressedListener;
import com.lannelor.androidpws.listener.OnBannerWebviewResponseListener;
import com.lannelor.androidpws.listener.OnOrientationChangeListener;
import com.lannelor.androidpws.view.MICustomKeyboardInputBar;
import com.lannelor.androidpws.view.numberpad.listener.MIBaseKeyClickListener;
import com.lannelor.androidpws.view.searchbar.MIInputBar;
import com.prisavex.network.Connectivity;
import com.prisavex.network.HttpCallback;
import com.prisavex.network.HttpError;
import com.prisavex.utils.StringUtil;
import com.prisavex.view.keyboard.CustomKeyboard;
import com.prisavex.view.keyboard.KeyCode;
import com.prisavex.view.keyboard.OnKeyClickListener;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the portrait half of the watch list, reacting to orientation changes, drawer events and
 * the back key as well as to network results.
 */
public class MIStockWatchListFragment extends MISecurityFragment implements OnOrientationChangeListener, MIDrawerFragment, OnBackPressedListener {
    private static final String TAG = null;
    private MICustomKeyboardInputBar mSearchStockInputBar;
    private MIStockWatchListPortraitAdapter mAdapter;
    private static final String API = null;


    // Tealium
    @Override
    protected MITealium.TrackingPageType getTrackingPageType() {
        // Reports this screen to the tracking layer as the watch list home page.
        return MITealium.TrackingPageType.StockWatchListHomePage;
    }

    @Override
    protected MIRotationIconFragment.RotationIcon getDefaultRotationIconShowType() {
        // The rotation icon is enabled, because a loaded list may be turned to the landscape
        // layout.
        return MIRotationIconFragment.RotationIcon.ENABLED;
    }

    protected LinearLayout mBounceContainer;
    protected TextView mHeaderDisplayName;
    protected ListView mStockWatchListListview;
    /**
     * Loaded from saved data at the start of each refresh and replaced by the trimmed copy once
     * quotes arrive.
     */
    protected MIStockWatchList mWatchList;
    /**
     * True only after a refresh has parsed without error; onFailure resets it, so the edit button
     * then passes an empty list instead of stale data.
     */
    protected boolean mHasDataFromAPI = false;

    private TextView mRealTimeNotice;

    /**
     * A tap on the empty background closes the keypad and drops focus from the search field; the
     * null guard covers taps that arrive before onViewCreated has bound the bar.
     */
    private View.OnClickListener mBackgroundClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideNumPad();
            if (mSearchStockInputBar == null) {return;}
            mSearchStockInputBar.clearFocus();
        }
    };

    private MIInputBar.OnInputActionListener mInputActionListener = new MIInputBar.OnInputActionListener() {
        @Override
        public void onEnterAction(EditText edittext) {
        }

        @Override
        public void onFunctionKeyClick(EditText edittext) {
        }

        @Override
        public void onInputFocus(View v, boolean isFocused) {
            // On focus the keypad type comes from the view tag, and the field text is rebuilt as a
            // looked-up string followed by the text it held before.
            if (isFocused) {
                showNumPad(v, getNumPadTypeByViewTag(v));
                if (v instanceof EditText) {
                    EditText edit = ((EditText) v);
                    String value = edit.getText().toString();
                    edit.setCursorVisible(true);
                    edit.setText(NativeHelper.lookupString(2437));
                    edit.append(value);
                }
            }
        }
    };

    private View.OnClickListener mEditStockClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideNumPad();
            // Editing needs the network; offline, the shared failure path shows the no-network
            // error and clears the list.
            if (!Connectivity.isConnected(getActivity())) {
                onFailure(HttpError.NO_NETWORK);
                return;
            }
            // Without a successful load, the edit screen gets a fresh empty watch list rather than
            // the saved one.
            final MIStockWatchList stockWatchList = (!mHasDataFromAPI) ? new MIStockWatchList() : mWatchList;
            getMIActivity().pushFragment(MIEditStockWatchListFragment.newInstance(stockWatchList));
        }
    };

    private OnKeyClickListener mKeyClickListener = new MISearchStockNumpadKeyClickListener();

    private View.OnClickListener mEditTextViewsOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final MINumPadType numPadType = getNumPadTypeByViewTag(v);
            showNumPad(v, numPadType);
        }
    };

    private View.OnClickListener mChangeDisplayNameListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toggleStockDisplayName(false);
        }
    };

    private AdapterView.OnItemClickListener mStockClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            hideNumPad();
            // Rows that are not MIStock instances, and stocks with a null or empty code, are
            // ignored so that no detail page opens without a code.
            if (mAdapter.getItem(position) instanceof MIStock) {
                MIStock stock = (MIStock) mAdapter.getItem(position);
                if (stock == null) {
                    return;
                }

                String stockCode = stock.getCode();
                if (StringUtil.isNullOrEmpty(stockCode)) {
                    return;
                }

                openStockDetail(stockCode);
            }
        }
    };

    static {
        // Registers this class with NativeHelper when the class loads, before any lookupString
        // call in it runs.
        NativeHelper.registerClass(MIStockWatchListFragment.class);
    }

    /**
     * Keypad handler for the search field: it caps the number of digits typed and turns Enter into
     * a lookup of the code.
     */
    private class MISearchStockNumpadKeyClickListener extends MIBaseKeyClickListener {
        @Override
        public void onKeyClick(CustomKeyboard customKeyboard, View parent, KeyCode code) {
            // The value is read before the key is applied, so the length check counts only the
            // digits already typed.
            String number = getFocusViewValue(customKeyboard.getFocusView());
            switch (code) {
                case ENTER:
                case BACK_SPACE:
                    super.onKeyClick(customKeyboard, parent, code);
                    break;
                default:
                    // stock codes are at most five digits
                    if (number.length() < 5) {
                        super.onKeyClick(customKeyboard, parent, code);
                    }
                    break;
            }
        }

        @Override
        public void onEnterClick(CustomKeyboard customKeyboard, final View parent) {
            final EditText v = (EditText) customKeyboard.getFocusView();
            String number = getFocusViewValue(v);
            v.clearFocus();
            hideNumPad();

            // An empty entry shows the invalid-code dialog and resets the field without calling
            // the network.
            if (number.length() == 0) {
                MIDialogBuilder.createInvalidStockCodeDialog(getMIActivity()).show();
                v.setText(NativeHelper.lookupString(14630));
                v.clearFocus();
                return;
            }
            // The digit limit keeps the text within int range, so parseInt works on any input the
            // keypad allows.
            final String stockCode = MIFormatHelper.covertToValidStockCode(Integer.parseInt(number));
            // replaceAll treats the looked-up placeholder as a regular expression and swaps every
            // match in the URL template for the formatted code.
            final String url = NativeHelper.lookupString(14631).replaceAll(NativeHelper.lookupString(14632), stockCode);
            callAPI(NativeHelper.lookupString(14633), url, new HttpCallback<String>() {
                @Override
                public void onFailure(HttpError e) {
                    v.setText(NativeHelper.lookupString(13467));
                    // Goes through this class's onFailure, so the watch list is also cleared and
                    // the screen locked to portrait.
                    MIStockWatchListFragment.this.onFailure(e);
                }

                @Override
                public void onResponse(String response) {
                    // A parsed reply that has a stock list means the code exists and its detail
                    // page opens; a parsed reply with no list means the code is unknown; an
                    // unparsable reply counts as a server error.
                    MIStockListData stockListData = (MIStockListData) new MIHKStockWatchListDataParser().parse(response);
                    if (stockListData != null) {
                        if (stockListData.getStockList() != null) {
                            openStockDetail(stockCode);
                        } else {
                            MIDialogBuilder.createInvalidStockCodeDialog(getMIActivity()).show();
                        }
                    } else {
                        // Calls the superclass handler directly, so only the error is shown and
                        // the watch list loaded so far stays on screen.
                        MIStockWatchListFragment.super.onFailure(HttpError.SERVER_ERROR);
                    }
                    // The search field is reset after every reply, whatever the outcome.
                    v.setText(NativeHelper.lookupString(13468));
                }
            }, false);
        }
    }

    /**
     * Wraps the single adapter and header in arrays because the helper updates any number of
     * adapter and header pairs together; the click listener passes false.
     */
    private void toggleStockDisplayName(boolean didSelectCode) {
        final MIStockAdapter adapters[] = new MIStockAdapter[]{mAdapter};
        final TextView views[] = new TextView[]{mHeaderDisplayName};
        MIStockHelper.toggleStockDisplayName(getActivity(), adapters, views, didSelectCode);
    }

    /**
     * A view with no tag gets the stock keypad, a tag equal to the looked-up value gets digits
     * with a dot, and any other tag gets plain digits.
     */
    private MINumPadType getNumPadTypeByViewTag(View v) {
        if (v.getTag() == null) {
            return MINumPadType.STOCK;
        } else if (v.getTag().equals(NativeHelper.lookupString(18728))) {
            return MINumPadType.DIGIT_DOT;
        } else {
            return MINumPadType.DIGIT;
        }
    }

    private void showNumPad(View v, MINumPadType numPadType) {
        // The real-time notice is hidden while the keypad is shown, and hideNumPad shows it again,
        // so the two are never visible together.
        mRealTimeNotice.setVisibility(View.GONE);
        getMIActivity().showCustomKeyboard(v, numPadType, mKeyClickListener);
    }

    private void hideNumPad() {
        mRealTimeNotice.setVisibility(View.VISIBLE);
        getMIActivity().hideCustomKeyboard();
    }

    /**
     * No arguments are set, since everything the screen shows is loaded in doRefresh.
     */
    public static MIStockWatchListFragment newInstance() {
        return new MIStockWatchListFragment();
    }

    @Override
    protected MIMainActivity getMIActivity() {
        return (MIMainActivity) super.getMIActivity();
    }

    @Override
    public MIBaseActivity.MIOrientation getSupportedOrientation() {
        // The supported orientation follows the sensor; it is applied only after a successful
        // load, through lockOrientation.
        return MIBaseActivity.MIOrientation.Sensor;
    }

    @Override
    public MIBaseActivity.MIOrientation getDisplayOrientation() {
        return MIBaseActivity.MIOrientation.Portrait;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stock_watch_list_portrait, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The system soft keyboard is kept hidden because input comes from the activity's custom
        // keypad.
        getMIActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mBounceContainer = (LinearLayout) view.findViewById(R.id.container);
        mBounceContainer.setOnClickListener(mBackgroundClickListener);

        final Button button = (Button) view.findViewById(R.id.btn_edit_stock);
        button.setOnClickListener(mEditStockClickListener);

        mSearchStockInputBar = (MICustomKeyboardInputBar) view.findViewById(R.id.search_stock_input);
        mSearchStockInputBar.setOnInputActionListener(mInputActionListener);
        mSearchStockInputBar.setOnInputViewClickListener(mEditTextViewsOnClickListener);

        mHeaderDisplayName = (TextView) view.findViewById(R.id.header_stock_name);
        mHeaderDisplayName.setOnClickListener(mChangeDisplayNameListener);

        mStockWatchListListview = (ListView) view.findViewById(R.id.stock_watch_list_content);
        mStockWatchListListview.setOnItemClickListener(mStockClickListener);

        mRealTimeNotice = (TextView) view.findViewById(R.id.stock_watch_list_short_note_textview);

        // User Profile
        final TextView user = (TextView) view.findViewById(R.id.stock_user_textview);
        // The user line is built by the helper from the stored profile and the template string.
        user.setText(MIStockHelper.getUserProfile(getActivity(), getString(R.string.stock_user_profile)));

        toggleStockDisplayName(true);  //Default Stock Code

        // banner
        MIBannerManager.callBannerControlAPIWithWebView(getMIActivity(), NativeHelper.lookupString(18732), this, new OnBannerWebviewResponseListener() {
            @Override
            public void onResponse(WebView bannerWebView) {
                if (bannerWebView != null) {
                    if (getMIActivity() != null) {
                        // A 10-unit spacer is added above the banner only while the activity is
                        // still attached.
                        mStockWatchListListview.addFooterView(MIViewUtils.createMarginView(getMIActivity(), 10));
                    }

                    // The banner is sized from the list's measured width, which is zero if the
                    // list has not yet been laid out.
                    MIBannerManager.setBannerWebViewSize(mStockWatchListListview.getMeasuredWidth(), bannerWebView);
                    mStockWatchListListview.addFooterView(bannerWebView);
                }
            }

            @Override
            public void onFailure(HttpError error) {
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the first load through the superclass refresh path once the activity exists.
        onRefresh();
    }

    @Override
    protected void doRefresh() {
        // Portrait is locked during the request so that a rotation cannot replace the fragment
        // while replies are pending.
        lockOrientation(getDisplayOrientation());
        mWatchList = MIDataManager.getInstance().getSavedStockWatchList(getMIActivity());
        String[] stockCodeFromWatchList = MIStockHelper.getStockCodeFromWatchList(mWatchList, true);

        // Builds one URL per watched code, each from a looked-up base plus a template whose
        // placeholder is replaced by the code; with no codes the array is empty.
        String[] urls = new String[stockCodeFromWatchList.length];
        for (int i = 0; i < urls.length; i++) {
            String replace1 = NativeHelper.lookupString(18729).replaceAll(NativeHelper.lookupString(18730), stockCodeFromWatchList[i]);
            urls[i] = NativeHelper.lookupString(18731) + replace1;
        }
        callMultipleAPIs(urls, new HttpCallback<List<String>>() {
            @Override
            public void onFailure(HttpError exception) {
                //Super class will show proper error message.
                MIStockWatchListFragment.this.onFailure(exception);
            }

            @Override
            public void onResponse(List<String> data) {
                boolean isError = false;
                // If the fragment has left its activity, the UI work is skipped but the refresh
                // still ends below.
                if (getMIActivity() != null) {
                    if (mAdapter == null) {
                        mAdapter = new MIStockWatchListPortraitAdapter(getMIActivity());
                        mStockWatchListListview.setAdapter(mAdapter);
                    } else {
                        mStockWatchListListview.setAdapter(mAdapter);
                    }
                    List<MIStock> combinedStockList = new ArrayList<MIStock>();
                    MIHKStockWatchListDataParser stockListParser = new MIHKStockWatchListDataParser();
                    // Example: three replies where the second does not parse still merge the first
                    // and third, but isError then sends the whole refresh to onFailure; a reply
                    // that parses with a null stock list is skipped without error.
                    for (int i = 0; i < data.size(); i++) {
                        final MIStockListData stockListData = (MIStockListData) stockListParser.parse(data.get(i));
                        if (stockListData == null) {
                            isError = true;
                            continue;
                        }
                        if (stockListData.getStockList() == null) {
                            continue;
                        }
                        combinedStockList.addAll(stockListData.getStockList());
                    }
                    if (isError) {
                        onFailure(HttpError.SERVER_ERROR);
                        return;
                    }
                    // The watch list is replaced by the copy the helper returns from the current
                    // list and the quotes that came back.
                    mWatchList = MIStockHelper.removeNonExistingStock(getMIActivity(), mWatchList, combinedStockList, false);
                    mHasDataFromAPI = true;
                    mAdapter.setDataList(combinedStockList);
                    // Finds the first merged stock whose code is in the last-quoted list and puts
                    // a separator at its index; setting i past the end stops the outer loop after
                    // that first match. Example: stocks [A, B, C] with last quoted [C, B] mark
                    // index 1.
                    if (mWatchList.getLastQuotedStocks().size() > 0) {
                        for (int i = 0; i < combinedStockList.size(); i++) {
                            for (int j = 0; j < mWatchList.getLastQuotedStocks().size(); j++) {
                                if (combinedStockList.get(i).getCode().equals(mWatchList.getLastQuotedStocks().get(j))) {
                                    mAdapter.addSeparator(i);
                                    i = combinedStockList.size() + 1;
                                    break;
                                }
                            }
                        }
                    }

                    //update last transaction
                    for (MISavedStock savedStock : mWatchList.getSavedStocks()) {
                        for (MIStock stock : combinedStockList) {
                            if (savedStock.getCode().equals(stock.getCode())) {
                                savedStock.setStock(stock);
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    // Rotation is allowed only now, when the list holds fresh data.
                    lockOrientation(getSupportedOrientation());
                }
                // These run even when the activity was gone and the UI update was skipped.
                MIStockWatchListFragment.this.onRefreshFinish();
                MIStockWatchListFragment.this.hideProgressBar();
                MIStockWatchListFragment.this.showRotationIcon();
            }
        }, true);
    }

    /**
     * Every failure path ends here: the adapter is created if needed, emptied, and marked as not
     * loaded from the network, and portrait is locked again.
     */
    @Override
    public void onFailure(HttpError exception) {
        super.onFailure(exception);
        if (mAdapter == null) {
            mAdapter = new MIStockWatchListPortraitAdapter(getMIActivity());
            mStockWatchListListview.setAdapter(mAdapter);
        } else {
            mStockWatchListListview.setAdapter(mAdapter);
        }
        mAdapter.setDataList(new ArrayList<MIStock>());
        mHasDataFromAPI = false;
        lockOrientation(getDisplayOrientation());
    }

    @Override
    protected void onDataReady(MIBaseData data) {
    }

    @Override
    protected int getDisplayTitleId() {
        return R.string.stockquery_security_title_watchlist;
    }

    @Override
    public void onLandscape() {
        hideNumPad();
        getMIActivity().replaceFragment(MIStockWatchListLandscapeFragment.newInstance());
    }

    @Override
    public void onPortrait() {
    }

    @Override
    public void onDrawerOpen() {
        hideNumPad();
    }

    @Override
    public void onDrawerClose() {
    }

    @Override
    public void onBackPressed() {
        mRealTimeNotice.setVisibility(View.VISIBLE);
    }

}
