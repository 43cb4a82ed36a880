/*
 * Runs one Request off the main thread as an AsyncTask and reports the outcome back through that
 * Request. doInBackground calls openConnectionCheckRedirects, which sets up each hop (timeouts,
 * method, headers, content type, caching, pinned socket factory), writes the body, and follows
 * redirects by hand up to a limit. doInBackground then checks the status and the declared size,
 * wraps the stream in a Response and has the Request parse it. Failures are reported with
 * deliverError as TIME_OUT or SERVER_ERROR during the background work. onPostExecute calls
 * deliverResponse only when a Response was built.
 */
package com.prisavex.network;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.lannelor.androidpws.hscertpinning.HSCPMIConfig;
import com.lannelor.hscertpinninglib.HSCPHelper;
import com.prisavex.utils.Log;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

public class HttpBodyTask extends AsyncTask<Void, Void, Response> {
    private static final String TAG = null;

    /**
     * Pinning configuration handed to HSCPHelper on every hop, to decide whether a host gets the
     * pinned socket factory and to supply its basic-auth credential.
     */
    protected final HSCPMIConfig miConfig = new HSCPMIConfig();
    protected final Request mRequest;

    /**
     * Random per task instance; used in the multipart Content-Type header only when the request
     * has no content type of its own.
     */
    String BOUNDARY = UUID.randomUUID().toString();
    String MULTIPART_FROM_DATA = NativeHelper.getString(11633);

    static {
        NativeHelper.register(HttpBodyTask.class);
    }

    /**
     * Rejecting a null request or URL here lets the rest of the class call mRequest.getUrl()
     * without checks.
     */
    public HttpBodyTask(Request request) {
        if (request == null || request.getUrl() == null) {
            throw new NullPointerException(NativeHelper.getString(11634));
        }
        this.mRequest = request;
    }

    @Override
    protected Response doInBackground(Void... params) {
        // Start time, used at the end to log how long the whole call took.
        long timeExecute = System.currentTimeMillis();
        // A request cancelled before it starts returns null, so onPostExecute delivers nothing and
        // no error is reported.
        if (mRequest.isCancelled()) {
            return null;
        }
        Response result = null;

        Log.info(TAG, NativeHelper.getString(11649) + mRequest.getUrl());
        Log.info(TAG, NativeHelper.getString(11650) + mRequest.getRequestBody());

        try {
            URL urlToRequest = new URL(mRequest.getUrl());


            // Returns null only when it saw the request cancelled before connecting; the
            // cancellation check just below returns in that case.
            HttpURLConnection urlConnection = openConnectionCheckRedirects(urlToRequest, mRequest.getContentType());

            if (mRequest.hasRedirected())
                Log.debug(TAG, NativeHelper.getString(11651) + mRequest.getRedirectedURL());

            if (mRequest.isCancelled()) {
                return null;
            }

            // With no connection the status stays 0, which falls into the error branch below.
            int statusCode = urlConnection != null? urlConnection.getResponseCode() : 0;
            String statusMessage = urlConnection != null? urlConnection.getResponseMessage() : null;
            Map<String, List<String>> header = urlConnection != null? urlConnection.getHeaderFields() : null;
            InputStream responseStream = null;
            // Only 200 counts as success; any other status, including other 2xx codes, is
            // delivered as SERVER_ERROR.
            if (statusCode == HttpURLConnection.HTTP_OK) {
                if (urlConnection != null) {
                    responseStream = urlConnection.getInputStream();
                }
                // The limit is 50 * 1024 * 1024 = 52,428,800 bytes. getContentLength returns -1
                // when the length is unknown, so a response without a declared length passes.
                if (urlConnection.getContentLength() < 50 * 1024 * 1024) {
                    result = new Response(statusCode, statusMessage, header, responseStream);
                    // The Request reads the stream here; result stays non-null, which is what
                    // makes onPostExecute deliver the response.
                    mRequest.parseAndSetResponse(result);
                } else {
                    Log.debug(TAG, NativeHelper.getString(11652));
                    // The finally block disconnects even when closing the stream throws.
                    try {
                        if (responseStream != null) {
                            responseStream.close();
                        }
                    } finally {
                        urlConnection.disconnect();
                    }
                    // An oversized body leaves result null, so only this error reaches the caller.
                    mRequest.deliverError(HttpError.SERVER_ERROR);
                }
            } else {
                Log.error(TAG, statusCode + NativeHelper.getString(11653) + statusMessage);
                mRequest.deliverError(HttpError.SERVER_ERROR);
            }
        } catch (SocketTimeoutException e) {
            mRequest.deliverError(HttpError.TIME_OUT);
        } catch(IOException e) {
            Log.error(TAG, e);
            mRequest.deliverError(HttpError.SERVER_ERROR);
        } catch(java.security.cert.CertificateException | KeyStoreException | NoSuchAlgorithmException | KeyManagementException | SecurityException e){
            Log.error(TAG, e);
            mRequest.deliverError(HttpError.SERVER_ERROR);
        }
        if (result == null) {
            Log.debug(TAG , NativeHelper.getString(11654));
        }
        // Elapsed milliseconds are logged as seconds plus remainder, e.g. 2345 ms gives 2 and 345.
        timeExecute = System.currentTimeMillis() - timeExecute;
        Log.info(TAG, NativeHelper.getString(11655) + timeExecute / 1000 + NativeHelper.getString(11656) + timeExecute % 1000 + NativeHelper.getString(11657));
        return result;
    }

