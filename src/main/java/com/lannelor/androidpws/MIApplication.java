/*
 * Application entry point that resets stored app state, starts the Tealium and AndroidCSA SDKs,
 * and warns the user on low memory. Android calls attachBaseContext before onCreate, so MultiDex
 * is installed before any SDK setup in onCreate.
 */
package com.lannelor.androidpws;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.widget.Toast;

import com.lannelor.androidpws.common.MIConstants;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.MITealiumManager;
import com.ixmefen.android.AndroidCSA;
import com.ixmefen.android.Communications;
import com.ixmefen.android.LogCatLogger;
import com.ixmefen.android.OperationalMode;
import com.ixmefen.android.automatic.AutoInstrumentApiLevel14;
import com.tealium.library.Tealium;

import guard.GuardStarter;
import app.guard.NativeHelper;

public class MIApplication extends MultiDexApplication {

    static {
        // Runs once when the class loads, before attachBaseContext or onCreate.
        GuardStarter.startDefault();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Each process start clears the push-change and force-update flags and marks the data as
        // coming from a killed app.
        MIDataManager.getInstance().savePNChangedState(getApplicationContext(), false);
        MIDataManager.getInstance().saveDataFromAppKilled(getApplicationContext(), true);

        MIDataManager.getInstance().saveForceUpdate(getApplicationContext(), false);

        // Tealium setup
        Tealium.Config tealiumConfig = Tealium.Config.create(this,
                "YOUR_TEALIUM_ACCOUNT",
                "YOUR_TEALIUM_PROFILE",
                MITealiumManager.getEnvironment());

        // Other code must look the instance up by this same name.
        Tealium.createInstance("tealium_mi", tealiumConfig);

        //RDP debug log
        AndroidCSA.setLogger(new LogCatLogger());
        // Reads the mutable RDP name and URL from MIAppConfig at this moment.
        AndroidCSA.start(Communications.REAL_TIME, OperationalMode.LIVE,
                MIAppConfig.RDP_CSA_NAME,
                MIAppConfig.RDP_COLLECTION_URL,
                getApplicationContext(),
                MIConstants.RDP_LOACTION_COLLECTION,
                true,
                "app://rbwmMI");
        AutoInstrumentApiLevel14.instrument(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads secondary dex files so their classes resolve once onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        /* Toast to notify user because of insufficient memory */
        Toast.makeText(this, NativeHelper.getString(8168), Toast.LENGTH_SHORT).show();

    }
}
