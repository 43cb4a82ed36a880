package com.prisavex.network;

/**
 * Why a request failed; handed to {@link HttpCallback#onFailure(HttpError)}.
 */
public enum HttpError {
    /** The device has no connection, so nothing was sent. */
    NO_NETWORK,
    /** The server did not answer in time. */
    TIME_OUT,
    /** The server answered with an error, or its answer could not be read. */
    SERVER_ERROR,
    /** There is no push-notification token to send. */
    NO_FCM_TOKEN
}
