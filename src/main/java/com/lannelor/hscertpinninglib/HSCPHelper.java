/*
 * Static utilities used by the config, the trust manager and the WebView client. They match URLs
 * against the config's pattern lists, turn certificate bytes into a hex digest, load a certificate
 * into a key store and build an SSL socket factory around HSCPTrustManager. The two global setters
 * change process-wide defaults of Authenticator and HttpsURLConnection, and they act only when the
 * config reports a test mode. Algorithm, certificate type and protocol names are fetched through
 * NativeHelper.getString.
 */
package com.lannelor.hscertpinninglib;

import app.guard.NativeHelper;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class HSCPHelper {
    //region non-configurable utility method
    public static boolean regExpCheck(String stringToBeCheck, String[] expressionList) {
        // Blank input never matches, even against a pattern that would match an empty string.
        if(isEmptyString(stringToBeCheck)) {
            return false;
        }

        // expressionList must not be null, and an empty list returns false. Each pattern is
        // compiled again on every call, and find accepts a match anywhere, so the pattern abc
        // matches xabcx.
        for (int i = 0; i < expressionList.length; i++) {
            Pattern pattern = Pattern.compile(expressionList[i]);
            Matcher matcher = pattern.matcher(stringToBeCheck);

            if(matcher.find())
                return true;
        }

        return false;
    }

    public static boolean isTargetUrl(String url, HSCPConfig config) {
        // Any of the five config lists matching marks the URL; this is the only check that
        // includes IMAPattern.
        return (regExpCheck(url, config.D2GPattern())
                || regExpCheck(url, config.P2GPattern())
                || regExpCheck(url, config.IMAPattern())
                || regExpCheck(url, config.D2GDPPattern())
                || regExpCheck(url, config.P2GDPPattern()));
    }

    public static boolean isTargetCertificatePinningUrl(String url, HSCPConfig config){
        // Same as isTargetUrl but without IMAPattern; HSCPWebViewClient repeats this test inline,
        // on the host only.
        return (regExpCheck(url, config.D2GPattern())
                || regExpCheck(url, config.P2GPattern())
                || regExpCheck(url, config.D2GDPPattern())
                || regExpCheck(url, config.P2GDPPattern()));
    }

    public static String getSha512Hash(byte[] input) throws NoSuchAlgorithmException {
        // Digests the bytes with the algorithm named by the fetched string, then appends each byte
        // as two lowercase hex digits to the fetched prefix.
        MessageDigest messageDigest = MessageDigest.getInstance(NativeHelper.getString(10758));
        byte[] b = messageDigest.digest(input);
        String endPtString = NativeHelper.getString(10759);
        for(int i = 0; i < b.length; i++) {
            // Adding 0x100 forces a three-digit hex value whose leading 1 is then dropped, which
            // keeps zero padding. Byte 0x0A gives 266, "10a", then "0a"; byte -1 gives
            // 255+256=511, "1ff", then "ff".
            endPtString += Integer.toString((b[i]&0xff) + 0x100, 16).substring(1);
        }
        return endPtString;
    }

    public static boolean isEmptyString(String string) {
        // A string counts as blank if it is null, equals the fetched string after trimming, or is
        // empty after trimming.
        return string == null || string.trim().equals(NativeHelper.getString(10761)) || string.trim().length() <= 0;

    }
    //endregion

    public static Certificate getCertificateFromInputStream(InputStream inputStream) throws CertificateException, IOException {
        Certificate certificateCA = null;
        CertificateFactory certificateFactory = CertificateFactory.getInstance(NativeHelper.getString(10757));
        // Closing the buffered wrapper in finally also closes the caller's stream, even when
        // parsing fails, so the stream cannot be read again.
        inputStream = new BufferedInputStream(inputStream);
        try{
            certificateCA = certificateFactory.generateCertificate(inputStream);
        } finally {
            inputStream.close();
        }

        return certificateCA;
    }

    public static KeyStore getKeyStoreFromCert(Certificate certificate, String certificateAlias) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // load with null initializes an empty store; setCertificateEntry throws KeyStoreException
        // on a store that was never loaded.
        keyStore.load(null, null);

        keyStore.setCertificateEntry(certificateAlias, certificate);

        return keyStore;
    }

    public static SSLSocketFactory getSocketFactory(final HSCPConfig config) throws CertificateException, IOException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException {
        TrustManager[] trustManagers = new TrustManager[] { new HSCPTrustManager(config) };

        SSLContext sslContext = SSLContext.getInstance(NativeHelper.getString(10760));
        // Null key managers mean no client certificate is offered, and a null SecureRandom selects
        // the default source; every trust decision goes through the single HSCPTrustManager.
        sslContext.init(null, trustManagers, null);

        return sslContext.getSocketFactory();
    }

    public static void provideHTTPBasicAuthenticationCredential(final String host, final HSCPConfig config) {
        if(config.isUAT() || config.isLIVETEST()) {
            // Replaces the process-wide default Authenticator, so it answers every authentication
            // request, but with credentials looked up for the host passed here.
            Authenticator.setDefault(new Authenticator() {
                @Override
                protected PasswordAuthentication getPasswordAuthentication() {
                    return new PasswordAuthentication(config.UATUser(host), config.UATPass(host).toCharArray());
                }
            });
        }
    }

    public static void byPassHostnameVerification(final HSCPConfig config) {
        if(config.isUAT() || config.isLIVETEST()) {
            // Sets the default for every HttpsURLConnection created later so that it accepts any
            // hostname; in production mode nothing is changed.
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            });
        }
    }

}
