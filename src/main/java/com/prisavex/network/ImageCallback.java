/*
 * Signals, with no data, whether an image load succeeded or failed.
 */
package com.prisavex.network;

public interface ImageCallback {
	public void onSuccess();
	public void onError();
}
