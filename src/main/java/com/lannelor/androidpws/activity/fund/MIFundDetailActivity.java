package com.lannelor.androidpws.activity.fund;

import com.lannelor.androidpws.activity.MINewsDetailActivity;

import app.guard.NativeHelper;

public class MIFundDetailActivity extends MINewsDetailActivity
{
    private static final String TAG = null;

    // Static fields of this class are filled in at load time.
    static
    {
        NativeHelper.initClass(MIFundDetailActivity.class);
    }

    @Override
    public void onBackPressed()
    {
        // The result is set before super.onBackPressed(), so the caller receives RESULT_OK when
        // the activity finishes.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
