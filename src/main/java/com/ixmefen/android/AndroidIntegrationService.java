package com.ixmefen.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.AbsSeekBar;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixmefen.util.ControlType;

/**
 * The agent's own integration service: a view is identified by its id's resource name, named by
 * its content description (else that name), and belongs to the form of the activity that shows
 * it.
 */
class AndroidIntegrationService extends AbstractIntegrationService {

    @Override
    public ControlType getControlType( View view ) {
        // CompoundButton is a Button and Spinner an AdapterView, so they are tested first.
        if ( view instanceof EditText ) {
            return ControlType.TEXT;
        }
        if ( view instanceof CompoundButton ) {
            return ControlType.CHECKBOX;
        }
        if ( view instanceof Button ) {
            return ControlType.BUTTON;
        }
        if ( view instanceof Spinner ) {
            return ControlType.SELECT;
        }
        if ( view instanceof AdapterView ) {
            return ControlType.LIST;
        }
        if ( view instanceof AbsSeekBar ) {
            return ControlType.SLIDER;
        }
        return ControlType.OTHER;
    }

    @Override
    public CharSequence getIdentifier( View view ) {
        final int id = view.getId();
        if ( id == View.NO_ID ) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName( id );
        } catch ( Resources.NotFoundException e ) {
            // An id made in code has no resource name.
            return String.valueOf( id );
        }
    }

    @Override
    public CharSequence getName( View view ) {
        final CharSequence description = view.getContentDescription();
        return description != null ? description : getIdentifier( view );
    }

    @Override
    public CharSequence getValue( View view ) {
        // RatingBar is a ProgressBar and CompoundButton a TextView, so they are tested first.
        if ( view instanceof RatingBar ) {
            return String.valueOf( ( ( RatingBar ) view ).getRating() );
        }
        if ( view instanceof ProgressBar ) {
            return String.valueOf( ( ( ProgressBar ) view ).getProgress() );
        }
        if ( view instanceof CompoundButton ) {
            return String.valueOf( ( ( CompoundButton ) view ).isChecked() );
        }
        if ( view instanceof TextView ) {
            return ( ( TextView ) view ).getText();
        }
        if ( view instanceof AdapterView ) {
            final Object item = ( ( AdapterView ) view ).getSelectedItem();
            return item != null ? item.toString() : null;
        }
        return null;
    }

    @Override
    public CharSequence getFormIdentifier( View view ) {
        final Activity activity = getActivity( view.getContext() );
        return activity != null ? activity.getClass().getName() : null;
    }

    @Override
    public CharSequence getFormName( View view ) {
        final Activity activity = getActivity( view.getContext() );
        return activity != null ? activity.getTitle() : null;
    }

    @Override
    void showSessionIdentificationAlert( Activity activity, String logo, String url ) {
        new AlertDialog.Builder( activity ).setTitle( logo ).setMessage( url ).show();
    }

    @Override
    void shareDeviceIdWithWebViewDomains( String deviceId, String domainMatch ) {
        CookieManager.getInstance().setCookie( domainMatch, "deviceId=" + deviceId );
    }

    /**
     * A view's context is its activity, or wraps it, as in a dialog's themed context.
     */
    private static Activity getActivity( Context context ) {
        while ( context instanceof ContextWrapper ) {
            if ( context instanceof Activity ) {
                return ( Activity ) context;
            }
            context = ( ( ContextWrapper ) context ).getBaseContext();
        }
        return null;
    }
}
