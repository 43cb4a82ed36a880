/*
 * Defines how a subclass reads a form control's type, identifier, name, value and enclosing form
 * from an Android View, and supplies shared defaults. Password detection runs isPassword through
 * isMatchToPasswordInputTypeMask on a TextView's input type, adapter views report the selected
 * item's text, and every view is permitted full instrumentation unless a subclass overrides that.
 */
package com.ixmefen.android;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixmefen.util.ControlType;

public abstract class AbstractIntegrationService {

    public abstract ControlType getControlType( View view );

    public abstract CharSequence getIdentifier( View view );

    public abstract CharSequence getName( View view );

    public abstract CharSequence getValue( View view );

    public abstract CharSequence getFormIdentifier( View view );

    public abstract CharSequence getFormName( View view );

    /**
     * Any view that is not a TextView, including null, is reported as not a password field.
     */
    public boolean isPassword( View value ) {
        if ( ! ( value instanceof TextView ) ) {
            return false;
        }

        final TextView textView = ( TextView ) value;

        return isMatchToPasswordInputTypeMask( textView.getInputType() );
    }

    abstract void showSessionIdentificationAlert( Activity activity, String logo, String url )
            throws Exception;

    /**
     * Splits the input type into its class and variation bits. Example: text class 0x1 plus
     * password variation 0x80 gives 0x81, whose variation 0x80 matches. The three text password
     * variations match whatever the class bits are. Number class 0x2 plus number-password
     * variation 0x10 matches only through the last test, which also checks the class.
     */
    public boolean isMatchToPasswordInputTypeMask( int inputType ) {
        final int typeClass = inputType & EditorInfo.TYPE_MASK_CLASS;
        final int typeVariation = inputType & EditorInfo.TYPE_MASK_VARIATION;
        if ( typeVariation == EditorInfo.TYPE_TEXT_VARIATION_PASSWORD ) {
            return true;
        }
        if ( typeVariation == EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD ) {
            return true;
        }
        if ( typeVariation == EditorInfo.TYPE_TEXT_VARIATION_WEB_PASSWORD ) {
            return true;
        }
        if ( typeClass == EditorInfo.TYPE_CLASS_NUMBER &&
                typeVariation == EditorInfo.TYPE_NUMBER_VARIATION_PASSWORD ) {
            return true;
        }
        return false;
    }

    abstract void shareDeviceIdWithWebViewDomains( String deviceId, String domainMatch )
            throws Exception;

    public InstrumentationType getInstrumentationPermitted( View view ) {
        return InstrumentationType.ALL;
    }

    /**
     * Only the position is used: the adapter's item there is turned into text with toString, and a
     * null item gives an empty string rather than null.
     */
    public String getValueForAdapterView( AdapterView view, View selectedItemView, int position,
                                          long id ) {
        final Object obj = view.getItemAtPosition( position );
        return obj == null ? "" : obj.toString();
    }
}
