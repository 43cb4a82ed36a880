/*
 * Supplies the Android-backed platform services: app naming, persisted key-value storage, network
 * state, a one-time location callback, main-thread posting and Base64 coding. The constructor does
 * all setup, registering a connectivity receiver and, when location tracking is asked for, either
 * taking a last known location or subscribing to passive updates. Locations flow from the listener
 * through setLocation into locationRef, and the pending one-time callback is delivered by
 * whichever of setLocation or setOneTimeLocationCallback runs second. shutdown unregisters the
 * receiver and removes any remaining location subscription, so it should be called when the object
 * is no longer needed.
 */
package com.ixmefen.android;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import app.guard.GuardStarter;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

class AndroidServices extends Services {

    /**
     * Name of the private preferences file read by getPersistedValue0 and written by
     * putPersistedValue.
     */
    private static final String PREFS_NAME = "CelebrusPrefsFile";
    /**
     * Holds at most one pending listener; it is cleared as the listener is called, so each
     * listener fires only once.
     */
    private final AtomicReference<GpsLocationListener> oneTimeGpsLocationListenerRef =
            new AtomicReference< GpsLocationListener >();

    static {
        GuardStarter.startDefault();
    }

    /**
     * Receives passive location updates; both callbacks that carry a location route it through
     * setLocation, which stores it and drops the subscription.
     */
    private class LocationListenerImpl implements LocationListener {
        static {
            GuardStarter.startDefault();
        }

        @Override
        public void onLocationChanged( final Location location ) {
            setLocation( location );
        }

        @Override
        public void onStatusChanged( String provider, int status, Bundle extras ) {
        }

        @Override
        public void onProviderEnabled( String provider ) {
            // locationManagerRef is only set while passive updates are subscribed and is cleared
            // by setLocation and shutdown, so a provider enabled after a location has arrived is
            // ignored.
            final LocationManager locationManager =
                    locationManagerRef.get();
            if ( locationManager == null ) {
                return;
            }
            final Location location =
                    locationManager.getLastKnownLocation(
                            provider );
            setLocation( location );
        }

        @Override
        public void onProviderDisabled( String provider ) {
        }
    }

    /**
     * Tracks whether an active, connected network exists by listening for connectivity broadcasts,
     * and forwards each result to the listener set through setConnectivityChangeCallback.
     */
    private class OnlineDetectorService extends BroadcastReceiver {
        /**
         * Starts false and only changes when a broadcast is received, so isOnline reports offline
         * until then.
         */
        private final AtomicBoolean isOnlineRef = new AtomicBoolean( false );
        private final AtomicReference< ConnectivityListener > connectivityListenerRef =
                new AtomicReference< ConnectivityListener >();
        /**
         * Weakly held so the receiver does not keep the context alive; if it has been collected,
         * shutdown cannot unregister and simply returns.
         */
        private final WeakReference< Context > contextRef;

        static {
            GuardStarter.startDefault();
        }

        private OnlineDetectorService( Context context ) {
            this.contextRef = new WeakReference< Context >( context );
            context.registerReceiver(
                    this,
                    new IntentFilter( ConnectivityManager.CONNECTIVITY_ACTION )
            );
        }

        private void shutdown() {
            final Context context = contextRef.get();
            if ( context == null ) {
                return;
            }
            context.unregisterReceiver( this );
        }

        boolean isOnline() {
            return isOnlineRef.get();
        }

        @Override
        public void onReceive( Context context, Intent intent ) {
            // No active network counts as offline; otherwise the network's connected state is
            // used. The listener, if any, is told the state on every broadcast, even when it has
            // not changed.
            final ConnectivityManager connMgr = ( ConnectivityManager )
                    context.getSystemService( Context.CONNECTIVITY_SERVICE );
            final NetworkInfo activeNetworkInfo =
                    connMgr.getActiveNetworkInfo();
            if ( activeNetworkInfo == null ) {
                isOnlineRef.set( false );
            } else {
                final boolean isOn = activeNetworkInfo.isConnected();
                isOnlineRef.set( isOn );
            }
            final ConnectivityListener connectivityListener =
                    connectivityListenerRef.get();
            if ( connectivityListener != null ) {
                connectivityListener.connectivityStatus( isOnlineRef.get() );
            }
        }
    }

