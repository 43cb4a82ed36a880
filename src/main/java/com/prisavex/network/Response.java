/*
 * Carries the outcome of one HTTP call: either the status code, message, headers and body stream,
 * or only an HttpError when the call produced no response. The constructor used decides which
 * fields are set, and the rest stay null or zero.
 */
package com.prisavex.network;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class Response {

    protected InputStream inputStream = null;
    protected HttpError error = null;
    protected int responseCode;
    protected String responseMessage;
    protected Map<String, List<String>> headerFields = null;

    public Response(int responseCode, String responseMessage, Map<String, List<String>> headerFields, InputStream result) {
        this.headerFields = headerFields;
        this.inputStream = result;
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
    }

    public Response(HttpError error) {
        this.error = error;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public Map<String, List<String>> getHeaderFields() { return headerFields; }

    public String getHeaderField(String name) {
            return null;

    }

    public HttpError getError() { return error; }

    /**
     * Response never reads or closes this stream, so whoever takes it must consume and close it.
     */
    public InputStream getInputStream() {
        return inputStream;
    }

}
