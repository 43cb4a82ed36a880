/*
 * Adds pull-to-refresh to API fragments. The SwipeRefreshLayout is found in the activity's layout,
 * and both a swipe and a return from a detail or tutorial screen call the subclass's doRefresh. A
 * failed request stops the spinner through onRefreshFinish. Subclasses must implement doRefresh
 * and call onRefreshFinish themselves when data arrives, because onDataReady here does nothing.
 */
package com.lannelor.androidpws.fragment.core.swiperefresh;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.MIMainActivity;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.fragment.core.MIApiFragment;
import com.prisavex.network.HttpError;

import app.guard.NativeHelper;

public abstract class MISwipeRefreshFragment extends MIApiFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = null;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    static {
        NativeHelper.initClass(MISwipeRefreshFragment.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Parent handling runs before the reload below.
        super.onActivityResult(requestCode, resultCode, data);
        // deal with result

        if(getMIActivity() instanceof MIMainActivity) {
            switch (requestCode) {
                // Covers both the detail (10001) and tutorial (10002) request codes.
                case 10001:
                case 10002:
                    //reload data
                    doRefresh();
                    break;
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout is looked up in the activity, not in this fragment's view; if the layout
        // lacks it, the field stays null and swiping does nothing.
        mSwipeRefreshLayout = (SwipeRefreshLayout) getActivity().findViewById(R.id.mi_swipe_refresh);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
    }

    protected void onRefreshFinish() {
        // Safe no-op when no SwipeRefreshLayout was found.
        if (mSwipeRefreshLayout == null) {
            return;
        }

        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onDataReady(MIBaseData adapterList) {
    }

    @Override
    public void onRefresh() {
        doRefresh();
    }

    abstract protected void doRefresh();

    /**
     * The parent handles the error first, then the refresh indicator is hidden so it does not keep
     * spinning.
     */
    @Override
    public void onFailure(HttpError error) {
        super.onFailure(error);
        onRefreshFinish();
    }
}
