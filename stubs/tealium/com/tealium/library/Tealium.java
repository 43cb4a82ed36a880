package com.tealium.library;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Tealium tracking library, which is not served. An instance is created under a
 * name and found again by it; it sends nothing, but keeps a copy of each view and event it is
 * handed, in order, in tracked, and logs it.
 */
public class Tealium {

    private static final Map< String, Tealium > instances = new HashMap<>();

    public final List< Tracked > tracked = new ArrayList<>();
    private final Config config;

    private Tealium( Config config ) {
        this.config = config;
    }

    /**
     * Replaces any instance of the same name.
     */
    public static synchronized Tealium createInstance( String name, Config config ) {
        final Tealium tealium = new Tealium( config );
        instances.put( name, tealium );
        return tealium;
    }

    /**
     * Null when no instance was created under the name.
     */
    public static synchronized Tealium getInstance( String name ) {
        return instances.get( name );
    }

    public void trackView( String viewName, Map< String, ? > data ) {
        track( "view", viewName, data );
    }

    public void trackEvent( String eventName, Map< String, ? > data ) {
        track( "event", eventName, data );
    }

    private void track( String kind, String name, Map< String, ? > data ) {
        final Tracked call = new Tracked( kind, name, new HashMap< String, Object >( data ) );
        tracked.add( call );
        Log.i( "Tealium", config + " " + kind + " " + name + " " + call.data );
    }

    /**
     * One tracked view or event, with the data as it was when it was tracked.
     */
    public static final class Tracked {
        public final String kind;
        public final String name;
        public final Map< String, Object > data;

        Tracked( String kind, String name, Map< String, Object > data ) {
            this.kind = kind;
            this.name = name;
            this.data = data;
        }
    }

    public static final class Config {
        private final String account;
        private final String profile;
        private final String environment;

        private Config( String account, String profile, String environment ) {
            this.account = account;
            this.profile = profile;
            this.environment = environment;
        }

        public static Config create( Application application, String account, String profile,
                                     String environment ) {
            return new Config( account, profile, environment );
        }

        @Override
        public String toString() {
            return account + "/" + profile + "/" + environment;
        }
    }
}