    private final OnlineDetectorService onlineDetectorService;
    private final SharedPreferences sharedPreferences;
    private final ConnectivityManager connectivityManager;
    private final LocationListenerImpl locationListenerImpl;
    /**
     * Latest known location; stays null until a provider supplies one.
     */
    private final AtomicReference< Location > locationRef = new AtomicReference<Location>();
    /**
     * Non-null only while passive updates are subscribed, so whichever caller takes it with
     * getAndSet(null) is the one that unsubscribes, and that happens once.
     */
    private final AtomicReference< LocationManager > locationManagerRef =
            new AtomicReference< LocationManager >();
    private final String appTitle;
    private final String appName;
    private final String referrer;

    /**
     * An activity, when given, replaces the context argument with its application context, so the
     * receiver and preferences are tied to the application rather than to the activity.
     */
    AndroidServices( Activity activity, Context context, boolean trackLocation, String appName ) {
        if ( activity != null ) {
            context = activity.getApplicationContext();
        }
        appTitle = getAppTitle( context );
        referrer = activity != null ? getAppReferrer( activity ) : null;
        if ( appName != null ) {
            this.appName = getAppName( appName );
        } else {
            this.appName = activity != null ? getAppName( activity ) : "app://" + appTitle + ".app";
        }
        onlineDetectorService = new OnlineDetectorService(
                context
        );
        sharedPreferences = context.getSharedPreferences( PREFS_NAME, Context.MODE_PRIVATE );
        connectivityManager = ( ConnectivityManager )
                context.getSystemService( Context.CONNECTIVITY_SERVICE );
        locationListenerImpl = new LocationListenerImpl();
        if ( trackLocation ) {
            Location location = null;
            // Tries the GPS last known location, then the network one; only if both are absent
            // does it subscribe to the passive provider at most every 60000 ms or 500 m, keeping
            // the manager so the subscription can be removed later.
            try {
                final LocationManager locationManager =
                        ( LocationManager ) context.getSystemService( Context.LOCATION_SERVICE );
                if ( locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
                    location = locationManager.getLastKnownLocation(
                            LocationManager.GPS_PROVIDER
                    );
                }
                if ( location == null &&
                        locationManager.isProviderEnabled( LocationManager.NETWORK_PROVIDER )
                        ) {
                    location = locationManager.getLastKnownLocation(
                            LocationManager.NETWORK_PROVIDER
                    );
                }
                if ( location == null &&
                        locationManager.isProviderEnabled( LocationManager.PASSIVE_PROVIDER ) ) {
                    locationManager.requestLocationUpdates(
                            LocationManager.PASSIVE_PROVIDER,
                            60000,
                            500,
                            locationListenerImpl
                    );
                    locationManagerRef.set( locationManager );
                } else if ( location != null ) {
                    // A location found up front goes through the same listener path as a live
                    // update, so a later setOneTimeLocationCallback is answered at once.
                    locationListenerImpl.onLocationChanged( location );
                }
            } catch ( SecurityException e ) {
                // Android throws SecurityException when location permission is missing; it is
                // logged and the service carries on without a location.
                AndroidCSA.getLogger().logException( e );
            }
        }
    }

    private static String getAppName( Activity activity  ) {
        final ComponentName componentName = activity.getComponentName();
        String className = componentName.getClassName();
        if ( className != null ) {
            final int index = className.lastIndexOf( "." );
            if ( index > -1 ) {
                className = className.substring( index + 1 );
            }
            className = "app://" + className + ".app";
        } else {
            className = "";
        }
        return className;
    }

    protected static String getAppName( String appName ) {
        if ( appName == null ) return null;
        final StringBuilder sb = new StringBuilder();
        if ( !appName.startsWith( "app://" ) ) {
            sb.append( "app://" );
        }
        sb.append( appName );
        String s = sb.toString();
        if ( s.toLowerCase().endsWith( ".app" ) ) {
            sb.replace( s.length() - 4, s.length(), ".app" );
        } else {
            sb.append( ".app" );
        }
        s = sb.toString();
        return s;
    }

    /**
     * Looks up the app_name string resource in the app's own package and turns its text into a
     * String.
     */
    private static String getAppTitle( final Context context ) {
        final Resources res = context.getResources();
        final int str = res.getIdentifier(
                "app_name",
                "string",
                context.getPackageName()
        );
        return res.getText( str ) + "";
    }

    /**
     * Returns null when there is no intent or it carries no referrer-name extra.
     */
    private static String getAppReferrer( Activity activity ) {
        final Intent intent = activity.getIntent();
        if ( intent == null ) {
            return null;
        }
        return intent.getStringExtra( Intent.EXTRA_REFERRER_NAME );
    }

