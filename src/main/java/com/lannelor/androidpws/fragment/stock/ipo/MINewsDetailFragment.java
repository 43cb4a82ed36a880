/*
 * Shows one news article. onActivityCreated reads the news type and id from the intent and picks a
 * language value from the app language, which in English also depends on the type. It maps three
 * type values to other values, fills a URL template with language, id and type, and calls the API
 * with a news detail parser. onDataReady writes the headline, the date and time, and the formatted
 * paragraph into the views. The content container is handed to the hosting MINewsDetailActivity
 * for text size changes, and the starting text sizes are recorded.
 */
package com.lannelor.androidpws.fragment.stock.ipo;

import android.os.Bundle;
import android.support.v4.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelor.androidpws.activity.MINewsDetailActivity;
import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.util.MIFormatHelper;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.model.MINewsDetailData;
import com.lannelor.androidpws.data.parser.MINewsDetailDataParser;
import com.lannelor.androidpws.fragment.core.MIApiFragment;

import app.guard.NativeHelper;

public class MINewsDetailFragment extends MIApiFragment {

    private static final String TAG = null;
    private static final String API_PATH = null;

    /**
     * News type from the intent. It chooses the English language value and the type used in the
     * URL.
     */
    private String type;
    private String id;
    private String lang;

    // Registers the class with NativeHelper
    static {
        NativeHelper.registerClass(MINewsDetailFragment.class);
    }

    public static MINewsDetailFragment newInstance() {
        MINewsDetailFragment fragment = new MINewsDetailFragment();
        return fragment;
    }

    private TextView mTitleText;
    private TextView mDateText;
    private TextView mParaText;
    private LinearLayout mContentContainer;
    /**
     * One slot per child of the content container, holding that child's text size in pixels
     * truncated to int. Slots for children that are not TextViews stay 0.
     */
    private int[] fontSizeArray;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.lannelor.androidpws.R.layout.fragment_news_detail, container, false);
    }

    /**
     * The cast requires the fragment to be hosted by MINewsDetailActivity; any other host throws
     * ClassCastException here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mDateText = (TextView) view.findViewById(com.lannelor.androidpws.R.id.news_detail_date);
        mParaText = (TextView) view.findViewById(com.lannelor.androidpws.R.id.news_detail_paragraph);
        mTitleText = (TextView) view.findViewById(R.id.title);
        mContentContainer=(LinearLayout) view.findViewById(com.lannelor.androidpws.R.id.news_detail_container);
        ((MINewsDetailActivity)getMIActivity()).setTextSizeChangeViewGroup(mContentContainer);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getMIActivity().lockOrientation(MIBaseActivity.MIOrientation.Portrait, false);

        type = getActivity().getIntent().getStringExtra(NativeHelper.getString(10374));
        id = getActivity().getIntent().getStringExtra(NativeHelper.getString(10375));

        // In English, a single type value selects one language value and every other type selects
        // another. A language other than EN, TC or SC leaves lang null.
        switch (MILanguageManager.getInstance().getLanguage()){
            case EN:
                if(type.compareTo(NativeHelper.getString(10378)) != 0) {
                    lang = NativeHelper.getString(10379);
                } else {
                    lang = NativeHelper.getString(10380);
                }
                break;

            case TC:
                lang = NativeHelper.getString(10377);
                break;
            case SC:
                lang = NativeHelper.getString(10376);
                break;
        }

        // Sizes are recorded here because onViewCreated has already assigned mContentContainer.
        // The array is sized by child count, so its indexes line up with getChildAt.
        fontSizeArray=new int[mContentContainer.getChildCount()];
        for(int i=0;i<mContentContainer.getChildCount();i++){
            if (mContentContainer.getChildAt(i) instanceof TextView) {
                TextView textView = (TextView) mContentContainer.getChildAt(i);
                fontSizeArray[i]=(int)textView.getTextSize();
            }

        }

        setParser(new MINewsDetailDataParser());

        // The type is used unchanged unless it equals one of the three compared values, each of
        // which is swapped for its paired value.
        String newsType = type;
        if(NativeHelper.getString(10381).equals(type))
            newsType = NativeHelper.getString(10382);
        else if(NativeHelper.getString(10383).equals(type))
            newsType = NativeHelper.getString(10384);
        else if(NativeHelper.getString(10385).equals(type))
            newsType = NativeHelper.getString(10386);

        // Each placeholder is replaced through replaceAll, which treats it as a regular
        // expression. The filled URL is then passed to callAPI.
        String url = NativeHelper.getString(10387).replaceAll(NativeHelper.getString(10388), lang)
                .replaceAll(NativeHelper.getString(10389), id).replaceAll(NativeHelper.getString(10390), newsType);
        callAPI(NativeHelper.getString(10391), url);

    }

    /**
     * Only MINewsDetailData fills the views. Any other result just hides the progress bar.
     */
    @Override
    protected void onDataReady(MIBaseData data) {
        if (data instanceof MINewsDetailData) {
            MINewsDetailData news = (MINewsDetailData) data;
            mTitleText.setText(news.getNews().getHeadline());
            mDateText.setText(news.getNews().getDate() + NativeHelper.getString(10392) + news.getNews().getTime());
            mParaText.setText(MIFormatHelper.formatNewsParagraph(((MINewsDetailData) data).getNews().getContent().getPara()));
        }

        hideProgressBar();

    }

}
