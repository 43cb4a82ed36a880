/*
 * Applies the config to WebView traffic. shouldInterceptRequest schedules a pinning check,
 * onReceivedSslError proceeds or cancels by HTTPS-validation mode, and HTTP authentication is
 * answered only in test modes. The pinning check compares the digest of the page certificate the
 * WebView reports with the position-0 list only. On a mismatch or an error it calls
 * onCertificatePinningFailed, which by default loads the fetched URL.
 */
package com.lannelor.hscertpinninglib;

import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.guard.NativeHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

public class HSCPWebViewClient extends WebViewClient{
    private HSCPConfig config;

    public HSCPWebViewClient(HSCPConfig config) {
        this.config = config;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        //region Certificate Pinning target URL check
        try {
            // Only the host, not the full URL, is matched against the pinning lists, IMAPattern is
            // left out, and the protocol must equal the fetched string, ignoring case. The method
            // returns null on every path, so the WebView loads the resource itself whatever the
            // check finds later.
            URL urlObject = new URL(url);
            String host = urlObject.getHost();
            String protocol = urlObject.getProtocol();

            if ((HSCPHelper.regExpCheck(host, config.D2GPattern())
                    || HSCPHelper.regExpCheck(host, config.P2GPattern())
                    || HSCPHelper.regExpCheck(host, config.D2GDPPattern())
                    || HSCPHelper.regExpCheck(host, config.P2GDPPattern()))
                && protocol.equalsIgnoreCase(NativeHelper.getString(20652))){
                if(config.isPerformCertPinning()) {
                    // shouldInterceptRequest runs off the UI thread, so the check is posted to the
                    // view. It runs after this method returns, does not hold up the request, and
                    // reads the certificate of the page the view reports rather than that of this
                    // resource.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                view.getCertificate();
                                // A null certificate skips pinning without reporting a failure.
                                if (view.getCertificate() != null)
                                    if (!performLeafCertPinning(view.getCertificate()))
                                        onCertificatePinningFailed(view);
                            } catch (CertificateException | NoSuchAlgorithmException e) {
                                onCertificatePinningFailed(view);
                            }
                        }
                    });
                }
            }
        } catch (MalformedURLException e) {
            // A malformed URL skips the check, and the exception is logged only in test modes.
            if (config.isUAT() || config.isLIVETEST())
                Log.e(NativeHelper.getString(20653), Log.getStackTraceString(e));
        }
        //endregion

        return null;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Outside test modes every SSL error cancels the load; in test modes every SSL error is
        // passed over.
        if(!config.isValidateHTTPS()) { //not validate HTTPS but perform certificate check
            handler.proceed();
        }
        else {
            handler.cancel();
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // Credentials are given only in test modes; otherwise the request is cancelled.
        if (config.isUAT() || config.isLIVETEST())
            handler.proceed(config.UATUser(host), config.UATPass(host));
        else
            handler.cancel();
    }

    /**
     * Protected so a subclass can change the reaction to a failed pin check.
     */
    protected void onCertificatePinningFailed(WebView view){
        view.loadUrl(NativeHelper.getString(20651));
    }

    /**
     * Perform leaf certificate pinning
     *
     * @param sslCertificate leaf certificate
     * @return true if certificate pinning is success, else return false
     */
    private boolean performLeafCertPinning(SslCertificate sslCertificate) throws CertificateException, NoSuchAlgorithmException {
        // The raw encoded certificate is read from the Bundle that saveState produces, under the
        // fetched key; if that entry is missing the method returns false.
        Bundle bundle = SslCertificate.saveState(sslCertificate);
        byte[] rawCert = bundle.getByteArray(NativeHelper.getString(20650));
        if (rawCert != null) {
            String sha512HashServerCert = HSCPHelper.getSha512Hash(rawCert);
            String[] localCertHash = config.localCertHash(0);
            if(localCertHash.length > 0) {
                for (int i=0; i<localCertHash.length; i++) {
                    // The comparison ignores case and uses the same hex digest format that
                    // performCertPinning checks at position 0.
                    if (sha512HashServerCert.equalsIgnoreCase(localCertHash[i])) {
                        return true;
                    }
                }
            }
            else
                return true;// If there is not leaf certificate hash, means certificate pinning logic is ignored, so return true
        }

        return false;
    }
}
