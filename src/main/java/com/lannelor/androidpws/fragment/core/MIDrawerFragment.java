/*
 * Two callbacks that an implementing fragment gets when a drawer opens or closes.
 */
package com.lannelor.androidpws.fragment.core;

public interface MIDrawerFragment {
    void onDrawerOpen();

    void onDrawerClose();
}
