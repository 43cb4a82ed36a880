/*
 * Shows one news item in a quote detail screen. The factory stores the news id in the fragment
 * arguments, onViewCreated finds the text views, and onActivityCreated requests the news using the
 * id and current language with an MINewsDetailDataParser. The base class then delivers the parsed
 * result to onDataReady, which fills the views. onViewCreated must run before onActivityCreated
 * and onDataReady, since both use the views it stores.
 */
package com.lannelor.androidpws.fragment.stock;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.stock.MIQuoteDetailActivity;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.util.MIFormatHelper;
import com.lannelor.androidpws.data.MITealium;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.MINewsDetailData;
import com.lannelor.androidpws.data.parser.MINewsDetailDataParser;
import com.lannelor.androidpws.fragment.core.MIApiFragment;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

public class MIBasicQuoteNewsFragment extends MIApiFragment {
    private static final String API_PATH = null;
    private static final String NEWS_ID = null;
    private static final String NEWS_TYPE = null;

    private LinearLayout newsContainer;
    private TextView tvNewsTitle;
    private TextView tvNewsCreateDate;
    private TextView tvNewsContent;

    // Registers this class with the native helper before first use
    static {
        NativeHelper.verifyClass(MIBasicQuoteNewsFragment.class);
    }

    /**
     * A null or empty id gives a fragment with no arguments, so onActivityCreated finds no id and
     * makes no request.
     */
    public static MIBasicQuoteNewsFragment newInstance(String newsID) {
        MIBasicQuoteNewsFragment fragment = new MIBasicQuoteNewsFragment();
        if (StringUtil.isNullOrEmpty(newsID)) {
            return fragment;
        }
        Bundle bundle = new Bundle();
        bundle.putString(NativeHelper.getString(17923), newsID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected MIQuoteDetailActivity getMIActivity() {
        // The host must be an MIQuoteDetailActivity, or this cast throws ClassCastException.
        return (MIQuoteDetailActivity) super.getMIActivity();
    }

    @Override
    protected MITealium.TrackingPageType getTrackingPageType() {
        return MITealium.TrackingPageType.FreeRealTimeBasicQuoteNewsDetailPage;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_basic_quote_news, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        newsContainer = (LinearLayout) view.findViewById(R.id.container_news);
        tvNewsTitle = (TextView) view.findViewById(R.id.tv_news_title);
        tvNewsCreateDate = (TextView) view.findViewById(R.id.tv_news_datetime);
        tvNewsContent = (TextView) view.findViewById(R.id.tv_news_content);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs only on first creation, so a fragment restored from saved state neither sets up the
        // menu again nor repeats the request.
        if (savedInstanceState == null) {
            getMIActivity().showRightMenuItem();
            // newsContainer is set in onViewCreated, which the fragment lifecycle runs before this
            // method.
            getMIActivity().setTextSizeChangeViewGroup(newsContainer);

            Bundle bundle = getArguments();
            String langCode = MILanguageManager.getInstance().getLanguageCode();
            String newsGuid = bundle != null ? bundle.getString(NativeHelper.getString(17924)) : null;
            if (!StringUtil.isNullOrEmpty(newsGuid)) {
                // The parser must be set before callAPI so the response arrives as
                // MINewsDetailData, the only type onDataReady displays.
                setParser(new MINewsDetailDataParser());
                // replaceAll treats each pattern as a regular expression, and a '$' or '\' in
                // langCode or newsGuid has special meaning in the replacement.
                String apiURL = NativeHelper.getString(17925).replaceAll(NativeHelper.getString(17926), langCode)
                        .replaceAll(NativeHelper.getString(17927), newsGuid)
                        .replaceAll(NativeHelper.getString(17928), NativeHelper.getString(17929));
                callAPI(NativeHelper.getString(17930), apiURL);
            }
        }
    }

    @Override
    protected void onDataReady(MIBaseData data) {
        hideProgressBar();

        // Any other data type only hides the progress bar and leaves the views unchanged.
        if (data instanceof MINewsDetailData) {
            MINewsDetailData newsDetailData = (MINewsDetailData) data;
            tvNewsTitle.setText(newsDetailData.getNews().getHeadline());
            // Date and time are shown as one string, joined by a separator.
            tvNewsCreateDate.setText(newsDetailData.getNews().getDate() + NativeHelper.getString(17931) + newsDetailData.getNews().getTime());
            tvNewsContent.setText(MIFormatHelper.formatNewsParagraph(newsDetailData.getNews().getContent().getPara()));
        }
    }
}
