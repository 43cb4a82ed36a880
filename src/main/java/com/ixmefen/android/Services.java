/*
 * An abstract platform layer for the agent. It supplies app identity, connectivity, persisted
 * key-value storage, a one-time location callback, UI-thread execution and Base64 conversion.
 * AndroidCSA.start creates AndroidServices as the instance and registers the location callback on
 * it, and send reads getAppName for every event.
 */
package com.ixmefen.android;

/**
 * What the collection agent needs from the platform it runs on; AndroidServices supplies it on
 * Android.
 */
abstract class Services {

    abstract String getAppName();

    abstract String getAppTitle();

    abstract String getReferrer();

    abstract boolean isOnline();

    abstract String getPersistedValue0( String key );

    abstract void putPersistedValue( String key, String value );

    abstract String getConnectionType();

    abstract void setOneTimeLocationCallback( GpsLocationListener listener );

    abstract void shutdown();

    abstract void setConnectivityChangeCallback( ConnectivityListener connectivityListener );

    abstract void runOnUiThread( Runnable runnable );

    public abstract String base64Encode( String stringToEncode );

    public abstract String base64Decode( String stringToDecode );

    public abstract String base64EncodeUrlSafe( String stringToEncode );

    public abstract String base64DecodeUrlSafe( String stringToDecode );
}
