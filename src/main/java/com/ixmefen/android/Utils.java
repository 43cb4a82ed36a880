/*
 * Static helpers that ask AndroidCSA's integration service about a view and convert its
 * CharSequence answers to Strings, keeping null as null. They also convert between strings and
 * UTF-8 bytes. AndroidCSA.viewEvent uses them for a view's name, identifier and form.
 */
package com.ixmefen.android;

import android.view.View;

import java.nio.charset.StandardCharsets;

/**
 * The details of a view that events report, as the integration service gives them.
 */
public final class Utils {

    private Utils() {
    }

    public static InstrumentationType getInstrumentationPermitted( View view ) {
        return AndroidCSA.getIntegrationService().getInstrumentationPermitted( view );
    }

    public static String getName( View view ) {
        return toString( AndroidCSA.getIntegrationService().getName( view ) );
    }

    public static String getIdentifier( View view ) {
        return toString( AndroidCSA.getIntegrationService().getIdentifier( view ) );
    }

    public static String getFormName( View view ) {
        return toString( AndroidCSA.getIntegrationService().getFormName( view ) );
    }

    public static String getFormIdentifier( View view ) {
        return toString( AndroidCSA.getIntegrationService().getFormIdentifier( view ) );
    }

    static byte[] getUtf8Bytes( String string ) {
        // The charset is fixed to UTF-8, so the bytes do not depend on the device's default
        // charset.
        return string.getBytes( StandardCharsets.UTF_8 );
    }

    static String getStringFromUtf8Bytes( byte[] bytes ) {
        return new String( bytes, StandardCharsets.UTF_8 );
    }

    /**
     * Keeps a missing value null rather than the text "null".
     */
    static String toString( CharSequence value ) {
        // A styled CharSequence from a TextView becomes its plain text without spans. A null stays
        // null, so putValue leaves the key out.
        return value != null ? value.toString() : null;
    }
}
