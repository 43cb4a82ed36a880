/*
 * Checks that the URL-safe Base64 form is a single line with no padding and decodes back to the
 * same text. The 61-byte input is more than the 57 bytes that fit one 76-character MIME line, and
 * it leaves one byte over, so a padded encoding would end in "==".
 */
package com.ixmefen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidServicesTest {

    @Test
    public void theUrlSafeFormIsOneUnpaddedLineThatDecodesBack() {
        Services services = new AndroidServices(null, RuntimeEnvironment.getApplication(), false, "test");
        String text = "a session token that is longer than fifty-seven bytes in all?";
        String encoded = services.base64EncodeUrlSafe(text);
        assertFalse(encoded, encoded.contains("\n") || encoded.contains("="));
        assertEquals(text, services.base64DecodeUrlSafe(encoded));
    }
}
