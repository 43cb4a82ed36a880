package com.ixmefen.android;

import app.guard.GuardStarter;

/**
 * Call back to signal the fact the network has become available or not
 */
public interface ConnectivityListener {

    /**
     * Evaluated when the interface is initialised, which runs GuardStarter.startDefault once.
     */
    static final boolean started = begin();
    
    static boolean begin(){
    	GuardStarter.startDefault();
    	return true;
    }
    
    void connectivityStatus( boolean isOnline );
}
