/*
 * Declares two callbacks: one that takes no arguments, and one that receives a URL string.
 */
package com.lannelor.androidpws.rasp;

public interface RaspCallback {
	void doNext();

	void loadUrl(String url);
}
