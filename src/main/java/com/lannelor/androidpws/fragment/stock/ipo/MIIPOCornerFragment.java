/*
 * Hub screen for the IPO area, with three buttons for IPO news, current IPOs and listed IPO
 * performance. Each tap sends a tracking event and opens a bookmark detail with a fixed id.
 * Creating the view locks the activity to portrait. After the activity is created, the first
 * tutorial page opens if the securities tutorial has not been shown, and each resume hides the
 * shared progress bar. The base class tracks the page itself through getTrackingPageType.
 */
package com.lannelor.androidpws.fragment.stock.ipo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.common.MIProgressBarHelper;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.MITealium;
import com.lannelor.androidpws.data.MITealiumManager;
import com.lannelor.androidpws.fragment.core.MITealiumTrackingFragment;

import app.guard.NativeHelper;

public class MIIPOCornerFragment extends MITealiumTrackingFragment implements View.OnClickListener
{
    private static final String TAG = null;

    private RelativeLayout mIPONewsButton;
    private RelativeLayout mCurrentIPOButton;
    private RelativeLayout mListedIPOButton;

    static
    {
        NativeHelper.registerClass(MIIPOCornerFragment.class);
    }

    public static MIIPOCornerFragment newInstance()
    {
        return new MIIPOCornerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Locks the hosting activity to portrait each time this view is created.
        getMIActivity().lockOrientation(MIBaseActivity.MIOrientation.Portrait, true);

        return inflater.inflate(R.layout.fragment_ipo_corner, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        mIPONewsButton = (RelativeLayout) view.findViewById(R.id.rl_ipo_news);
        mCurrentIPOButton = (RelativeLayout) view.findViewById(R.id.rl_current_ipo);
        mListedIPOButton = (RelativeLayout) view.findViewById(R.id.rl_listed_ipo);

        // This fragment listens to all three buttons, and onClick tells them apart by view id.
        mListedIPOButton.setOnClickListener(this);
        mIPONewsButton.setOnClickListener(this);
        mCurrentIPOButton.setOnClickListener(this);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Page 1 of the tutorial opens on each creation until the stored setting records the
        // securities tutorial as shown.
        if(!MIDataManager.getInstance().getTutorialSetting(getActivity()).isSecuritiesTutorialShown())
            openTutorial(1);
    }

    @Override
    public void onClick(View v)
    {
        // Stays 0 for any view id not handled below, and openBookmarkDetail is still called with
        // that 0.
        int bookmarkId = 0;
        switch (v.getId())
        {
            case R.id.rl_ipo_news:
                MITealiumManager.trackView(MITealium.TrackingPageType.IPOStocksClickIPONewsBtn);
                bookmarkId = 212;
                break;
            case R.id.rl_current_ipo:
                MITealiumManager.trackView(MITealium.TrackingPageType.IPOStocksClickCurrentIPOBtn);
                bookmarkId = 213;
                break;
            case R.id.rl_listed_ipo:
                MITealiumManager.trackView(MITealium.TrackingPageType.IPOStocksClickListedIPOPerformanceBtn);
                bookmarkId = 214;
                break;
        }
        openBookmarkDetail(bookmarkId);
    }

    @Override
    protected MITealium.TrackingPageType getTrackingPageType()
    {
        return MITealium.TrackingPageType.IPOStocksHomePage;
    }

    @Override
    protected int getDisplayTitleId()
    {
        return R.string.title_ipo_corner;
    }

    @Override
    public void onResume() {
        super.onResume();
        // No request is made on this screen to hide the progress bar, so it is hidden here on
        // every resume.
        MIProgressBarHelper.hide();
    }
}