    /**
     * Reads the stream line by line and appends a fixed separator after each line; readLine strips
     * the original line endings, so they are replaced. A null or empty charset falls back to a
     * default. Closing the reader in finally also closes the underlying stream.
     */
    protected String processInputStream(InputStream inputStream, String charset) throws IOException {
        StringBuilder total = new StringBuilder();
        charset = StringUtil.isNullOrEmpty(charset)? NativeHelper.getString(11668) : charset;
        BufferedReader r = new BufferedReader(new InputStreamReader(inputStream, charset));
        String line;
        try {
            while ((line = r.readLine()) != null) {
                total.append(line + NativeHelper.getString(11669));

            }
        } finally {
            r.close();
        }

        return total.toString();
    }

    /**
     * Called on every hop after the fixed setup, so its setUseCaches overrides the earlier false.
     * A positive request timeout replaces the 6000 ms connect timeout. The forced-cache header
     * takes precedence over max-stale, and max-stale is added only when positive.
     */
    protected void prepareConnection(HttpURLConnection urlConnection, Request httpRequest) {
        urlConnection.setUseCaches(httpRequest.shouldCache());
        if (httpRequest.shouldForceCacheResponse()) {
            urlConnection.addRequestProperty(NativeHelper.getString(11664), NativeHelper.getString(11665));
        } else if (httpRequest.getMaxStale() > 0) {
            urlConnection.addRequestProperty(NativeHelper.getString(11666), NativeHelper.getString(11667) + httpRequest.getMaxStale());
        }

        if (httpRequest.getTimeout() > 0) {
            urlConnection.setConnectTimeout(httpRequest.getTimeout());
        }
    }
    /**
     * Splits the Content-Type value into parts and keeps the text after a prefix from the last
     * part that matches, comparing lowercased. Returns null for a missing connection or content
     * type, or when the result equals the string compared at the end.
     */
    protected String getCharset(HttpURLConnection connection) {
        if (connection == null || connection.getContentType() == null) {
            return null ;
        }
        String[] values = connection.getContentType().split(NativeHelper.getString(11658));
        String charset = NativeHelper.getString(11659);
        for (String value : values) {
            value = value.trim();

            if (value.toLowerCase().startsWith(NativeHelper.getString(11660))) {
                charset = value.substring(NativeHelper.getString(11661).length());
            }
        }

        if (NativeHelper.getString(11662).equals(charset)) {
            return null ;
        }
        return charset;
    }
    private HttpURLConnection openConnectionCheckRedirects(URL urlToRequest, String contentType) throws IOException, CertificateException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException {
        HttpURLConnection urlConnection;

        urlConnection = (HttpURLConnection) urlToRequest.openConnection();
        boolean redirect;

        // redirects are followed by hand so every hop gets the pinning setup
        int redirectCount = 0;
        // Each pass configures, connects and sends on urlConnection for the current urlToRequest;
        // a redirect swaps in a new connection and repeats.
        do {
            redirect = false;
            // A redirected hop is a fresh connection, so all of its setup is done here. Fixed 6 s
            // timeouts. prepareConnection may replace the connect timeout with the request's own.
            urlConnection.setConnectTimeout(6000);
            urlConnection.setReadTimeout(6000);

            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);

            // GET gets one method string; every other Request.Method gets the other.
            if (mRequest.getMethod() == Request.Method.GET) {
                urlConnection.setRequestMethod(NativeHelper.getString(11635));
            } else {
                urlConnection.setRequestMethod(NativeHelper.getString(11636));
            }

            urlConnection.setRequestProperty(NativeHelper.getString(11637), NativeHelper.getString(11638));
            urlConnection.setRequestProperty(NativeHelper.getString(11639), NativeHelper.getString(11640));

            // headers supplied by the request
            Map postHeader = mRequest.getRequestHeader();
            // Request headers are set after the two fixed properties, so a header with the same
            // name replaces them. The content type set next replaces a request-supplied one of the
            // same name.
            if(postHeader != null){
                for (Map.Entry<String, String> entry : ((Set<Map.Entry<String, String>>)postHeader.entrySet())) {
                    urlConnection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            // A null content type means multipart, with this task's BOUNDARY appended.
            if (contentType == null) {
                urlConnection.setRequestProperty(NativeHelper.getString(11641), MULTIPART_FROM_DATA + NativeHelper.getString(11642) + BOUNDARY);
            } else {
                urlConnection.setRequestProperty(NativeHelper.getString(11643), contentType);
            }

            prepareConnection(urlConnection, mRequest);
            //check cert
            String host = urlToRequest.getHost();
            // The pinned factory is installed only for hosts HSCPHelper recognises and only when
            // the protocol matches, so the HttpsURLConnection cast is reached only in that case.
            if (HSCPHelper.isTargetUrl(host, miConfig)
                    && urlToRequest.getProtocol().equalsIgnoreCase(NativeHelper.getString(11644))) {
                ((HttpsURLConnection) urlConnection).setSSLSocketFactory(HSCPHelper.getSocketFactory(miConfig));
            }
            // Called for every hop's host, whether or not it is pinned.
            HSCPHelper.provideHTTPBasicAuthenticationCredential(host, miConfig);


            // Built-in redirect following is off, so a 3xx response comes back here and the next
            // hop goes through the same setup.
            urlConnection.setInstanceFollowRedirects(false);


            // Checked on every hop, so a request cancelled between redirects stops before
            // connecting again.
            if (mRequest.isCancelled()) {
                return null;
            }

            urlConnection.connect();

            String body = mRequest.getRequestBody();
            // The body is written only when non-empty, using the platform default charset of
            // OutputStreamWriter.
            if (!TextUtils.isEmpty(body)) {
                OutputStreamWriter writer = new OutputStreamWriter(urlConnection.getOutputStream());
                writer.write(body);
                writer.flush();
                writer.close();
            }

            int rcode = urlConnection.getResponseCode();
            // Followed codes are 300, 301, 302, 303, 305 and 307; 304 and 306 are excluded and any
            // other code ends the loop.
            if (rcode >= 300 && rcode <= 307 && rcode != 306 && rcode != 304) {

                URL base = urlConnection.getURL();
                URL next = null;
                // Location is resolved against the connection's current URL, so a relative
                // location works.
                String location = urlConnection.getHeaderField(NativeHelper.getString(11645));
                if (location != null) {
                    next = new URL(base, location);
                }
                urlConnection.disconnect();

                // Throws when there is no Location, when the next URL's protocol is not one of the
                // two allowed, or when the count has reached 5. Redirects 1 to 5 pass with counts
                // 0 to 4, and the sixth throws with count 5.
                if (next == null || !(next.getProtocol().equals(NativeHelper.getString(11646)) || next.getProtocol().equals(NativeHelper.getString(11647))) || redirectCount >= 5) {
                    throw new SecurityException(NativeHelper.getString(11648));
                }

                urlToRequest = next;
                redirect = true;
                redirectCount++;
                if (!mRequest.hasRedirected()) mRequest.setHasRedirected(true);
                // Stores the raw Location value, not the resolved URL.
                mRequest.setRedirectedURL(location);
                urlConnection = (HttpURLConnection) next.openConnection();
            }
        } while (redirect);

        // This is the first non-redirect connection, and its response code has already been read.
        return urlConnection;
    }

    @Override
    protected void onPostExecute(Response data) {
        // Errors were already delivered during doInBackground, so a null result needs no further
        // action here.
        if(data != null)
            try {
                mRequest.deliverResponse();
            } catch (IOException e) {
                mRequest.deliverError(HttpError.SERVER_ERROR);
            }
    }

    @Override
    protected void onPreExecute() {
        Log.debug(TAG, NativeHelper.getString(11663) + mRequest.toString());
    }
}
