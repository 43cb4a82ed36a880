package com.prisavex.network;

/**
 * One entry of MHKHttpClient.getAndPost: where to send it, how, and the body of a POST.
 */
public class HttpRequestData {
    private final String mUrl;
    private final Request.Method mMethod;
    private final String mContent;

    public HttpRequestData(String url, Request.Method method, String content) {
        mUrl = url;
        mMethod = method;
        mContent = content;
    }

    public String getUrl() {
        return mUrl;
    }

    public Request.Method getMethod() {
        return mMethod;
    }

    public String getContent() {
        return mContent;
    }
}
