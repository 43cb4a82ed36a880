/*
 * Runs one Request on an AsyncTask. doInBackground gets its connection from
 * openConnectionCheckRedirects, which applies prepareConnection, the request's headers and, for
 * matching hosts, an HSCPHelper socket factory, then follows redirects by hand. A 200 reply under
 * the size limit is wrapped in a Response and handed to the request. Other codes and caught
 * exceptions go to deliverError instead. onPostExecute calls deliverResponse only when a Response
 * was built and the request is not cancelled; the shared HSCPMIConfig is passed to every
 * HSCPHelper call.
 */
package com.prisavex.network;

import android.os.AsyncTask;

import com.lannelor.androidpws.hscertpinning.HSCPMIConfig;
import com.lannelor.hscertpinninglib.HSCPHelper;
import com.prisavex.utils.Log;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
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

import javax.net.ssl.HttpsURLConnection;

public class DownloadTask extends AsyncTask<Void, Void, Response> {
    static {
        NativeHelper.verifyClass(DownloadTask.class);
    }
    private static final String TAG = null;
    protected final Request mRequest;

    /**
     * One config per task, shared by the call in doInBackground and every pass of the redirect
     * loop.
     */
    protected final HSCPMIConfig miConfig = new HSCPMIConfig();

    public DownloadTask(Request request) {
        // Failing fast here lets doInBackground use mRequest and its URL without null checks.
        if (request == null || request.getUrl() == null) {
            throw new NullPointerException(NativeHelper.decodeString(17348));
        }
        mRequest = request;
    }

    @Override
    protected Response doInBackground(Void... params) {
        // Cancellation returns null without calling deliverError, so a cancelled request gets
        // neither a response nor an error.
        if (mRequest.isCancelled()) {
            return null;
        }

        HttpURLConnection connection;
        Response response = null;


        try {

            URL url = new URL(mRequest.getUrl());

            // Certificate pinning
            HSCPHelper.byPassHostnameVerification(miConfig);

            // Use an HttpURLConnection with RedirectMode and SSLContext
            connection = openConnectionCheckRedirects(url);

            if (mRequest.hasRedirected()) {
                Log.debug(TAG, NativeHelper.decodeString(17354) + mRequest.getRedirectedURL());
            }

            if (mRequest.isCancelled()) {
                return null;
            }

            // The redirect loop already connected this connection, so these calls read the final
            // hop's reply.
            int responseCode = connection.getResponseCode();
            String responseMessage = connection.getResponseMessage();
            Map<String, List<String>> responseHeader = connection.getHeaderFields();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                // The limit below is 52,428,800 bytes (50 × 1024 × 1024). getContentLength returns
                // -1 when the length is unknown, so such bodies pass, while a body of exactly
                // 52,428,800 bytes is rejected.
                InputStream inputStream = connection.getInputStream();

                // 50 MB
                if (connection.getContentLength() < 1024 * 1024 * 50) {
                    getCharset(connection);
                    response = new Response(responseCode, responseMessage, responseHeader, inputStream);
                    // The Response still holds the open stream; it is handed to the request here,
                    // on the background thread, and a non-null response is what later lets
                    // onPostExecute deliver it.
                    mRequest.parseAndSetResponse(response);
                } else {
                    Log.debug(TAG, NativeHelper.decodeString(17355));
                    // The stream is closed first, and disconnect sits in finally so the connection
                    // is released even if close throws; response stays null.
                    try {
                        inputStream.close();
                    } finally {
                        connection.disconnect();
                    }
                    mRequest.deliverError(HttpError.SERVER_ERROR);
                }
            } else {
                // This branch also covers 304 and 306, which the redirect loop does not follow.
                Log.error(TAG, responseCode + NativeHelper.decodeString(17356) + responseMessage);
                mRequest.deliverError(HttpError.SERVER_ERROR);
            }
        } catch (SocketTimeoutException e) {
            // SocketTimeoutException is a subclass of IOException, so it must be caught before it
            // to map to TIME_OUT.
            Log.error(TAG, NativeHelper.decodeString(17359) + mRequest.getUrl());
            mRequest.deliverError(HttpError.TIME_OUT);
        } catch (IOException e) {
            Log.error(TAG, NativeHelper.decodeString(17358) + mRequest.getUrl());
            Log.error(TAG, e);
            mRequest.deliverError(HttpError.SERVER_ERROR);
        } catch (CertificateException | KeyStoreException | NoSuchAlgorithmException | KeyManagementException | SecurityException e) {
            // SecurityException includes the redirect loop's rejection of a missing Location, a
            // disallowed protocol or a sixth redirect.
            Log.error(TAG, NativeHelper.decodeString(17357) + mRequest.getUrl());
            Log.error(TAG, e);
            mRequest.deliverError(HttpError.SERVER_ERROR);
        }

        if (response == null) {
            // A null return makes onPostExecute skip delivery.
            Log.debug(TAG, NativeHelper.decodeString(17360));
        }

