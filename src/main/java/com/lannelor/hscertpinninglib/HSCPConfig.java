/*
 * Holds the environment-dependent settings that HSCPHelper, HSCPTrustManager and HSCPWebViewClient
 * read: URL patterns, certificate hashes for each chain position, test-login credentials and the
 * mode flags. Every list method checks isUAT first and isLIVETEST second, so UAT wins if both were
 * true; otherwise it falls through to the production branch. With the flags as written, both modes
 * report false, so callers get the production lists, with HTTPS validation on and pinning on. All
 * strings come from NativeHelper.getString by number, and each call builds a new array.
 */
package com.lannelor.hscertpinninglib;

import android.util.Log;

import app.guard.NativeHelper;

import java.io.InputStream;
import java.security.KeyStore;

public class HSCPConfig {
    /**
     * Stays null until setKeyStore succeeds; HSCPTrustManager.validateHTTPS uses the platform
     * trust store while it is null.
     */
    private KeyStore keyStore = null;
    public HSCPConfig() {
    }

    //region getter & setter

    public KeyStore getKeyStore() {
        return keyStore;
    }

    /**
     * Parses one certificate from the stream, which getCertificateFromInputStream closes, and
     * stores it under alias in a new key store. On any failure the exception is logged only in
     * test modes and keyStore keeps its earlier value, so a bad certificate leaves validation on
     * the previous store or the platform store.
     */
    public void setKeyStore(InputStream certificateInputStream, String alias) {
        try {
            keyStore = HSCPHelper.getKeyStoreFromCert(HSCPHelper.getCertificateFromInputStream(certificateInputStream), alias);
        } catch (Exception e) {
            if(isUAT() || isLIVETEST())
                Log.e(NativeHelper.getString(12674), Log.getStackTraceString(e));
        }
    }

    /**
     * True only outside both test modes. It turns on chain validation in HSCPTrustManager and
     * makes HSCPWebViewClient cancel loads on SSL errors.
     */
    public boolean isValidateHTTPS() {
        return !isUAT() && !isLIVETEST();
    }
    //endregion

    //region configurable regular expression list

    public String[] D2GPattern() {
        // These are regular expressions used with find against a URL or host, so a pattern matches
        // anywhere inside the string unless it is anchored; each mode returns four.
        if(isUAT()) {
            return new String[]{
                    NativeHelper.getString(12588),
                    NativeHelper.getString(12589),
                    NativeHelper.getString(12590),
                    NativeHelper.getString(12591)};
        }
        else if(isLIVETEST()){
            return new String[]{
                    NativeHelper.getString(12592),
                    NativeHelper.getString(12593),
                    NativeHelper.getString(12594),
                    NativeHelper.getString(12595)};
        }
        else{
            return new String[]{
                    NativeHelper.getString(12596),
                    NativeHelper.getString(12597),
                    NativeHelper.getString(12598),
                    NativeHelper.getString(12599)};
        }
    }

    /**
     * Returns twenty patterns in UAT, three in LIVETEST and two in production; as with the other
     * lists, any single match marks the URL as a pinning target.
     */
    public String[] P2GPattern() {
        if(isUAT()) {
            return new String[]{
                    NativeHelper.getString(12603),
                    NativeHelper.getString(12604),
                    NativeHelper.getString(12605),
                    NativeHelper.getString(12606),
                    NativeHelper.getString(12607),
                    NativeHelper.getString(12608),
                    NativeHelper.getString(12609),
                    NativeHelper.getString(12610),
                    NativeHelper.getString(12611),
                    NativeHelper.getString(12612),
                    NativeHelper.getString(12613),
                    NativeHelper.getString(12614),
                    NativeHelper.getString(12615),
                    NativeHelper.getString(12616),
                    NativeHelper.getString(12617),
                    NativeHelper.getString(12618),
                    NativeHelper.getString(12619),
                    NativeHelper.getString(12620),
                    NativeHelper.getString(12621),
                    NativeHelper.getString(12622)};
        }
        else if(isLIVETEST()){
            return new String[]{
                    NativeHelper.getString(12623),
                    NativeHelper.getString(12624),
                    NativeHelper.getString(12625)};
        }
        else{
            return new String[]{
                    NativeHelper.getString(12626),
                    NativeHelper.getString(12627)};
        }
    }

    /**
     * Returns one pattern per mode. Only isTargetUrl reads this list, so a match here alone never
     * makes a URL a pinning target.
     */
    public String[] IMAPattern() {
        if(isUAT()) {
            return new String[]{
                    NativeHelper.getString(12600)};
        }
        else if(isLIVETEST()){
            return new String[]{
                    NativeHelper.getString(12601)};
        }
        else{
            return new String[]{
                    NativeHelper.getString(12602)};
        }
    }

