package com.ixmefen.android;

import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the collection agent's sending part. The collection server can't be had, so this
 * sends nothing: it keeps each event it is handed, in order, in HANDED, and logs it with the
 * agent's name and collection address.
 */
public final class Collector {

    public static final List< JSONObject > HANDED = new ArrayList<>();

    private final String csaName;
    private final String collectionUrl;

    Collector( String csaName, String collectionUrl, Communications communications,
               OperationalMode operationalMode ) {
        this.csaName = csaName;
        this.collectionUrl = collectionUrl;
        Log.i( "Collector", csaName + " collects for " + collectionUrl + ", "
                + communications + ", " + operationalMode );
    }

    void send( JSONObject event ) {
        HANDED.add( event );
        Log.i( "Collector", csaName + " -> " + collectionUrl + ": " + event );
    }
}