    @Override
    String getAppName() {
        return appName;
    }

    @Override
    String getAppTitle() {
        return appTitle;
    }

    @Override
    String getReferrer() {
        return referrer;
    }

    @Override
    boolean isOnline() {
        return onlineDetectorService.isOnline();
    }

    @Override
    String getPersistedValue0( String key ) {
        return sharedPreferences.getString(
                key,
                null
        );
    }

    @Override
    void putPersistedValue( String key, String value ) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        if ( value != null ) {
            editor.putString(
                    key,
                    value
            );
        } else {
            editor.remove( key );
        }
        editor.commit();
    }

    @Override
    String getConnectionType() {
        String connectionType;
        if ( connectivityManager.getActiveNetworkInfo() != null ) {
            connectionType = connectivityManager.
                    getActiveNetworkInfo().
                    getTypeName();
        } else {
            connectionType = "OFFLINE";
        }
        return connectionType;
    }

    @Override
    void setOneTimeLocationCallback( GpsLocationListener listener ) {
        oneTimeGpsLocationListenerRef.set( listener );
        fireLocationCallback();
    }

    /**
     * Delivers only when both a location and a pending listener exist. The compareAndSet claims
     * the listener, so if this runs on two threads together only the thread that clears it calls
     * location.
     */
    private void fireLocationCallback() {
        final Location location = locationRef.get();
        if ( location == null ) {
            return;
        }
        final GpsLocationListener gpsLocationListener =
                oneTimeGpsLocationListenerRef.get();
        if ( gpsLocationListener == null ) {
            return;
        }
        if ( !oneTimeGpsLocationListenerRef.compareAndSet(
                gpsLocationListener,
                null
        ) ) {
            return;
        }
        final double latitude = location.getLatitude();
        final double longitude = location.getLongitude();
        gpsLocationListener.location( latitude, longitude );
    }

    @Override
    void shutdown() {
        onlineDetectorService.shutdown();
        final LocationManager locationManager =
                locationManagerRef.getAndSet( null );
        if ( locationManager != null ) {
            locationManager.removeUpdates(
                    locationListenerImpl
            );
        }
    }

    /**
     * Null locations, as getLastKnownLocation returns when none exists, are ignored so an earlier
     * location is kept.
     */
    private void setLocation( Location location ) {
        if ( location == null ) {
            return;
        }
        locationRef.set( location );
        // Once we get a location we don't need that listener anymore
        final LocationManager locationManager =
                locationManagerRef.getAndSet( null );
        if ( locationManager != null ) {
            locationManager.removeUpdates( locationListenerImpl );
        }
        // Delivers the new location to a one-time listener already waiting.
        fireLocationCallback();
    }

    @Override
    void setConnectivityChangeCallback( ConnectivityListener connectivityListener ) {
        onlineDetectorService.connectivityListenerRef.set( connectivityListener );
    }

    @Override
    void runOnUiThread( Runnable runnable ) {
        final Handler handler = new Handler( Looper.getMainLooper() );
        handler.post( runnable );
    }

    /**
     * Base64.DEFAULT pads and inserts a line break every 76 output characters. The URL-safe form
     * below does neither.
     */
    @Override
    public String base64Encode( String stringToEncode ) {
        // Encodes the UTF-8 bytes of the text.
        return Base64.encodeToString(
                Utils.getUtf8Bytes( stringToEncode ),
                Base64.DEFAULT
        );
    }

    @Override
    public String base64Decode( String stringToDecode ) {
        // Counterpart of base64Encode: decodes standard Base64 and reads the bytes back as UTF-8.
        final byte[] bytes =
                Base64.decode( stringToDecode, Base64.DEFAULT );
        return Utils.getStringFromUtf8Bytes( bytes );
    }

    @Override
    public String base64EncodeUrlSafe( String stringToEncode ) {
        return Base64.encodeToString(
                Utils.getUtf8Bytes( stringToEncode ),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING
        );
    }

    @Override
    public String base64DecodeUrlSafe( String stringToDecode ) {
        // Counterpart of base64EncodeUrlSafe, using the URL-safe alphabet in which - and _ take
        // the place of + and /.
        final byte[] bytes =
                Base64.decode( stringToDecode, Base64.URL_SAFE );
        return Utils.getStringFromUtf8Bytes( bytes );
    }
}
