package com.prisavex.network;

/**
 * Interface that listen on http response
 * 
 * @param <T> - the type of data delivered on response
 */
public interface HttpCallback<T> {
	/**
	 * Called when http request get response from http server
	 * 
	 * @param data A data(of type <T>)
	 */
	public void onResponse(T data);
	
	/**
	 * Called when http request failure
	 * It will return a {@link HttpError} which indicates what error occurs
	 * 
	 * @param error A error code(refer to {@link HttpError})
	 */
	public void onFailure(HttpError error);
}