        return response;
    }

    protected String processInputStream(InputStream inputStream, String charset) throws IOException {
        StringBuilder sb = new StringBuilder();
        // Null or empty charsets fall back to a fixed decoded name.
        String defaultCharset = StringUtil.isNullOrEmpty(charset) ? NativeHelper.decodeString(17372) : charset;
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, defaultCharset));

        String line;
        try {
            while ((line = reader.readLine()) != null) {
                // readLine strips the original line terminators, so every line, the last one
                // included, gets the same decoded suffix.
                sb.append(line + NativeHelper.decodeString(17373));
            }
        } finally {
            // Closing the BufferedReader also closes the InputStreamReader and the stream passed
            // in.
            reader.close();
        }

        return sb.toString();
    }

    protected void prepareConnection(HttpURLConnection connection, Request request) {

        connection.setUseCaches(request.shouldCache());
        // A forced-cache header takes precedence; the max-stale header is added only otherwise,
        // with the number appended to a decoded prefix, so a max stale of 60 gives that prefix
        // followed by 60.
        if (request.shouldForceCacheResponse()) {
            connection.addRequestProperty(NativeHelper.decodeString(17368), NativeHelper.decodeString(17369));
        } else {
            if (request.getMaxStale() > 0) {
                connection.addRequestProperty(NativeHelper.decodeString(17370), NativeHelper.decodeString(17371) + request.getMaxStale());
            }
        }

        // Only the connect timeout is set; zero or negative values leave the connection's default.
        if (request.getTimeout() > 0) {
            connection.setConnectTimeout(request.getTimeout());
        }

    }

    protected String getCharset(HttpURLConnection connection) {
        String charset = null;
        if (connection != null && connection.getContentType() != null) {
            // Splits Content-Type, starts from a decoded default, and for every part whose
            // lowercase form starts with a decoded prefix takes the text after it, so the last
            // matching part wins. A result equal to a decoded sentinel becomes null, as does a
            // missing connection or content type.
            String[] array = connection.getContentType().split(NativeHelper.decodeString(17361));

            charset = NativeHelper.decodeString(17362);
            for (String string : array) {
                string = string.trim();
                if (string.toLowerCase().startsWith(NativeHelper.decodeString(17363))) {
                    charset = string.substring(NativeHelper.decodeString(17364).length());
                }
            }

            if (NativeHelper.decodeString(17365).equals(charset)) {
                charset = null;
            }
        }

        return charset;
    }

    private HttpURLConnection openConnectionCheckRedirects(URL url) throws IOException, CertificateException, KeyStoreException,
            NoSuchAlgorithmException, KeyManagementException {
        HttpURLConnection c;
        int redirectCount = 0;

        // Each hop opens a fresh connection, so the loop body reapplies caching, timeout, socket
        // factory and headers to it.
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

        boolean redir;
        do {
            // c always refers to the current hop and is the connection returned when the loop
            // ends.
            c = urlConnection;
            redir = false;

            prepareConnection(urlConnection, mRequest);

            // Certificate pinning for target hosts over the secure protocol
            if (HSCPHelper.isTargetUrl(url.getHost(), miConfig) && url.getProtocol().equalsIgnoreCase(NativeHelper.decodeString(17349))) {
                ((HttpsURLConnection) c).setSSLSocketFactory(HSCPHelper.getSocketFactory(miConfig));
            }
            HSCPHelper.provideHTTPBasicAuthenticationCredential(url.getHost(), miConfig);
            // Don't allow HttpUrlConnection handle redirect
            c.setInstanceFollowRedirects(false);

            // A cancel between hops returns null instead of a connection.
            if (mRequest.isCancelled()) {
                return null;
            }

            if (mRequest.getRequestHeader() != null){
                // The header map is read raw; keys and values are cast to String, so other types
                // throw ClassCastException.
                for (Map.Entry entry : (Set<Map.Entry>) mRequest.getRequestHeader().entrySet()){
                    c.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
                }
            }

            // Redirect manually
            c.connect();
            // Redirects are 300, 301, 302, 303, 305 and 307; a 308 falls through and is returned
            // as the final reply.
            int responseCode = c.getResponseCode();
            // 3xx codes other than 304 and 306
            if (responseCode >= 300 && responseCode <= 307 && responseCode != 306 && responseCode != 304) {
                redir = true;
            }

            if (redir) {
                // Get the next location
                String location = c.getHeaderField(NativeHelper.decodeString(17350));
                URL base = c.getURL();
                // Location is resolved against the current URL, so a relative value such as /next
                // on a page under a given host points to /next on that host.
                URL nextUrl = location == null ? null : new URL(base, location);
                // Open the next connection
                c.disconnect();
                // redirectCount starts at 0 and must be below 5, so five redirects are followed
                // and the sixth throws.
                if (nextUrl != null
                        && (nextUrl.getProtocol().equals(NativeHelper.decodeString(17351))
                                || nextUrl.getProtocol().equals(NativeHelper.decodeString(17352))) && redirectCount < 5) {

                    if (!mRequest.hasRedirected()) {
                        mRequest.setHasRedirected(true);
                    }
                    // The raw Location header is stored, not the resolved nextUrl.
                    mRequest.setRedirectedURL(location);
                    urlConnection = (HttpURLConnection) nextUrl.openConnection();
                    ++redirectCount;
                } else {
                    // Bad protocol or too many redirects
                    throw new SecurityException(NativeHelper.decodeString(17353));
                }
            }
        } while (redir);

        return c;
    }

    @Override
    protected void onPostExecute(Response result) {
        Log.debug(TAG, NativeHelper.decodeString(17366));
        // Runs on the main thread; an IOException from delivery is turned into a SERVER_ERROR
        // delivery.
        if (!(mRequest == null || mRequest.isCancelled() || result == null)) {

            try {
                mRequest.deliverResponse();
            } catch (IOException e) {
                mRequest.deliverError(HttpError.SERVER_ERROR);
            }
        }
    }

    @Override
    protected void onPreExecute() {
        // Runs on the main thread before doInBackground starts.
        Log.debug(TAG, NativeHelper.decodeString(17367) + mRequest.toString());
    }

}
