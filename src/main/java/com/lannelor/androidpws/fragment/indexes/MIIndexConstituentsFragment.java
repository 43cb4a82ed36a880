/*
 * Shows the constituent stocks of one of two indexes, chosen by tab, with a header for the index
 * level, change, percentage and last-update time. onActivityCreated reads the index type from the
 * launching intent and passes it to onTabChange, which records the tab and calls doRefresh to
 * request the data. onDataReady and onFailure store or clear the sector list, and loadData draws
 * the sector at the current tab position, or placeholders when there is no list. Tapping the list
 * header switches between showing stock names and codes; the choice is saved in MIDataManager and
 * reapplied after every load.
 */
package com.lannelor.androidpws.fragment.indexes;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.index.MIIndexConstituentAdapter;
import com.lannelor.androidpws.common.enums.MIStockDisplayNameType;
import com.lannelor.androidpws.common.util.MIChangesColorHelper;
import com.lannelor.androidpws.common.util.MIFormatHelper;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.MITealium;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.index.MIIndexConstituentsData;
import com.lannelor.androidpws.data.model.index.MIIndexSector;
import com.lannelor.androidpws.data.model.index.MIIndexStock;
import com.lannelor.androidpws.data.parser.MIIndexConstituentsParser;
import com.lannelor.androidpws.fragment.core.swiperefresh.MISwipeRefreshFragment;
import com.lannelor.androidpws.listener.OnTabChangeListener;
import com.lannelor.androidpws.view.MITabContainerView;
import com.prisavex.network.HttpError;
import com.prisavex.utils.Log;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Class showing stock list of the a selected stock sector.
 */

