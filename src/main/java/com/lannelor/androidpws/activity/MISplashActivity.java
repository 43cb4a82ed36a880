/*
 * Shows a full-screen web page chosen by orientation while the app starts, then controls entry
 * into the main activity. onCreate starts ThreatMonitor, loads the page, and then either runs
 * doCheck or shows a network retry dialog whose positive button tries again. doCheck refreshes app
 * info from the API and, whatever status comes back, starts RaspUtil's repeated check. That
 * check's callback either moves on through goToMain or shows a notice page. goToMain forwards the
 * current intent's extras and data URI, so a deep link that opened the splash reaches the main
 * activity.
 */
package com.lannelor.androidpws.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.common.app.MIAppManager;
import com.lannelor.androidpws.dialog.MIDialogBuilder;
import com.lannelor.androidpws.fragment.core.MIFullScreenWebViewFragment;
import com.lannelor.androidpws.rasp.RaspCallback;
import com.lannelor.androidpws.rasp.RaspExtendedObserver;
import com.prisavex.network.Connectivity;
import com.prisavex.utils.RaspUtil;

import app.guard.NativeHelper;
import app.guard.ThreatMonitor;

/**
 * This class is splash activity which display the splash screen.
 *
 */
public class MISplashActivity extends MIBaseActivity {

    private static final String TAG = null;
    /**
     * Default value only; onCreate replaces it with the landscape or portrait URL before the page
     * is loaded.
     */
    private String mWebURL = NativeHelper.getString(2946);

    static {
        NativeHelper.initClass(MISplashActivity.class);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {

    }
    
    private MIDialogBuilder.DialogEventListener mEventListener = new MIDialogBuilder.DialogEventListener() {

        @Override
        public void onPositiveClick(DialogInterface dialog) {
            // While the device stays offline, each positive click shows a fresh retry dialog with
            // the same listener, so the user can keep retrying.
            if (Connectivity.isConnected(MISplashActivity.this)){
                doCheck();
            } else {
                MIDialogBuilder.createNetworkRetryDialog(MISplashActivity.this, mEventListener).show();
            }
        }

        @Override
        public void onNegativeClick(DialogInterface dialog) {

        }

        @Override
        public void onDialogDismiss(DialogInterface dialog) {

        }
    };
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Replacing the intent means goToMain forwards the newest launch's extras and deep
            // link, not those of the launch that created the activity.
            setIntent(intent);
        }
    }
    
    private RaspCallback mRaspCallback = new RaspCallback() {
        @Override
        public void doNext() {
        	goToMain();
        }

        @Override
        public void loadUrl(String url) {
        	// Shows a notice page in place of continuing to the main activity.
        	showNoticeWithHTML(MISplashActivity.this, url);
        }
    };
    private void goToMain(){
    	Intent intent = getIntent();

        Intent mainIntent = new Intent(this, MIMainActivity.class);
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // All extras are copied, so every key the launcher supplied reaches the main
                // activity.
                mainIntent.putExtras(extras);
            }
            Uri deepLink = intent.getData();
            if(deepLink != null){
                mainIntent.setData(deepLink);
            }
        }
        startActivity(mainIntent);
        
        Log.i(NativeHelper.getString(2947), NativeHelper.getString(2948));
        // Finishing removes the splash, so going back from the main activity does not return here.
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        // Started on every creation, before the page and the network check.
        ThreatMonitor.start(this, new RaspExtendedObserver());
        
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mWebURL = NativeHelper.getString(2949);
        } else {
            mWebURL = NativeHelper.getString(2950);
        }
        MIFullScreenWebViewFragment mFragment = new MIFullScreenWebViewFragment();
        mFragment.setUrl(mWebURL);
        getFragmentManager().beginTransaction().replace(R.id.webview_container, mFragment).commit();

        if (!Connectivity.isConnected(this)) {
            MIDialogBuilder.createNetworkRetryDialog(this, mEventListener).show();
            // Offline start stops here; the retry dialog's listener drives the next step.
            return;
        }else{
        	doCheck();
        }
        
    }
    private void doCheck(){
        MIAppManager.getInstance().updateAppInfoFromAPI(new MIAppManager.OnCompleteCallback() {
            @Override
            public void onComplete(int statusCode) {
                // statusCode is not checked, so the repeated check starts whether or not the API
                // update succeeded.
                RaspUtil.startRepeatCheckDebugEmuRepRasp(mRaspCallback);

            }
        });
    }
}
