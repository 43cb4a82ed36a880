/*
 * Makes sure the shared MHKHttpClient exists once the host activity is created, keeps a reference
 * to it for subclasses, and sends one tracking event per creation. Subclasses opt in by overriding
 * getTrackingPageType; the default null sends nothing.
 */
package com.lannelor.androidpws.fragment.core;

import android.os.Bundle;

import com.lannelor.androidpws.data.MITealium;
import com.lannelor.androidpws.data.MITealiumManager;
import com.prisavex.network.MHKHttpClient;

import app.guard.NativeHelper;

public class MITealiumTrackingFragment extends MIOpenDetailPageFragment {

    private static final String TAG = null;
    protected MHKHttpClient mHttpClient;

    static {
        NativeHelper.initClass(MITealiumTrackingFragment.class);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Initialises the client only once, using the application context rather than the
        // activity.
        if (!MHKHttpClient.initialized()) {
            MHKHttpClient.initialize(getMIActivity().getApplicationContext());
        }
        mHttpClient = MHKHttpClient.getInstance();

        if (getTrackingPageType() != null)
            MITealiumManager.trackEvent(getTrackingPageType());
    }

    /**
     * Override to return a page type; returning null skips tracking in onActivityCreated.
     */
    protected MITealium.TrackingPageType getTrackingPageType() {
        return null;
    }
}
