/*
 * A static entry point that turns UI actions and app data into events. Each sender builds an
 * ordered map that starts with type and filtering. View events add the control type, name,
 * identifier, value and form that the integration service reports, then pass the map to send. send
 * drops the event until start has made the Collector, or when the agent was started disabled.
 * Otherwise it stamps the event with the app name and hands it to the Collector as a JSONObject.
 * start and send both lock the class while they use this shared state.
 */
package com.ixmefen.android;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The collection agent. The application starts it once; from then on each user action that the
 * automatic wrappers report, and each piece of data that the app sends, becomes an event that is
 * handed to the Collector of the current start.
 */
public final class AndroidCSA {

    /**
     * Utils reaches this same instance through getIntegrationService, so each view is described
     * the same way in every event.
     */
    private static final AbstractIntegrationService integrationService =
            new AndroidIntegrationService();
    private static LogCatLogger logger = new LogCatLogger();
    private static Services services;
    private static Collector collector;
    /**
     * Set only by the first start call, with no setter, so a disabled agent stays disabled for the
     * whole process.
     */
    private static boolean enabled;

    private AndroidCSA() {
    }

    public static LogCatLogger getLogger() {
        return logger;
    }

    public static void setLogger( LogCatLogger logger ) {
        AndroidCSA.logger = logger;
    }

    static AbstractIntegrationService getIntegrationService() {
        return integrationService;
    }

    /**
     * Starts the agent once per process; a later call changes nothing. Until the start, and if
     * enabled is false, events are dropped.
     */
    public static synchronized void start( Communications communications,
                                           OperationalMode operationalMode,
                                           String csaName,
                                           String collectionUrl,
                                           Context context,
                                           boolean trackLocation,
                                           boolean enabled,
                                           String appName ) {
        // A non-null services marks the agent as started, so a second call keeps the first call's
        // collector, URL and enabled flag.
        if ( services != null ) {
            return;
        }
        services = new AndroidServices( null, context, trackLocation, appName );
        collector = new Collector( csaName, collectionUrl, communications, operationalMode );
        AndroidCSA.enabled = enabled;
        if ( trackLocation ) {
            // The fix arrives as a location event with no filtering key, and latitude and
            // longitude stay numbers rather than text.
            services.setOneTimeLocationCallback( new GpsLocationListener() {
                @Override
                public void location( double latitude, double longitude ) {
                    final Map< String, Object > event = event( "location", null );
                    event.put( "latitude", latitude );
                    event.put( "longitude", longitude );
                    send( event );
                }
            } );
        }
    }

    public static void sendClickEvent( View view, EventFiltering eventFiltering ) {
        sendClickEvent( view, null, eventFiltering );
    }

    /**
     * A click in a dialog is reported with the dialog as its form.
     */
    public static void sendClickEvent( View view, Dialog dialog, EventFiltering eventFiltering ) {
        final Map< String, Object > event = viewEvent( "click", view, eventFiltering );
        if ( dialog != null ) {
            // The dialog's class replaces the activity's form identifier that viewEvent set.
            // Passing null removes formName, because the activity title no longer applies.
            putValue( event, "formIdentifier", dialog.getClass().getName() );
            putValue( event, "formName", null );
        }
        send( event );
    }

    public static void sendTextChangeEvent( View view, EventFiltering eventFiltering ) {
        send( viewEvent( "textChange", view, eventFiltering ) );
    }

    public static void sendListItemSelect( View view, EventFiltering eventFiltering ) {
        send( viewEvent( "listItemSelect", view, eventFiltering ) );
    }

    public static void sendListItemSelect( AdapterView parent, View view, int position, long id,
                                           EventFiltering eventFiltering ) {
        final Map< String, Object > event = viewEvent( "listItemSelect", parent, eventFiltering );
        // The value comes from the adapter entry at position, not from the parent view, and
        // position is always stored, even when it is 0.
        putValue( event, "value",
                  integrationService.getValueForAdapterView( parent, view, position, id ) );
        event.put( "position", position );
        send( event );
    }

    public static void sendListItemSelect( String name, String identifier, String value,
                                           String formName, String formIdentifier, int position,
                                           EventFiltering eventFiltering ) {
        // For callers without a View, every field comes from the arguments, and any null argument
        // simply leaves its key out.
        final Map< String, Object > event = event( "listItemSelect", eventFiltering );
        putValue( event, "name", name );
        putValue( event, "identifier", identifier );
        putValue( event, "value", value );
        putValue( event, "formName", formName );
        putValue( event, "formIdentifier", formIdentifier );
        event.put( "position", position );
        send( event );
    }

    public static void sendJsonData( JSONObject data ) {
        // Passing null filtering means the event carries no filtering key at all.
        final Map< String, Object > event = event( "jsonData", null );
        event.put( "data", data );
        send( event );
    }

    private static Map< String, Object > event( String type, EventFiltering eventFiltering ) {
        // LinkedHashMap keeps the keys in the order they are put, with type first and app last.
        final Map< String, Object > event = new LinkedHashMap<>();
        event.put( "type", type );
        putValue( event, "filtering", eventFiltering != null ? eventFiltering.name() : null );
        return event;
    }

    /**
     * A password field's value is never reported.
     */
    private static Map< String, Object > viewEvent( String type, View view,
                                                    EventFiltering eventFiltering ) {
        final Map< String, Object > event = event( type, eventFiltering );
        // The enum constant's name is stored, so an EditText reports TEXT.
        putValue( event, "controlType", integrationService.getControlType( view ).name() );
        putValue( event, "name", Utils.getName( view ) );
        putValue( event, "identifier", Utils.getIdentifier( view ) );
        if ( ! integrationService.isPassword( view ) ) {
            putValue( event, "value", Utils.toString( integrationService.getValue( view ) ) );
        }
        putValue( event, "formName", Utils.getFormName( view ) );
        putValue( event, "formIdentifier", Utils.getFormIdentifier( view ) );
        return event;
    }

    /**
     * A missing value leaves the key out.
     */
    private static void putValue( Map< String, Object > event, String key, Object value ) {
        if ( value != null ) {
            event.put( key, value );
        } else {
            // Removing matters when a key is set again: sendClickEvent uses a null formName to
            // drop the title that viewEvent put there.
            event.remove( key );
        }
    }

    private static synchronized void send( Map< String, Object > event ) {
        // Events sent before start, or after a disabled start, are discarded, not queued.
        if ( collector == null || ! enabled ) {
            return;
        }
        // Added last, so it overwrites any app key already in the map.
        event.put( "app", services.getAppName() );
        collector.send( new JSONObject( event ) );
    }
}
