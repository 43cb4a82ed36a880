/*
 * Builds the home screen: an index ticker, a top-four stock watch list with a stock-code search
 * bar, an auto-scrolling investment video carousel, FX exchange rates, a today-focus text and a
 * fund watch list. Startup is a chain of callbacks. onActivityCreated locks portrait and runs
 * checkUpdate, then the EULA, a connectivity check, doCheck, the tutorial or the push-notification
 * consent dialog, the user-profile check, and finally refresh, which unlocks rotation. doRefresh
 * sends five or six requests in one batch. It parses each response with the parser at the same
 * index and routes the parsed data to a module by its type. The numpad, the background click
 * listeners and the video list are state shared across several handlers.
 */
package com.lannelor.androidpws.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.MIMainActivity;
import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.activity.video.MIVideoActivity;
import com.lannelor.androidpws.adapter.MISmoothScrollLayoutManager;
import com.lannelor.androidpws.adapter.home.MIHomeInvestmentVideoListAdapter;
import com.lannelor.androidpws.adapter.stock.MIStockWatchListPortraitAdapter;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.MIProgressBarHelper;
import com.lannelor.androidpws.common.app.MIAppManager;
import com.lannelor.androidpws.common.banner.MIBannerManager;
import com.lannelor.androidpws.common.enums.MINumPadType;
import com.lannelor.androidpws.common.enums.MIStockDisplayNameType;
import com.lannelor.androidpws.common.enums.MIUpdateType;
import com.lannelor.androidpws.common.util.MIFormatHelper;
import com.lannelor.androidpws.common.util.MIFragmentUtil;
import com.lannelor.androidpws.common.util.MIMethodInvokeHelper;
import com.lannelor.androidpws.common.util.section.helper.MIFundHelper;
import com.lannelor.androidpws.common.util.section.helper.MIStockHelper;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.MITealium;
import com.lannelor.androidpws.data.MITealiumManager;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.fund.MIFundRecord;
import com.lannelor.androidpws.data.model.fund.MIFundWatchList;
import com.lannelor.androidpws.data.model.fund.MIQuickRank;
import com.lannelor.androidpws.data.model.fx.MIFXExchangeRatesData;
import com.lannelor.androidpws.data.model.fx.todayfocus.MIFXTodayFocusData;
import com.lannelor.androidpws.data.model.index.MIIndexData;
import com.lannelor.androidpws.data.model.investmentVideo.MIInvestmentVideo;
import com.lannelor.androidpws.data.model.investmentVideo.MIInvestmentVideoCategory;
import com.lannelor.androidpws.data.model.investmentVideo.MIInvestmentVideoData;
import com.lannelor.androidpws.data.model.stock.MISavedStock;
import com.lannelor.androidpws.data.model.stock.MIStock;
import com.lannelor.androidpws.data.model.stock.MIStockListData;
import com.lannelor.androidpws.data.model.stock.MIStockWatchList;
import com.lannelor.androidpws.data.parser.MIBaseParser;
import com.lannelor.androidpws.data.parser.MIFXExchangeRatesParser;
import com.lannelor.androidpws.data.parser.MIFXTodayFocusParser;
import com.lannelor.androidpws.data.parser.MIHKStockWatchListDataParser;
import com.lannelor.androidpws.data.parser.MIIndexParser;
import com.lannelor.androidpws.data.parser.MIInvestmentVideoDataParser;
import com.lannelor.androidpws.data.parser.MISelectFundDataParser;
import com.lannelor.androidpws.dialog.MIDialogBuilder;
import com.lannelor.androidpws.fragment.core.MIRotationIconFragment;
import com.lannelor.androidpws.fragment.core.swiperefresh.MISwipeRefreshFragment;
import com.lannelor.androidpws.listener.OnDialogClickEventListener;
import com.lannelor.androidpws.listener.OnOrientationChangeListener;
import com.lannelor.androidpws.rasp.RaspCallback;
import com.lannelor.androidpws.view.MICustomKeyboardInputBar;
import com.lannelor.androidpws.view.MIHomeHSIView;
import com.lannelor.androidpws.view.MIInvestmentVideoViewHolder;
import com.lannelor.androidpws.view.MIModuleHeader;
import com.lannelor.androidpws.view.fund.MIFundWatchListModule;
import com.lannelor.androidpws.view.fx.MIFCTTModule;
import com.lannelor.androidpws.view.fx.MITodayFocusModule;
import com.lannelor.androidpws.view.numberpad.listener.MIBaseKeyClickListener;
import com.lannelor.androidpws.view.searchbar.MIInputBar;
import com.prisavex.network.Connectivity;
import com.prisavex.network.HttpCallback;
import com.prisavex.network.HttpError;
import com.prisavex.network.PNStatusUpdate;
import com.prisavex.utils.Log;
import com.prisavex.utils.RaspUtil;
import com.prisavex.utils.StringUtil;
import com.prisavex.utils.Utils;
import com.prisavex.view.keyboard.CustomKeyboard;
import com.prisavex.view.keyboard.KeyCode;
import com.prisavex.view.keyboard.OnKeyClickListener;
import com.prisavex.view.scrollview.NestedListView;

import app.guard.NativeHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements OnOrientationChangeListener so that rotating to landscape can swap in
 * MIHomeLandscapeFragment; portrait needs no action.
 */
public class MIHomeFragment extends MISwipeRefreshFragment implements OnOrientationChangeListener {

