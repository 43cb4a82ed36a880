/*
 * Loads investment videos through the API and shows them as a tabbed list with one tab per
 * displayed category, opening a player when a row is tapped. onActivityCreated sets the parser and
 * starts the call, and onDataReady fills the shared state: mData, categories and multipleDataList,
 * whose indexes line up with the tab titles. respToPlayVideo runs from both onDataReady and
 * onResume. It reads a video path carried in the activity intent, finds the matching video in
 * multipleDataList, switches to its category tab and asks whether to play it. mMultipleListView
 * must be bound in onViewCreated before any response arrives, since every later step uses it.
 */
package com.lannelor.androidpws.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.video.MIVideoActivity;
import com.lannelor.androidpws.adapter.core.MIBaseAdapter;
import com.lannelor.androidpws.adapter.video.MIInvestmentVideoListAdapter;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.enums.MILanguage;
import com.lannelor.androidpws.data.MITealium;
import com.lannelor.androidpws.data.MITealiumManager;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.investmentVideo.MIInvestmentVideo;
import com.lannelor.androidpws.data.model.investmentVideo.MIInvestmentVideoCategory;
import com.lannelor.androidpws.data.model.investmentVideo.MIInvestmentVideoData;
import com.lannelor.androidpws.data.parser.MIInvestmentVideoDataParser;
import com.lannelor.androidpws.dialog.MIDialogBuilder;
import com.lannelor.androidpws.fragment.core.MIApiFragment;
import com.lannelor.androidpws.listener.OnTabChangeListener;
import com.lannelor.androidpws.view.MIMultipleTabListView;
import com.prisavex.network.HttpError;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Registers itself as both the row click and tab change listener in onViewCreated, so taps open
 * videos and tab switches send analytics.
 */
public class MIVideoFragment extends MIApiFragment implements AdapterView.OnItemClickListener, OnTabChangeListener {

    private static final String TAG = null;
    private static final String API_PATH = null;

    private MIMultipleTabListView mMultipleListView;
    private MIInvestmentVideoListAdapter mAdapter;

    /**
     * Last parsed response; its video list is sorted in place on each response.
     */
    private MIInvestmentVideoData mData;
    /**
     * Categories kept for display, in response order; index i is tab i.
     */
    private List<MIInvestmentVideoCategory> categories;
    /**
     * One list per entry in categories, at the same index; it stays null until the first response,
     * so a pending video cannot be matched before then.
     */
    private List<List<?>> multipleDataList = null;

    static {
        NativeHelper.registerClass(MIVideoFragment.class);
    }

    public static MIVideoFragment newInstance() {
        MIVideoFragment fragment = new MIVideoFragment();
        return fragment;
    }

    @Override
    protected MITealium.TrackingPageType getTrackingPageType() {
        return MITealium.TrackingPageType.InvestmentVideosHomePage;
    }

