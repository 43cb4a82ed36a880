package com.prisavex.network;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * One HTTP call: where it goes, how, what it sends, and how its answer is read. DownloadTask and
 * HttpBodyTask run it; the subclass turns the body into T in parseResponse, on the background
 * thread. The result reaches the listener on the main thread. A request in a RequestGroup reports
 * straight to the group, which moves the result to the main thread itself. A request answers once:
 * a response that follows an error is dropped. A cancelled request reports nothing.
 *
 * @param <T> the type of the parsed response
 */
public abstract class Request<T> {

    public enum Method {
        GET,
        POST
    }

    protected final Method mMethod;
    private final String mUrl;
    private final int mTimeout;
    private HttpCallback<T> mListener;
    private MHKHttpClient mHttpClient;
    private volatile boolean mCancelled = false;
    private boolean mBelongToGroup = false;
    private boolean mAnswered = false;
    private boolean mHasRedirected = false;
    private String mRedirectedURL;
    private Map<String, String> mRequestHeader;
    private String mRequestBody;
    private String mContentType;
    private T mParsedResponse;

    /**
     * @param timeout connect timeout in milliseconds; 0 keeps the task's own
     */
    public Request(Method method, String url, HttpCallback<T> listener, int timeout) {
        mMethod = method;
        mUrl = url;
        mListener = listener;
        mTimeout = timeout;
    }

    public Request(Method method, String url, HttpCallback<T> listener) {
        this(method, url, listener, 0);
    }

    public Request(String url, HttpCallback<T> listener) {
        this(Method.GET, url, listener);
    }

    /**
     * Reads the body of a successful response.
     */
    public abstract T parseResponse(InputStream inputStream) throws IOException;

    /**
     * Parses the response body and keeps the result for deliverResponse. The body stream is
     * closed afterwards.
     */
    public void parseAndSetResponse(Response response) throws IOException {
        InputStream inputStream = response.getInputStream();
        try {
            mParsedResponse = parseResponse(inputStream);
        } finally {
            inputStream.close();
        }
    }

    public T getParsedResponse() {
        return mParsedResponse;
    }

    /**
     * Hands the parsed response to the listener. Called on the main thread.
     */
    public void deliverResponse() throws IOException {
        if (!answer()) {
            return;
        }
        if (!mCancelled && mListener != null) {
            mListener.onResponse(mParsedResponse);
        }
    }

    /**
     * Hands the error to the listener; the tasks call this from their background thread.
     */
    public void deliverError(final HttpError error) {
        if (!answer() || mCancelled || mListener == null) {
            return;
        }
        if (mBelongToGroup) {
            mListener.onFailure(error);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!mCancelled) {
                    mListener.onFailure(error);
                }
            }
        });
    }

    /**
     * Marks the request answered and tells the client that ran it that it is done.
     *
     * @return false if it was answered before
     */
    private boolean answer() {
        synchronized (this) {
            if (mAnswered) {
                return false;
            }
            mAnswered = true;
        }
        MHKHttpClient client = mHttpClient;
        if (client != null) {
            client.onRequestFinish(this);
        }
        return true;
    }

    public void cancel() {
        mCancelled = true;
    }

    public boolean isCancelled() {
        return mCancelled;
    }

    public Method getMethod() {
        return mMethod;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getTimeout() {
        return mTimeout;
    }

    public void setListener(HttpCallback<T> listener) {
        mListener = listener;
    }

    public void setHttpClient(MHKHttpClient httpClient) {
        mHttpClient = httpClient;
    }

    public void setBelongToGroup(boolean belongToGroup) {
        mBelongToGroup = belongToGroup;
    }

    /**
     * Responses may be stored in and answered from the client's HTTP cache.
     */
    public boolean shouldCache() {
        return true;
    }

    public boolean shouldForceCacheResponse() {
        return false;
    }

    /**
     * How old, in seconds, a cached response may be; 0 sends no limit.
     */
    public int getMaxStale() {
        return 0;
    }

    public boolean hasRedirected() {
        return mHasRedirected;
    }

    public void setHasRedirected(boolean hasRedirected) {
        mHasRedirected = hasRedirected;
    }

    public String getRedirectedURL() {
        return mRedirectedURL;
    }

    public void setRedirectedURL(String redirectedURL) {
        mRedirectedURL = redirectedURL;
    }

    public Map<String, String> getRequestHeader() {
        return mRequestHeader;
    }

    public void setRequestHeader(Map<String, String> requestHeader) {
        mRequestHeader = requestHeader;
    }

    public String getRequestBody() {
        return mRequestBody;
    }

    public void setRequestBody(String requestBody) {
        mRequestBody = requestBody;
    }

    public String getContentType() {
        return mContentType;
    }

    public void setContentType(String contentType) {
        mContentType = contentType;
    }
}
