/*
 * Quote detail screen whose back press first closes an embedded news detail, and only leaves the
 * screen when none is open.
 */
package com.lannelor.androidpws.activity.stock;

import android.app.Fragment;

import com.lannelor.androidpws.activity.MINewsDetailActivity;
import com.lannelor.androidpws.fragment.stock.MIBasicQuoteDetailFragment;
import com.lannelor.androidpws.fragment.stock.MIBasicQuoteNewsFragment;
import com.prisavex.network.MHKHttpClient;

import app.guard.NativeHelper;

public class MIQuoteDetailActivity extends MINewsDetailActivity
{
    private static final String TAG = null;

    // Static fields of this class are filled in at load time.
    static
    {
        NativeHelper.initClass(MIQuoteDetailActivity.class);
    }

    @Override
    public void onBackPressed()
    {
        MIBasicQuoteDetailFragment contentViewFragment = null;
        android.app.Fragment contentFragment = getContentViewFragment();
        if (contentFragment instanceof MIBasicQuoteDetailFragment)
        {
            contentViewFragment = (MIBasicQuoteDetailFragment)getContentViewFragment();
        }
        android.app.Fragment newsDetailFragment = getFragmentManager().findFragmentByTag(MIBasicQuoteNewsFragment.class.getSimpleName());
        // All three must hold: a fragment tagged with MIBasicQuoteNewsFragment's simple name
        // exists, the content fragment is a MIBasicQuoteDetailFragment, and it reports the news
        // detail as visible.
        if (newsDetailFragment != null && contentViewFragment != null && contentViewFragment.isNewsDetailVisible())
        {
            getFragmentManager().beginTransaction().remove(newsDetailFragment).commit();
            contentViewFragment.hideNewsDetail();
        }
        else
        {
            // cancel pending requests
            MHKHttpClient.getInstance().cancelAll();
            // The screen finishes directly instead of through super.onBackPressed and hands
            // RESULT_OK to the caller.
            setResult(RESULT_OK);
            finish();
        }
    }
}