    @Override
    protected int getDisplayTitleId() {
        return R.string.title_investment_videos;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_video, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        mMultipleListView = (MIMultipleTabListView) view.findViewById(R.id.list_video);
        mMultipleListView.setOnItemClickListener(this);
        mMultipleListView.setOnTabChangeListener(this);

        /** Disable Refresh **/
        mMultipleListView.setSwipeToRefreshEnabled(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The parser is set before the call so the response reaching onDataReady can be an
        // MIInvestmentVideoData; any other type skips the list building.
        setParser(new MIInvestmentVideoDataParser());
        callAPI(NativeHelper.getString(23124), NativeHelper.getString(23125));
    }

    @Override
    protected void onDataReady(MIBaseData data) {
        // Other data types still hide the progress bar and check for a pending video below.
        if (data instanceof MIInvestmentVideoData) {
            mData = (MIInvestmentVideoData) data;

            // The adapter is created and attached only once, so later responses reuse it and only
            // replace its data.
            if (mAdapter == null) {
                mAdapter = new MIInvestmentVideoListAdapter(getActivity());
            }
            if (mMultipleListView.getAdapter() == null) {
                mMultipleListView.setAdapter(mAdapter);
            }

            MILanguage language = MILanguageManager.getInstance().getLanguage();
            // Rebuilt on every response, keeping only categories whose display flag matches a
            // fixed value, case-insensitively.
            categories = new ArrayList<MIInvestmentVideoCategory>();
            for (MIInvestmentVideoCategory category : mData.getCategories()) {
                if (category.getCat_display().equalsIgnoreCase(NativeHelper.getString(23126))) {
                    categories.add(category);
                }
            }

            // Newest videos first
            Collections.sort(mData.getVideos(), new Comparator<MIInvestmentVideo>(){
                @Override
                public int compare(MIInvestmentVideo video1, MIInvestmentVideo video2) {
                    // A format is created per comparison; if either time fails to parse, the error
                    // is logged and the pair compares as equal (0), so their order is left to the
                    // sort.
                    SimpleDateFormat dateFormat = new SimpleDateFormat(NativeHelper.getString(5282), Locale.getDefault());
                    int result = 0;
                    try {
                        result = dateFormat.parse(video2.getUpdate_time()).compareTo(dateFormat.parse(video1.getUpdate_time()));

                    } catch (ParseException e) {
                        Log.error(NativeHelper.getString(5283), e);
                    }
                    return result;
                }});
            
            List<String> mTitleList = new ArrayList<String>();
            for(MIInvestmentVideoCategory category : categories) {
                // Languages other than EN, TC and SC keep this default title.
                String title = NativeHelper.getString(23127);
                switch (language) {
                    case EN:
                        title = category.getCat_name_eng();
                        break;
                    case TC:
                        title = category.getCat_name_zhtw();
                        break;
                    case SC:
                        title = category.getCat_name_zhcn();
                        break;
                    default:
                        break;
                }
                mTitleList.add(title);
            }
            
            // Each pass over i builds the rows for tab i by scanning every sorted video, so each
            // tab keeps the newest-first order.
            multipleDataList = new ArrayList<List<?>>();
            for(int i = 0; i < categories.size(); i ++) {
                List<MIBaseData> dataList = new ArrayList<MIBaseData>();
                // A non-numeric or null count gives -1, which no list size equals, so no cap.
                int limitCount;
                try {
                    limitCount = Integer.parseInt(categories.get(i).getCat_no_video_shown_iphone());
                } catch (NumberFormatException e) {
                    limitCount = -1;
                }
                for(int j = 0; j < mData.getVideos().size(); j ++) {
                    MIInvestmentVideo video = (MIInvestmentVideo) mData.getVideos().get(j);

                    // Tab 0 collects every video whose show flag matches one value, whatever its
                    // category; other tabs need both the same category id and a show flag match.
                    if(i == 0) {
                        if(video.getShow_iphone().equalsIgnoreCase(NativeHelper.getString(23129))) {
                            dataList.add(video);
                        }
                    }else {
                        if (video.getVideo_cat_id().equalsIgnoreCase(categories.get(i).getCat_id())
                                && video.getShow_iphone().equalsIgnoreCase(NativeHelper.getString(23128))) {
                            dataList.add(video);
                        }
                    }
                    
                    // The cap applies only to the category with one fixed id, and it is checked
                    // after each scanned video. With limitCount 3, the loop stops right after the
                    // third matching video is added.
                    if(categories.get(i).getCat_id().equalsIgnoreCase(NativeHelper.getString(23130))) {
                        if(dataList.size() == limitCount) {
                            break;
                        }
                    }
                    
                }
                // An empty list is still added, so multipleDataList.size() always equals
                // categories.size().
                multipleDataList.add(dataList);
            }

            mMultipleListView.setTabTitles(mTitleList);
            mMultipleListView.setDataList(multipleDataList);
        }
        hideProgressBar();
        // Checked again now that multipleDataList exists, since a check from onResume before the
        // data arrived finds no match.
        respToPlayVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the first response this finds no video. The intent extra is kept on that path, so
        // the call from onDataReady can retry.
        respToPlayVideo();
    }

    /**
     * Steps run in order: read the path, match a video, remove the intent extra so a later resume
     * does not prompt again, pick the MP4 link, select the video's tab, then prompt.
     */
    private void respToPlayVideo() {
        String extraVideoPath = getExtraVideoPath();
        if(TextUtils.isEmpty(extraVideoPath)) return;

        MIInvestmentVideo targetVideo = null;

        try {
            targetVideo = getTargetVideo(extraVideoPath);
        } catch (Exception e) {
            Log.error(NativeHelper.getString(23121), e);
        }

        if(targetVideo == null) return;
        Intent intent = getMIActivity().getIntent();
        if (intent != null) {
            // Same extra that getExtraVideoPath clears on its fall-through paths.
            intent.removeExtra(NativeHelper.getString(23117));
        }
        String videoUrl = findMp4VideoUrl(targetVideo);
        int position = getPosition(targetVideo);
        mMultipleListView.setTabPosition(position);

        callVideoPrompt(extraVideoPath, videoUrl);
    }

    /**
     * Reads a value from a map held inside a Bundle extra of the activity intent. The extra is
     * removed on the paths that fall through. When a value is returned, it stays on the intent
     * until respToPlayVideo finds the matching video and removes it.
     */
    private String getExtraVideoPath() {
        Intent intent = getMIActivity().getIntent();
        if (intent != null) {
            if (intent.hasExtra(NativeHelper.getString(23111))) {
                Bundle notificationBundle = intent.getParcelableExtra(NativeHelper.getString(23112));
                if (notificationBundle != null) {
                    if (notificationBundle.containsKey(NativeHelper.getString(23113))) {

                        HashMap<String, String> PMAMap = (HashMap<String, String>) notificationBundle.getSerializable(NativeHelper.getString(23114));
                        if (PMAMap != null && PMAMap.containsKey(NativeHelper.getString(23115))) {

                            return PMAMap.get(NativeHelper.getString(23116));
                        }
                    }
                }

                intent.removeExtra(NativeHelper.getString(23117));
            }
        }

        // respToPlayVideo goes on only when the returned text is non-empty.
        return NativeHelper.getString(23118);
    }

    private String findMp4VideoUrl(MIInvestmentVideo targetVideo) {
        // Languages other than EN, TC and SC keep this default link.
        String mp4Url = NativeHelper.getString(23108);

        MILanguage language = MILanguageManager.getInstance().getLanguage();
        switch (language) {
            case EN:
                mp4Url = targetVideo.getVideo_hyperlink_eng();
                break;
            case TC:
                mp4Url = targetVideo.getVideo_hyperlink_zhtw();
                break;
            case SC:
                mp4Url = targetVideo.getVideo_hyperlink_zhcn();
                break;
            default:
                break;
        }

        targetVideo.getVideo_cat_id();

        Log.info(NativeHelper.getString(23109), NativeHelper.getString(23110) + mp4Url);

        return mp4Url;
    }

    // Finds the video whose String properties (read through their getters) contain the given path
    private MIInvestmentVideo getTargetVideo(String extraVideoPath) throws Exception {
        if(TextUtils.isEmpty(extraVideoPath)) return null;
        if(multipleDataList == null || multipleDataList.isEmpty()) return null;

        // Lists are searched in tab order and the first match is returned. A video listed both in
        // tab 0 and in its own category tab is the same object either way.
        for(List<?> itemList : multipleDataList) {
            for(Object item : itemList) {
                MIInvestmentVideo video = (MIInvestmentVideo)item;
                for (Field field : video.getClass().getDeclaredFields()) {
                    // Only fields whose generic type string matches a fixed value are read. The
                    // getter name is a fixed prefix plus the capitalized field name, so field
                    // video_cat_id gives the prefix followed by Video_cat_id.
                    if (field.getGenericType().toString().equals(NativeHelper.getString(23119))) {
                        String vedioPath = (String) video.getClass().getMethod(NativeHelper.getString(23120) + getMethodName(field.getName())).invoke(video);
                        if(!TextUtils.isEmpty(vedioPath) && extraVideoPath.equals(vedioPath)) {
                            return video;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns the index of the category whose id equals the video's category id, taking the last
     * match. It returns 0 when there is no match or when categories is null.
     */
    private int getPosition(MIInvestmentVideo targetVideo) {
        int result = 0;
        if(categories == null) return result;

        for(int i = 0; i < categories.size(); i ++) {
            if(categories.get(i).getCat_id().equals(targetVideo.getVideo_cat_id())) {
                result = i;
            }
        }

        return result;
    }

    private void callVideoPrompt(final String youTuBePath, final String mp4VideoPath) {
        // Shows no dialog when either path is empty. Otherwise Yes starts the player with both
        // paths, and No or dismiss does nothing.
        if (youTuBePath.isEmpty() || mp4VideoPath.isEmpty()) {
            return;
        }
        MIDialogBuilder.createAlertDialog(getMIActivity(), 0,
                R.string.common_dialog_play_video,
                R.string.common_dialog_yes,
                R.string.common_dialog_no,
                new MIDialogBuilder.DialogEventListener() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog) {
                        startVideoActivity(youTuBePath, mp4VideoPath);
                    }

                    @Override
                    public void onNegativeClick(DialogInterface dialog) {

                    }

                    @Override
                    public void onDialogDismiss(DialogInterface dialog) {

                    }
                }, false).show();
    }

    // Upper-cases the first (ASCII lower-case) letter of a field name
    private static String getMethodName(String fildeName) throws Exception{

        byte[] items = fildeName.getBytes();
        // Shifts the first byte from the lower-case to the upper-case range: 'v' (118) - 'a' (97)
        // + 'A' (65) = 86, which is 'V'.
        items[0] = (byte) ((char) items[0] - 'a' + 'A');

        return new String(items);
    }

    @Override
    public void onFailure(HttpError error) {
        super.onFailure(error);
        // Attaches an adapter if no response has set one, so the list can show the empty data set
        // below.
        if (mAdapter == null) {
            mAdapter = new MIInvestmentVideoListAdapter(getActivity());
            mMultipleListView.setAdapter(mAdapter);
        }

        // Replaces whatever was shown with an empty list of lists; mData, categories and
        // multipleDataList keep their previous values.
        List<List<?>> dataList = new ArrayList<List<?>>();
        mMultipleListView.setDataList(dataList);
    }

    private void startVideoActivity(String youTuBePath, String mp4VideoPath) {
        Intent intent_MIVideoActivity = new Intent(getMIActivity(), MIVideoActivity.class);
        // Both paths are passed under two separate keys for MIVideoActivity to read.
        intent_MIVideoActivity.putExtra(NativeHelper.getString(23122), youTuBePath);
        intent_MIVideoActivity.putExtra(NativeHelper.getString(23123), mp4VideoPath);
        startActivity(intent_MIVideoActivity);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores taps unless the adapter is an MIBaseAdapter with a non-empty list and the tapped
        // item is a video.
        if (!(parent.getAdapter() instanceof MIBaseAdapter))
            return;
        MIBaseAdapter adapter = (MIBaseAdapter) parent.getAdapter();
        if (adapter.getDataList() == null || adapter.getDataList().size() == 0)
            return;
        if (!(adapter.getItem(position) instanceof MIInvestmentVideo))
            return;
        MIInvestmentVideo targetVideo = (MIInvestmentVideo) adapter.getItem(position);

        String youTuBePath = NativeHelper.getString(23131);
        String mp4VideoPath = NativeHelper.getString(23132);

        // The YouTube and MP4 paths are chosen together by the current language; other languages
        // keep the default strings.
        MILanguage language = MILanguageManager.getInstance().getLanguage();
        switch (language) {
            case EN:
                youTuBePath = targetVideo.getVideo_youtube_eng();
                mp4VideoPath = targetVideo.getVideo_hyperlink_eng();
                break;
            case TC:
                youTuBePath = targetVideo.getVideo_youtube_zhtw();
                mp4VideoPath = targetVideo.getVideo_hyperlink_zhtw();
                break;
            case SC:
                youTuBePath = targetVideo.getVideo_youtube_zhcn();
                mp4VideoPath = targetVideo.getVideo_hyperlink_zhcn();
                break;
            default:
                break;
        }

        startVideoActivity(youTuBePath, mp4VideoPath);
        // The click event is tracked after the player activity has been started.
        MITealiumManager.trackEvent(MITealium.TrackingPageType.InvestmentVideosClickVideo);
    }

    @Override
    public void onTabChange(int selectedTab) {
        // Sends a view event for tab indexes 0 to 3 only; any higher index sends nothing.
        switch (selectedTab) {
        case 0:
            MITealiumManager.trackView(MITealium.TrackingPageType.InvestmentVideosClickMarketOutlookBtn);
            break;
        case 1:
            MITealiumManager.trackView(MITealium.TrackingPageType.InvestmentVideosClickForeignExchangeBtn);
            break;
        case 2:
            MITealiumManager.trackView(MITealium.TrackingPageType.InvestmentVideosClickInvestmentFundsBtn);
            break;
        case 3:
            MITealiumManager.trackView(MITealium.TrackingPageType.InvestmentVideosClickSecuritiesBtn);
            break;
        default:
            break;
        }
    }
}
