package com.lannelor.androidpws.data.model.listipo;

/**
 * The selection block of the listed IPO response; no screen reads its fields.
 */
public class MIListedIPOSelected {
}
