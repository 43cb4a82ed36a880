/*
 * Shows market commentary as one list under three tabs and loads each tab's data over the network
 * when the tab changes, when the fragment resumes and on pull-to-refresh. onActivityCreated builds
 * the tab titles, the section header arrays and the adapter, so it has to run before any
 * onTabChange call. onTabChange sends one or more requests for the chosen position (0, 1 or 2),
 * parses each response, merges category headers with items into a list sorted by category id, and
 * hands that list to the shared adapter. Tapping an item builds a URL from its per-language file
 * name and opens either a PDF viewer or a news detail page. The fields tabPosition, mData,
 * fundPdfBaseUrl and mListAdapter are shared by the tab loaders, the click handler and the refresh
 * and failure paths.
 */
package com.lannelor.androidpws.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.commentary.MICommentaryListAdapter;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.enums.MILanguage;
import com.lannelor.androidpws.common.util.MIMethodInvokeHelper;
import com.lannelor.androidpws.data.MITealium;
import com.lannelor.androidpws.data.MITealiumManager;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.commentary.MICommentaryCategory;
import com.lannelor.androidpws.data.model.commentary.MICommentaryData;
import com.lannelor.androidpws.data.model.commentary.MICommentaryEmptyObject;
import com.lannelor.androidpws.data.model.commentary.MICommentaryItem;
import com.lannelor.androidpws.data.model.commentary.MICommentaryObject;
import com.lannelor.androidpws.data.model.commentary.fund.MIFundCommentaryData;
import com.lannelor.androidpws.data.model.commentary.fund.MIFundCommentaryItem;
import com.lannelor.androidpws.data.model.commentary.fx.MIFXCommentaryItem;
import com.lannelor.androidpws.data.model.commentary.security.MISecurityCommentaryLowerData;
import com.lannelor.androidpws.data.model.commentary.security.MISecurityCommentaryLowerItem;
import com.lannelor.androidpws.data.model.commentary.security.MISecurityCommentaryUpperData;
import com.lannelor.androidpws.data.model.commentary.security.MISecurityCommentaryUpperItem;
import com.lannelor.androidpws.data.parser.MIBaseParser;
import com.lannelor.androidpws.data.parser.MIFXCommentaryDataParser;
import com.lannelor.androidpws.data.parser.MIFundCommentaryParser;
import com.lannelor.androidpws.data.parser.MISecurityCommentaryLowerDataParser;
import com.lannelor.androidpws.data.parser.MISecurityCommentaryUpperDataParser;
import com.lannelor.androidpws.fragment.core.swiperefresh.MISwipeRefreshFragment;
import com.lannelor.androidpws.listener.OnTabChangeListener;
import com.lannelor.androidpws.view.MITabContainerView;
import com.prisavex.network.Connectivity;
import com.prisavex.network.HttpCallback;
import com.prisavex.network.HttpError;
import com.prisavex.network.HttpRequestData;
import com.prisavex.network.Request;
import com.prisavex.utils.Log;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MICommentaryFragment extends MISwipeRefreshFragment implements AdapterView.OnItemClickListener, OnTabChangeListener
{

	public static final int SECURITIES = 0;
	public static final int FX = 0;
	public static final int FUNDS = 0;

	public static final String NEWS_TYPE = null;
	private static final String TAG = null;

	private static final String SECURITY_LOWER_API_PATH = null;

	private static final String SECURITY_MIDDLE_API_PATH = null;

	private static final String SECURITY_UPPER_API_PATH = null;

	private static final String FX_API_PATH = null;
	private static final String FUND_INVIDEA_API_PATH = null;
	private static final String FUND_QWATCH_API_PATH = null;

	/**
	 * Runs once when the class is loaded, before any instance exists.
	 */
	static
	{
		NativeHelper.verifyClass(MICommentaryFragment.class);
	}

	private MICommentaryListAdapter mListAdapter;

	/**
	 * For Fund only, All Funds/News Articles
	 */
	private String[] fundTabHeaders;
	/**
	 * Section headers for the securities tab
	 */
	private String[] securityTabHeaders;


	/**
	 * Filled in response order on the funds tab. onItemClick indexes it by parsing a fund item's
	 * category id as an integer, so that id must be a valid index into this list.
	 */
	private List<String> fundPdfBaseUrl;
	private MITabContainerView mMITabContainerView;
	private RelativeLayout mSecurityChineseOnlyHeader;
	private LinearLayout mRiskNotice;

	private ListView mListView;

	/**
	 * The securities callback parses response i with parsers.get(i). This order must match the
	 * three requests built in onTabChange, and the list needs at least as many entries as there
	 * are responses.
	 */
	final List<MIBaseParser> parsers = Arrays.asList(
			new MISecurityCommentaryUpperDataParser(),
			new MISecurityCommentaryUpperDataParser(),
			new MISecurityCommentaryLowerDataParser());

	/**
	 * Holds the most recently parsed response and is overwritten on each pass of the response
	 * loops.
	 */
	private MICommentaryData mData;
	private String lang;
	private String lang_fund;
	/**
	 * Defaults to 0, so a new screen opens the first tab. onTabChange updates it, and initAdapter
	 * passes it to the adapter.
	 */
	private int tabPosition = 0;

	public static MICommentaryFragment newInstance()
	{
		return new MICommentaryFragment();
	}

	@Override
	protected MITealium.TrackingPageType getTrackingPageType()
	{
		return MITealium.TrackingPageType.MarketCommentariesSecuritiesPage;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment framework attaches the returned view itself.
		return inflater.inflate(R.layout.fragment_commentary, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		mMITabContainerView = (MITabContainerView) view.findViewById(R.id.commentary_tab);
		mSecurityChineseOnlyHeader = (RelativeLayout) view.findViewById(R.id.commentary_securitiesSubTitleBar);
		mRiskNotice = (LinearLayout) view.findViewById(R.id.commentary_securitiesFooterBar);
		mRiskNotice.setOnClickListener(mRiskNoteOnClickListener);

		mListView = (ListView) view.findViewById(R.id.commentary_list_view);
		mListView.setOnItemClickListener(this);
		// The risk notice stays hidden until showSectionHeaderByTabPosition shows it for tab 2.
		mRiskNotice.setVisibility(View.GONE);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		final List<String> tabTitles = new ArrayList<>();
		tabTitles.add(getString(R.string.tab_commentary_securities));
		tabTitles.add(getString(R.string.tab_commentary_FX));
		tabTitles.add(getString(R.string.tab_commentary_funds));

		fundPdfBaseUrl = new ArrayList<>();

		// Both arrays are indexed by response position in onTabChange. Each has two entries, so
		// only responses 0 and 1 may use them.
		securityTabHeaders = new String[]{getString(R.string.commentary_sectionTitle_marketOutlook), getString(R.string.commentary_sectionTitle_marketFocus)};
		fundTabHeaders = new String[]{getString(R.string.commentary_sectionTitle_allFunds), getString(R.string.commentary_sectionTitle_newsArticles)};

		mMITabContainerView.setTabTitles(tabTitles);

		// There is no default branch, so for any other language value lang keeps its previous
		// value.
		switch (MILanguageManager.getInstance().getLanguage())
		{
			case EN:
				lang = NativeHelper.getString(3626);
				break;
			case TC:
				lang = NativeHelper.getString(3625);
				break;
			case SC:
				lang = NativeHelper.getString(3624);
				break;
		}

		lang_fund = MILanguageManager.getInstance().getNewAPILanguageKey();

		setParser(new MIFXCommentaryDataParser());
		mMITabContainerView.setOnTabChangeListener(this);
		// The adapter constructor takes the header arrays, so this call has to follow their
		// creation above.
		initAdapter();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Because this runs on every resume, the current tab's data is requested again each time
		// the fragment comes back.
		doAction();
	}

	/**
	 * Chooses the tab to open on resume: the position carried in the launching intent if there is
	 * one, otherwise the tab shown last (the first tab on a new screen).
	 */
	private void doAction()
	{
		Intent intent = getMIActivity().getIntent();
		if (intent != null && intent.hasExtra(NativeHelper.getString(3617)))
		{
			Bundle args = intent.getParcelableExtra(NativeHelper.getString(3618));
			if (args != null && args.containsKey(NativeHelper.getString(3619)))
			{
				// The unchecked cast fails with ClassCastException if the serializable is not a
				// HashMap.
				HashMap<String, String> data = (HashMap<String, String>) args.getSerializable(NativeHelper.getString(3620));
				// When a tab position is read, the extra is removed before the method returns, so
				// later resumes keep the current tab. A non-numeric value makes parseInt throw.
				if (data != null && data.containsKey(NativeHelper.getString(3621)))
				{
					final int position = Integer.parseInt(data.get(NativeHelper.getString(3622)));
					intent.removeExtra(NativeHelper.getString(3623));
					onTabChange(position);
					mMITabContainerView.setTabPosition(position);
					return;
				}
			}
			// The extra is also removed when it doesn't yield a tab position.
			intent.removeExtra(NativeHelper.getString(3623));
		}
		onTabChange(tabPosition);
		mMITabContainerView.setTabPosition(tabPosition);
	}

	/**
	 * Do refresh on the view
	 */
	@Override
	protected void doRefresh()
	{
		// Passing no flag reuses the existing adapter. Only the data of the current tab is
		// requested again.
		initAdapter();
		onTabChange(mMITabContainerView.getCurrentTab());
	}

	/**
	 * This overridden method includes the exceptional handling for the case of no item
	 */
	@Override
	public void onFailure(HttpError error)
	{
		super.onFailure(error);
		// The forced flag builds a new adapter and re-attaches it to the list, so the failed tab
		// shows an empty list instead of stale rows.
		initAdapter(true);
		mListAdapter.setDataList(new ArrayList<MICommentaryObject>());
	}

	/**
	 * Categories are added before items. Collections.sort is stable, so a category header keeps
	 * its place ahead of items with the same id. Ids compare as strings: with ids "2", "10" and
	 * "1", the order becomes "1", "10", "2". A null id throws during sorting.
	 */
	protected List<MICommentaryObject> handleSecurityFXDataList(final List<MICommentaryCategory> categoryList, final List<MICommentaryItem> itemList, final List<String> categoryFilter)
	{
		final List<MICommentaryObject> newList = new ArrayList<>();
		newList.addAll(categoryList);
		newList.addAll(itemList);
		if (categoryFilter != null)
		{
			filterListByCategory(newList, categoryFilter);
		}

		Collections.sort(newList, new Comparator<MICommentaryObject>()
		{

			@Override
			public int compare(MICommentaryObject lhs, MICommentaryObject rhs)
			{
				return ((lhs).getCatId().compareTo(rhs.getCatId()));
			}
		});
		return newList;
	}

	/**
	 * Removing through the iterator avoids ConcurrentModificationException. The list must support
	 * removal, which holds for the ArrayList built by handleSecurityFXDataList.
	 */
	protected void filterListByCategory(final List<MICommentaryObject> list, final List<String> categoryFilter)
	{
		Iterator<MICommentaryObject> iterator = list.iterator();
		while (iterator.hasNext())
		{
			MICommentaryObject obj = iterator.next();
			if (!categoryFilter.contains(obj.getCatId()))
			{
				iterator.remove();
			}
		}
	}

	private void initAdapter()
	{
		initAdapter(false);
	}

	/**
	 * The adapter is created only once unless enableFlag forces a new one. It is set on the
	 * ListView only when none is attached or when forced. The tab position is updated on every
	 * call.
	 */
	private void initAdapter(final boolean enableFlag)
	{
		if (mListAdapter == null || enableFlag)
		{
			mListAdapter = new MICommentaryListAdapter(getMIActivity(), securityTabHeaders, fundTabHeaders, enableFlag);
		}

		if (mListView.getAdapter() == null || enableFlag)
		{
			mListView.setAdapter(mListAdapter);
		}
		mListAdapter.setTabPos(tabPosition);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Returns early if the adapter is of another type, if the list is empty, or if the row is
		// a header or empty marker rather than an MICommentaryItem.
		if (!(parent.getAdapter() instanceof MICommentaryListAdapter))
			return;
		MICommentaryListAdapter adapter = (MICommentaryListAdapter) parent.getAdapter();
		if (adapter.getDataList() == null || adapter.getDataList().size() == 0)
			return;
		if (!(adapter.getItem(position) instanceof MICommentaryItem))
			return;
		final MICommentaryItem listItem = (MICommentaryItem) adapter.getItem(position);
		String url = NativeHelper.getString(3627);
		if (adapter.getItem(position) instanceof MIFundCommentaryItem)
		{

			// A fund item's category id picks its base link. For example, id "1" uses the link
			// from the second fund response. A non-numeric id or one past the list size throws.
			url += fundPdfBaseUrl.get(Integer.parseInt(((MIFundCommentaryItem) adapter.getItem(position)).getCatId()));
			url += NativeHelper.getString(3628);
		}
		if (adapter.getItem(position) instanceof MIFXCommentaryItem || adapter.getItem(position) instanceof MISecurityCommentaryLowerItem)
		{
			url += NativeHelper.getString(3629);
		}
		// The switch has no default, so for any other language fileName stays empty.
		String fileName = "";
		switch (MILanguageManager.getInstance().getLanguage())
		{
			case EN:
				fileName = listItem.getFileEN();
				break;
			case TC:
				fileName = listItem.getFileTC();
				break;
			case SC:
				fileName = listItem.getFileSC();
		}
		url += fileName;

		// An empty file name ends the click, except for upper security items, which open by id
		// instead of by file.
		if (StringUtil.isNullOrEmpty(fileName) && !(listItem instanceof MISecurityCommentaryUpperItem))
		{
			return;
		}

		// Fund, FX and lower security items open as PDFs. Upper security items open the news
		// detail page with this fragment's title.
		if (adapter.getItem(position) instanceof MIFXCommentaryItem || adapter.getItem(position) instanceof MISecurityCommentaryLowerItem
				|| adapter.getItem(position) instanceof MIFundCommentaryItem)
		{
			MITealiumManager.trackView(MITealium.TrackingPageType.MarketCommentariesPdfPage);
			Log.debug(TAG, listItem.getClass().getSimpleName() + NativeHelper.getString(3633) + url);
			getMIActivity().startPDFActivity(url);

		}
		else if (adapter.getItem(position) instanceof MISecurityCommentaryUpperItem)
		{
			MITealiumManager.trackView(MITealium.TrackingPageType.MarketCommentariesDetailPage);
			final MISecurityCommentaryUpperItem newsItem = (MISecurityCommentaryUpperItem) adapter.getItem(position);
			Log.info(TAG, NativeHelper.getString(3630) + newsItem.getId() + NativeHelper.getString(3631) + getDisplayTitleId());
			openNewsDetail(NativeHelper.getString(3632), newsItem.getId(), getDisplayTitleId());
		}
	}

	/**
	 * @param position: Position of the tab
	 */
	@Override
	public void onTabChange(final int position)
	{
		// The position is stored before any request is sent, so resume and refresh reload the same
		// tab.
		tabPosition = position;
		mMITabContainerView.setTabPosition(position);
		if (!Connectivity.isConnected(getActivity()))
		{
			// When offline, the headers for the tab are shown right away. The failure callbacks
			// show them again.
			showSectionHeaderByTabPosition(position);
		}
		switch (position)
		{
			case 0:
				//Call 3 APIs for securities data
				JSONObject postData = new JSONObject();
				try
				{
					if (MILanguageManager.getInstance().getLanguage() == MILanguage.SC)
					{
						postData.put(NativeHelper.getString(3638), NativeHelper.getString(3639));
					}
					else
					{
						postData.put(NativeHelper.getString(3640), NativeHelper.getString(3641));
					}

				} catch (JSONException e)
				{
					e.printStackTrace();
				}

				// Two POSTs share the same body, followed by one GET. Their order fixes which
				// entry of parsers handles each response.
				HttpRequestData[] requestData = new HttpRequestData[]{
						new HttpRequestData(NativeHelper.getString(3642), Request.Method.POST, postData.toString()),
						new HttpRequestData(NativeHelper.getString(3643), Request.Method.POST, postData.toString()),
						new HttpRequestData(NativeHelper.getString(3644), Request.Method.GET, null)
				};
				callMultipleAPIs(requestData, new HttpCallback<List<String>>()
				{
					@Override
					public void onFailure(HttpError error)
					{
						// Calls the fragment's failure handling, which resets the adapter, and
						// then restores the tab's header bars.
						MICommentaryFragment.this.onFailure(error);
						showSectionHeaderByTabPosition(position);
					}

					@Override
					public void onResponse(List<String> responseLs)
					{
						final List<MICommentaryObject> dataList = new ArrayList<>();
						for (int i = 0; i < responseLs.size(); i++)
						{
							// If any response fails to parse, or has null items, the list built so
							// far is dropped. Unqualified onFailure calls inside this callback
							// reach the callback's own onFailure above.
							final MIBaseParser parser = parsers.get(i);
							final String response = responseLs.get(i);
							final MIBaseData data = parser.parse(response);
							if (!(data instanceof MICommentaryData))
							{
								dataList.clear();
								onFailure(HttpError.SERVER_ERROR);
								return;
							}
							initAdapter();
							mData = (MICommentaryData) data;
							if (mData.getItems() != null)
							{
								if (data instanceof MISecurityCommentaryUpperData)
								{
									// Each upper response gets a header taken from
									// securityTabHeaders at its response index. An empty item list
									// adds an empty marker after the header.
									final MICommentaryCategory category = new MICommentaryCategory().getNewInstance(securityTabHeaders[i], FX);
									dataList.addAll(handleSecurityFXDataList(Arrays.asList(category), mData.getItems(), null));
									if (mData.getItems().size() == 0)
									{
										dataList.add(new MICommentaryEmptyObject());
									}
								}
								else if (data instanceof MISecurityCommentaryLowerData)
								{
									// The title comes from the third category, so getCategoryList
									// must hold at least three entries. In English the TC title is
									// used. Otherwise a getter is chosen by language.
									final String title =
											MILanguageManager.getInstance().getLanguage() == MILanguage.EN ?
													((MISecurityCommentaryLowerData) data).getCategoryList().get(2).getTitleTC() :
													(String) MIMethodInvokeHelper.getterWithLang(
															((MISecurityCommentaryLowerData) data).getCategoryList().get(2), NativeHelper.getString(10394));
									final MICommentaryCategory category = new MICommentaryCategory().getNewInstance(title, 3, true);
									// Only items whose category id matches the single filter value
									// are kept.
									dataList.addAll(
											handleSecurityFXDataList(Arrays.asList(category), mData.getItems(), Arrays.asList(NativeHelper.getString(10395))));
								}
							}
							else
							{
								// Invoke onFailure if there is no item in a list in any of those APIs.
								dataList.clear();
								onFailure(HttpError.SERVER_ERROR);
								return;
							}
						}
						// This point is reached only when every response parsed. The adapter then
						// gets the combined list in a single call.
						mListAdapter.setDataList(dataList);
						showSectionHeaderByTabPosition(position);
						hideProgressBar();
						MITealiumManager.trackView(MITealium.TrackingPageType.MarketCommentariesSecuritiesPage);
					}
				}, true);

				MITealiumManager.trackEvent(MITealium.TrackingPageType.MarketCommentariesClickSecuritiesBtn);

				break;

			case 1:
				// Sends a single request. Items are filtered down to a single category id.
				callAPI(NativeHelper.getString(3636), NativeHelper.getString(3637), new HttpCallback<String>()
				{
					@Override
					public void onFailure(HttpError error)
					{
						MICommentaryFragment.this.onFailure(error);
						showSectionHeaderByTabPosition(position);
					}

					@Override
					public void onResponse(String o)
					{
						final MIBaseData data = new MIFXCommentaryDataParser().parse(o);
						if (!(data instanceof MICommentaryData))
						{
							onFailure(HttpError.SERVER_ERROR);
							return;
						}
						mData = (MICommentaryData) data;

						if (mData.getItems() != null)
						{
							Log.debug(TAG, mData.getCategoryList().toString());

							final List<MICommentaryObject> dataList = handleSecurityFXDataList(mData.getCategoryList(), mData.getItems(),
									Arrays.asList(NativeHelper.getString(10338)));
							mListAdapter.setDataList(dataList);
						}
						else
						{
							// Invoke onFailure if there is no item in a list in any of those APIs.
							onFailure(HttpError.SERVER_ERROR);
						}

						showSectionHeaderByTabPosition(position);
						hideProgressBar();
						MITealiumManager.trackView(MITealium.TrackingPageType.MarketCommentariesFXPage);
					}
				}, true);
				MITealiumManager.trackEvent(MITealium.TrackingPageType.MarketCommentariesClickFXBtn);
				break;
			case 2:
				// The third argument supplies the funds API language code.
				callMultipleAPIs(new String[]{NativeHelper.getString(3634),
								NativeHelper.getString(3635)},
						new HttpCallback<List<String>>()
						{
							@Override
							public void onFailure(HttpError error)
							{
								MICommentaryFragment.this.onFailure(error);
								showSectionHeaderByTabPosition(position);
							}

							@Override
							public void onResponse(List<String> responseLs)
							{
								// Cleared on every response set, so link i always comes from
								// response i of the current load.
								fundPdfBaseUrl.clear();
								final List<MICommentaryObject> dataList = new ArrayList<>();
								for (int i = 0; i < responseLs.size(); i++)
								{
									final String response = responseLs.get(i);
									final MIBaseData data = new MIFundCommentaryParser().parse(response);
									if (!(data instanceof MICommentaryData))
									{
										dataList.clear();
										onFailure(HttpError.SERVER_ERROR);
										return;
									}

									mData = (MICommentaryData) data;

									if (mData.getItems() != null)
									{
										if (data instanceof MIFundCommentaryData)
										{
											// Each fund response adds one base PDF link, which
											// onItemClick later reads by index.
											fundPdfBaseUrl.add(((MIFundCommentaryData) mData).getDocLink().getPdfLink());

											// The item list's document category id is set
											// according to which of two document types it matches.
											// Any other type leaves the id unchanged.
											if (((MIFundCommentaryData) data).getItemList().getDocType().compareTo(NativeHelper.getString(10349)) == 0)
											{
												((MIFundCommentaryData) mData).getItemList().setDocumentCatID(NativeHelper.getString(10350));
											}
											else if (((MIFundCommentaryData) data).getItemList().getDocType().compareTo(NativeHelper.getString(10351)) == 0)
											{
												((MIFundCommentaryData) mData).getItemList().setDocumentCatID(NativeHelper.getString(10352));
											}

											// The header text comes from fundTabHeaders at the
											// response index. An empty item list adds an empty
											// marker after it.
											final MICommentaryCategory category = new MICommentaryCategory().getNewInstance(fundTabHeaders[i], FX, true);
											dataList.addAll(handleSecurityFXDataList(Arrays.asList(category), mData.getItems(), null));
											if (((MIFundCommentaryData) mData).getItems().size() == 0)
												dataList.add(new MICommentaryEmptyObject());
										}
									}
									else
									{
										// Invoke onFailure if there is no item in a list in any of those APIs.
										dataList.clear();
										onFailure(HttpError.SERVER_ERROR);
										return;
									}
								}
								showSectionHeaderByTabPosition(position);
								mListAdapter.setDataList(dataList);
								hideProgressBar();
								MITealiumManager.trackView(MITealium.TrackingPageType.MarketCommentariesFundsPage);
							}
						}, true, MILanguageManager.getInstance().getDPFundAPILangCode());
				MITealiumManager.trackEvent(MITealium.TrackingPageType.MarketCommentariesClickFundsBtn);
				break;
			default:

		}
		// This runs on every tab change. It passes the position to the adapter and redraws the
		// list with whatever data it holds at that moment.
		if (mListAdapter != null)
		{
			mListAdapter.setTabPos(position);
			Log.debug(TAG, mListAdapter.getCount() + NativeHelper.getString(3645));
			mListAdapter.notifyDataSetChanged();
		}

		// Called on every tab change, not only after a pull-to-refresh.
		onRefreshFinish();
	}

	/**
	 * Both bars are hidden first, so a switch from another tab never leaves its bar showing. Tab 0
	 * shows the subtitle bar only in English, tab 2 shows the risk notice, and tab 1 shows
	 * neither.
	 */
	private void showSectionHeaderByTabPosition(int position)
	{
		mSecurityChineseOnlyHeader.setVisibility(View.GONE);
		mRiskNotice.setVisibility(View.GONE);
		switch (position)
		{
			case 0:
				if (MILanguageManager.getInstance().getLanguage() == MILanguage.EN)
				{
					mSecurityChineseOnlyHeader.setVisibility(View.VISIBLE);
				}
				break;
			case 2:
				mRiskNotice.setVisibility(View.VISIBLE);
		}
	}

	private View.OnClickListener mRiskNoteOnClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View view)
		{
			// Joins a prefix with a path adjusted for the current language and shows the result as
			// HTML under the risk disclosure title.
			final String languageSpecificHTML = NativeHelper.getString(10466) + replacePathWithLanguageCode(NativeHelper.getString(10467));

			showNoticeWithHTML(R.string.title_legalNotice_riskDisclosure, languageSpecificHTML);
		}
	};

	/**
	 * Kept empty because every tab handles its parsed data in its own request callback in
	 * onTabChange.
	 */
	@Override
	protected void onDataReady(MIBaseData data)
	{

	}

	/**
	 * Also passed as the title id when a news detail page is opened from onItemClick.
	 */
	@Override
	protected int getDisplayTitleId()
	{
		return R.string.tab_commentary;
	}

}