  /**
   * Serves two roles. It is the index of the stock watch-list request in doRefresh, which
   * setEmptyData matches on, and it is the tutorial id passed to openTutorial.
   */
  public static final int WATCH_LIST = 0;
  private static final String TAG = null;
  private static final String API_TODAY_FOCUS_PATH = null;
  private static final String API_EXCHANGE_RATES_PATH = null;
  private static final String SEARCH_BY_FUND_CODE_API_PATH = null;
  private static final String API_INVESTMENT_VIDEO_PATH = null;
  private static final String API_INDEX_WITH_TURNOVER_PATH = null;
  LinearLayoutManager linearLayoutManager;
  MIHomeInvestmentVideoListAdapter investmentVideoListAdapter;
  RecyclerView investmentVideoRecyclerView;
  /**
   * Rebuilt on every video load. The carousel adapter and onClickVideoItem both read this same
   * list, so adapter positions map back into it with a modulo.
   */
  ArrayList<MIInvestmentVideo> videos;
  /**
   * Posts autoScrollRunnable every five seconds; onDestroyView removes its callbacks so nothing
   * keeps scrolling a destroyed view.
   */
  Handler autoScrollhandler;
  Runnable autoScrollRunnable;
  private NestedListView mStockWatchListListview;
  private MIStockWatchListPortraitAdapter mStockWatchListAdapter;
  /**
   * Kept so that onPause can dismiss the push-notification consent dialog if it is still showing.
   */
  private Dialog pnAlertDialog = null;
  private MIHomeHSIView mViewHomeHSI;
  /**
   * Loaded from saved data on each doRefresh, then pruned and linked to fresh quotes in
   * loadTop4StockWatchList.
   */
  private MIStockWatchList mWatchList;
  private MICustomKeyboardInputBar mSearchStockInputBar;
  private TextView noInfoVideo;
  private MIFundWatchListModule mFundWatchListModule;
  private MIFCTTModule mFCTTListModule;
  private MITodayFocusModule mTodayFocusModule;
  /**
   * Attached to the two layout containers only while the numpad is shown, so a tap on empty space
   * closes the pad and drops input focus.
   */
  private View.OnClickListener mBackgroundClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      hideNumPad();
      mSearchStockInputBar.clearFocus();
    }
  };
  /**
   * Handles the user-profile dialog that checkProfile opens when no profile is saved yet.
   */
  private OnDialogClickEventListener userProfileDialogListener = new OnDialogClickEventListener() {
    @Override
    public void onPositiveClick(Dialog dialog, View contentView) {
      EditText editText = (EditText) contentView.findViewById(R.id.user_profile);

      // If the input view is missing, it returns without dismissing, so the dialog stays on
      // screen.
      if (editText == null) {
        Log.error(TAG, NativeHelper.getString(19611));
        return;
      }

      String userProfile = editText.getText().toString();

      if (StringUtil.isNullOrEmpty(userProfile)) {
        dialog.dismiss();
        // let users chose again
        MIAppManager.showUserProfileInputDialog(getMIActivity(), userProfileDialogListener);
        return;
      } else {
        // save
        MIDataManager.getInstance().setUserProfile(getMIActivity(), userProfile);
        dialog.dismiss();
        // Now that a profile is saved, refresh loads data and unlocks rotation, the same as the
        // path in checkProfile where a profile already exists.
        refresh();
      }
      // for deep link, reload the deep link section after the dialog
      if (getMIActivity() instanceof MIMainActivity && ((MIMainActivity) getMIActivity()).getDeepLink() != null) {
        ((MIMainActivity) getMIActivity()).replaceMainFragmentWithHighlightMenuItem(MIFragmentUtil.getSectionIdFromDeepLink(((MIMainActivity) getMIActivity()).getDeepLink()));
      }
    }

    @Override
    public void onNegativeClick(Dialog dialog, View contentView) {
    }

    @Override
    public void onDialogDismiss(DialogInterface dialog) {
    }
  };

  /**
   * Records whether the push-notification status update reached the server. Only a success stores
   * the FCM token that was current at that time.
   */
  private HttpCallback<String> tokenCallback = new HttpCallback<String>() {
    @Override
    public void onFailure(HttpError error) {
      MIDataManager.getInstance().savePNInfoUpdatedState(getMIActivity(), false);
    }

    @Override
    public void onResponse(String responseObject) {
      MIDataManager.getInstance().savePNInfoUpdatedState(getMIActivity(), true);
      MIDataManager.getInstance().saveFCMDeviceToken(getMIActivity(), Utils.getFCMToken());
    }
  };
  /**
   * Drives the no-network retry loop. Each positive tap checks connectivity again, and it either
   * continues with doCheck or opens a fresh retry dialog with this same listener.
   */
  private MIDialogBuilder.DialogEventListener mEventListener = new MIDialogBuilder.DialogEventListener() {
    @Override
    public void onPositiveClick(DialogInterface dialog) {
      if (Connectivity.isConnected(getMIActivity())) {
        doCheck();
      } else {
        MIDialogBuilder.createNetworkRetryDialog(getMIActivity(), mEventListener).show();
      }
    }

    @Override
    public void onNegativeClick(DialogInterface dialog) {

    }

    @Override
    public void onDialogDismiss(DialogInterface dialog) {

    }
  };

  /**
   * Limits the stock-code input to five characters and runs the stock search on Enter.
   */
  private OnKeyClickListener mKeyClickListener = new MISearchStockNumpadKeyClickListener();
  private MIInputBar.OnInputActionListener mInputActionListener = new MIInputBar.OnInputActionListener() {

    @Override
    public void onInputFocus(View view, boolean hasFocus) {
      // custom number pad is only visible when input bar is focused
      if (hasFocus) {
        // The numpad type follows the tag of the focused view; see getNumPadTypeByViewTag.
        showNumPad(view, getNumPadTypeByViewTag(view));
        if (view instanceof EditText) {
          EditText textView = (EditText) view;
          // Rewrites the field so its original content follows the stored string, and makes the
          // cursor visible while the pad is open.
          String originalText = textView.getText().toString();
          textView.setCursorVisible(true);
          textView.setText(NativeHelper.getString(19471));
          textView.append(originalText);
        }
      }
    }

    @Override
    public void onEnterAction(EditText editText) {
    }

    @Override
    public void onFunctionKeyClick(EditText editText) {

    }
  };
  private View.OnClickListener mEditTextViewsOnClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      showNumPad(view, getNumPadTypeByViewTag(view));
    }
  };
  private AdapterView.OnItemClickListener mStockClickListener = new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
                            final int position, final long id) {
      // Closes the numpad before leaving the screen so it is not left open.
      hideNumPad();
      // pass clicked stock code to stock detail screen
      if (mStockWatchListAdapter.getItem(position) instanceof MIStock) {
        MIStock stock = (MIStock) mStockWatchListAdapter.getItem(position);
        if (stock == null) {
          return;
        }
        String code = stock.getCode();
        if (StringUtil.isNullOrEmpty(code)) {
          return;
        }
        openStockDetail(code);
      }
    }
  };
  private LinearLayout bounceContainer;
  private LinearLayout childScrollContainer;

  static {
    // Runs once when the class is loaded, before any instance is created.
    NativeHelper.verifyClass(MIHomeFragment.class);
  }

  /**
   * Passes no arguments. All content comes from MIDataManager and the network when the fragment
   * refreshes.
   */
  public static MIHomeFragment newInstance() {
    MIHomeFragment homeFragment = new MIHomeFragment();
    return homeFragment;
  }

  @Override
  public MIRotationIconFragment.RotationIcon getDefaultRotationIconShowType() {
    return MIRotationIconFragment.RotationIcon.ENABLED;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    View v = inflater.inflate(R.layout.fragment_home, container, false);

    return v;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    mViewHomeHSI = (MIHomeHSIView) view.findViewById(R.id.include_hk_index_view);
    // The ticker keeps rolling until onDestroyView calls stopRolling.
    mViewHomeHSI.startRolling();

    initHomeBanner(view);


    bounceContainer = (LinearLayout) view.findViewById(R.id.whole_main_container);
    childScrollContainer = (LinearLayout) view.findViewById(R.id.child_scrollview_container);
    // Background taps do nothing until showNumPad attaches mBackgroundClickListener.
    bounceContainer.setOnClickListener(null);
    childScrollContainer.setOnClickListener(null);
    // Every module is wired only while the fragment is attached, because several setups need the
    // activity as a context.
    if (getActivity() != null) {
      initStockSearchBar(view);

      initStockWatchListHeader(view);
      initStockWatchListView(view);

      initInvestmentVideoHeader(view);
      initInvestmentVideoView(view);
      // Must run after initInvestmentVideoView, since it sets a touch listener on the recycler
      // view that call finds.
      initInvestmentVideoViewEvent();

      initFCTTList(view);
      initFundWatchList(view);

      initTodayFocusModule(view);
    }
  }

  private void initHomeBanner(View view) {
    WebView homeBannerWV = (WebView) view.findViewById(R.id.home_banner_view);
    // Hidden at start; after each successful refresh, doRefresh passes the same view id to
    // MIBannerManager.
    homeBannerWV.setVisibility(View.GONE);
  }

  private void initTodayFocusModule(View v) {
    mTodayFocusModule = (MITodayFocusModule) v.findViewById(R.id.fx_today_focus);
  }

  @Override
  protected void doRefresh() {
    checkPNStatus();

    MIFundWatchList savedFundWatchList = MIDataManager.getInstance().getFundWatchList(getMIActivity());

    String encodedTop4WatchList = NativeHelper.getString(6410);
    int apiCount;

    // With no saved funds, the fund request is left out of the batch and the module is cleared
    // here, because no response will reach it. Example: zero saved funds gives apiCount 5, so the
    // loop covers cases 0 to 4.
    if (savedFundWatchList.getSavedFunds().isEmpty()) {
      apiCount = 5;
      mFundWatchListModule.setDataList(new ArrayList<MIFundRecord>());
    } else {
      apiCount = 6;
      encodedTop4WatchList = MIFundHelper.getEncodedTop4WatchListAPI(savedFundWatchList, NativeHelper.getString(6411));
    }

    mWatchList = MIDataManager.getInstance().getSavedStockWatchList(getMIActivity());

    String[] urls = new String[apiCount];
    final List<MIBaseParser> parsers = new ArrayList<>();
    for (int i = 0; i < urls.length; i++) {
      switch (i) {
        case 0:
          // The top four stock codes from the saved watch list replace a placeholder in the stored
          // template before the template is appended to the base path.
          String encodedCodes = NativeHelper.getString(6417).replaceAll(NativeHelper.getString(6418), MIStockHelper.getTop4StockCodeFromWatchList(mWatchList));
          urls[i] = NativeHelper.getString(6419) + encodedCodes;
          parsers.add(new MIHKStockWatchListDataParser());
          break;
        case 1:
          urls[i] = NativeHelper.getString(6416);
          parsers.add(new MIIndexParser());
          break;
        case 2:
          urls[i] = NativeHelper.getString(6415);
          parsers.add(new MIInvestmentVideoDataParser());
          break;
        case 3:
          urls[i] = NativeHelper.getString(6414);
          parsers.add(new MIFXTodayFocusParser());
          break;
        case 4:
          urls[i] = NativeHelper.getString(6413);
          parsers.add(new MIFXExchangeRatesParser());
          break;
        case 5:
          urls[i] = NativeHelper.getString(6412) + encodedTop4WatchList;
          parsers.add(new MISelectFundDataParser());
          break;
      }
    }

    callMultipleAPIs(urls, new HttpCallback<List<String>>() {
      @Override
      public void onFailure(HttpError error) {
        MIHomeFragment.this.onFailure(error);
      }

      @Override
      public void onResponse(List<String> responseObject) {
        // Applies parser i to response i, so this relies on responses arriving in the same order
        // as urls.
        for (int i = 0; i < responseObject.size(); i++) {

          MIBaseData data = parsers.get(i).parse(responseObject.get(i));

          if (data == null) {
            // Only index 0, the stock watch list, has an empty state in setEmptyData; other
            // indexes fall through with no effect.
            setEmptyData(i);
          }

          // Results are routed by the type of the parsed object, not by index, so a null result
          // matches no branch.
          if (data instanceof MIStockListData) {
            MIStockListData stockListData = (MIStockListData) data;
            if (stockListData.getStockList() == null) {
              setEmptyData(i);
            } else {
              loadTop4StockWatchList(stockListData);
            }
          } else if (data instanceof MIIndexData) {
            if (mViewHomeHSI != null) {
              mViewHomeHSI.setIndexData((MIIndexData) data);
            }
          } else if (data instanceof MIInvestmentVideoData) {
            // Kept in a field so onFailure can reset the same carousel through
            // loadInvestmentVideoDate.
            mVideoData = (MIInvestmentVideoData) data;
            loadInvestmentVideoDate(mVideoData);
          } else if (data instanceof MIQuickRank) {
            mFundWatchListModule.setDataList(((MIQuickRank) data).getFundRecords());
          } else if (data instanceof MIFXTodayFocusData) {
            MIFXTodayFocusData todayFocus = (MIFXTodayFocusData) data;
            mTodayFocusModule.setDataText(
                    (String) MIMethodInvokeHelper.getterWithLang(todayFocus.getTodayFocus(), NativeHelper.getString(19614)),
                    (String) MIMethodInvokeHelper.getterWithLang(todayFocus.getTodayDate(), NativeHelper.getString(19615))
            );
          } else if (data instanceof MIFXExchangeRatesData) {
            mFCTTListModule.setDataList(((MIFXExchangeRatesData) data).getCurrencies());
          }
        }

        int bannerImageResourceId;

        bannerImageResourceId = R.id.home_banner_view;

        // The banner is set only after a successful batch; the failure path leaves it untouched.
        MIBannerManager.setOneBannerWebView(getMIActivity(), bannerImageResourceId, NativeHelper.getString(19616), MIHomeFragment.this);

        onCallAPIFinish();
      }
    }, true, MILanguageManager.getInstance().getDPFundAPILangCode());
  }

  /**
   * Ends the refresh on success: hides the progress bar, shows the rotation icon and stops the
   * refresh indicator.
   */
  private void onCallAPIFinish() {
    hideProgressBar();
    showRotationIcon();
    onRefreshFinish();
  }

  private void checkPNStatus() {
    // The three flags are read from saved data and logged before the decision.
    boolean updatedAvailable = MIDataManager.getInstance().isAvailableUpdate(getMIActivity());
    boolean forceUpdated = MIDataManager.getInstance().isForceUpdate(getMIActivity());

    boolean isFromAppKilled = MIDataManager.getInstance().isDataFromAppKilled(getMIActivity());

    Log.info(TAG, NativeHelper.getString(6398) + updatedAvailable);
    Log.info(TAG, NativeHelper.getString(6399) + forceUpdated);
    Log.info(TAG, NativeHelper.getString(6400) + isFromAppKilled);

    // only when no update is available or forced
    if ((!updatedAvailable) && (!forceUpdated) && isFromAppKilled) {
      // The flag is cleared before the action runs, so later refreshes do not repeat the same
      // click action.
      MIDataManager.getInstance().saveDataFromAppKilled(getMIActivity(), false);
      ((MIMainActivity) getActivity()).doClickAction();
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Holds portrait and disables orientation callbacks until refresh runs at the end of the
    // startup chain.
    lockOrientation(getDisplayOrientation());
    mOrientationChangeEnabled = false;
    checkUpdate();
  }

  private void checkPNAlert() {
    // The dialog appears only until an answer is recorded. All three handlers set the allow state
    // to true, so it marks that the question was answered, while consent itself is stored in the
    // OS state and the push-state list.
    if (!MIDataManager.getInstance().getPNAllowState(getMIActivity())) {

      pnAlertDialog = MIAppManager.showPNAllowAlertDialog(getMIActivity(), new MIDialogBuilder.DialogEventListener() {
        @Override
        public void onPositiveClick(DialogInterface dialog) {
          // Accepting turns on all four push types and sends the full list along with the current
          // FCM token.
          List<Boolean> pushStateList = Arrays.asList(true, true, true, true);
          MIDataManager.getInstance().savePushNotificationStateList(getMIActivity(), pushStateList);
          MIDataManager.getInstance().savePNAllowState(getMIActivity(), true);
          MIDataManager.getInstance().savePNOSState(getMIActivity(), true);
          new PNStatusUpdate(MIUpdateType.UPDATE_ALL, pushStateList, Utils.getFCMToken(), getMIActivity(), tokenCallback).excute();
          dialog.dismiss();
        }

        @Override
        public void onNegativeClick(DialogInterface dialog) {
          // Declining turns off all four push types but still records that the question was
          // answered.
          List<Boolean> pushStateList = Arrays.asList(false, false, false, false);
          MIDataManager.getInstance().savePushNotificationStateList(getMIActivity(), pushStateList);
          MIDataManager.getInstance().savePNAllowState(getMIActivity(), true);
          MIDataManager.getInstance().savePNOSState(getMIActivity(), false);
          new PNStatusUpdate(MIUpdateType.UPDATE_ALL, pushStateList, Utils.getFCMToken(), getMIActivity(), tokenCallback).excute();
          dialog.dismiss();
        }

        @Override
        public void onDialogDismiss(DialogInterface dialog) {
          // The allow-state check stops this from overwriting a choice that a button already
          // saved; dismissing without choosing is treated as declining.
          if (!MIDataManager.getInstance().getPNAllowState(getMIActivity())) {
            List<Boolean> pushStateList = Arrays.asList(false, false, false, false);
            MIDataManager.getInstance().savePushNotificationStateList(getMIActivity(), pushStateList);
            MIDataManager.getInstance().savePNAllowState(getMIActivity(), true);
            MIDataManager.getInstance().savePNOSState(getMIActivity(), false);
            new PNStatusUpdate(MIUpdateType.UPDATE_ALL, pushStateList, Utils.getFCMToken(), getMIActivity(), tokenCallback).excute();
          }
          // The profile check follows whichever way the dialog closed, so startup continues even
          // if the user ignores the consent dialog.
          checkProfile();
        }
      });
    } else {
      checkProfile();
    }
  }

  // user profile
  private void checkProfile() {
    MIAppManager appManager = MIAppManager.getInstance();
    if (appManager.isUserProfileExist(getMIActivity())) {
      refresh();
    } else {
      // let users chose
      MIAppManager.showUserProfileInputDialog(getMIActivity(), userProfileDialogListener);
    }
  }

  @Override
  public void onPause() {
    // Dismissed on pause so the dialog does not stay up while the fragment is in the background.
    if (pnAlertDialog != null && pnAlertDialog.isShowing()) {
      pnAlertDialog.dismiss();
    }
    super.onPause();
  }

  private void checkUpdate() {
    MIAppManager.getInstance().updateAppInfoFromAPIFromHome(new MIAppManager.OnCompleteCallback() {
      @Override
      public void onComplete(int status) {
        // A status of 2 ends the chain here: no EULA, no doCheck and no refresh.
        if (status != 2) {

          // The EULA callback ignores its status and continues only while the fragment is still
          // attached.
          MIAppManager.getInstance().showEULA(getFragmentManager(), new MIAppManager.OnCompleteCallback() {
            @Override
            public void onComplete(int status) {
              if (getActivity() != null) {
                if (!Connectivity.isConnected(getMIActivity())) {
                  MIDialogBuilder.createNetworkRetryDialog(getMIActivity(), mEventListener).show();
                } else {
                  doCheck();
                }
              }
            }
          });
        }
      }
    });
  }

  public void doCheck() {
    // Hands control to RaspUtil; the callback either shows a notice or continues startup.
    Log.info(TAG, NativeHelper.getString(6409));
    RaspUtil.startCheckRootRasp(new RaspCallback() {
      @Override
      public void loadUrl(String url) {
        // Shows the given URL as an HTML notice; startup goes no further along this path.
        showNoticeWithHTML(getMIActivity(), url);
      }

      @Override
      public void doNext() {
        if (getActivity() != null) {
          // The first visit opens the tutorial; later visits go on to the consent and profile
          // checks.
          if (MIDataManager.getInstance().getTutorialSetting(getActivity()).isHomeTutorialShown()) {
            checkPNAlert();
          } else {
            openTutorial(WATCH_LIST);
          }
        }
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      // Request 10002 reloads the whole fragment; every other code goes to the parent class.
      case 10002:
        refreshFragment();
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
        break;
    }
  }

  /**
   * Installs a new empty adapter rather than clearing mStockWatchListAdapter, so the next
   * successful load puts the shared adapter back.
   */
  private void setEmptyData(int index) {
    switch (index) {
      case WATCH_LIST:
        MIStockWatchListPortraitAdapter stockWatchListAdapter = new MIStockWatchListPortraitAdapter(getMIActivity(), MIStockDisplayNameType.NAME);
        stockWatchListAdapter.setDataList(new ArrayList<MIStock>());
        mStockWatchListListview.setAdapter(stockWatchListAdapter);
    }
  }

  @Override
  public void onFailure(HttpError error) {
    super.onFailure(error);

    if (mViewHomeHSI != null) {
      mViewHomeHSI.setIndexData(null);
    }

    mVideoData = null;
    loadInvestmentVideoDate(mVideoData);

    // Creating the empty adapter needs an activity context, so this step is skipped once detached.
    if (getMIActivity() != null) {
      setEmptyData(WATCH_LIST);
    }

    mFundWatchListModule.setDataList(new ArrayList<MIFundRecord>());
    mFCTTListModule.setDataList(new ArrayList<>());

    mTodayFocusModule.displayNoInfo();
  }


  @Override
  public void onDestroyView() {
    hideNumPad();

    // A null token removes every pending post, including the self-reposting auto-scroll runnable.
    autoScrollhandler.removeCallbacksAndMessages(null);

    if (mViewHomeHSI != null) {
      mViewHomeHSI.stopRolling();
    }
    super.onDestroyView();
  }

  private void refresh() {
    // getView may be null here; initStockWatchListHeader checks for that.
    initStockWatchListHeader(getView());
    if (mFundWatchListModule != null) {
      mFundWatchListModule.updateHeader();
    }

    onRefresh();

    // Rotation is unlocked only after the first refresh, so the landscape swap cannot happen
    // during the startup dialogs.
    mOrientationChangeEnabled = true;
    lockOrientation(getSupportedOrientation());
  }

  private void initStockSearchBar(View view) {
    mSearchStockInputBar = (MICustomKeyboardInputBar) view.findViewById(R.id.search_stock_input_bar);
    mSearchStockInputBar.setOnInputActionListener(mInputActionListener);
    mSearchStockInputBar.setOnInputViewClickListener(mEditTextViewsOnClickListener);
  }

  private MINumPadType getNumPadTypeByViewTag(View view) {
    // No tag gives the stock pad; a tag equal to the stored string gives digits with a dot; any
    // other tag gives digits only.
    return view.getTag() == null ? MINumPadType.STOCK : view.getTag().equals(NativeHelper.getString(6401)) ? MINumPadType.DIGIT_DOT : MINumPadType.DIGIT;
  }

  // show and hide Numpad
  private void showNumPad(View currentView, MINumPadType numPadType) {
    ((MIMainActivity) getActivity()).showCustomKeyboard(currentView, numPadType, mKeyClickListener);

    // Enables tap-outside-to-close while the pad is visible; hideNumPad removes it again.
    bounceContainer.setOnClickListener(mBackgroundClickListener);
    childScrollContainer.setOnClickListener(mBackgroundClickListener);
  }

  private void hideNumPad() {
    ((MIMainActivity) getActivity()).hideCustomKeyboard();

    // Cleared so that later background taps neither close the pad nor clear focus.
    bounceContainer.setOnClickListener(null);
    childScrollContainer.setOnClickListener(null);
  }

  private void initStockWatchListHeader(View view) {
    // Called from refresh with getView(), which can be null if the view is gone.
    if (view != null) {
      MIModuleHeader mStockWatchListModuleHeader = (MIModuleHeader) view.findViewById(R.id.module_view);
      mStockWatchListModuleHeader.getButton().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ((MIMainActivity) getActivity()).replaceMainFragmentWithHighlightMenuItem(201);
        }
      });

      // The title combines the watch-list label with the saved user profile.
      mStockWatchListModuleHeader.getTitle().setText(MIStockHelper.getUserProfile(getActivity(), getString(R.string.stock_watchlist)));
    }
  }

  private void initStockWatchListView(View view) {
    mStockWatchListListview = (NestedListView) view.findViewById(R.id.stock_watch_listview);

    mStockWatchListListview.setOnItemClickListener(mStockClickListener);

    // Created once here; loadTop4StockWatchList fills it and attaches it to the list view on each
    // successful load.
    mStockWatchListAdapter = new MIStockWatchListPortraitAdapter(getMIActivity(), MIStockDisplayNameType.NAME);
  }

  private void loadTop4StockWatchList(MIStockListData data) {
    List<MIStock> stocks = new ArrayList<>();
    // Copied so that pruning the watch list cannot change the parsed result.
    stocks.addAll(data.getStockList());

    try {
      // Passes in the quotes just returned, and the result replaces mWatchList before saved stocks
      // are linked to them.
      mWatchList = MIStockHelper.removeNonExistingStock(getMIActivity(), mWatchList, stocks, true);
      mStockWatchListAdapter.setDataList(stocks);
      mStockWatchListListview.setAdapter(mStockWatchListAdapter);

      // Links each saved stock to the quote with the same code. Codes with no quote keep whatever
      // stock they held before.
      for (MISavedStock s : mWatchList.getSavedStocks()) {
        for (MIStock stock : stocks) {
          if (s.getCode().equals(stock.getCode())) {
            s.setStock(stock);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void initInvestmentVideoHeader(View view) {
    MIModuleHeader mStockWatchListModuleHeader = (MIModuleHeader) view.findViewById(R.id.investment_video_module_view);
    if (mStockWatchListModuleHeader != null) {
      mStockWatchListModuleHeader.getButton().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ((MIMainActivity) getActivity()).replaceMainFragmentWithHighlightMenuItem(101);
        }
      });

    }
  }

  private void initInvestmentVideoView(View view) {
    investmentVideoRecyclerView = (RecyclerView) view.findViewById(R.id.investment_video_recycle_view);
    if (investmentVideoRecyclerView != null) {
      // Horizontal layout for the carousel; reloadInvestmentVideoView reuses this same manager.
      linearLayoutManager = new MISmoothScrollLayoutManager(getActivity());
      linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
      investmentVideoRecyclerView.setLayoutManager(linearLayoutManager);
    }

    // Shown by reloadInvestmentVideoView only when no video passes the filters.
    noInfoVideo = (TextView) view.findViewById(R.id.no_info_placeholder_text);
    // init text that no information display
  }

  // Init FCTT Module
  private void initFCTTList(View view) {
    mFCTTListModule = (MIFCTTModule) view.findViewById(R.id.include_fx_list_view);

    mFCTTListModule.setHeaderArrowOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((MIMainActivity) getActivity()).replaceMainFragmentWithHighlightMenuItem(403);
      }
    });
  }

  private void initFundWatchList(View view) {
    mFundWatchListModule = (MIFundWatchListModule) view.findViewById(R.id.include_fund_watch_list_view);

    mFundWatchListModule.setHeaderArrowOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((MIMainActivity) getActivity()).replaceMainFragmentWithHighlightMenuItem(502);
      }
    });

    mFundWatchListModule.setWatchListItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only MIFundRecord rows open a fund detail, using the fund's code.
        if (parent.getAdapter().getItem(position) instanceof MIFundRecord) {
          MIFundRecord fund = (MIFundRecord) parent.getAdapter().getItem(position);
          openFundDetail(fund.getHsFundCode());
        }
      }
    });
  }

  private MIInvestmentVideoData mVideoData;

  /**
   * Turns parsed video data into the carousel list. It keeps only displayed categories, orders
   * videos newest first, and takes shown videos up to the count of the lowest-sorted category.
   */
  private void loadInvestmentVideoDate(MIInvestmentVideoData data) {
    // Cleared first, so the null path and the error paths all reload an empty carousel with the
    // no-info text.
    videos = new ArrayList<>();
    if (data == null) {
      reloadInvestmentVideoView();
      return;
    }

    List<MIInvestmentVideoCategory> investmentCategories = data.getCategories();
    List<MIInvestmentVideoCategory> showedCategories = new ArrayList<>();
    for (MIInvestmentVideoCategory c : investmentCategories) {
      // A category is kept only when its display flag matches the stored string, ignoring case.
      if (c.getCat_display().equalsIgnoreCase(NativeHelper.getString(6402))) {
        showedCategories.add(c);
      }
    }

    // Sorts the parsed list in place with o2 before o1, so later update times come first.
    Collections.sort(data.getVideos(), new Comparator<MIInvestmentVideo>() {
      @Override
      public int compare(MIInvestmentVideo o1, MIInvestmentVideo o2) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(NativeHelper.getString(14516), Locale.getDefault());
        try {
          Date date1 = simpleDateFormat.parse(o2.getUpdate_time());
          Date date2 = simpleDateFormat.parse(o1.getUpdate_time());
          return date1.compareTo(date2);
        } catch (ParseException e) {
          // A time that cannot be parsed makes the pair compare as equal, leaving their relative
          // order to the sort.
          Log.error(TAG, e);
        }
        return 0;
      }
    });


    Collections.sort(showedCategories, new Comparator<MIInvestmentVideoCategory>() {
      @Override
      public int compare(MIInvestmentVideoCategory item1, MIInvestmentVideoCategory item2) {
        // Categories are ordered by id, so index 0 below is the smallest id.
        return item1.getCat_id().compareTo(item2.getCat_id());
      }
    });

    // Without a displayed category or a numeric count, no videos are shown. The count of the first
    // category after sorting limits how many videos are shown.
    int count;
    try {
      count = Integer.parseInt(showedCategories.get(0).getCat_no_video_shown_iphone());
    } catch (IndexOutOfBoundsException | NumberFormatException e) {
      Log.error(TAG, e);
      reloadInvestmentVideoView();
      return;
    }

    // Walks the newest-first list and keeps videos whose show flag matches the stored string.
    for (int i = 0; i < data.getVideos().size(); i++) {
      MIInvestmentVideo investmentVideo = data.getVideos().get(i);
      if (investmentVideo.getShow_iphone().equalsIgnoreCase(NativeHelper.getString(6403))) {
        videos.add(investmentVideo);
      }
      // The check runs after each add, so a count of 3 stops right after the third matching video.
      if (videos.size() == count) {
        break;
      }
    }
    try {
      reloadInvestmentVideoView();
    } catch (Exception e) {
      Log.error(TAG, NativeHelper.getString(6404));
    }
  }

  private void reloadInvestmentVideoView() {
    if (getActivity() == null) {
      return;
    }
    // Finds the recycler view again through the activity before replacing its adapter.
    investmentVideoRecyclerView = (RecyclerView) getActivity().findViewById(R.id.investment_video_recycle_view);
    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

    investmentVideoRecyclerView.setLayoutManager(linearLayoutManager);
    // A new adapter is built on each reload over the current videos list; both click types open
    // the same video.
    investmentVideoListAdapter = new MIHomeInvestmentVideoListAdapter(getActivity(), videos, new MIInvestmentVideoViewHolder.VideoViewHolderListener() {
      @Override
      public void onItemClick(View view, int position) {
        onClickVideoItem(position);
      }

      @Override
      public void onImageClick(View view, int position) {
        onClickVideoItem(position);
      }
    });

    investmentVideoRecyclerView.setAdapter(investmentVideoListAdapter);
    investmentVideoListAdapter.notifyDataSetChanged();

    // Starts near half of Integer.MAX_VALUE, at a multiple of the list size, so the carousel can
    // scroll both ways and position modulo size starts at index 0. Example: with 4 videos,
    // 1073741823 % 4 = 3, so startItem is 1073741820 and 1073741820 % 4 = 0. An empty list uses
    // divisor 1 to avoid division by zero.
    int startItem = 1073741823 - (1073741823 % (videos.size() > 0 ? videos.size() : 1));
    investmentVideoRecyclerView.scrollToPosition(startItem);
    noInfoVideo.setVisibility(videos.size() > 0 ? View.GONE : View.VISIBLE);
  }

  private void onClickVideoItem(int position) {
    // Guards the modulo below against dividing by zero.
    if (videos == null || videos.size() == 0) {
      return;
    }
    // Maps the large carousel position back to a real video; with 4 videos, position 1073741821
    // gives index 1.
    MIInvestmentVideo investmentVideo = videos.get(position % videos.size());
    // Defaults used when the current language is not EN, TC or SC.
    String videoUrl = NativeHelper.getString(6405);
    String desUrl = NativeHelper.getString(6406);
    switch (MILanguageManager.getInstance().getLanguage()) {
      case EN:
        videoUrl = investmentVideo.getVideo_youtube_eng();
        desUrl = investmentVideo.getVideo_hyperlink_eng();
        break;
      case TC:
        videoUrl = investmentVideo.getVideo_youtube_zhtw();
        desUrl = investmentVideo.getVideo_hyperlink_zhtw();
        break;
      case SC:
        videoUrl = investmentVideo.getVideo_youtube_zhcn();
        desUrl = investmentVideo.getVideo_hyperlink_zhcn();
        break;
    }
    // The click is tracked before the player opens.
    MITealiumManager.trackEvent(MITealium.TrackingPageType.HomeClickVideo);
    startVideoActivity(videoUrl, desUrl);
  }

  private void startVideoActivity(String videoUrl, String desUrl) {
    // investment video play
    Intent intent = new Intent(getMIActivity(), MIVideoActivity.class);
    // Both URLs go to MIVideoActivity as extras under stored keys.
    intent.putExtra(NativeHelper.getString(6407), videoUrl);
    intent.putExtra(NativeHelper.getString(6408), desUrl);
    startActivity(intent);
  }

  private void initInvestmentVideoViewEvent() {
    autoScrollhandler = new Handler();
    // Every five seconds it scrolls one item past the first visible item and posts itself again,
    // as long as the recycler view exists.
    autoScrollRunnable = new Runnable() {
      @Override
      public void run() {
        if (investmentVideoRecyclerView != null) {
          int nextPosition = ((LinearLayoutManager) investmentVideoRecyclerView.getLayoutManager()).findFirstVisibleItemPosition() + 1;
          investmentVideoRecyclerView.smoothScrollToPosition(nextPosition);
          autoScrollhandler.postDelayed(this, 5 * 1000);
        }
      }
    };
    autoScrollhandler.postDelayed(autoScrollRunnable, 5 * 1000);

    // Returning false in every case leaves scrolling to the recycler view; this listener only
    // pauses and resumes the timer.
    investmentVideoRecyclerView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            // Touching stops auto-scroll so it does not fight a manual swipe.
            autoScrollhandler.removeCallbacksAndMessages(null);
            return false;
          case MotionEvent.ACTION_UP:
            // Removing callbacks before posting again keeps exactly one five-second timer running
            // after each release.
            autoScrollhandler.removeCallbacksAndMessages(null);
            autoScrollhandler.postDelayed(autoScrollRunnable, 5 * 1000);
            return false;
        }
        return false;
      }
    });
  }

  private class MISearchStockNumpadKeyClickListener extends MIBaseKeyClickListener {

    @Override
    public void onKeyClick(final CustomKeyboard keyboard, final View view, final KeyCode keyCode) {
      // Reads the current text before the key is handled, so the length check sees the value
      // without the new key.
      String inputValue = getFocusViewValue(keyboard.getFocusView());
      switch (keyCode) {
        case BACK_SPACE:
        case ENTER:
          super.onKeyClick(keyboard, view, keyCode);
          break;
        default:
          // Other keys are accepted only while fewer than five characters are entered, so input
          // stops at five; backspace and Enter always work.
          if (inputValue.length() < 5) {
            super.onKeyClick(keyboard, view, keyCode);
          }
          break;
      }
    }

    @Override
    public void onEnterClick(final CustomKeyboard keyboard, final View view) {
      final EditText editText = (EditText) keyboard.getFocusView();
      String inputValue = getFocusViewValue(editText);

      // Focus and the pad are dropped before validation, whether or not the code turns out to be
      // valid.
      editText.clearFocus();
      hideNumPad();

      // Empty input shows the invalid-code dialog without calling the server.
      if (inputValue.length() == 0) {
        MIDialogBuilder.createInvalidStockCodeDialog(getActivity()).show();
        editText.setText(NativeHelper.getString(24496));
        editText.clearFocus();
        return;
      }

      // Parsing to int drops leading zeros, so "00005" becomes 5 before it is turned into a valid
      // stock code.
      int validStockCode = Integer.parseInt(inputValue);
      String convertedStockCode = MIFormatHelper.covertToValidStockCode(validStockCode);
      // The converted code replaces a placeholder in the stored path template.
      final String buildAPIPath = NativeHelper.getString(24497).replaceAll(NativeHelper.getString(24498), convertedStockCode);
      callAPI(NativeHelper.getString(24499), buildAPIPath,
              new HttpCallback<String>() {

                @Override
                public void onFailure(HttpError error) {
                  // On a network failure the field is reset and the home modules are blanked
                  // through this class's onFailure.
                  editText.setText(NativeHelper.getString(15565));
                  MIHomeFragment.this.onFailure(error);
                }

                @Override
                public void onResponse(String responseObject) {
                  MIStockListData data = (MIStockListData) new MIHKStockWatchListDataParser().parse(responseObject);

                  if (data != null) {
                    // A parsed result with no stock list means the code does not exist, so the
                    // invalid-code dialog is shown instead of the detail screen.
                    if (data.getStockList() != null) {
                      openStockDetail(convertedStockCode);
                    } else {
                      MIDialogBuilder.createInvalidStockCodeDialog(getMIActivity()).show();
                    }
                  } else {
                    // Calls the parent's onFailure directly, skipping this class's override so a
                    // bad search response does not blank the home modules.
                    MIHomeFragment.super.onFailure(HttpError.SERVER_ERROR);
                    MIHomeFragment.super.hideNoInfoViews();
                  }

                  // The field is reset after every parsed or unparsed response.
                  editText.setText(NativeHelper.getString(15566));
                }
              }, false);
    }
  }

  @Override
  public MIBaseActivity.MIOrientation getSupportedOrientation() {
    // Applied by refresh once startup finishes, letting the sensor choose orientation.
    return MIBaseActivity.MIOrientation.Sensor;
  }

  @Override
  public MIBaseActivity.MIOrientation getDisplayOrientation() {
    // Locked in onActivityCreated so the startup dialogs always appear in portrait.
    return MIBaseActivity.MIOrientation.Portrait;
  }

  @Override
  public void onLandscape() {
    // The pad is closed before the swap so the custom keyboard does not stay over the landscape
    // screen.
    hideNumPad();
    getMIActivity().replaceFragment(MIHomeLandscapeFragment.newInstance());
  }

  @Override
  public void onPortrait() {
  }

  @Override
  protected MITealium.TrackingPageType getTrackingPageType() {
    return MITealium.TrackingPageType.Home;
  }

  @Override
  protected int getDisplayTitleId() {
    // 0 means no title resource for this screen.
    return 0;
  }

  @Override
  protected void onDataReady(MIBaseData data) {
  }

  @Override
  public void onDetach() {
    // Hides the shared progress bar so it does not outlive this fragment.
    MIProgressBarHelper.hide();
    super.onDetach();
  }
}