    /**
     * There is no LIVETEST branch, so LIVETEST gets the single production pattern while UAT gets
     * two.
     */
    public String[] D2GDPPattern() {
        if(isUAT()) {
            return new String[]{
                    NativeHelper.getString(12585),
                    NativeHelper.getString(12586)};
        }
        else{
            return new String[]{
                    NativeHelper.getString(12587)};
        }
    }

    /**
     * Empty in every mode, so any regExpCheck against this list returns false.
     */
    public String[] P2GDPPattern() {
        if(isUAT()) {
            return new String[]{
            };
        }
        else if(isLIVETEST()){
            return new String[]{
            };
        }
        else{
            return new String[]{
            };
        }
    }
    //endregion

    //region Certificate pinning related configuration

    /**
     *
     * IMPORTANT: The position of the  certificate hash is same as the position in the certificate chain e.g.
     * localCertHash(0) => leaf certificate
     * localCertHash(1) => intermediate certificate
     * localCertHash(2) => root certificate
     *
     * if there are multiple possible certificates in one position, that position provides all possible
     * SHA-512 hashes; a match with any of them is accepted.
     *
     */
    public String[] localCertHash(int position){

        // Counts per position are 16, 4 and 4 in UAT, 2, 2 and 2 in LIVETEST, and 10, 2 and 2 in
        // production. Hashes are compared with equalsIgnoreCase against the hex string from
        // HSCPHelper.getSha512Hash, so letter case does not matter.
        if(isUAT()) {
            switch(position) {
                case 0:
                    return new String[] {
                            NativeHelper.getString(12638),
                            NativeHelper.getString(12639),
                            NativeHelper.getString(12640),
                            NativeHelper.getString(12641),
                            NativeHelper.getString(12642),
                            NativeHelper.getString(12643),
                            NativeHelper.getString(12644),
                            NativeHelper.getString(12645),
                            NativeHelper.getString(12646),
                            NativeHelper.getString(12647),
                            NativeHelper.getString(12648),
                            NativeHelper.getString(12649),
                            NativeHelper.getString(12650),
                            NativeHelper.getString(12651),
                            NativeHelper.getString(12652),
                            NativeHelper.getString(12653)};
                case 1:
                    return new String[] {
                            NativeHelper.getString(12634),
                            NativeHelper.getString(12635),
                            NativeHelper.getString(12636),
                            NativeHelper.getString(12637)};
                case 2:
                    return new String[] {
                            NativeHelper.getString(12630),
                            NativeHelper.getString(12631),
                            NativeHelper.getString(12632),
                            NativeHelper.getString(12633)};
            }
        }
        else if(isLIVETEST()){
            switch(position) {
                case 0:
                    return new String[] {
                            NativeHelper.getString(12658),
                            NativeHelper.getString(12659)};
                case 1:
                    return new String[] {
                            NativeHelper.getString(12656),
                            NativeHelper.getString(12657)};
                case 2:
                    return new String[] {
                            NativeHelper.getString(12654),
                            NativeHelper.getString(12655)};}
        }
        else{
            switch(position) {
                case 0:
                    return new String[] {
                            NativeHelper.getString(12664),
                            NativeHelper.getString(12665),
                            NativeHelper.getString(12666),
                            NativeHelper.getString(12667),
                            NativeHelper.getString(12668),
                            NativeHelper.getString(12669),
                            NativeHelper.getString(12670),
                            NativeHelper.getString(12671),
                            NativeHelper.getString(12672),
                            NativeHelper.getString(12673)};
                case 1:
                    return new String[] {
                            NativeHelper.getString(12662),
                            NativeHelper.getString(12663)};
                case 2:
                    return new String[] {
                            NativeHelper.getString(12660),
                            NativeHelper.getString(12661)};
            }
        }

        // Reached for any position other than 0, 1 or 2, for example position 3 of a
        // four-certificate chain. An empty list makes performCertPinning accept that position
        // without checking it.
        return new String[] {
        };
    }
    //endregion

    //region HTTP Basis Authentication

    public String UATUser(String host) {
        // The host argument is ignored, so every host gets the same user name; callers use it only
        // when a test mode is active.
        return NativeHelper.getString(12629);
    }

    public String UATPass(String host) {
        // Like UATUser, this returns one password for every host.
        return NativeHelper.getString(12628);
    }

    //endregion

    //region UAT switching setting
    public boolean isLIVETEST() {
        // With both test flags fixed at false, every mode check in these classes takes its
        // production branch.
        return false;
    }
    public boolean isUAT(){
        return false;
    }

    /**
     * Pinning is on in every mode; HSCPTrustManager and HSCPWebViewClient both read this flag
     * before hashing.
     */
    public boolean isPerformCertPinning() {
        return true;
    }


    //endregion
}
