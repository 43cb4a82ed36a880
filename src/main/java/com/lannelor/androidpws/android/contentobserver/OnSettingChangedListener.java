/*
 * Callback that receives a setting's key and its new boolean value.
 */
package com.lannelor.androidpws.android.contentobserver;

public interface OnSettingChangedListener
{
    public void onChange(String key, boolean value);
}
