/*
 * Decides whether a server certificate chain is accepted, for the socket factory built by
 * HSCPHelper.getSocketFactory. checkServerTrusted first rejects a null or empty chain, then may
 * run platform chain validation against the config key store, then pins. Outside UAT it first
 * rebuilds the chain into leaf, intermediate, root order with the trust anchor appended, then
 * compares each position's digest with config.localCertHash for that position. Any failed step
 * ends the handshake with an exception.
 */
package com.lannelor.hscertpinninglib;

import android.util.Log;

import app.guard.NativeHelper;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.security.cert.CertPath;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.PKIXCertPathBuilderResult;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * This class provide certificate pinning functionality to HTTP Client
 */
public class HSCPTrustManager implements X509TrustManager {

    /**
     * Read on every call, so the mode flags and hash lists are checked again for each handshake.
     */
    private final HSCPConfig config;
    public HSCPTrustManager(HSCPConfig config) {
        this.config = config;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {

    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        //region X509Certificate[] analysis
        if(config.isValidateHTTPS() || config.isPerformCertPinning()) {
            // These checks throw IllegalArgumentException, not CertificateException, so a caller
            // that catches only the latter will not catch them.
            if(x509Certificates == null) {
                throw new IllegalArgumentException(NativeHelper.getString(22589));
            }
            else if(x509Certificates.length <= 0) {
                throw new IllegalArgumentException(NativeHelper.getString(22590));
            }
        }
        //endregion

        //region HTTPS validation
        if (config.isValidateHTTPS())
            this.validateHTTPS(x509Certificates, s);
        //endregion

        //region actual certificate pinning
        if (config.isPerformCertPinning() && 
            !this.performCertPinning(!config.isUAT()
                                     ? getProcessedCertificateChain(x509Certificates) 
                                     : x509Certificates)){
            // Reached when rebuilding failed and gave null, or when a pinned position had no
            // matching hash. In UAT the chain is pinned in the order the server sent it, without
            // rebuilding.
            throw new CertificateException(NativeHelper.getString(22591));
        }
        //endregion
    }


    /**
     * Validate whether the certificate chain received from server is
     * a trusted chain or not, using the configured key store or the device's default one.
     */
    private void validateHTTPS(X509Certificate[] x509Certificates, String s) throws CertificateException {
        TrustManagerFactory trustManagerFactory = null;
        try {
            // Initializing with null selects the platform default trust store; a configured key
            // store replaces that store rather than adding to it.
            trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            if(config.getKeyStore() != null)
                trustManagerFactory.init(config.getKeyStore());
            else
                trustManagerFactory.init((KeyStore)null);
        } catch (NoSuchAlgorithmException e) {
            // Both checked exceptions are rethrown as AssertionError, an Error rather than a
            // CertificateException.
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }

        // Every returned trust manager must accept the chain; the first one that throws ends
        // validation with its CertificateException.
        for(TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
            ((X509TrustManager)trustManager).checkServerTrusted(x509Certificates, s);
        }
    }

    private X509Certificate[] getProcessedCertificateChain(X509Certificate[] x509Certificates){
        X509Certificate[] result = null;
        try {
            // Trust anchors for the rebuilt path come from whatever a store of the fetched type
            // holds after load(null, null).
            KeyStore trustKeyStore = KeyStore.getInstance(NativeHelper.getString(22582));
            //load with null to create empty keystore
            trustKeyStore.load(null, null);

            X509CertSelector selector = new X509CertSelector();
            // The path target is chosen by the serial number of the first certificate the server
            // sent, so that certificate is treated as the leaf.
            selector.setSerialNumber(x509Certificates[0].getSerialNumber());

            PKIXBuilderParameters params = new PKIXBuilderParameters(trustKeyStore, selector);

            // All presented certificates are offered as candidates for the intermediate links, so
            // the order the server sent them in does not matter to the builder.
            CollectionCertStoreParameters collectionCertStoreParameters = new CollectionCertStoreParameters(Arrays.asList(x509Certificates));
            params.addCertStore(CertStore.getInstance(NativeHelper.getString(22583), collectionCertStoreParameters, Security.getProvider(NativeHelper.getString(22584))));
            // Revocation checking is off, so building makes no revocation lookups.
            params.setRevocationEnabled(false);

            CertPathBuilder builder = CertPathBuilder.getInstance(NativeHelper.getString(22585), Security.getProvider(NativeHelper.getString(22586)));
            PKIXCertPathBuilderResult buildResult = (PKIXCertPathBuilderResult) builder.build(params);
            CertPath certPath = buildResult.getCertPath();
            List<Certificate> certificateList = new ArrayList<>();
            // A PKIX CertPath runs from the target up to just below the anchor, so appending the
            // anchor's certificate gives leaf, intermediates, root. Example: a server that sends a
            // leaf and one intermediate yields three entries, matching localCertHash positions 0,
            // 1 and 2.
            certificateList.addAll(certPath.getCertificates());
            certificateList.add(buildResult.getTrustAnchor().getTrustedCert());
            result = new X509Certificate[certificateList.size()];
            certificateList.toArray(result);

        } catch (Exception exception){
            // Any failure, such as finding no path to an anchor, leaves result null, and
            // performCertPinning then returns false.
            if(config.isUAT() || config.isLIVETEST())
                Log.e(NativeHelper.getString(22587), Log.getStackTraceString(exception));
        }
        return result;
    }

    /**
     * Perform actual certificate pinning
     * @return true if certificate pinning is success, else return false
     */
    private boolean performCertPinning(X509Certificate[] x509Certificates) throws CertificateException {
        // Starts false, so an empty array gives false; after the loop it holds the outcome of the
        // last position examined.
        boolean dpValidationOk = false;
        if (x509Certificates == null)
            return false;

        // Position i is checked against localCertHash(i), and the loop stops at the first position
        // that has hashes but no match. Example: with three certificates, where position 0 matches
        // and position 1 does not, the result is false and position 2 is not checked.
        for(int i = 0; i < x509Certificates.length; i++) {
            String[] localCertHash = config.localCertHash(i);
            // An empty list sets true without checking, so positions 3 and beyond pass. A
            // four-certificate chain whose first three positions match therefore ends true.
            if(localCertHash.length > 0) {
                dpValidationOk = false;
                for(int j = 0; j < localCertHash.length; j++) {
                    try {
                        if (HSCPHelper.getSha512Hash(x509Certificates[i].getEncoded()).equalsIgnoreCase(localCertHash[j])) {
                            dpValidationOk = true;
                            break;
                        }
                    } catch (NoSuchAlgorithmException e) {
                        // A missing digest algorithm counts as no match for that hash, so the
                        // position fails unless another hash matches.
                        if(config.isUAT() || config.isLIVETEST())
                            Log.e(NativeHelper.getString(22588), Log.getStackTraceString(e));
                    }
                }

                if (!dpValidationOk)
                    break;
            }
            else
                dpValidationOk = true;
        }

        return dpValidationOk;
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}
