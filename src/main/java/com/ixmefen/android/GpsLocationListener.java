package com.ixmefen.android;

/**
 * Told of a location fix once; see Services.setOneTimeLocationCallback.
 */
interface GpsLocationListener {
    void location( double latitude, double longitude );
}
