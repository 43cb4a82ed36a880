/*
 * Checks HSCPTrustManager against real self-signed EC certificates that the JDK's keytool writes
 * into a new temporary directory for each test. HSCPHelper.getKeyStoreFromCert wraps a certificate
 * in a KeyStore, and an anonymous HSCPConfig hands that store to the trust manager, which then
 * judges the chains passed to checkServerTrusted. One config turns hash pinning off and needs the
 * chain to lead to the stored certificate. The other leaves isPerformCertPinning as HSCPConfig
 * defines it. The last test checks the host matching of HSCPHelper.regExpCheck on its own.
 */
package com.lannelor.hscertpinninglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.guard.GuardInitializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HSCPTrustManagerTest {

    private File dir;

    @Before
    public void startGuard() throws Exception {
        GuardInitializer.startDefault();
        // Each test gets a new directory, so keystore files that share a name, such as pinned.p12,
        // never meet across tests.
        dir = Files.createTempDirectory("pinning").toFile();
    }

    /** A new self-signed certificate, made by the JDK's keytool. */
    private X509Certificate certificate(String name) throws Exception {
        File store = new File(dir, name + ".p12");
        // This runs the keytool of the JVM that runs the tests, so nothing has to be on the PATH.
        // A validity of two days keeps the certificate current for the whole run.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", name, "-dname", "CN=" + name, "-keyalg", "EC", "-validity", "2",
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "changeit")
                .redirectErrorStream(true).start();
        // The exit code must be 0 before the store is read, so a keytool that failed stops the
        // test here instead of at a missing file.
        assertEquals(0, keytool.waitFor());
        // The store is read with the same type and password that were passed to keytool, and the
        // entry is fetched under its alias, which is the name.
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, "changeit".toCharArray());
        }
        return (X509Certificate) keyStore.getCertificate(name);
    }

    /**
     * The app's configuration as HSCPMIConfig gives it when pinning by hash is switched off: the
     * server's chain must lead to the certificate that the configuration holds.
     */
    private static HSCPConfig configHolding(final X509Certificate pinned) throws Exception {
        // The key store is built once, outside the anonymous class, so every getKeyStore call
        // returns the same instance.
        final KeyStore keyStore = HSCPHelper.getKeyStoreFromCert(pinned, "pinned");
        return new HSCPConfig() {
            @Override
            public KeyStore getKeyStore() {
                return keyStore;
            }

            @Override
            public boolean isPerformCertPinning() {
                return false;
            }
        };
    }

    @Test
    public void acceptsThePinnedCertificateAndRefusesAnother() throws Exception {
        X509Certificate pinned = certificate("pinned");
        X509Certificate other = certificate("other");
        HSCPTrustManager trustManager = new HSCPTrustManager(configHolding(pinned));

        // A chain made of the pinned certificate alone passes, because it is the very certificate
        // the key store holds.
        trustManager.checkServerTrusted(new X509Certificate[] {pinned}, "ECDHE_ECDSA");
        try {
            // A different self-signed certificate must end in CertificateException.
            trustManager.checkServerTrusted(new X509Certificate[] {other}, "ECDHE_ECDSA");
            fail("a certificate that is not pinned was accepted");
        } catch (CertificateException expected) {
        }
        try {
            // An empty chain surfaces as IllegalArgumentException, not CertificateException, so a
            // caller that catches only the latter would not see it.
            trustManager.checkServerTrusted(new X509Certificate[0], "ECDHE_ECDSA");
            fail("an empty chain was accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void pinningRefusesAChainThatCannotBeRebuilt() throws Exception {
        final X509Certificate pinned = certificate("pinned");
        final KeyStore keyStore = HSCPHelper.getKeyStoreFromCert(pinned, "pinned");
        // Only getKeyStore is overridden, so pinning follows HSCPConfig's own
        // isPerformCertPinning.
        HSCPTrustManager trustManager = new HSCPTrustManager(new HSCPConfig() {
            @Override
            public KeyStore getKeyStore() {
                return keyStore;
            }
        });
        // A lone self-signed certificate leads to no trust anchor, so no chain is rebuilt.
        try {
            trustManager.checkServerTrusted(new X509Certificate[] {pinned}, "ECDHE_ECDSA");
            fail("a chain that could not be rebuilt was accepted");
        } catch (CertificateException expected) {
        }
    }

    @Test
    public void targetHostsAreMatchedAnywhereAndBlankHostsNever() {
        // The patterns are searched for anywhere in the host, so each one anchors itself: the
        // first needs the host to end in bank.example, and the second needs it to begin with api.
        String[] patterns = {"bank\\.example$", "^api\\."};
        assertTrue(HSCPHelper.regExpCheck("www.bank.example", patterns));
        assertTrue(HSCPHelper.regExpCheck("api.other.example", patterns));
        // bank.example.org fails both patterns: bank.example is not at its end and it does not
        // start with api.
        assertFalse(HSCPHelper.regExpCheck("bank.example.org", patterns));
        // A host made only of spaces gives false even against .*, which would match any string.
        assertFalse(HSCPHelper.regExpCheck("  ", new String[] {".*"}));
    }
}