public class MIIndexConstituentsFragment extends MISwipeRefreshFragment implements OnTabChangeListener, AdapterView
    .OnItemClickListener {
  public static final String INDEX_TYPE_KEY = null;
  private static final String TAG = null;
  private static final String INDEX_CONSTITUENTS_API_PATH_EN_TC = null;
  private static final int HSICODE = 0;
  private static final int HSCEICODE = 0;

  private ListView lvContribution;
  private TextView tvIndex;
  private TextView tvIndexChange;
  private TextView tvIndexChangePercentage;
  private TextView tvLastUpdateDate;
  private ImageView ivIndexChangeArrow;
  private TextView noInfo;
  /**
   * Sector list from the last response, read at the current tab position; it is null after a
   * failed request, which makes loadData show placeholders.
   */
  private List mDataList;
  private LinearLayout mHeaderDisplayName;

  private MIIndexConstituentAdapter mAdapter;
  private MITabContainerView mTabContainerView;
  /**
   * The selected tab. loadData reads mDataList at this index, so the list must hold at least
   * tabPosition + 1 sectors.
   */
  private int tabPosition = 0;

  static {
    NativeHelper.registerClass(MIIndexConstituentsFragment.class);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_constituents, container, false);
  }

  @Override
  protected int getDisplayTitleId() {
    return (R.string.config_constituent_title);
  }

  @Override
  protected MITealium.TrackingPageType getTrackingPageType() {
    return MITealium.TrackingPageType.IndexConstituentsHomePage;
  }

  @Override
  public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(v, savedInstanceState);
    mTabContainerView = (MITabContainerView) v.findViewById(R.id.tab_container);
    // Tab position 0 is the HSCEI tab and 1 is the HSI tab; loadData uses the same position as the
    // index into the sector list.
    mTabContainerView.setTabTitles(Arrays.asList(getString(R.string.hscei), getString(R.string.hsi)));
    mTabContainerView.setOnTabChangeListener(this);
    tvIndex = (TextView) v.findViewById(R.id.tv_index);
    tvIndexChange = (TextView) v.findViewById(R.id.tv_index_change);
    tvIndexChangePercentage = (TextView) v.findViewById(R.id.tv_index_change_percentage);
    tvLastUpdateDate = (TextView) v.findViewById(R.id.tv_last_updated);
    lvContribution = (ListView) v.findViewById(R.id.lv_contribution);
    lvContribution.setOnItemClickListener(this);
    ivIndexChangeArrow = (ImageView) v.findViewById(R.id.iv_index_change_arrow);
    mHeaderDisplayName = (LinearLayout) v.findViewById(R.id.stock_code_switcher);
    noInfo = (TextView) v.findViewById(R.id.no_info);

    // Each tap reads the saved display type and flips it, so the list alternates between stock
    // names and stock codes.
    mHeaderDisplayName.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MIStockDisplayNameType type = MIDataManager.getInstance().getStockDisplayNameType(getMIActivity());
        setAlterDisplayName(type);
      }
    });
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The extra defaults to HSCEICODE, which is 0 and so selects the first tab; onTabChange then
    // starts the first fetch.
    int indexType = getMIActivity().getIntent().getIntExtra(NativeHelper.getString(23501), HSCEICODE);
    onTabChange(indexType);
  }

  public String getFormatedTimeStamp(Date date, String format) {
    // A fixed Chinese locale is used, so the formatted timestamp does not vary with the device
    // locale.
    SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINESE);
    return sdf.format(date);
  }

  @Override
  protected void onDataReady(MIBaseData data) {
    // The refresh spinner and the progress bar stop before the type check, so they also stop when
    // the response is of an unexpected type.
    onRefreshFinish();
    hideProgressBar();
    if (data instanceof MIIndexConstituentsData) {
      MIIndexConstituentsData indexConstituentsData = (MIIndexConstituentsData) data;
      // A null sector list keeps the previous mDataList, so loadData redraws the last data it had,
      // or placeholders if there was none.
      if (indexConstituentsData.getIndexSectorList() != null) {
        mDataList = indexConstituentsData.getIndexSectorList();
      }

      // Hidden before loadData, which shows the notice again for contingency data or no sectors.
      noInfo.setVisibility(View.GONE);
      loadData();
    }
  }

  /**
   * Only NAME and CODE are toggled; any other type leaves the display as it is.
   */
  private void setAlterDisplayName(MIStockDisplayNameType type) {
    switch (type) {
      case NAME:
        setDisplayName(MIStockDisplayNameType.CODE);
        break;
      case CODE:
        setDisplayName(MIStockDisplayNameType.NAME);
        break;
      default:
        break;
    }
  }

  @Override
  public void onFailure(HttpError error) {
    super.onFailure(error);
    // Clearing the list makes loadData draw the placeholder header and show the no-info notice.
    mDataList = null;
    loadData();
  }

  @Override
  protected void doRefresh() {
    Date date = new Date();
    // The parser is set on each refresh, before callAPI, because this class installs it nowhere
    // else.
    setParser(new MIIndexConstituentsParser());
    String urlFormat = NativeHelper.getString(23481);
    // The URL carries the current time, formatted and then adjusted by a string replacement, so
    // every refresh builds a new URL.
    String timestamp = getFormatedTimeStamp(date, NativeHelper.getString(23482))
        .replace(NativeHelper.getString(23483), NativeHelper.getString(23484));
    String url = String.format(urlFormat, timestamp);
    String tag = NativeHelper.getString(23485);

    callAPI(tag, url);
  }

  @Override
  public void onTabChange(int position) {
    // The tab is moved and recorded before doRefresh, so the response is drawn for the new
    // position when loadData reads tabPosition.
    mTabContainerView.setTabPosition(position);
    tabPosition = position;
    doRefresh();
  }

  public void loadData() {

    // Created once and reused across refreshes and tab changes.
    if (mAdapter == null) {
      mAdapter = new MIIndexConstituentAdapter(getMIActivity());
    }

    if (mDataList != null) {
      MIIndexSector indexSector = (MIIndexSector) mDataList.get(tabPosition);
      tvIndex.setText(MIFormatHelper.convertCommaThousandsWithDecimal(indexSector.getCurrent(), 2));

      // Change color of information
      MIChangesColorHelper.changeColor(getMIActivity(), ivIndexChangeArrow, tvIndexChange,
          tvIndexChangePercentage,
          Double.parseDouble(indexSector.getChange()),
          MIDataManager.getInstance().getSavedUpDownColorValue(getMIActivity()),
          true);

      // getChange must parse as a double for the color call above; the text shown is then the raw
      // value after two string replacements.
      tvIndexChange.setText(indexSector.getChange().replace(NativeHelper.getString(23486), NativeHelper.getString(23487))
          .replace(NativeHelper.getString(23488), NativeHelper.getString(23489)));
      tvIndexChangePercentage.setText(String.format(getString(R.string.percentage_format),
          indexSector.getPercent().replace(NativeHelper.getString(23490), NativeHelper.getString(23491))
              .replace(NativeHelper.getString(23492), NativeHelper.getString(23493))));
      // A date that fails to parse is only logged; the last-updated text keeps its previous value
      // and the rest of the update goes on.
      try {
        Log.debug(TAG, indexSector.getDatetime());
        tvLastUpdateDate.setText(String.format(getString(R.string.last_updated_date_format),
            MIFormatHelper.convertDateTimeFormat(indexSector.getDatetime(), NativeHelper.getString(23494),
                NativeHelper.getString(23495), Locale.ENGLISH)));
      } catch (ParseException e) {
        Log.error(TAG, e);
      }
      // Contingency data empties the list, shows the notice and reports a server error through the
      // parent's handler; calling super skips this class's onFailure, which would clear mDataList
      // and call loadData again.
      if (StringUtil.convertToBoolean(indexSector.getIsContingency())) {
        mAdapter.setDataList(new ArrayList());
        noInfo.setVisibility(View.VISIBLE);
        super.onFailure(HttpError.SERVER_ERROR);
      } else {
        mAdapter.setDataList(indexSector.getConstituent().getStock());
        // INVISIBLE keeps the notice's space in the layout, unlike the GONE set in onDataReady.
        noInfo.setVisibility(View.INVISIBLE);
      }
    } else {
      // Without data, every header field shows a placeholder string, and the list is emptied.
      tvIndex.setText(NativeHelper.getString(23496));
      // Change color of information
      MIChangesColorHelper.changeColor(getMIActivity(), ivIndexChangeArrow, tvIndexChange, tvIndexChangePercentage,
          Double.parseDouble(NativeHelper.getString(23497)),
          MIDataManager.getInstance().getSavedUpDownColorValue(getMIActivity()),
          true);
      tvIndexChange.setText(NativeHelper.getString(23498));
      tvIndexChangePercentage.setText(NativeHelper.getString(23499));
      tvLastUpdateDate.setText(NativeHelper.getString(23500));

      mAdapter.setDataList(new ArrayList());
      noInfo.setVisibility(View.VISIBLE);
    }

    // The adapter is attached again on every load, after its list has been replaced.
    lvContribution.setAdapter(mAdapter);

    // Reapplies the saved name or code choice, so the header colors and rows match it after each
    // load.
    setDisplayName(MIDataManager.getInstance().getStockDisplayNameType(getMIActivity()));
  }

  public static MIIndexConstituentsFragment newInstance() {
    return new MIIndexConstituentsFragment();
  }

  /**
   * Saves the type and colors the header's children by index: for NAME the colors are black,
   * black, blue, and for CODE they are blue, black, black. The header must therefore have at most
   * three children.
   */
  private void setDisplayName(MIStockDisplayNameType type) {
    MIDataManager.getInstance().setStockDisplayNameType(getMIActivity(), type);
    int defaultColor = ContextCompat.getColor(getMIActivity(), R.color.blue);
    int[] colors = new int[]{Color.BLACK, Color.BLACK, defaultColor};
    switch (type) {
      case NAME:
        colors[0] = Color.BLACK;
        colors[colors.length - 1] = defaultColor;
        break;
      case CODE:
        colors[0] = defaultColor;
        colors[colors.length - 1] = Color.BLACK;
        break;
    }

    for (int i = 0; i < mHeaderDisplayName.getChildCount(); i++) {
      ((TextView) mHeaderDisplayName.getChildAt(i)).setTextColor(colors[i]);
    }

    // The adapter can still be null when the header is tapped before the first load.
    if (mAdapter != null) {
      mAdapter.setmDisplayNameType(type);
      mAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    MIIndexConstituentAdapter adapter = (MIIndexConstituentAdapter) parent.getAdapter();
    String stockCode = ((MIIndexStock) adapter.getDataList().get(position)).getCode();
    stockCode = stockCode.replace(NativeHelper.getString(23502), NativeHelper.getString(23503));
    // After a string replacement, the first two characters of the code are dropped, so a code such
    // as ab1234 is opened as 1234. A code shorter than two characters would make substring throw.
    openStockDetail(stockCode.substring(2, stockCode.length()));
  }
}
